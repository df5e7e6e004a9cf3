package com.sun.netstorage.array.mgmt.cfg.cli.core;

import java.math.BigInteger;

/**
 * Holds pool details for CLI output. Capacities are BigInteger and stay null until set.
 */
public class PoolProps extends BaseProps {

    /**
     * The profile name for the profile used to create this pool.
     */
    protected String _profile = null;

    /**
     * The total capacity of this pool.
     */
    protected BigInteger _totalCapacity = null;

    /**
     * The configured capacity of this pool.
     */
    protected BigInteger _configuredCapacity = null;

    /**
     * a description of the pool.
     */
    protected String _description = null;

     public void setProfile(String profile) {
         _profile = profile;
     }

     public void setTotalCapacity(BigInteger bi) {
         _totalCapacity = bi;
     }

     public void setConfiguredCapacity(BigInteger bi) {
         _configuredCapacity = bi;
     }

     public void setDescription(String val) {
         _description = val;
     }

}
