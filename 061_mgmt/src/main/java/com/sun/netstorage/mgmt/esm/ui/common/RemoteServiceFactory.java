package com.sun.netstorage.mgmt.esm.ui.common;

import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceException;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;

import java.rmi.Remote;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
* This factory class contains several static methods and fields to locate and
* return references to remote services to be used within the controller classes
* to satisfy requests from the UI. Services should also be pooled in
* order to reduce overall overhead.
*/
public class RemoteServiceFactory {
	////////////////////////////////////////////////////////////////////////////
	// Fields
	////////////////////////////////////////////////////////////////////////////
	private static RemoteServiceFactory factory = null;
	/**
	 * These are null until getFactory has run; before that, the getXService methods pass null to
	 * ServiceLocator.
	 */
	private static Class ASSET_SERVICE = null;
	private static Class DISCOVERY_SERVICE = null;
	private static Class ALARM_SERVICE = null;
	
	/**
	 * These system properties are read in the constructor; absent or blank values leave the
	 * ServiceLocator settings unchanged.
	 */
	private static String REGISTRY_HOST_NAME_KEY = "esm.ui.registryHostname";
	private static String REGISTRY_PORT_KEY = "esm.ui.registryPort";

	// Service cache
	// key = Class, Value = interface reference
	private static Map Services = Collections.synchronizedMap(new HashMap(17));

	public static final String sccs_id = "@(#)RemoteServiceFactory.java\t1.3 04/28/03 SMI";

	////////////////////////////////////////////////////////////////////////////
	// Public Static Methods
	////////////////////////////////////////////////////////////////////////////
	/**
	 * Returns a reference to the requested service (if it exists)
	 * Throws exception if the service cannot be located
	 */
	public static Remote getRemoteService (Class serviceClass) 
        throws ApplicationErrorException, RemoteServiceException {
		// check cache (shallow -- do not connect to remote as yet)
		Remote service = (Remote)Services.get(serviceClass);

		// if not in cache, retrieve and save
		if (service == null) {
			// Only successful non-null lookups are cached, so a failed lookup is tried again on
			// the next call.
			try {

				service = ServiceLocator.getService(serviceClass);
				if (service == null) {
				    throw new ApplicationErrorException(
                        new NullPointerException("Service was returned as null"));
				}
				Services.put(serviceClass, service);
			} catch (ServiceException se) {
			    throw new RemoteServiceException(se);
			}
		}
		return service;
	}

	/**
	* This method checks to see if the service (specific implementation)
	* has already been obtained
	*/
	public static boolean isCached(Class serviceClass) {
		// Checks the cache only and never contacts the remote side.
		Remote service = (Remote)Services.get(serviceClass);
		return service != null;
	}

	private RemoteServiceFactory() throws RemoteServiceFactoryNotInitException {
    	// A second construction throws IllegalStateException.
    	synchronized (RemoteServiceFactory.class) {
			if (factory != null) {
				throw new IllegalStateException();
			}

    	    try {
    	        String registryHostname = System.getProperty(REGISTRY_HOST_NAME_KEY);
    	        if (registryHostname != null && registryHostname.trim().length() > 0) {
    	        	ServiceLocator.setRegistryHostname(registryHostname);
    	        	System.out.println("get host name : " + registryHostname);
    	        }

    	        String registryPort = System.getProperty(REGISTRY_PORT_KEY);
    	        if (registryPort != null && registryPort.trim().length() > 0) {
        	        // A non-numeric port throws NumberFormatException, which is reported below as
        	        // RemoteServiceFactoryNotInitException.
        	        ServiceLocator.setRegistryPort(new Integer(registryPort));
    	        }

    	        ASSET_SERVICE = Class.forName("com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService");
    	        DISCOVERY_SERVICE = Class.forName("com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService");
    	        ALARM_SERVICE = Class.forName("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService");

    	    } catch (Exception ex) {
    	    	// Only the message of the cause is kept.
    	    	throw new RemoteServiceFactoryNotInitException(ex.getMessage());
    	    }
			// factory is set only after every step succeeds, so a failed initialization can be
			// tried again through getFactory.
			factory = this;
   		}
	}

	/**
	 * pls call this method before get services
	 */
	public static synchronized RemoteServiceFactory getFactory() throws RemoteServiceFactoryNotInitException {
		// This check is made under the class lock, so concurrent first calls share one factory.
		if (factory == null) {
			return new RemoteServiceFactory();
		} else
			return factory;
	}
	
    public static AssetService getAssetService()
                  throws RemoteServiceNotFoundException {
        Remote service = null;
	    try {
            // Unlike getRemoteService, these methods skip the cache and look the service up on
            // every call.
            service = ServiceLocator.getService(ASSET_SERVICE);
	    } catch (Exception ex) {
	    	throw new RemoteServiceNotFoundException(ex.getMessage());
		}

        if (service == null) {
        	throw new RemoteServiceNotFoundException("Get null from ServiceLocator");
		}
		return (AssetService)service;
	}

    public static DiscoveryService getDiscoveryService()
                  throws RemoteServiceNotFoundException {
        Remote service = null;
	    try {
            service = ServiceLocator.getService(DISCOVERY_SERVICE);
	    } catch (Exception ex) {
	    	ex.printStackTrace();
	    	throw new RemoteServiceNotFoundException(ex.getMessage());
		}

        if (service == null) {
        	throw new RemoteServiceNotFoundException("Get null from ServiceLocator");
		}
		return (DiscoveryService)service;
	}

    public static AlarmService getAlarmService()
                  throws RemoteServiceNotFoundException {
        Remote service = null;
	    try {
            service = ServiceLocator.getService(ALARM_SERVICE);
	    } catch (Exception ex) {
	    	throw new RemoteServiceNotFoundException(ex.getMessage());
		}

        if (service == null) {
        	throw new RemoteServiceNotFoundException("Get null from ServiceLocator");
		}
		return (AlarmService)service;
	}  
}
