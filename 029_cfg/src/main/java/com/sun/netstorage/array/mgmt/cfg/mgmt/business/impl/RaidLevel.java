/*
 * Translates in either direction between a RAID level with a dedicated-spare flag and three
 * redundancy measures: no single point of failure, data redundancy and package redundancy. Each
 * constructor recognizes five combinations and fills in the other side. Any other input leaves the
 * derived fields at their defaults of 0 and false.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl;

public class RaidLevel {

    private boolean noSinglePointOfFailure;
    private int dataRedundancy;
    private int packageRedundancy;
    private int raidLevel;
    private boolean dedicatedSpare;

    public RaidLevel(int raidLevel, boolean dedicatedSpare) {
        this.raidLevel = raidLevel;
        this.dedicatedSpare = dedicatedSpare;
        // Example: RaidLevel(5, true) gives data redundancy 1, package redundancy 2 and no single
        // point of failure. RaidLevel(3, false) matches no branch, so all three measures stay 0 or
        // false.
        if (!dedicatedSpare && raidLevel == 0) {
            this.dataRedundancy = 1;
            this.packageRedundancy = 0;
            this.noSinglePointOfFailure = false;
        } else if (dedicatedSpare && raidLevel == 1) {
            this.dataRedundancy = 2;
            this.packageRedundancy = 2;
            this.noSinglePointOfFailure = true;
        } else if (!dedicatedSpare && raidLevel == 1) {
            this.dataRedundancy = 2;
            this.packageRedundancy = 1;
            this.noSinglePointOfFailure = true;
        } else if (dedicatedSpare && raidLevel == 5) {
            this.dataRedundancy = 1;
            this.packageRedundancy = 2;
            this.noSinglePointOfFailure = true;
        } else if (!dedicatedSpare && raidLevel == 5) {
            this.dataRedundancy = 1;
            this.packageRedundancy = 1;
            this.noSinglePointOfFailure = true;
        }
    }

    public RaidLevel(boolean noSinglePointOfFailure, int dataRedundancy,
            int packageRedundancy) {
        this.noSinglePointOfFailure = noSinglePointOfFailure;
        this.dataRedundancy = dataRedundancy;
        this.packageRedundancy = packageRedundancy;
        // Package redundancy of 2 or more maps to a dedicated spare, so (true, 1, 3) yields RAID 5
        // with a spare. An unmatched input such as (true, 2, 0) leaves raidLevel 0 and
        // dedicatedSpare false, the same values the RAID 0 branch sets, so the getters cannot tell
        // the two apart.
        if (dataRedundancy == 1 && packageRedundancy == 0 &&
            !noSinglePointOfFailure) {
            this.dedicatedSpare = false;
            this.raidLevel = 0;
        } else if (dataRedundancy == 2 && packageRedundancy >= 2 &&
            noSinglePointOfFailure) {
            this.dedicatedSpare = true;
            this.raidLevel = 1;
        } else if (dataRedundancy == 2 && packageRedundancy == 1 &&
            noSinglePointOfFailure) {
            this.dedicatedSpare = false;
            this.raidLevel = 1;
        } else if (dataRedundancy == 1 && packageRedundancy >= 2 &&
            noSinglePointOfFailure) {
            this.dedicatedSpare = true;
            this.raidLevel = 5;
        } else if (dataRedundancy == 1 && packageRedundancy == 1 &&
            noSinglePointOfFailure) {
            this.dedicatedSpare = false;
            this.raidLevel = 5;
        }

    }

    public boolean getNoSinglePointOfFailure() {
        return noSinglePointOfFailure;
    }

    public boolean getDedicatedSpare() {
        return dedicatedSpare;
    }

    public int getRaidLevel() {
        return raidLevel;
    }

    public int getDataRedundancy() {
        return dataRedundancy;
    }

    public int getPackageRedundancy() {
        return packageRedundancy;
    }

} // public class RaidLevel {
