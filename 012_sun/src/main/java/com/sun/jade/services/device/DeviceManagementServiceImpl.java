/*
 * Serves device-management calls by looking up devices through InstallerServiceFinder and
 * delegating to each device's MF or MFAdmin methods. Device keys have the form "className:name":
 * getDeviceKey builds them and getDevice splits them again to find the device. Domain settings and
 * property changes go through the shared DeviceConfig from StoradeEnvironment, and store() is
 * called after each update.
 */
package com.sun.jade.services.device;

import com.sun.jade.apps.discovery.InstallerException;
import com.sun.jade.apps.discovery.InstallerService;
import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.device.util.DeviceConfig;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.logic.mf.MFAdmin;
import com.sun.jade.logic.mf.ServiceException;
import com.sun.jade.logic.mf.ServiceHelper;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Properties;

public class DeviceManagementServiceImpl implements DeviceManagementService {

    public static final String sccs_id = "@(#)DeviceManagementServiceImpl.java\t1.3 02/24/03 SMI";
	/**
	 * Obtained once in the constructor and reused by getDeviceList and installDevice.
	 */
	private InstallerService installerService;

	public DeviceManagementServiceImpl(Properties serviceSettings)
	{
		installerService = InstallerServiceFinder.getInstallerService();
	}

	public String getDomainName() throws RemoteException {
		return InstallerServiceFinder.getCurrentDomain();
	}

	public Properties getDomainProperties() throws RemoteException {
		return StoradeEnvironment.getDeviceConfig().getTopLevelProperties();
	}

	public void setDomainProperties(Properties properties) throws RemoteException {
		DeviceConfig config = StoradeEnvironment.getDeviceConfig();
		config.setTopLevelProperties(properties);
		// store() runs after the update, so the changed top-level properties are written through
		// the same config object.
		config.store();
	}

	public String[] getDeviceList() throws RemoteException {
		MF[] devices = installerService.getInstalledSystems();
		String[] deviceKeys = new String[devices.length];
		for (int i = 0; i < devices.length; i++) {
			// Keys come out in the same order as the installed systems array.
			deviceKeys[i] = getDeviceKey(devices[i]);
		}
		return deviceKeys;
	}

	public String getClassName(String deviceKey) throws RemoteException, UnknownDeviceException
	{
		return getDevice(deviceKey).getClassName();
	}

	public String getName(String deviceKey) throws RemoteException, UnknownDeviceException
	{
		return getDevice(deviceKey).getName();
	}

	public String getManagerName(String deviceKey) throws UnknownDeviceException, RemoteException
	{
		return getDevice(deviceKey).getManagerName();
	}

	public String getDescription(String deviceKey, Locale locale) throws RemoteException, UnknownDeviceException
	{
		// The device's localized message is resolved in the caller's locale rather than the
		// server's default.
		return getDevice(deviceKey).getDescription().getLocalizedMessage(locale);
	}

	public String getCaption(String deviceKey, Locale locale) throws RemoteException, UnknownDeviceException
	{
		return getDevice(deviceKey).getCaption().getLocalizedMessage(locale);
	}

	public Properties getProperties(String deviceKey) throws RemoteException, UnknownDeviceException
	{
		return getDevice(deviceKey).getProperties();
	}

	public void setProperties(String deviceKey, Properties properties) throws RemoteException, DeviceManagementException
	{
		MF device = getDevice(deviceKey);
		try {
			// The device is updated first; if it rejects the properties with
			// IllegalArgumentException, the config is never touched and the error becomes a
			// DeviceManagementException carrying the same message.
			device.setProperties(properties);
			DeviceConfig config = StoradeEnvironment.getDeviceConfig();
			config.updateDevice(properties);
			config.store();
		} catch (IllegalArgumentException e) {
			throw new DeviceManagementException(e.getMessage());
		}
	}

	public String[] getAvailableServices(String deviceKey) throws RemoteException, UnknownDeviceException {
		ServiceHelper[] services = getDevice(deviceKey).getServiceHelpers();
		String[] serviceNames = new String[services.length];
		for (int i = 0; i < services.length; i++) {
			serviceNames[i] = services[i].getHelperName();
		}
		return serviceNames;
	}

	public ServiceHelper getService(String deviceKey, String serviceName) throws RemoteException, DeviceManagementException
	{
		return getDevice(deviceKey).getServiceHelper(serviceName);
	}

	public String getStatus(String deviceKey) throws RemoteException, UnknownDeviceException
	{
		MF device = getDevice(deviceKey);
		MFAdmin admin = device.getAdmin();
		// Returns the mapped value of the admin status rather than the status object itself.
		return admin.getStatus().getMappedValue();
	}

	public boolean isStarted(String deviceKey) throws RemoteException, UnknownDeviceException
	{
		return getDeviceAdmin(deviceKey).isStarted();
	}

	public void startService(String deviceKey) throws DeviceManagementException, RemoteException
	{
		MFAdmin admin = getDeviceAdmin(deviceKey);
		try {
			admin.startService();
		} catch (ServiceException e) {
			throw new DeviceManagementException(e.getMessage());
		}
	}

	public void stopService(String deviceKey) throws DeviceManagementException, RemoteException
	{
		MFAdmin admin = getDeviceAdmin(deviceKey);
		try {
			admin.stopService();
		} catch (ServiceException e) {
			throw new DeviceManagementException(e.getMessage());
		}
	}

	 public String installDevice(Properties deviceProperties)
		 throws DeviceManagementException, RemoteException
	 {
		 MF device = null;
		 try{
			 device = installerService.installDevice(deviceProperties);

		 }catch(InstallerException ex){
			 Report.error.log(ex, "Failed to load device.");
			 // An installer failure is logged and rethrown with its message, while any other
			 // exception is only logged and leaves device null.
			 throw new DeviceManagementException(ex.getMessage());

		 }catch(Exception e){
			 Report.error.log(e, "Failed to load device.");
		 }

		 // A null device, from a swallowed exception or from the installer itself, becomes a
		 // DeviceManagementException with no message.
		 if (device == null)
			 throw new DeviceManagementException();
		 else
			 return getDeviceKey(device);
	 }

	private String getDeviceKey(MF mf) throws RemoteException {
		// For example, class name "A" and name "b" give the key "A:b".
		return mf.getClassName() + ":" + mf.getName();
	}

	private MF getDevice(String deviceKey) throws UnknownDeviceException
	{
		// The key is split at the first colon, so "X:y:z" looks up class "X" with name "y:z"; a
		// key with no colon makes substring throw StringIndexOutOfBoundsException.
		int idx = deviceKey.indexOf(":");
		MF device = InstallerServiceFinder.findDevice(
			deviceKey.substring(0, idx), deviceKey.substring(idx + 1));
		// A lookup that finds nothing becomes UnknownDeviceException carrying the key.
		if (device == null)
			throw new UnknownDeviceException(deviceKey);
		else
			return device;
	}

	private MFAdmin getDeviceAdmin(String deviceKey) throws UnknownDeviceException, RemoteException
	{
		return getDevice(deviceKey).getAdmin();
	}

}
