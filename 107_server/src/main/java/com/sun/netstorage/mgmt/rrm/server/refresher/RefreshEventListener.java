package com.sun.netstorage.mgmt.rrm.server.refresher;

/**
 * The RefreshEventListener interface defines the methods
 * that event listeners of "refresh events" implement. The event
 * generator is responsible for taking care of the data propagation,
 * it has to traverse all refresh event listeners and call this interface
 * to notify them of any refresh events.
 */
public interface RefreshEventListener {

    /**
     * This method is called while refreshing data
     */
    public void dataRefresh();
}
// End of class
