package com.sun.netstorage.mgmt.services.topology.stubs;

/**
 * Represents a group of subsystems
 */
public class SubSystemCluster {

    /**
     * Empty placeholder with no state or behaviour.
     */
    static final String sccs_id = "@(#)SubSystemCluster.java 1.2   01/12/06 SMI";

}
