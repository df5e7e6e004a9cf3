/*
 * Holds one host cluster built at construction; getAll returns that same array whatever class is
 * passed in.
 */
package com.sun.netstorage.mgmt.services.topology.stubs;

public class Transaction {
    private HostCluster[] stubs_ = null;

    static final String sccs_id = "@(#)Transaction.java 1.3   01/11/08 SMI";

    public Transaction() {
        stubs_ = new HostCluster[1];
        stubs_[0] = new HostCluster();
    }

    public HostCluster[] getAll(Class type) {
        return stubs_;
    }
}
