/*
 * Static helpers that pick the installer in use and search it: a null remoteDomain selects the
 * in-process InstallerServiceImpl.is, otherwise InstallerServiceClient.is. Devices are matched by
 * class name and system name, services by Class.isInstance, and a separate path queries the local
 * RMI registry directly, caching the Registry handle. The device and service finders return null
 * rather than throw when no installer or match exists.
 */
package com.sun.jade.apps.discovery;

import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Vector;

public class InstallerServiceFinder {
    private final static long DEFAULT_TIMEOUT = 1000L * 30L;
    private final static String sccs_id = "@(#)InstallerServiceFinder.java	1.15 05/08/03 SMI";

    /**
     * Set by InstallerServiceClient from its RMI host property; null selects the in-process
     * installer.
     */
    static String remoteDomain;

    private static Registry registry;

    /**
     * Returns the local installer service; the domain is ignored.
     */
    public static com.sun.jade.apps.discovery.InstallerService getInstallerService(
	String domain
    ) {
	return getLocalInstallerService();
    }

    public static com.sun.jade.apps.discovery.InstallerService getInstallerService() { 
	return getLocalInstallerService();
    }

    public static com.sun.jade.apps.discovery.InstallerService getLocalInstallerService() {
	// Either static may still be null if no installer of that kind has been built, so callers
	// check for null.
	if(remoteDomain == null) return InstallerServiceImpl.is;
	else return InstallerServiceClient.is;
    }

    public static MF findDevice(String classname, String sysname) {
	InstallerService is;
	MF[] handles;

	if(classname == null) {
            Report.debug.log("Class is null");
	    return null;
	}

	if(sysname == null) {
            Report.debug.log("Sysname for Class " +classname+ "is null");
	    return null;
	}

	is = getInstallerService();
	if(is == null) {
            Report.debug.log("No Installer Service");
	    return null;
	}

	handles = is.getInstalledSystems();
	if ((handles == null) || (handles.length == 0)) {
            Report.debug.log("No devices");
	    return null;
	}

	try{
	// Returns the first handle whose class name and name both match; a RemoteException from either
	// getter is logged and the search ends with null.
	for(int i = 0; i < handles.length; i++) {
	    if(classname.equals(handles[i].getClassName())) {
		if(sysname.equals(handles[i].getName())) {
		    return handles[i];
		}
	    }
	}
	} catch(java.rmi.RemoteException e) {
	    Report.error.log(e, "Find Device error.");
	}

	return null;
    }

    /** 
     * Used to locate a local service that is an instance of the given class.
     */

    public static Object findLocalService(Class clz) {
	InstallerService is = getInstallerService();
	if(is == null) return null;
        // The first match in the installer's service order wins.
        Object[] got = is.getInstalledServices();
	for(int i = 0; i < got.length; i++) {
	    if(clz.isInstance(got[i])) return got[i];
	}
	return null;
    }

    /**
     * Looks up a service by name in the local RMI registry.
     */
    public static Object findRMIService(String svcName)
                         throws RemoteException, NotBoundException {
        // Created on first call and reused; it points at the default port on the local host.
        if (registry == null)
            registry = LocateRegistry.getRegistry();
        return registry.lookup(svcName);
    }

    public static ServiceItem findService(String domain, Class clz) {
	// The domain is passed along but ignored, so this is findLocalService with the match wrapped
	// in a ServiceItem.
	InstallerService is = getInstallerService(domain);
	if(is == null) return null;
        Object[] got = is.getInstalledServices();
	for(int i = 0; i < got.length; i++) {
	    if(clz.isInstance(got[i])) return new ServiceItem(got[i]);
	}
	return null;
    }

    public static ServiceItem[] findServices(String domain, Class clz) {
	InstallerService is = getInstallerService(domain);
	if(is == null) return null;
        Object[] got = is.getInstalledServices();
	Vector v = new Vector();
	for(int i = 0; i < got.length; i++) {
	    if(clz.isInstance(got[i])) v.add(new ServiceItem(got[i]));
	}
	// An empty result comes back as null, not a zero-length array.
	if(v.size() > 0) {
            ServiceItem[] svc = new ServiceItem[v.size()];
	    v.copyInto(svc);
	    return svc;
	} else {
	    return (ServiceItem[]) null;
	}
    }

    public static String getCurrentDomain() {
	// Falls back to localhost when no remote domain is set.
	if(remoteDomain != null) return remoteDomain;
	else return "localhost";
    }

    /**
     * This and isMiddleTier both report whether an in-process InstallerServiceImpl exists.
     */
    public static boolean isStandAlone() {
	if(InstallerServiceImpl.is != null) return true;
	else return false;
    }

    public static boolean isMiddleTier() {
	return (InstallerServiceImpl.is != null);
    }

    /**
     * Does nothing.
     */

    public static void exportObject(Remote r) {
    }

    /**
     * No instances outside this class; the nested test only checks construction.
     */
    private InstallerServiceFinder() {}

	public static class Test extends UnitTest {

	    public void test() throws Exception {
		InstallerServiceFinder isf = new InstallerServiceFinder();
	    }

	}

}
