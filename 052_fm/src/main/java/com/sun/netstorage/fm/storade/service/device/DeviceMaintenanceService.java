package com.sun.netstorage.fm.storade.service.device;

import com.sun.netstorage.fm.storade.service.StoradeException;

/**
 * The class is for performing device maintenance related operations.
 */
public interface DeviceMaintenanceService {

    /** CVS revision information */
    public static final String cvs_id =
        "$Id: DeviceMaintenanceService.java,v 1.6 2005/01/18 16:28:31 devuser Exp $";


/*
 *  Basic Device Access Methods
 */

    /**
     * Get list of devices, is syntactic short hand for the complete list.
     *
     * @return PropertySet array of all devices being managed on the local node.
     * @exception StoradeException when an error occurs.
     */
    public DeviceProperties[] getDeviceList()
        throws StoradeException;

    /**
     * Get list of devices for specified category.
     *
     * @param type a device type filter, STORADE_HOST, STORADE_SWITCH or
     *             STORADE_STORAGE
     * @return a PropertySet array of all devices being managed on the
     *             local node.
     * @exception StoradeException when an error occurs.
     */
    public DeviceProperties[] getDeviceList(String type)
        throws StoradeException;

    /**
     * Get list of devices based on the properties specified in a filter
     * device. Only the properties set in the filter will be compared.
     *
     * @param filter a device with user set properties that will be compared
     *             with all of the knowns devices.
     * @return a PropertySet array of all devices
     *             being managed on the local node.
     * @exception StoradeException when an error occurs.
     */
    public DeviceProperties[] getDeviceList(DeviceProperties filter)
        throws StoradeException;

    /**
     * Get all persistently stored properties for this device.  The type and
     * key are the only required properties.
     *
     * @param deviceKey the device key.
     * @return the PropertySet for that device, i.e. a subset of the device
     *             properties initially used to create this device.
     * @exception StoradeException when an error occurs.
     */
    public DeviceProperties getDeviceProperties(String deviceKey) 
        throws StoradeException;


/*
 *  Device Maintenance Methods
 */

    /**
     * Update device properties, add or overwrite device properties.
     * This method cannot be used to alter the device type and key properties,
     * nor can be used to change host, type or agent properties.
     * This method is used for user modifiable properties only.
     *
     * @param properties updates to persistent properties for this device. The
     *             device type and key must be set, all other properties are
     *             optional.
     * @exception StoradeException when an error occurs.
     */
    public void updateDeviceProperties(DeviceProperties properties)
        throws StoradeException;

    /**
     * Specifically Delete a property for this device.
     *
     * @param key the device key.
     * @param type the device type.
     * @param property the property name.
     * @exception StoradeException when an error occurs.
     */
    public void deletePropery(String key, String type, String property)
        throws StoradeException;

    /**
     * Permanently remove device from management.
     *
     * @param key the key for the device.
     * @exception StoradeException when an error occurs.
     */
    public void removeDevice(String key)
        throws StoradeException;

    /**
     * Add a device to the persistent management list, if successfully added
     * the device properties will be returned, those properties include a
     * generated unique key and time added property.  Adding a device does
     * not verify the device's existence, that can be done by issuing a
     * discoverDevice().
     *
     * @param properties device properties to be added
     * @return the properties added to this device, i.e. a subset of the device
     *             properties initially used to create this device.
     * @exception StoradeException when an error occurs.
     */
    public DeviceProperties addDevice(DeviceProperties properties)
        throws StoradeException;
    
    /**
     * Immediate discovery of devices found at the address specified.
     *
     * @param address the address to discover, this address can be an IP address,
     *             host name, or WorldWide Name of a device to discover.
     * @return array of devices discovered if any
     * @exception StoradeException when an error occurs.
     */
    public DeviceProperties[] discoverDevice(String address)
        throws StoradeException;


    /**
     * Perform discovery against specified host.
     *
     * @param host the host name or IP address to discover.
     * @param forceRescan fully rescan and do not reuse prior discovery information
     * @param deepScan when a device is encounted search for additional details in it
     * @param user the management GUI user name or null
     * @param password the password associated with the user or null.
     * @return the ID of the discovery operation
     * @exception StoradeException when an error occurs.
     */
    public String discoverDevice(String host, boolean forceRescan, boolean deepScan, 
				 String user, String password)
        throws StoradeException;

    /**
     * Get the status of a discovery operation with the given id.
     *
     * @param id the results of a discovery operation.
     * @return results of a discovery operation that is still in process or completed.
     * @exception StoradeException when an error occurs.
     */
    public DiscoveryResult getDiscoveryResult(String id)
        throws StoradeException;

}
