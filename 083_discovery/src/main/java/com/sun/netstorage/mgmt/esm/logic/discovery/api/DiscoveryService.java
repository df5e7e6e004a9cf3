package com.sun.netstorage.mgmt.esm.logic.discovery.api;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Discovery Service
 *
 *
 */

public interface DiscoveryService extends Remote {
    /**
     * Flag used to request discovered devices by filter, require devices of
     * all search types
     */
    public static final int DEVICE_FILTER_ALL = 1;
    /**
     * Flag used to request discovered devices by filter, requires a device
     * has been discovered with an OOB search.  It returns devices of all
     * search types
     */
    public static final int DEVICE_FILTER_OOB = 2;
    /**
     * Flag used to request discovered devices by filter, requires a device
     * has been discovered with an OOB search.  It returns devices discovered
     * with OOB searches only
     */
    public static final int DEVICE_FILTER_OOB_ONLY = 3;
    /**
     * Flag used to request discovered devices by filter, requires a device
     * has been discovered with an IB search.  It returns devices of all
     * search types
     */
    public static final int DEVICE_FILTER_IB = 4;
    /**
     * Flag used to request discovered devices by filter, requires a device
     * has been discovered with an IB search.  It returns devices discovered
     * with IB searches only
     */
    public static final int DEVICE_FILTER_IB_ONLY = 5;
    /**
     * Flag used to request discovered devices by filter, requires a device
     * has been discovered with both IB and OOB searches.  It returns devices
     * from both only
     */
    public static final int DEVICE_FILTER_IB_AND_OOB = 6;


    /**
     * sccs version string
     */
    public static final String sccs_id =
            "@(#)DiscoveryService.java\t1.9 05/12/03 SMI";


    /**
     * Run specified search.
     *
     * @param config  search configuration.
     *
     * @return search result.
     *
     * @throws DiscoveryException
     * @throws java.rmi.RemoteException
     */
    public SearchResult runSearch(SearchConfig config)
        throws RemoteException, DiscoveryException;


    /**
     * Stop specified search.
     *
     * @param id      unique id of search to interrupt.
     *
     * @throws DiscoveryException
     * @throws java.rmi.RemoteException
     */
    public void stopSearch(String id)
        throws RemoteException, DiscoveryException;


    /**
     * Get currently running searches.
     *
     * @return running search results.
     *
     * @throws java.rmi.RemoteException
     */
    public SearchResult[] getRunningSearches() throws RemoteException;


    /**
     * Get configured searches.
     *
     * @return configured searches.
     *
     * @throws java.rmi.RemoteException
     */
    public SearchConfig[] getConfiguredSearches() throws RemoteException;


    /**
     * Add search.
     *
     * @param config  search configuration.
     *
     * @throws DiscoveryException
     * @throws java.rmi.RemoteException
     */
    public void addSearch(SearchConfig config)
        throws RemoteException, DiscoveryException;


    /**
     * Remove search.
     *
     * @param config  search configuration.
     *
     * @throws DiscoveryException
     * @throws java.rmi.RemoteException
     */
    public void removeSearch(SearchConfig config)
        throws RemoteException, DiscoveryException;


    /**
     * Get Discovered devices
     *
     * @param filter A DEVICE_FILTER_* code to limit which devices are returned
     *
     * @return discovered devices properties.
     *
     * @throws java.rmi.RemoteException
     */
    public DeviceDetail[] getDiscoveredDevices(int filter)
        throws RemoteException;


    /**
     * Set monitoring state for a discovered device.
     *
     * @param deviceKey    The device key.
     * @param monitor  New state for the device; true = ON, false = OFF
     *
     * @throws DiscoveryException
     * @throws java.rmi.RemoteException
     */
    public void setDeviceMonitoring(String deviceKey, boolean monitor)
        throws RemoteException, DiscoveryException;

    /**
     * Remove unmonitored discovered devices.
     *
     * @throws java.rmi.RemoteException
     */
    public void removeUnmonitoredDevices() throws RemoteException;

    /**
     * Starts the periodic discovery at boot; the installer passes the polling
     * interval (hours) of its settings.
     */
    public void bootStart(int interval) throws RemoteException;
}
