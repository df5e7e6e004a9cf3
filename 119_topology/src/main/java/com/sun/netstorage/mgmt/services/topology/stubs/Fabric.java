package com.sun.netstorage.mgmt.services.topology.stubs;

/**
 * stubs out a fabric.
 */
public class Fabric {
    /**
     * Empty placeholder with no state or behaviour.
     */
    static final String sccs_id = "@(#)Fabric.java 1.2   01/11/08 SMI";
}
