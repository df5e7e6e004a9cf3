package com.sun.jade.services.device;

import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.esm.util.rmi.Exporter;

import java.rmi.RemoteException;
import java.util.Properties;

/**
 *
 * The implementation of the DeviceManagementService for use on the
 * server side of a client/server pair.
 *
 * @see DeviceManagementService
 */


public final class RMIC_DeviceManagementServiceImpl extends DeviceManagementServiceImpl 
				implements DeviceManagementService {

	/**
	 * Singleton reference.
	 */
	private static DeviceManagementService service;

	/**
	 * The ID for SCCS
	 * To get the string from the .class file
	 * use 'sccs what'
	 */

	public static final String sccs_id = "@(#)RMIC_DeviceManagementServiceImpl.java\t1.4 07/10/03 SMI";

  // Cached class reference for the DeviceManagementService interface.
  static Class deviceManagementServiceClass;

	/**
	 * Retrieve a handle to the service.
	 * @param config Configuration properties
	 * @throws RemoteException if error connecting to service
	 * @return DeviceManagementService handle
	 */

	public static synchronized DeviceManagementService getService (Properties config) 
	throws RemoteException {
		// synchronized makes sure only one instance is ever built and exported. The config of
		// later calls is ignored once the singleton exists.
		if (service == null)
			service = new RMIC_DeviceManagementServiceImpl (config);
  		return service;
	}

	/**
	 * Private constructor to be invoked only from getService().
	 * Exports this object and binds it in the RMI registry under the
	 * package name of DeviceManagementService.
	 * @param config Configuration properties
	 * @throws RemoteException if error connecting to service
	 */

	private RMIC_DeviceManagementServiceImpl (Properties config) throws RemoteException {
		// The object is exported only after the superclass has been set up with config, so remote
		// calls never reach a half-built service.
		super(config);
		try {
    		// The object is bound under the package name of DeviceManagementService, the same key
    		// DeviceManagementUtil looks up. rebind replaces any stale binding left over from an
    		// earlier run.
    		RMIRegistryFacility.Singleton.get().rebind((deviceManagementServiceClass == null
    				? (deviceManagementServiceClass = loadClass("com.sun.jade.services.device.DeviceManagementService"))
    				: deviceManagementServiceClass).getPackage().getName(), Exporter.exportObject(this));
		} catch (Exception e) {
			// A failed export or bind is logged and rethrown, so getService caches nothing and a
			// later call can try again.
			Report.error.log(e,"FAILURE EXPORTING DEVICE SERVICE");
			throw new RemoteException("FAILURE EXPORTING DEVICE SERVICE", e);
		}
	}

  /**
   * Convert string name into a class reference.
   */

  static Class loadClass(String className) {
       	try {
        	return Class.forName(className);
       	} catch (ClassNotFoundException e) {
        	throw new NoClassDefFoundError(e.getMessage());
       	}
  }

}
