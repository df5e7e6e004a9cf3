/*
 * A client-side InstallerService that gathers its own started services and forwards device work to
 * a DeviceManagementService found in the RMI registry on the domain host. The constructor works in
 * order: it copies environment values into system properties, loads saved or default properties,
 * applies the device config, starts and registers each configured service, and then sets
 * InstallerServiceFinder.remoteDomain. Device queries and installs go through the manager
 * reference, which is looked up again while it is null. installDevice tells each registered
 * InstallListener about the new device. The other device-changing operations and shutdown throw
 * UnsupportedOperationException.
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
import com.sun.netstorage.mgmt.esm.util.system.Configuration;

import java.io.File;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

///////////////////////////////////////////////////////////////////////////////
///
//
// Client for the installer service
///
///////////////////////////////////////////////////////////////////////////////
public class InstallerServiceClient implements InstallerService {

    /**
     * Name of the saved properties that the one-argument constructor restores.
     */
    private static final String PROPERTIES = "InstallerServiceGUI.properties";

    private Properties serviceProperties;
    /**
     * The most recently built client; InstallerServiceFinder.getLocalInstallerService returns it
     * while remoteDomain is non-null.
     */
    static InstallerServiceClient is = null;

    ///////////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Creates a new client for the installer service.
     */ 
    public InstallerServiceClient(String domain) {
        // Loads the saved properties.
        this(domain, true);
    }

    /**
     * Creates a new client for the installer service.
     */
    public InstallerServiceClient(String domain, boolean loadSavedProperties) {

        // Copy the install and properties directories into the system properties.
        String sysDir = StoradeEnvironment.getOutputDirName();
        // Each system property is set only when the environment gives a value, so an existing
        // setting is never cleared to null.
        String stoHome = StoradeEnvironment.getInstallDirName();
        String propsDir = StoradeEnvironment.getProperty("storade.propsSaveDir");
        if (stoHome != null) {
            System.setProperty("storade.home",stoHome);
        }
        if (propsDir != null) {
            System.setProperty("storade.propsSaveDir",propsDir);
        }
        is = this;
        // Needed before setManager, which finds the registry on this host.
        this.domain = domain;
        if (loadSavedProperties) {
            try {
                // A failed restore ends the whole JVM with status -1, not just this client.
                serviceProperties = PropertiesPersister.restoreProperties(PROPERTIES);
                
            } catch (PropertiesPersistenceException p) {
                Report.error.log(p, "Installer failed to load config.");
                System.exit(-1);
            }
        }
        else { 
           // With no saved properties the RMI host defaults to "localhost", so remoteDomain ends
           // up non-null and remote mode is on.
           serviceProperties = new Properties();
           serviceProperties.setProperty("InstallerService.rmi.host","localhost");
        }

        // storade.conf in the output directory's config folder becomes the system-wide
        // DeviceConfig before any service is started.
        String configPath = sysDir + java.io.File.separator +
        "config/storade.conf";

        if (configPath != null) {
            DeviceConfig config = new DeviceConfig(new File(configPath));
            config.setAsSystemConfig();
        }
        // parseServiceProperties gives one Properties per service; a service that fails to start
        // is logged by its "name" and the loop goes on.
        for (Iterator i = InstallerServiceImpl.parseServiceProperties(serviceProperties).iterator(); 
            i.hasNext();) {
            Properties p = (Properties)i.next();
            try {
                // Create and add the new service.
                addService(InstallerServiceImpl.startService(p));
            } catch (Exception e) {
                Report.error.log(e,"Failed to start service " + 
                    p.getProperty("name"));
            }
        }
        // Set only after the services have started; a missing host property gives null and keeps
        // the process in local mode.
        InstallerServiceFinder.remoteDomain = serviceProperties.getProperty("InstallerService.rmi.host");
        // If the registry lookup fails, manager stays null and the next device call looks it
        // up again.
        setManager();
    }


    ///////////////////////////////////////////////////////////////////////////////
    ///
    //
    // Interface Methods ///
    //
    ///////////////////////////////////////////////////////////////////////////////
    public String getDomain() {
        return domain;
    }
    public void shutdown() {
        throw new UnsupportedOperationException();
    }

    //
    // BaseService Methods
    //  
    public String getName() {
        return com.sun.jade.util.StoradeEnvironment.getHostID();
    }
    public String getClassName() {
        return InstallerService.class.getName();
    }
    static Class installerServiceImplClass;
    public LocalizableMessage getDescription() {
        // The Class is cached in a static field; the message key "description" is resolved against
        // InstallerServiceImpl.
        return new LocalizableMessage((installerServiceImplClass == null) ?
        (installerServiceImplClass =
        loadClass("com.sun.jade.apps.discovery.InstallerServiceImpl")) : installerServiceImplClass,"description",null,null);
    }
    public LocalizableMessage getCaption() {
        return new LocalizableMessage( (installerServiceImplClass == null)?
        (installerServiceImplClass =
        loadClass("com.sun.jade.apps.discovery.InstallerServiceImpl")) : installerServiceImplClass,"description",null,null);
    }

    //
    // InstallerService methods
    //  
    public MF[] getInstalledSystems() {
        try {
            // Each device ID from the manager is wrapped as a DeviceClientMF, so two IDs give a
            // two-element array. A RemoteException becomes an IllegalStateException with no cause.
            String s[] = getDeviceManagementService().getDeviceList();
            MF[] devices = new MF[s.length];
            for (int i=0; i < devices.length; i++) {
                devices[i] = new DeviceClientMF(s[i]);
            }
            return devices;
        } catch (RemoteException re) {
            throw new IllegalStateException();
        }
    }
    public Object[] getInstalledServices() {
        // The array is sized exactly to the Vector, so toArray fills and returns that same array.
        Object array[] = new Object[service.size()];
        return service.toArray(array);
    }
    public MF installDevice(Properties prop) throws InstallerException {
        try {
            // Listeners are told in the order they were added, each with an InstallEvent of code
            // 2. A RemoteException from one is logged and the rest are still told;
            // DeviceManagementException is passed on as InstallerException carrying only its
            // message.
            String id = getDeviceManagementService().installDevice(prop);
            DeviceClientMF device = new DeviceClientMF(id);
            for (int i=0;i<listeners.size();i++) {
                InstallListener listener = (InstallListener)listeners.get(i);
                try {
                    listener.notify(new InstallEvent(device,2));
                } catch (RemoteException re) {
                    Report.error.log(re,"Error notifing remote listener");
                }
            }
            return device;
        } catch (DeviceManagementException dme) {
            throw new InstallerException(dme.getMessage());
        } catch (RemoteException re) {
            throw new IllegalStateException();
        }
    }
    public void addService(Object s) throws InstallerException {
        // Vector allows duplicates, so adding the same service twice lists it twice.
        service.add(s);
    }
    public void removeService(Object s) throws InstallerException {
        // Removes only the first equal entry; an absent service is ignored.
        service.remove(s);
    }
    public void addDevice(MF device) throws InstallerException {
        throw new UnsupportedOperationException();
    }
    public void removeDevice(MF device) throws InstallerException {
        throw new UnsupportedOperationException();
    }
    public void shutdownDevice(MF device) throws InstallerException {
        throw new UnsupportedOperationException();
    }
    public void updateDevice(MF device) throws InstallerException {
        throw new UnsupportedOperationException();
    }
    public void addInstallListener(InstallListener listener) {
        listeners.add(listener);
    }
    public void removeInstallListener(InstallListener listener) {
        // An unregistered listener is ignored; nothing is thrown.
        listeners.remove(listener);
    }
    private DeviceManagementService getDeviceManagementService() {
        // Retries the registry lookup on each call while no manager is held.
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
            // Asks the registry on the domain host at the configured port; on any failure it logs
            // and leaves manager as it was.
            Registry registry =
                    LocateRegistry.getRegistry(domain,
                        Configuration.getRMIRegistryPort());
            manager = (DeviceManagementService)registry.lookup(
                        "com.sun.jade.services.device");
        } catch (Exception e) {
            Report.error.log(e,"Can't locate device manager service.");
        }

    }

    /**
     * Remote device manager, null until a lookup succeeds.
     */
    private DeviceManagementService manager;

    private String domain;
    /**
     * Listeners for installDevice, in the order added.
     */
    private Vector listeners = new Vector();
    /**
     * Services added at construction or through addService; getInstalledServices copies them out.
     */
    private Vector service = new Vector();
    public static final String sccs_id = "@(#)InstallerServiceClient.java\t1.12 03/26/04 SMI";

    /**
     * Loads a class by name.
     */
    static Class loadClass(String className) {
        // Same helper as BaseServiceFinder.loadClass: a missing class throws NoClassDefFoundError.
        try {
            return Class.forName(className);
        } catch ( ClassNotFoundException ex ) {
         throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
