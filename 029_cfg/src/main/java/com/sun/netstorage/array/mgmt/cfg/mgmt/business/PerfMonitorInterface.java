package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

/**
 * Interface for configuring and getting stats from the Performance Monitor
 */
public interface PerfMonitorInterface extends CoreManagedObjectInterface {

    // Polling rates
    public static final long ONE_MINUTE = (60L * 1000);
    /**
     * Polling rates are in milliseconds: ONE_MINUTE is 60000, so this is 300000.
     */
    public static final long FIVE_MINUTES = ONE_MINUTE * 5L;
    /**
     * 15 times 60000 gives 900000 ms.
     */
    public static final long FIFTEEN_MINUTES = ONE_MINUTE * 15L;

    // Set the polling rate
    public void setPollingRate(long rateInMillis) throws ConfigMgmtException;

    // get the polling rate
    public long getPollingRate();

    // Start the Performance Monitor with the specified polling rate
    public void start(long rate) throws ConfigMgmtException;

    // Stop the Performance Monitor
    public void stop() throws ConfigMgmtException;

    /**
     * Returns one of the shared PerfMonitorState constants, ON or OFF.
     */
    public PerfMonitorState getState();

    // get statistics of the System
    public StorageStatisticalDataInterface getSystemStats();

    // get statistics of a specific volume
    public StorageStatisticalDataInterface getVolumeStats(String volumeWWN) throws ConfigMgmtException;

}
