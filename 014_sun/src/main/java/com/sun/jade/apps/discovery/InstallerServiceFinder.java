package com.sun.jade.apps.discovery;

import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;

import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Vector;

///////////////////////////////////////////////////////////////////////////////
///
//
// Finder for InstallerService
///
///////////////////////////////////////////////////////////////////////////////

public class InstallerServiceFinder {

    private static final long DEFAULT_TIMEOUT = 30000;
    private static final String sccs_id = "@(#)InstallerServiceFinder.java\t1.16 03/26/04 SMI";

    /**
     * Null means in-process mode; the client constructor sets it to the configured RMI host.
     */
    static String remoteDomain = null;
    /**
     * Created once, on first use, and reused afterwards; the check is not synchronized.
     */
    private static Registry registry;

    /*
     * Returns the local Installer Service; the domain is ignored.
     */
    public static InstallerService getInstallerService(String domain) {
        return getLocalInstallerService();
    }

    /*
     * Returns the local Installer Service.
     */
    public static InstallerService getInstallerService() {
        return getLocalInstallerService();
    }

    /*
     * Returns the local Installer Service, or the client when a remote
     * domain is set.
     */
    public static InstallerService getLocalInstallerService() {
        if (InstallerServiceFinder.remoteDomain == null) {
            // Either field may still be null if no service or client has been built yet.
            return InstallerServiceImpl.is;
        }
        else {
            return InstallerServiceClient.is;

        }
     }

    /**
     * Finds a device within the domain.
     */
    public static MF findDevice(String theClass, String sys) {
        if (theClass == null) {
            Report.debug.log("Class is null");
            return null;
        }
        if (sys == null) {
            Report.debug.log("Sysname for Class " + theClass + "is null");
            return null;
        }
        InstallerService is = getInstallerService();
        if (is == null) {
            Report.debug.log("No Installer Service");
            return null;
        }
        MF list[] = is.getInstalledSystems();
        // Null and empty lists both give null, as does no match.
        if (list == null || list.length == 0) {
            Report.debug.log("No devices");
            return null;
        }
        else {
            try {
                for (int i=0; i < list.length; i++) {
                    // Matches on both the class name and the system name; the first match wins.
                    if (theClass.equals(list[i].getClassName()) &&
                    sys.equals(list[i].getName())) {
                        return list[i];
                    }
                }
            } catch (RemoteException re) {
                Report.error.log(re,"Find Device error.");
            }
            return null;
        }
    }


    /*
     * Finds a locally installed service that is an instance of the class.
     */
    public static Object findLocalService(Class cl) {
        InstallerService is = getInstallerService();
        if (is == null) {
            return null;
        }
        Object s[] = is.getInstalledServices();
        for (int i = 0; i < s.length; i++) {
            if (cl.isInstance(s[i])) {
                return s[i];
            }
        }
        return null;
    }

    /*
     * Looks up a service by tag in the local RMI registry.
     */
    public static Object findRMIService(String tag)
    throws RemoteException, NotBoundException {
        // The registry stub is made lazily; getRegistry does not contact the registry, so failures
        // appear at lookup.
        if (registry == null) {
            registry =
            LocateRegistry.getRegistry(
                    Configuration.getRMIRegistryPort());
        }
        return registry.lookup(tag);
    }


    /** 
     * Finds a service in the domain. Uses the class
     * of the service to find it in a domain.
     */
    public static ServiceItem findService(String domain, Class cl) {
        // The domain argument is ignored; the lookup is always against the current installer
        // service.
        InstallerService is = getInstallerService(domain);
        if (is == null) {
            return null;
        }
        Object s[] = is.getInstalledServices();
        for (int i = 0; i < s.length; i++) {
            if (cl.isInstance(s[i])) {
                return new ServiceItem(s[i]);
            }
        }
        return null;
    }

    /**
     * Finds services of this class in the domain. Uses the class
     * of the service to find it in a domain.
     */
    public static ServiceItem[] findServices(String domain, Class cl) {
        InstallerService is = getInstallerService(domain);
        if (is == null) {
            return null;
        }
        Object s[] = is.getInstalledServices();
        Vector v = new Vector();
        for (int i = 0; i < s.length; i++) {
            if (cl.isInstance(s[i])) {
                 v.add(new ServiceItem(s[i]));
            }
        }
        // Gives null, not an empty array, when nothing matches.
        if (v.size() > 0) {
            ServiceItem si[] = new ServiceItem[v.size()];
            v.copyInto(si);
            return si;
        }
        else {
            return null;
        }
    }

    /**
     * Returns the current domain
     */
    public static String getCurrentDomain() {
        if (remoteDomain != null) {
            return remoteDomain;
        }
        return "localhost";
    }

    /*
     * Returns true when the local installer service is running.
     */
    public static boolean isStandAlone() {
        // True only while an in-process installer implementation exists; isMiddleTier checks the
        // same thing.
        if (InstallerServiceImpl.is != null) {
            return true;
        }
        return false;
    }
    /*
     * Returns true when the local installer service is running.
     */
    public static boolean isMiddleTier() {
        return (InstallerServiceImpl.is != null);
    }


    public static class Test extends UnitTest {
        public void test () throws Exception {
            new InstallerServiceFinder();
        }
    }
    // Does nothing.
    public static void exportObject(Remote theService) {}

    /*
     * Prevent instantiation.
     */
    private InstallerServiceFinder() {}

}
