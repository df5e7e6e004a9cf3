/*
 * Extends the business-layer monitor interface with a controller statistics lookup and accessors
 * for how long collected data is retained after stopping, and defines a KEEP_DATA_FOREVER constant
 * of -1.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

/**
 * <p>
 * This interface is being defined for the web services layer
 * </p>
 */
public interface PerfMonitorInterface extends com.sun.netstorage.array.mgmt.cfg.mgmt.business.PerfMonitorInterface {

    //--------------------------------------------------------------------------
    // Methods
    //--------------------------------------------------------------------------

    PerfStatsDataInterface getControllerStats(String controllerKey)
        throws ConfigMgmtException;

    /**
     * In PerfMonitor the value is milliseconds kept after stop; zero flushes the data at stop, and
     * a pending flush is rescheduled with the new time.
     */
    void setDataRetentionTime(long retentionTime);

    /**
     * PerfMonitor starts at 3600000 ms, which is one hour.
     */
    long getDataRetentionTime();

    //--------------------------------------------------------------------------
    // Static Data
    //--------------------------------------------------------------------------

    public long KEEP_DATA_FOREVER = -1;

}
