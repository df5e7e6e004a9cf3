package com.sun.jade.services.device;

import com.sun.jade.apps.discovery.AgentInstallEvent;
import com.sun.jade.apps.discovery.BaseServiceFinder;
import com.sun.jade.apps.discovery.InstallerException;
import com.sun.jade.apps.discovery.InstallerService;
import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.cim.bean.NWS_Agent;
import com.sun.jade.device.util.DeviceConfig;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.logic.mf.MFAdmin;
import com.sun.jade.logic.mf.ServiceException;
import com.sun.jade.logic.mf.ServiceHelper;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.device.api.FacadeException;
import com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Properties;

/**
 * Server side of DeviceManagementService; resolves "class:name" keys to installed MF objects
 * through InstallerServiceFinder.
 */
public class DeviceManagementServiceImpl
    implements DeviceManagementService
{

    private InstallerService installerService;

   /**
    * Creates the service and looks up the installer service.
    *
    * @param domain domain properties (unused)
    */
    public DeviceManagementServiceImpl(Properties domain)
    {
         // The installer service is looked up once here and reused by getDeviceList; other methods
         // look it up again per call.
         installerService = InstallerServiceFinder.getInstallerService();
    }

    /**
     * Gets the domain name of the Jade system.
     *
     * @return domain name
     *
     * @exception RemoteException remote method call error.
     */
    public String getDomainName()
        throws RemoteException
    {
        return InstallerServiceFinder.getCurrentDomain();
    }

    /**
     * Gets the domain properties for the current domain.
     *
     * @return domain properties
     */
    public Properties getDomainProperties()
        throws RemoteException
    {
        DeviceConfig dc = StoradeEnvironment.getDeviceConfig();
        return dc.getTopLevelProperties();
    }

    /**
     * Sets the domain properties for the current domain.
     *
     * @param properties domain properties
     */
    public void setDomainProperties(Properties properties)
        throws RemoteException
    {
        if (properties == null)
            throw new IllegalArgumentException("properties == null");
        DeviceConfig dc = StoradeEnvironment.getDeviceConfig();
        dc.setTopLevelProperties(properties);
        // The new top-level properties are persisted immediately.
        dc.store();
    }

    /**
     * Returns an array containing the keys of all of
     * the devices installed in this instance.
     *
     * @return array of device keys (name)
     *
     * @exception RemoteException remote method call error.
     */
    public String[] getDeviceList()
            throws RemoteException
    {
        MF[] systems = installerService.getInstalledSystems();
        String[] keys = new String[systems.length];
        for (int i=0; i<systems.length; i++)
        {
            keys[i] = getDeviceKey(systems[i]);
        }
        return keys;
    }

    /**
     * Gets the class of the named device.
     *
     * @param key devices key (name)
     *
     * @return class of the device (e.g. SE6920)
     *
     * @exception RemoteException remote method call error.
     */
    public String getClassName(String key)
            throws RemoteException, UnknownDeviceException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        return getDevice(key).getClassName();
    }

    /**
     * Gets the name of the named device.
     *
     * @param key devices key (name)
     *
     * @return name of the device (e.g. 10.3.2.3)
     *
     * @exception UnknownDeviceException device not found.
     * @exception RemoteException remote method call error.
     */
    public String getName(String key)
            throws RemoteException, UnknownDeviceException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        return getDevice(key).getName();
    }

    /**
     * Gets the name of the manager of the named device.
     *
     * @param key devices key (name)
     *
     * @return name of the manager of the device
     *
     * @exception UnknownDeviceException device not found.
     * @exception RemoteException remote method call error.
     */
    public String getManagerName(String key)
        throws UnknownDeviceException, RemoteException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        return getDevice(key).getManagerName();
    }

    /**
     * Gets the localized description of the named device.
     *
     * @param key devices key (name)
     * @param locale locale of the description
     *
     * @return description of the device
     *
     * @exception UnknownDeviceException device not found.
     * @exception RemoteException remote method call error.
     */
    public String getDescription(String key, Locale locale)
            throws RemoteException, UnknownDeviceException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (locale == null)
            throw new IllegalArgumentException("locale == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        // The description is localized here with the caller's locale.
        return getDevice(key).getDescription().getLocalizedMessage(locale);
    }

    public String getCaption(String key, Locale locale)
            throws RemoteException, UnknownDeviceException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (locale == null)
            throw new IllegalArgumentException("locale == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        return getDevice(key).getCaption().getLocalizedMessage(locale);
    }

    /**
     * Gets the properties object associated with the named device.
     *
     * @param key      devices key (name)
     * @return properties of the device
     * @exception UnknownDeviceException device not found.
     * @exception RemoteException remote method call error.
     */
    public Properties getProperties(String key)
            throws RemoteException, UnknownDeviceException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        return getDevice(key).getProperties();
    }

     /**
     * Sets the properties of the named device and stores them
     * in the device configuration.
     *
     * @param key devices key (name)
     * @param properties new properties
     * @exception DeviceManagementException if error
     * @exception RemoteException remote method call error.
     */
      public void setProperties(String key, Properties properties)
        throws RemoteException, DeviceManagementException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        if (properties == null)
            throw new IllegalArgumentException("properties == null");
        // The lookup is outside the try, so an unknown device propagates as UnknownDeviceException
        // rather than being wrapped.
        MF device = getDevice(key);
        try {
            device.setProperties(properties);
            // This forces a store.
            DeviceConfig dc = StoradeEnvironment.getDeviceConfig();
            // The same properties are written into the device configuration and stored, so the
            // change survives a restart.
            dc.updateDevice(properties);
            dc.store();
        } catch (IllegalArgumentException ex) {
            // Rethrow
            throw new DeviceManagementException(ex.getMessage());
        }
    }

    /**
     * Gets the names of the services available for the device.
     * @param key devices key (name)
     * @return Array of service names
     * @exception UnknownDeviceException device not found.
     * @exception RemoteException remote method call error.
     */
    public String[] getAvailableServices(String key)
        throws RemoteException, UnknownDeviceException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        ServiceHelper[] helpers = getDevice(key).getServiceHelpers();
        String[] names = new String[helpers.length];
        for (int i=0; i<helpers.length; i++)
            names[i] = helpers[i].getHelperName();
        return names;
    }

    /**
     * Gets the service associated with the device.
     *
     * @param deviceKey key of the device
     * @param serviceKey name of the service
     * @return requested service
     *
     * @exception RemoteException unable to get service.
     * @exception DeviceManagementException unable to get service.
     */
    public ServiceHelper getService(String deviceKey, String serviceKey)
        throws RemoteException, DeviceManagementException
    {
        if (deviceKey == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (deviceKey.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        if (serviceKey == null)
            throw new IllegalArgumentException("serviceKey == null");
        if (serviceKey.length() == 0)
            throw new IllegalArgumentException("serviceKey.length() == 0");
        return getDevice(deviceKey).getServiceHelper(serviceKey);
    }


    /**
     * Gets the services associated with the device.
     *
     * @param key name of the device
     * @return list of services.
     *
     * @exception RemoteException unable to get service.
     * @exception IllegalArgumentException missing required parameter.
     */
    public ServiceHelper[] getServiceHelpers(String key)
        throws RemoteException, UnknownDeviceException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        return getDevice(key).getServiceHelpers();
    }

    public String getStatus(String key)
        throws RemoteException, UnknownDeviceException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        // Status is reduced to its mapped string so it can be sent over RMI.
        return  getDeviceAdmin(key).getStatus().getMappedValue();
    }

    public boolean isStarted(String key)
        throws RemoteException, UnknownDeviceException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        return  getDeviceAdmin(key).isStarted();
    }

    public void startService(String key)
            throws DeviceManagementException, RemoteException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        MFAdmin admin = getDeviceAdmin(key);
        try {
            admin.startService();
        } catch (ServiceException ex) {
            // The checked ServiceException is rewrapped with only its message kept.
            throw new DeviceManagementException(ex.getMessage());
        }
    }

    public void stopService(String key)
            throws DeviceManagementException, RemoteException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        MFAdmin admin = getDeviceAdmin(key);
        try {
            admin.stopService();
        } catch (ServiceException ex) {
            throw new DeviceManagementException(ex.getMessage());
        }
    }

    //
    // Storade specific methods
    //
    //
    static Class facadeFactoryClass;

    public String installDevice(Properties properties)
        throws DeviceManagementException, RemoteException
    {
        if (properties == null)
            throw new IllegalArgumentException("properties == null");

        // Loads the factory class once and caches it; finding no local factory is an error, not a
        // null return.
        FacadeFactory mff = (FacadeFactory) InstallerServiceFinder.findLocalService(
                (facadeFactoryClass != null) ? facadeFactoryClass :
                (facadeFactoryClass = 
                  loadClass("com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory")));
        if (mff == null) {
            Report.error.log("Error finding MF factory.");
            throw new DeviceManagementException("Error finding MF factory.");
        }
        try {
            MF device = mff.discoverDevice(properties);
            // Null means discovery found no device; the caller receives null instead of a key.
            if (device == null)
                return null;
            String key = getDeviceKey(device);
            return key;
        } catch (FacadeException ex) {
            // Rethrow
            throw new DeviceManagementException(ex.getMessage());
        }
    }

    //
    // Utility methods
    //

    private String getDeviceKey(MF device)
        throws RemoteException
    {
        if (device == null)
            throw new IllegalArgumentException("device == null");
        // Key layout is class, a colon, then name; getDevice splits it back at the first colon.
        return new StringBuffer().append(device.getClassName()).append(":").
                          append(device.getName()).toString();
    }

    private MF getDevice(String key)
        throws UnknownDeviceException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        // key has the form "class:name"
        int i = key.indexOf(":");
        MF device = InstallerServiceFinder.findDevice(key.substring(0, i),
                                        key.substring(i+1));
        // A missing device is reported as UnknownDeviceException carrying the full key.
        if (device == null)
            throw new UnknownDeviceException(key);
        return device;
    }

    private MFAdmin getDeviceAdmin(String key)
        throws UnknownDeviceException, RemoteException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        MF device = getDevice(key);
        return device.getAdmin();
    }
    public void setMonitoring(String key, boolean b)
        throws DeviceManagementException, RemoteException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        MFAdmin admin = getDeviceAdmin(key);
        admin.setMonitoring(b);
    }

    public boolean isMonitoring(String key)
        throws DeviceManagementException, RemoteException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        MF device = getDevice(key);
        // A missing or empty "monitor" property counts as monitored; only an exact "Y" counts as
        // on otherwise.
        String monitor = device.getProperties().getProperty("monitor");
        if ((monitor == null) || "".equals(monitor)) 
            return true;
        return ("Y".equals(monitor)) ? true : false;
    }

    public void setActive(String key, boolean b)
        throws DeviceManagementException, RemoteException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        try {
            // Returns early when the flag already matches, so no store and no factory call happen.
            if (b == isActive(key))
                return;

            MF device = getDevice(key);
            Properties properties = device.getProperties();

            // The device's own properties object is changed in place before the configuration is
            // stored.
            properties.setProperty("active",
                                    (b ? "Y" : "N"));
            DeviceConfig dc = DeviceConfig.getSystemConfig();
            dc.store();

            FacadeFactory mff = (FacadeFactory) InstallerServiceFinder.findLocalService(
                (facadeFactoryClass != null) ? facadeFactoryClass :
                (facadeFactoryClass = 
                    loadClass("com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory")));
            // Deactivating removes the device from the factory; activating installs it again with
            // the updated properties.
            if (b != true) {
                mff.removeDevice(properties);
            } else {
                mff.installDevice(properties);
            }
        } catch (Exception ex) {
            // Rethrow
            throw new DeviceManagementException(ex.getMessage());
        }
    }

    public boolean isActive(String key)
        throws DeviceManagementException, RemoteException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        MF device = getDevice(key);
        String active = device.getProperties().getProperty("active");
        // Only an exact "Y" counts as active; a missing property means inactive, unlike the
        // monitor flag.
        return ("Y".equals(active)) ? true : false;
    }

    public void updateDeviceReport(String key, String rmiKey)
        throws DeviceManagementException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        if (rmiKey == null)
            throw new IllegalArgumentException("report == null");
        if (rmiKey.length() == 0)
            throw new IllegalArgumentException("report.length() == 0");
        MF device = getDevice(key);
        // Only proxied devices keep reports; for other devices this is a no-op.
        if (device instanceof ProxyMF)
            ((ProxyMF)device).updateReport(rmiKey);
    }

    public void updateDevice(String key)
        throws DeviceManagementException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        MF device = getDevice(key);
        InstallerService is = InstallerServiceFinder.getInstallerService();
        try {
            is.updateDevice(device);
        } catch (InstallerException ex) {
            throw new DeviceManagementException(ex.getMessage());
        }
    }

    /**
     * Forward a event
     *
     * @param event
     *
     * @exception RemoteException remote method call.
     */
    public void forwardEvent(AbstractEvent event)
            throws RemoteException
    {
        if (event == null)
            throw new IllegalArgumentException("event == null");

        try {
            // Posting failures are logged and swallowed, so the remote sender never sees them.
            BaseServiceFinder.getEventService().post(event);

        } catch (Throwable ex) {
            Report.error.log(ex, "Remote event error.");
        }
    }
    public void removeDevice(String key)
        throws RemoteException, UnknownDeviceException
    {
        if (key == null)
            throw new IllegalArgumentException("deviceKey == null");
        if (key.length() == 0)
            throw new IllegalArgumentException("deviceKey.length() == 0");
        MF device = getDevice(key);
        InstallerService is = InstallerServiceFinder.getInstallerService();
        try {
            // Removal errors are logged and passed on to the caller.
            is.removeDevice(device);
        } catch (Throwable ex) {
            Report.error.log(ex, "Error removing device.");
            throw new RemoteException("Error removing device.", ex);
        }
    }

    public void register(String rmiAddress)
    {
        if (rmiAddress == null)
            throw new IllegalArgumentException("url == null");
        if (rmiAddress.length() == 0)
            throw new IllegalArgumentException("url.length() == 0");
        try {
            DeviceManagementService deviceMgtService  = 
                DeviceManagementUtil.getManager(rmiAddress);
            // Each remote key absent from the local list is installed here; keys already present
            // are skipped.
            String[] list1 = deviceMgtService.getDeviceList();
            String[] list2 = getDeviceList();

            for (int i=0; i<list1.length; i++) {
                String key = list1[i];
                boolean found = false;
                for (int j=0; j < list2.length; j++) {
                    if (key.equals(list2[j])) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    Properties properties =
                        deviceMgtService.getProperties(key);
                    // The remote address and the remote key are stored in the properties so the
                    // installed device can be reached on the remote manager.
                    properties.setProperty("rmi_url",
                                    rmiAddress);
                    properties.setProperty("rmi_key",
                                    key);
                    installDevice(properties);
                }
            }
            // The remote agent is registered after its devices have been installed.
            AgentInstallEvent.registerAgent(
                deviceMgtService.getAgent());
        } catch (Exception ex) {
            // Any failure stops the loop and is only logged; devices installed before it stay
            // installed.
            Report.error.log(ex, "Error registering slave.");
        }

    }

    public NWS_Agent getAgent()
    {
        return StoradeEnvironment.getAgentBean();
    }
    public final static String sccs_id = "@(#)DeviceManagementServiceImpl.java\t1.7 02/20/04 SMI";

    static Class loadClass(String cn)
    {
        try {
            return Class.forName(cn);
        } catch (ClassNotFoundException ex){
            // A missing factory class becomes an Error, so it escapes the catch blocks that catch
            // only Exception.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
