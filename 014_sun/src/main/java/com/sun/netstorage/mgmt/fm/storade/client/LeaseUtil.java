/*
 * Holds one shared registry of Lease objects keyed by device key, allowing at most one unexpired
 * lease per device. getLeaseUtil creates the instance lazily under the class lock, and the
 * instance methods synchronize on that instance. Expired leases are removed only when they are
 * looked up again. returnLease takes the lease key string, "start:deviceKey", rather than the
 * Lease object.
 */
package com.sun.netstorage.mgmt.fm.storade.client;

import java.util.HashMap;

class LeaseUtil{
    static public final String sccs_id = "@(#)LeaseUtil.java 1.2     03/10/28 SMI";
    static synchronized LeaseUtil getLeaseUtil(){
        if (leaseUtil == null){
            leaseUtil = new LeaseUtil();
        }
        return leaseUtil;
    }

    synchronized Lease getLease(String deviceKey){
        Object itFoundOne = leases.get(deviceKey);
        Lease lease = (Lease) itFoundOne;
        // isExpired also marks the lease inactive, and the entry is then dropped, so an expired
        // lease never blocks a new one.
        if (lease != null && lease.isExpired()){
            leases.remove(deviceKey);
            lease = null;
        }
        return lease;
    }

    synchronized Lease createLease(String deviceKey, int seconds){
        Lease l = this.getLease(deviceKey);
        if (l == null){
            l = new Lease(deviceKey, seconds);
            leases.put(deviceKey, l);
            return l;
        }
        // null means the device already holds a live lease.
        return null;
    }

    synchronized StoradeCommandStatus returnLease(String lease){
        if (lease == null){
            return
                new StoradeCommandStatus(
                    "FAILURE",
                    "lease.does.not.exist"
                );
        }
        // The first colon follows the start time, so a device key that itself contains colons
        // survives. For example, "1700:disk:abc" gives k = 4 and device key "disk:abc". A k below
        // 1 means there is no colon or the start part is empty.
        int k = lease.indexOf(":");
        if (k < 1){
            return
                new StoradeCommandStatus(
                    "FAILURE",
                    "lease.does.not.exist"
                );
        }
        // the lease key is "start:deviceKey"
        String deviceKey = lease.substring(k + 1);
        Object foundOne = leases.get(deviceKey);
        if (foundOne == null){
            return
                new StoradeCommandStatus(
                    "FAILURE",
                    "lease.does.not.exist"
                );
        }
        Lease existing = (Lease) foundOne;
        // A different start value means someone else's lease now holds the device.
        if (! existing.getLeaseKey().equals(lease)){
            return
                new StoradeCommandStatus(
                    "FAILURE",
                    "device.locked"
                );
        }
        // The entry is removed before the expiry check, so an expired lease is also cleared, yet
        // the caller is told it no longer exists.
        leases.remove(deviceKey);
        if (existing.isExpired()){
            return
                new StoradeCommandStatus(
                    "FAILURE",
                    "lease.does.not.exist"
                );
        }
        return new StoradeCommandStatus("OK");
    }
    

    private LeaseUtil(){
    }

    private HashMap leases = new HashMap();
    private static LeaseUtil leaseUtil;
}
