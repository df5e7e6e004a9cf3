package com.sun.netstorage.array.mgmt.cfg.core.impl.common;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.StorageHealthInterface;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;

/**
 * The alarm counts of an array, as its maker (the alarm service proxy or the
 * health manager) sets them; there is nothing to read on init or reload.
 */
public class StorageHealth extends CoreManagedObject implements StorageHealthInterface {

    private int state = 2;
    private int downCount;
    private int criticalCount;
    private int majorCount;
    private int minorCount;

    public void init(ConfigContext cfgctx) {
    }

    public void reload() {
    }

    /**
     * @return the OperationalStatus: 2, OK.
     */
    public int getCurrentState() {
        return state;
    }

    public int getDownCount() {
        return downCount;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    public int getCriticalCount() {
        return criticalCount;
    }

    public void setCriticalCount(int criticalCount) {
        this.criticalCount = criticalCount;
    }

    public int getMajorCount() {
        return majorCount;
    }

    public void setMajorCount(int majorCount) {
        this.majorCount = majorCount;
    }

    public int getMinorCount() {
        return minorCount;
    }

    public void setMinorCount(int minorCount) {
        this.minorCount = minorCount;
    }
}
