package com.sun.jade.services.device;

import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.util.rmi.ReconnectProxy;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * This class provides methods for getting the DeviceManagementService.
 *
 * @see com.sun.jade.services.device.DeviceManagementService
 * @see com.sun.jade.logic.mf.MF
 */

public class DeviceManagementUtil {

  /**
   * Empty string convenience
   */
   
  private static String EMPTY = "";

 /**
  * Set the default host and reconnect to the DeviceManagementService.
  *
  * @param hostname - hostname to use by default
  */

  public static void setDefaultHost(String hostname) {
	// Changing the host throws away the current handle and looks the service up again at once, so
	// later calls use a proxy built for the new host.
	defaultHost = hostname;
	setManager();
  }

  private static String defaultHost;

  /**
   * The DeviceManagementService object
   */

  private static DeviceManagementService devMgmt;
  
  /**
   * The ID for SCCS
   * To get the string from the .class file
   * use 'sccs what'
   */

  public static final String sccs_id = "@(#)DeviceManagementUtil.java\t1.4 07/28/03 SMI";

  // Cached class reference for the DeviceManagementService interface.
  static Class deviceManagementServiceClass;

  /**
   * Return the handle to the DeviceManagementService.
   *
   * @return Handle to the DeviceManagementService object.
   */

  public static DeviceManagementService getDeviceManagementService () {

	// reconnect if no service handle is available yet
	checkManager();
  	return devMgmt;
  }

  /**
   * populate the singleton DeviceManagementService object.
   */
  
  private static void setManager() {
	try {
		String host = (defaultHost != null) ? defaultHost : Configuration.getRMIRegistryHost();
		int port = Configuration.getRMIRegistryPort();

		// The interface class is resolved once and cached. Its package name is the registry key,
		// so renaming the package changes the binding name.
		if (deviceManagementServiceClass == null) {
			deviceManagementServiceClass = loadClass("com.sun.jade.services.device.DeviceManagementService");
		}
		String packageName = deviceManagementServiceClass.getPackage().getName();
		// The host is defaultHost when it is set, else the configured one; the port comes from
		// Configuration.
		Registry registry = LocateRegistry.getRegistry(host, port);
		// The lookup key must equal the name the server rebinds under: the package name of
		// DeviceManagementService.
		Remote obj = registry.lookup(packageName);
		devMgmt = (DeviceManagementService) ReconnectProxy.newInstance(obj, packageName, defaultHost);
	} catch (Exception e) {
 		// Any failure leaves the handle null, so the next checkManager call tries the lookup again
 		// instead of reusing a broken handle.
 		devMgmt = null;
        	Report.error.log(e,"Can't locate device manager service.");
	}
  }

  /**
   * If devMgmt is null, then reload the service.
   */

  private static void checkManager() {
	// A null handle is the only trigger for a retry. Once a proxy is stored, it is never rebuilt
	// here unless setDefaultHost is called.
	if (devMgmt == null) setManager();
  }

  /**
   * Create a representation of the specified device.
   *
   * @param baseClass Base class of device
   * @param instance Device instance name
   */
  
  public static MF getInstance(String baseClass, String instance) {
	// The lookup is attempted first, but a failure is only logged. The returned MF is still
	// created even when no service handle exists.
	checkManager();
	String devKey = getDeviceKey(baseClass, instance);
	return new DeviceClientMF(devKey);
  }
  
  /**
   * Create a representation of the specified device.
   *
   * @param deviceKey key uniquely identifying a device.
   */

  public static MF getInstance(String deviceKey) {
	checkManager();
	return new DeviceClientMF(deviceKey);
  }

  /**
   * Get the device key for a managed device.
   *
   * @param what managed device proxy
   * @return a key uniquely identifying the device.
   */
  
  public static String getDeviceKey(MF what) {
	    // If the remote calls fail, the empty defaults stay in place and the key comes out as ":"
	    // rather than null.
	    String rootClass = EMPTY;
	    String name = EMPTY;

	    try {
		    rootClass = what.getClassName();
		    name = what.getName();
	    } catch (RemoteException ex) {
		    Report.error.log(ex,"Error getting device name.");
	    }

	return getDeviceKey(rootClass,name);
  }

  /**
   * Get the device key for a managed device.
   *
   * @param baseClass base class of the device
   * @param instance name of the instance
   *
   * @return a key uniquely identifying the device.
   */

  public static String getDeviceKey(String baseClass, String instance) {
    	// A key is "class:instance", for example "Disk" and "d1" give "Disk:d1". A null part is
    	// appended as the text "null".
    	return new StringBuffer().append(baseClass).append(":").append(instance).toString();
  }

  /**
   * Extracts the class from the device key.
   *
   * @param deviceKey key uniquely identifying a device.
   *
   * @return device base class.
   */

  public static String getClassFromKey(String deviceKey) {
         if (deviceKey == null) return EMPTY;
        // The split is at the first ':' only, so an instance name may itself contain colons. For
        // example, "A:b:c" gives class "A".
        int index = deviceKey.indexOf(":");
	if (index < 0) return EMPTY;

        return deviceKey.substring(0, index);
  }

  /**
   * Extracts the name from the device key.
   *
   * @param deviceKey key uniquely identifying a device.
   *
   * @return device instance name.
   */
  
  public static String getNameFromKey(String deviceKey) {
         if (deviceKey == null) return EMPTY;
	int index = deviceKey.indexOf(":");
	// Everything after the first ':' is the name, so "A:b:c" gives "b:c" and "A:" gives an empty
	// name.
	if (index < 0) return EMPTY;

        return deviceKey.substring(index+1);
  }

  /**
   * Convert string name into a class reference.
   */

  static Class loadClass(String className) {
       	try {
        	return Class.forName(className);
       	} catch (ClassNotFoundException e) {
        	// A missing class is turned into an Error, so callers that catch Exception do not see
        	// it.
        	throw new NoClassDefFoundError(e.getMessage());
       	}
  }

}
