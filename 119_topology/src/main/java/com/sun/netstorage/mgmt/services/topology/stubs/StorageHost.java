/*
 * Models a storage host holding two adapters built at construction, so one host reaches four
 * ports; its key is random on each call.
 */
package com.sun.netstorage.mgmt.services.topology.stubs;

/**
 * Stubs a Storage Host
 */
public class StorageHost {

    HBA[] stubs_ = null;

    static final String sccs_id = "@(#)StorageHost.java 1.2   01/10/26 SMI";

    public StorageHost() {
        stubs_ = new HBA[2];
        stubs_[0] = new HBA();
        stubs_[1] = new HBA();
    }

    public HBA[] getHBAs() {
        return stubs_;
    }

    public String getKey() {
        return new Double(Math.random()).toString();
    }
}
