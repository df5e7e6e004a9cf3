package com.sun.netstorage.mgmt.component.loader;

import java.security.Policy;

//
// Must call this after you have changed 
// the java.security.** property, for example,
// passing in a new .java.policy file through the command line.
//
// Must call this before you load any class through ComponentLoader.
//
public final class Security
{
    
    private Security(){}

    /**
     * Sets the security policy from what is 
       in system properties 
       (e.g. -Dpolicy.url.1=file:${player.home}/.java.policy)
     */
    public static synchronized void initialize()
    {
        // Every permission check from then on goes through AggregatePolicy, which chooses the
        // policy of the nearest ComponentLoader.
        Policy.setPolicy(new AggregatePolicy());
    }

}
