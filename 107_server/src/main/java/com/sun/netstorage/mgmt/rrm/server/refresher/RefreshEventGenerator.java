package com.sun.netstorage.mgmt.rrm.server.refresher;

/**
 * The RefreshEventGenerator interface defines the methods
 * that event generator of "refresh events" implements. Data propagation
 * to interested listeners is taken care by the event listener
 */
public interface RefreshEventGenerator {

    /**
     * This method is used to add a listener for refresh events.
     * @param rl refresh event listener
     */
    public void addListener(RefreshEventListener rl);

    /**
     * This method is used to remove a listener for refresh events.
     * @param rl refresh event listener to be removed
     */
    public void removeListener(RefreshEventListener rl);
}
// End of class
