/*
 * A policy that answers each permission query by walking up from the current thread's context
 * class loader to the nearest ComponentLoader and delegating to that loader's own policy. When no
 * such loader is found, it uses the policy that was installed when this class was first
 * initialized. A static helper builds each component's policy: it instantiates the class named by
 * the "policy.provider" security property while the global java.security.policy property briefly
 * points at the component's policy URL.
 */
package com.sun.netstorage.mgmt.component.loader;

import java.net.URL;
import java.security.CodeSource;
import java.security.PermissionCollection;
import java.security.Policy;

//
// AggregatePolicy finds the currently loading component's policy,
// and delegates the getPermissions call to it.
//
final class AggregatePolicy extends Policy
{
    private static final Policy defaultPolicy = Policy.getPolicy();


    //
    // Instantiates the configured policy provider with the
    // java.security.policy property temporarily pointing at the given URL.
    //
    static private Class aggregatePolicyClass = null;
    static Policy policyFromURL (URL url) 
        throws ClassNotFoundException, 
               IllegalAccessException, 
               InstantiationException {
	Class posp = aggregatePolicyClass==null 
            ? (aggregatePolicyClass = classForName("com.sun.netstorage.mgmt.component.loader.AggregatePolicy"))
            : aggregatePolicyClass;
	// The class object serves as the lock, so concurrent calls cannot interleave their swaps and
	// restores of the shared system property.
	synchronized(posp){
	    Class pp= Class.forName(java.security.Security.getProperty("policy.provider"));
	    String sp= System.getProperty("java.security.policy");
	    System.setProperty("java.security.policy", url.toExternalForm());
	    try{
		return (java.security.Policy)pp.newInstance();
	    } finally {
		// When the property was unset, it is removed rather than set, because setProperty rejects
		// a null value.
		if(sp==null)
		    System.getProperties().remove("java.security.policy");
		else
		    System.setProperty("java.security.policy", sp);
	    }
	}
    }


    public PermissionCollection getPermissions(CodeSource codesource) 
    {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // Stops at the first ComponentLoader, or at null once the chain or the context loader runs
        // out.
        while (loader != null 
               && ! (loader instanceof ComponentLoader)) {
            loader = loader.getParent();
        }

        Policy delegate = (loader != null && loader instanceof ComponentLoader) 
            ? ((ComponentLoader)loader).getPolicy() 
            : defaultPolicy;

        return delegate.getPermissions(codesource);
    }
    

    /**
     * Refreshing is a no-op, so delegate policies are never reloaded from here.
     */
    public void refresh() {}
    

    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e) {
            // The checked exception becomes an Error, so callers need no handler for this class
            // name.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
