package com.sun.netstorage.mgmt.services.topology.stubs;

/** 
 * the zone class stubs out an individual zone
 */
public class Zone {
    /**
     * Empty placeholder with no state or behaviour.
     */
    static final String sccs_id =
        "@(#)Zone.java 1.2   01/11/08 SMI";
}
