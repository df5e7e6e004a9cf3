package com.sun.netstorage.mgmt.rrm.server.updater;

import java.util.Collection;

/**
 * Interface for the RRMUpdater.
 */
public interface RRMUpdater extends Runnable {
    
    /**
     * Global updater states: SLEEPING while waiting between scans, WORKING while queuing one.
     */
    static final short UPDATER_SLEEPING = 0;
    static final short UPDATER_WORKING = 1;
    /**
     * Scan interval in minutes, and the number of pool threads that scan nodes in parallel.
     */
    static final int DEFAULT_REFRESH_INTERVAL_MINS = 60;
    static final int MAX_UPDATER_THREADS = 10;
    
    public void requestStop();

    public boolean stopRequested();
    
    //returns the current State of the RRMUpdater ie. SLEEPING or WORKING
    public short getState();
    
    //returns the refresh interval of the updater in minutes
    public int getRefreshInterval();
    
    //if not set within the parameter range returns -1 and doesnt set the value
    public int updateRefreshInterval(int newInterval);
    
    //resets the refresh interval to the default value
    public void setDefaultRefreshInterval();
    
    /**
     * These methods return false when the request was not accepted.
     */
    public boolean refreshAll();

    public boolean refreshSingleNode(String WWN);

    public boolean refreshListOfNodes(Collection WWNs);
    
}
