package com.sun.netstorage.mgmt.services.topology.stubs;

/**
 * Class for stubbing out any type of port
 */
public class Port {
    /**
     * Stub for any port type. Subclasses add nothing.
     */
    static final String sccs_id = "@(#)Port.java 1.2   01/10/26 SMI";

    public String getKey() {
        // Each call returns a fresh random string, so keys never match between calls.
        return new Double(Math.random()).toString();
    }
}
