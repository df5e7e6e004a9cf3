/*
 * Models a host cluster owning two storage hosts built at construction; its key and name come from
 * fresh random numbers on each call.
 */
package com.sun.netstorage.mgmt.services.topology.stubs;

/**
 * HostCluster stubs out a management entity.
 */
public class HostCluster {

    StorageHost[] stubs_ = null;

    static final String sccs_id = "@(#)HostCluster.java 1.2   01/10/26 SMI";

    public HostCluster() {
        stubs_ = new StorageHost[2];

        stubs_[0] = new StorageHost();
        stubs_[1] = new StorageHost();
    }

    public String getKey() {
        return new Double(Math.random()).toString();
    }

    public String getName() {
        // The name is "HostCluster: " followed by a random double, so it changes on every call.
        Double d = new Double(Math.random());

        return "HostCluster: " + d;
    }

    public StorageHost[] getStorageHosts() {
        return stubs_;
    }
}
