/*
 * Client-side installer that forwards device listing and installs to a DeviceManagementService
 * looked up in the RMI registry of its domain, while keeping services and listeners in local
 * vectors. The constructor publishes itself as the static instance, loads properties, sets the
 * system device config, starts each configured service, records the RMI host for
 * InstallerServiceFinder and looks up the manager. Device add, update, remove and shutdown are
 * unsupported.
 */
package com.sun.jade.apps.discovery;

import com.sun.jade.device.util.DeviceConfig;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.services.device.DeviceClientMF;
import com.sun.jade.services.device.DeviceManagementException;
import com.sun.jade.services.device.DeviceManagementService;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.PropertiesPersister;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.locale.LocalizableMessage;
import com.sun.jade.util.log.Report;

import java.io.File;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

public class InstallerServiceClient implements InstallerService {

    

    /**
     * Name the properties are restored from when sys is true.
     */
    private static final String PROPERTIES = "InstallerServiceGUI.properties";
    private Properties serviceProperties;

    /**
     * Last client built; InstallerServiceFinder hands it out when a remote domain is set.
     */
    static InstallerServiceClient is = null;

    private String domain;
    private DeviceManagementService manager;
    private Vector listeners = new Vector();
    private Vector service = new Vector();

    public static final String sccs_id = "@(#)InstallerServiceClient.java	1.10 05/28/03 SMI";

    /**
     * Creates a new InstallerService client for the specified domain.
     * @param domain The domain this installer is for.
     */
    public InstallerServiceClient(String domain) {
        this(domain, true);
    }
    /**
     * Creates a new InstallerService client for the specified domain.
     * @param domain The domain this installer is for.
     * @param sys Whether to restore the persisted configuration instead
     * of using a local default.
     */
    public InstallerServiceClient(String domain, boolean sys) {

        // The RAS output directory
        String install = StoradeEnvironment.getOutputDirName();
        String home = StoradeEnvironment.getInstallDirName();
        String save = StoradeEnvironment.getProperty("storade.propsSaveDir");
        // Each directory is copied into system properties only when non-null.
        if (home != null) 
            System.setProperty("storade.home", home);
        if (save != null) 
            System.setProperty("storade.propsSaveDir", save);

        is = this;
        this.domain = domain;

	if(sys) {
            try{
                // A restore failure is logged and exits the JVM with -1.
                serviceProperties = PropertiesPersister.restoreProperties(PROPERTIES);
	    } catch(PropertiesPersistenceException e) {
                Report.error.log(e, "Installer failed to load config.");
                System.exit(-1);
            }
	} else {
            serviceProperties = new Properties();
	    // With this default the later step sets a non-null remote domain, so
	    // InstallerServiceFinder returns this client instead of InstallerServiceImpl.is.
	    serviceProperties.setProperty("InstallerService.rmi.host", "localhost");
	}

        // Retrieve the device config
        String config = 
            install + java.io.File.separator +  "config/storade.conf";
        if (config != null) {
            // Installs the config file under the output directory as the system-wide device
            // config.
            new DeviceConfig(new java.io.File(config)).setAsSystemConfig();
	}

	// Startup any services defined in the configuration file.
	Collection svcProps = InstallerServiceImpl.parseServiceProperties(serviceProperties);

	// Each configured service is started and kept; a failure is logged by name and the loop goes
	// on to the next.
	for(Iterator iter = svcProps.iterator();iter.hasNext();) {
            Properties props = (Properties)iter.next();
	    try {
		addService(InstallerServiceImpl.startService(props));
	    }
	    catch (Exception e) {
                Report.error.log(e, "Failed to start service "+props.getProperty("name"));
	    }
	}

	// Null when the restored properties lack this key, in which case the finder falls back to
	// InstallerServiceImpl.is.
	InstallerServiceFinder.remoteDomain = serviceProperties.getProperty("InstallerService.rmi.host");

	// A failed lookup leaves manager null; getDeviceManagementService retries later.
	setManager();

    }

    public String getDomain() {
        return domain;
    }

    public void shutdown() {
	throw new UnsupportedOperationException();
    }

    // from BaseService:

    public String getName() {
	return StoradeEnvironment.getHostID();
     }

