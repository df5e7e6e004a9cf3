/*
 * Empty class carrying only a version identifier string, no state.
 */
package com.sun.netstorage.mgmt.services.topology.stubs;

/**
 * Stubs a switch.
 */

public class Switch {

    static final String sccs_id = "@(#)Switch.java 1.2   01/11/08 SMI";

}
