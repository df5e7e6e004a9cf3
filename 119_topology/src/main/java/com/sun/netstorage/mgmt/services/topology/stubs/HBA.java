/*
 * Models a host bus adapter holding two ports built at construction; its key is a new random
 * number each call.
 */
package com.sun.netstorage.mgmt.services.topology.stubs;

/**
 * Represents a HostBusAdapter stub
 */
public class HBA {

    Port[] stubs_ = null;

    static final String sccs_id = "@(#)HBA.java 1.2   01/10/26 SMI";

    public HBA() {
        stubs_ = new Port[2];

        stubs_[0] = new Port();
        stubs_[1] = new Port();
    }

    public String getKey() {
        // Keys differ on every call, so they cannot be compared between calls.
        return new Double(Math.random()).toString();
    }

    public Port[] getPorts() {
        return stubs_;
    }
}
