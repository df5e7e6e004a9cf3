package com.sun.netstorage.fm.storade.service.device;

import com.sun.netstorage.fm.storade.service.StoradeException;

import java.util.Properties;

/**
 * The class is for exposing device related reporting properties.
 */
public interface DeviceReportService {

    /** CVS revision information */
    public static final String cvs_id =
        "$Id: DeviceReportService.java,v 1.4 2005/01/18 16:28:31 devuser Exp $";




    /**
     * Get list of devices. 
     *
     * @return PropertySet array of all devices being managed in the fabric.
     * @exception StoradeException when an error occurs.
     */
    public DeviceSummary[] getDeviceList()
        throws StoradeException;

    /**
     * Get the properties ID, class, type and name to uniquely identify a
     * specific device, these property values are not localized.
     *
     * @param deviceKey the device key.
     * @return the PropertySet for that device, i.e. a subset of the device
     *             properties initially used to create this device.
     * @exception StoradeException when an error occurs.
     */
    public DeviceSummary getDeviceSummary(String deviceKey) 
        throws StoradeException;


    /**
     * Get properties for the class family specified by the key, these
     * properties are used for localization purposes. All of the
     * ventors, models and revisions are unique to the specific device
     * by which this key was generated.
     *
     * @param deviceKey the device key.
     * @return the PropertySet for that device, i.e. a subset of the device
     *             properties initially used to create this device.
     * @exception StoradeException when an error occurs.
     */
    public Properties getClassProperties(String deviceKey) 
        throws StoradeException;


    /**
     * Get the properties for the device identified by the key.
     *
     * @param deviceKey the device key.
     * @param showall whether all properties are returned.
     * @return the properties for the device.
     * @exception StoradeException when an error occurs.
     */
    public Properties getProperties(String deviceKey, boolean showall) 
        throws StoradeException;


    /**
     * Get the properties for the specific componented identified by the name,
     * use getComponentNames() with the same deviceKey to obtain a list of components.
     * This is a user friendly name for the components, it may not be used to
     * add back to the device in any known fashion. The labels "Physical Device"
     * and "General Device" can be used to retrieve the high level properties
     * for the device including its name and status.
     *
     * @param deviceKey the device key.
     * @param name the component name.
     * @param discovered return results discovered by the last discovery operation.
     * @return the PropertySet for that device, i.e. a subset of the device
     *             properties initially used to create this device.
     * @exception StoradeException when an error occurs.
     */
    public Properties getProperties(String deviceKey, String name, boolean discovered) 
        throws StoradeException;




    /**
     * Get the properties set for a specific device, these properties are returned
     * using a lowerCamelCase format, all values are also localized. Those same
     * properties can be used in reports.
     *
     * @param deviceKey the device whose properties are being requested.
     * @param discovered return the discovered properties or the promoted
     * active properties.
     * @return the PropertySet for that device, i.e. a subset of the device
     *             properties initially used to create this device.
     * @exception StoradeException when an error occurs.
     */
    public Properties getSystemProperties(String deviceKey, boolean discovered)
        throws StoradeException;

    /**
     * Get an array of the large components, this is an array of the name values.
     *
     * @param deviceKey the device whose components are being requested.
     * @return an array of components.
     * @exception StoradeException when an error occurs.
     */
    public String[] getComponentNames(String deviceKey)
        throws StoradeException;

}
