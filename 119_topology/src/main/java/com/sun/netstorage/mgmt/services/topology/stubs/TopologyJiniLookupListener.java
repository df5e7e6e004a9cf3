/*
 * Empty class carrying only a version identifier string, no state.
 */
package com.sun.netstorage.mgmt.services.topology.stubs;

/**
 * stubs a class
 */
public class TopologyJiniLookupListener {
    static final String sccs_id = "@(#)TopologyJiniLookupListener.java 1.1   01/07/25 SMI";
}
