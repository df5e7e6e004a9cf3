/*
 * Empty class carrying only a version identifier string, no state.
 */
package com.sun.netstorage.mgmt.services.topology.stubs;

/**
 * Stubs a subsystem
 */

public class StorageSubSystem {

    static final String sccs_id = "@(#)StorageSubSystem.java 1.2   01/11/08 SMI";

}
