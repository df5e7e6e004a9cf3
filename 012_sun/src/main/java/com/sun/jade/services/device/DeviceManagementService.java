/*
 * Remote, serializable contract for managing devices in a domain. Domain-wide methods read or
 * write top-level settings and list device keys, and each per-device method takes one of those
 * keys to address a device.
 */
package com.sun.jade.services.device;

import com.sun.jade.logic.mf.ServiceHelper;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Properties;

public interface DeviceManagementService extends Remote, Serializable {

	String getDomainName() throws RemoteException;

	Properties getDomainProperties() throws RemoteException;

	void setDomainProperties(Properties properties) throws RemoteException;

	/**
	 * Returns one key per installed device; each key can be passed to the per-device methods
	 * below.
	 */
	String[] getDeviceList() throws RemoteException;

	String getClassName(String deviceKey) throws RemoteException, UnknownDeviceException;

	String getName(String deviceKey) throws RemoteException, UnknownDeviceException;

	String getManagerName(String deviceKey) throws RemoteException, UnknownDeviceException;

	/**
	 * The locale picks the language of the returned text.
	 */
	String getDescription(String deviceKey, Locale locale) throws RemoteException, UnknownDeviceException;

	String getCaption(String deviceKey, Locale locale) throws RemoteException, UnknownDeviceException;

	Properties getProperties(String deviceKey) throws RemoteException, UnknownDeviceException;

	/**
	 * Failures are reported as DeviceManagementException rather than UnknownDeviceException.
	 */
	void setProperties(String deviceKey, Properties properties) throws RemoteException, DeviceManagementException;

	String[] getAvailableServices(String deviceKey) throws RemoteException, UnknownDeviceException;

	ServiceHelper getService(String deviceKey, String name) throws RemoteException, DeviceManagementException;

	String getStatus(String deviceKey) throws RemoteException, UnknownDeviceException;

	boolean isStarted(String deviceKey) throws RemoteException, UnknownDeviceException;

	void startService(String deviceKey) throws DeviceManagementException, RemoteException;

	void stopService(String deviceKey) throws DeviceManagementException, RemoteException;

	/**
	 * Returns the key of the newly installed device, usable with the per-device methods.
	 */
	String installDevice(Properties properties) throws DeviceManagementException, RemoteException;

}
