/*
 * Plain holder for a pool's ids and names, set and read directly through its public fields;
 * toString prints the pool id, name and profile id.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

/**
 * Workhorse class to pass pool data between functions.
 *
 */
public class PoolData {
    public String poolId = null;
    public String poolName = null;
    public String poolDesc = null;
    public String profileId = null;
    public String profileName = null;

    public String toString() {
        return (new StringBuffer("Pool id:")).append(poolId).append("\n").append("Pool name:").append(poolName)
                .append("ProfileId:").append(profileId).toString();
    }
}
