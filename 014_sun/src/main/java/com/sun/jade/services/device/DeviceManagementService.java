/*
 * Defines the remote operations for managing devices by string key: domain properties, the device
 * list, per-device details and properties, services, start and stop, monitoring and active flags,
 * installation and removal, event forwarding and registration of another manager. It extends
 * Remote and Serializable so it can be exported and reached over RMI, and every method declares
 * RemoteException. Lookup methods also declare UnknownDeviceException, while methods that change
 * state declare DeviceManagementException.
 */
package com.sun.jade.services.device;

import com.sun.jade.cim.bean.NWS_Agent;
import com.sun.jade.logic.mf.ServiceHelper;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Properties;

public interface DeviceManagementService extends Remote, Serializable
{
    public String getDomainName()
        throws RemoteException;
    public Properties getDomainProperties()
        throws RemoteException;
    public void setDomainProperties(Properties proerties)
        throws RemoteException;

    /**
     * Returns device keys; each one is a valid argument for the per-device methods below.
     */
    public String[] getDeviceList()
        throws RemoteException;

    /** Gets the class of the named device
     * @param device key.
     * @return Class of the device (e.g. SE6920)
     */
    public String getClassName(String device) throws RemoteException, UnknownDeviceException;

    /** Gets the name of the named device
     * @param device key.
     * @return Name of the device (e.g. 10.3.2.3)
     */
    public String getName(String device)  throws RemoteException, UnknownDeviceException;

    public String getManagerName(String device)
        throws UnknownDeviceException, RemoteException;

    public String getDescription(String device, Locale l)
        throws RemoteException, UnknownDeviceException;
    public String getCaption(String device, Locale l)
        throws RemoteException, UnknownDeviceException;
    public Properties getProperties(String device)
        throws RemoteException, UnknownDeviceException;
    /**
     * Unlike the getters, this declares DeviceManagementException, so an update failure can be
     * reported as well as a missing device.
     */
    public void setProperties(String dev, Properties p)
        throws RemoteException, DeviceManagementException;

    /** Gets the names of the services available for the device.
     * @param device key.
     * @return Array of service names
     */
    public String[] getAvailableServices(String device)
        throws RemoteException, UnknownDeviceException;

    /**
     * Returns the helper object for one named service, while getAvailableServices returns only the
     * names.
     */
    public ServiceHelper getService(String dev, String name)
        throws RemoteException, DeviceManagementException;

    public ServiceHelper[] getServiceHelpers(String device)
        throws RemoteException, UnknownDeviceException;

    /**
     * Status travels as a plain string; DeviceClientMF wraps it in an MFStatus.
     */
    public String getStatus(String device)
        throws RemoteException, UnknownDeviceException;
    public boolean isStarted(String device)
        throws RemoteException, UnknownDeviceException;
    public void startService(String device)
            throws DeviceManagementException, RemoteException;
    public void stopService(String device)
            throws DeviceManagementException, RemoteException;

    public void setMonitoring(String d, boolean b)
        throws DeviceManagementException, RemoteException;
    public boolean isMonitoring(String d)
        throws DeviceManagementException, RemoteException;
    public void setActive(String d, boolean b)
        throws DeviceManagementException, RemoteException;
    public boolean isActive(String d)
        throws DeviceManagementException, RemoteException;

    /**
     * Takes the properties that describe a device and returns a key for the installed device.
     */
    public String installDevice(Properties properties)
        throws DeviceManagementException, RemoteException;
    public void removeDevice(String device)
        throws RemoteException, UnknownDeviceException;

    /**
     * rmiKey names the report source that the device should use from now on.
     */
    public void updateDeviceReport(String device, String rmiKey)
        throws RemoteException, DeviceManagementException;
    public void updateDevice(String device)
        throws RemoteException, DeviceManagementException;

    public void forwardEvent(AbstractEvent event)
            throws RemoteException;
    /**
     * rmiAddress locates another manager of this type whose devices are to be taken into this one.
     */
    public void register(String rmiAddress)
            throws RemoteException;

    public NWS_Agent getAgent()
            throws RemoteException;
}
