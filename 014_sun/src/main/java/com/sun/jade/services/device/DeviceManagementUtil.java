package com.sun.jade.services.device;

import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.util.rmi.ReconnectProxy;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.Properties;

/**
 * DeviceManagementUtil is a utility class for getting the
 * manager instance and device instances. 
 *
 * To use it, set the default host and get an instance of the devie
 * manager service.
 * <p>
 * <code>DeviceManagementUtil.setDefaultHost(host);<br>
 * manager = DeviceManagementUtil.getDeviceManagementService();</code>
 * <p>
 * To get a reference to a device and invoke commands, pass the className
 * and id:
 *
 * <p>
 * <code>MF mf = DeviceManagementUtil.getInstance(className, id);<br>
 * mf.startService();</code>
 *
 */
public class DeviceManagementUtil {

    /**
     * Host handed to ReconnectProxy for the default manager; it is used only when setDefaultHost
     * calls setManager.
     */
    private static String defaultHost;
    /**
     * Cached proxy for the default host; null until a lookup succeeds, and reset to null whenever
     * a lookup fails.
     */
    private static DeviceManagementService devMgmt;	
    private static String EMPTY = "";

    public static final String sccs_id = "@(#)DeviceManagementUtil.java\t1.6 03/26/04 SMI";

    /**
     * Set the Host to use
     */
    public static void setDefaultHost(String host) {
        defaultHost = host;
        // Rebinds the cached proxy right away, so a host change takes effect even when a proxy is
        // already cached.
        setManager();
    }

    /**
     * Get the DeviceManagementService on the default host
     * @return DeviceManagementService on the default host
     */
    public static DeviceManagementService getDeviceManagementService() {
        // Retries the lookup only while devMgmt is null, so the result is null when the registry
        // is still unreachable.
        checkManager();
        return devMgmt;
    }

    /**
     * Set up the 'devMgmt' var.
     */
    private static void setManager() {
	try {
            // The registry lookup uses defaultHost when it is set, and the configured host
            // otherwise.
            String regHost = (defaultHost != null) ? defaultHost : Configuration.getRMIRegistryHost();
            int regPort = Configuration.getRMIRegistryPort();
            Class deviceMgmtClass = classForName("com.sun.jade.services.device.DeviceManagementService");
            // The registry binding name is the package name of DeviceManagementService, giving
            // "com.sun.jade.services.device".
            String pckName = deviceMgmtClass.getPackage().getName();
            devMgmt = (DeviceManagementService)ReconnectProxy.newInstance(
                    LocateRegistry.getRegistry(
			regHost,
			regPort
		    ).lookup(pckName),
                    pckName,
                    defaultHost,
		    regPort
            );
	} catch (Exception e) {
            // On any failure the cache is cleared, so the next checkManager call tries again.
            devMgmt = null;
	    Report.error.log(e, "Can't locate device manager service.");
	}
    }

    /**
     * If the 'devMgmt' var is null, set it.
     */
    private static void checkManager() {
        if (devMgmt == null) {
            setManager();
        }
    }

    /**
     * Parse the given string for the
     * RMI registry host and port.  Then call the
     * getManager(host,port) method.
     * @see #getManager(String,int)
     */
    public static DeviceManagementService getManager(String hostAndPort) {
        String schem = "rmi://";
        int i = hostAndPort.indexOf(schem);
        if (i >= 0) {
            hostAndPort = hostAndPort.substring(i + schem.length());
        }
        i = hostAndPort.indexOf(":");
        // A colon at position 0 fails this test, so ":1099" is passed on whole as a host name with
        // the configured port.
        if (i > 0) { 
            return getManager(
                hostAndPort.substring(0, i),
                Integer.parseInt(hostAndPort.substring(i+1))
            );
        } else {
            return getManager(hostAndPort, Configuration.getRMIRegistryPort() );
        }
    }

    /**
     * Get an RMI handle to the DeviceManagementService on a 
     * particular host
     * (as opposed to the one set on the 'defaultHost' var)
     * @param host the host name
     */
    public static DeviceManagementService getManager(String host, int port) {
	try {
            Class deviceMgmtClass = classForName("com.sun.jade.services.device.DeviceManagementService");
            String pckName = deviceMgmtClass.getPackage().getName();
            DeviceManagementService mgmtInstance = (DeviceManagementService)ReconnectProxy.newInstance(
                    LocateRegistry.getRegistry(
			host,
			port
		    ).lookup( pckName ),
                    pckName,
                    host,
                    port
            );
            return mgmtInstance;
	} catch (Exception e) {
	    Report.error.log(e, 
		"Can't locate device manager service." + host + ":" + port);
	}
	return null;
    }

    /**
     * Return an MF REMOTE object for a device. -- use the default manager host.
     */
    public static MF getInstance(String clsName, String id) {
        // The result of checkManager is not used; DeviceClientMF gets only the key, and a failed
        // lookup does not stop it from being built.
        checkManager();
	String devKey = getDeviceKey(clsName, id);
	DeviceClientMF deviceProxy = new DeviceClientMF(devKey);
	return deviceProxy;		
    }

    /**
     * Return an MF REMOTE object for a device. -- use the default manager host.
     */
    public static MF getInstance(String clsName, String id, Properties props) {
        checkManager();
	String devKey = getDeviceKey(clsName, id);
	DeviceClientMF deviceProxy = new DeviceClientMF(devKey, props);
	return deviceProxy;		
    }

    /**
     * Return an MF REMOTE object for a device using the default manager host.
     * @param devKey key of the device to get in string form
     */
    public static MF getInstance(String devKey) {
        checkManager();
	    DeviceClientMF deviceProxy = new DeviceClientMF(devKey);
	    return deviceProxy;
    }

    /**
     * Return an MF REMOTE object for a device using the default manager host.
     * @param devKey key of the device to get in string form
     */
    public static MF getInstance(String devKey, Properties props) {
        checkManager();
	    DeviceClientMF deviceProxy = new DeviceClientMF(devKey, props);
	    return deviceProxy;
    }

    // convert a MF to a String
    public static String getDeviceKey(MF mf) {
        String className = EMPTY;
        String id = EMPTY;
        try {
            className = mf.getClassName();
            id = mf.getName();
        } catch (RemoteException re) {
            Report.error.log(re,"Error getting device name.");
        }
	return getDeviceKey(className, id);
    }

    // build a device key from a class name and an id
    public static String getDeviceKey(String className, String id) {
	// Example: "Array" and "d1" give "Array:d1"; an id may itself contain colons.
	String mfKey = className + ":" + id;
	return mfKey;
    }

    /**
     * Splits at the first colon, so "A:b:c" gives class "A"; null or a key without a colon gives
     * "".
     */
    public static String getClassFromKey(String key) {
        if (key == null) return EMPTY;
        int nId = key.indexOf(":");
        if (nId < 0 ) return EMPTY;
        String cls = key.substring(0,nId);
        return cls;
    }

    /**
     * Everything after the first colon, so "A:b:c" gives "b:c".
     */
    public static String getNameFromKey(String key) {
        if (key == null) return EMPTY;
        int nId = key.indexOf(":");
        if (nId < 0 ) return EMPTY;
        String id = key.substring(nId+1);
        return id;
    }

    /**
     * Turns the checked exception into an Error, so it is not caught by the catch (Exception)
     * blocks of the callers.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