    public String getClassName() {
	return "com.sun.jade.apps.discovery.InstallerService";
     }

    public LocalizableMessage getDescription() {
	// Description and caption both use the InstallerServiceImpl class and the key description; the
	// class is resolved once and cached.
	return new LocalizableMessage(installerServiceImplClass == null ?
	   (installerServiceImplClass = classForName(
	   "com.sun.jade.apps.discovery.InstallerServiceImpl")
	    ) :
          installerServiceImplClass
	, "description", null, null);
    }

    public LocalizableMessage getCaption() {
	return new LocalizableMessage(installerServiceImplClass == null ?
	   (installerServiceImplClass = classForName(
	   "com.sun.jade.apps.discovery.InstallerServiceImpl")
	    ) :
          installerServiceImplClass
	, "description", null, null);
    }

    public MF[] getInstalledSystems() {
        MF[] mfs = null;
        try {
            // Wraps each device string from the manager in a DeviceClientMF; a RemoteException
            // becomes an IllegalStateException without a message.
            String[] deviceStrings = getDeviceManagementService().getDeviceList();
            mfs = new MF[deviceStrings.length];
            for (int i = 0; i < mfs.length; i++) {
                mfs[i] = new DeviceClientMF(deviceStrings[i]);
            }
        } catch (RemoteException e) {
            throw new IllegalStateException();
        }
        return mfs;
    }

    public Object[] getInstalledServices() {
	// Returns a new array in insertion order rather than the vector itself.
	Object[] a = new Object[service.size()];
	return (Object[])service.toArray(a);
    }

    public MF installDevice(Properties props) throws InstallerException {
        com.sun.jade.logic.mf.MF mf = null;
        try {
            // The returned class string becomes the device handle; a DeviceManagementException
            // keeps only its message in the InstallerException.
            String clazz = getDeviceManagementService().installDevice(props);
            mf = new DeviceClientMF(clazz);
        } catch (DeviceManagementException e) {
            throw new InstallerException(e.getMessage());
        } catch (RemoteException e) {
            throw new IllegalStateException();
        }
        // Listeners hear NEW_DEVICE only after a successful install; one listener's
        // RemoteException is logged and the rest are still notified.
        for (int i = 0; i < listeners.size(); i++) {
            InstallListener l = (InstallListener)listeners.get(i);
            try {
                l.notify(new InstallEvent(mf, InstallEvent.NEW_DEVICE));
            } catch (RemoteException e) {
                Report.error.log(e, "Error notifing remote listener");
            } 
        }
        return mf;
    }

    public void addService(Object obj) throws InstallerException {
	// Duplicates are kept; removeService drops only the first equal entry.
	service.add(obj);
    }
    public void removeService(Object obj) throws InstallerException {
	service.remove(obj);
    }

    public void addDevice(MF mf) throws InstallerException {
        throw new UnsupportedOperationException();
    }

    public void removeDevice(MF mf) throws InstallerException{
        throw new UnsupportedOperationException();
    }

    public void updateDevice(MF mf) throws InstallerException{
        throw new UnsupportedOperationException();
    }

    public void addInstallListener(InstallListener il) {
        listeners.add(il);
    }

    public void removeInstallListener(InstallListener il) {
        listeners.remove(il);
    }

    /**
     * Retries the lookup once per call while manager is null, then throws IllegalStateException if
     * it still is.
     */
    private DeviceManagementService getDeviceManagementService() {
        if (manager == null) {
            setManager();
        }
        if (manager == null) {
            throw new IllegalStateException("Device manager service is not available.");
        }
        return manager;
    }

    private void setManager() {

        try {
            // Uses the registry on the domain host at the default port; any failure, including a
            // failed cast, is logged and leaves manager unchanged.
            Registry r = LocateRegistry.getRegistry(domain);
            manager = (DeviceManagementService)
                r.lookup("com.sun.jade.services.device");
        } catch (Exception e) {
            Report.error.log(e, "Can't locate device manager service.");
        }
    }

    static Class installerServiceImplClass;

    /* Utility method for class literals */
    static Class classForName(String className) {
      try {
        return Class.forName(className);
      } catch(ClassNotFoundException e) {
        // A missing class surfaces as NoClassDefFoundError, an Error rather than a checked
        // exception.
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

}
