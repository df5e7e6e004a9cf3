package com.sun.netstorage.mgmt.fm.storade.client;

/**
    A lease represents a temporary exclusive lock on a storade
    device.  A lease expires after a given time, and
    when a lease has expired it gets tidied away.
*/

class Lease{
    static public final String sccs_id = "@(#)Lease.java 1.2     03/10/28 SMI";
    Lease(
        String deviceKey,
        int seconds
    ){
        this.deviceKey = deviceKey;
        this.start = System.currentTimeMillis();
        // start is in milliseconds, so seconds is scaled to milliseconds before it is added.
        this.end = start + seconds * 1000L;
        this.activate();
    }

    /**
        This method assumes you've already checked for
        expired lease to prevent races.
    */
    public String getLeaseKey(){
        // The form is "start:deviceKey", for example "1000:t3:abc". LeaseUtil.returnLease splits
        // it at the first colon.
        return "" + start + ":" + deviceKey;
    }

    /**
        @return true if lease has expired, and marks this
        as expired if it has.
    */
    public boolean isExpired(){
        boolean res = (System.currentTimeMillis() > end);
        if (res){
            this.expire();
        }
        return res;
    }

    public int getExpireSeconds(){
        // The cast applies before the division, so the result is the remaining milliseconds
        // truncated to int and then divided by 1000. It goes negative once the lease has expired.
        return (int) (end - System.currentTimeMillis()) / 1000;
    }

    public String getDeviceKey(){
        return deviceKey;
    }

    public void activate(){
        active = true;
    }

    public void expire(){
        if (active){
            active = false;
        }
    }
    
    private long start;
    private long end;
    private String deviceKey;
    private boolean active;
}
