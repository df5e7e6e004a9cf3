package com.sun.jade.apps.discovery;

import com.sun.jade.device.protocol.agent.AgentEventDispatcherService;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.device.util.DeviceConfig;
import com.sun.jade.device.util.DeviceHandler;
import com.sun.jade.event.DeletionEventGenerator;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.logic.mf.MFAdmin;
import com.sun.jade.logic.mf.ServiceException;
import com.sun.jade.logic.service.StorAdeException;
import com.sun.jade.logic.service.StorAdeService;
import com.sun.jade.services.device.Master;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.PropertiesPersister;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.locale.LocalizableMessage;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.fm.storade.client.StoradeClient;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;

public class InstallerServiceImpl
        implements InstallerService {

    /**
     * Needed to track an instance of InstallerServiceImpl
     */
    String domain;
    /**
     * Only the first instance constructed becomes the singleton and runs initialize; later
     * instances load properties and set their domain but start no services or devices.
     */
    static InstallerServiceImpl is = null;


    static final String SERVICE_NAME = "Installer";

    /**
     * This is the property that stores the polling interval used when
     * discovery runs automatically on a periodic basis.
     */
    static final String DISCOVERY_POLLING_INTERVAL =
        "CC_DeviceHandler.discovery_polling_interval";

    private static final String PROPERTIES = "InstallerService.properties";

    private Properties serviceProperties;

    private Vector listeners = new Vector();


    private Vector mf = new Vector();

    private Vector service = new Vector();

    private static final ArrayList _listeners = new ArrayList();

    private static final String sccs_id = "@(#)InstallerServiceImpl.java	1.66 03/25/04 SMI";

    //
    // Private constructor used only for unit tests
    private InstallerServiceImpl() {

    }


    /**
     * InstallerService access methods
     *
     * @param domain domain parameter for Locatable
     * @param configFileLocation Absolute path to a file
     * @throws InstallerException .
     */
    public InstallerServiceImpl(final String domain, 
                                final String configFileLocation) 
        throws InstallerException {
        try {
            // The properties must be loaded before initialize, which parses them for services and
            // reads the discovery polling interval; a load failure exits the VM with status -1.
            serviceProperties = PropertiesPersister.restoreProperties(PROPERTIES);
        } catch (PropertiesPersistenceException e) {
            // fatal
            Report.error.log(e, "Installer failed to load config.");
            System.exit(-1);
        }
        
        // Set the service domain
        this.domain = domain;

        // Have we created an instance?
        if (is == null)
        {
            // No - then keep a reference and initialize
            is = this;
            // Runs only for the first instance, so services, devices, polling and the shutdown
            // hook are set up once per VM.
            initialize(configFileLocation);
        }
    }


    /***********************************************************
     *    METHOD : getDomain
     * PARAMETER : void
     *   RETURNS : A String representing the domain where this service lives.
     * DISCUSSION: Returns the domain of this service
     **********************************************************/
    public String getDomain() {
        return domain;
    }


    /***********************************************************
     *    METHOD : shutdown
     * PARAMETER : void
     *   RETURNS : void
     * DISCUSSION: Exits the VM.
     **********************************************************/
    public void shutdown() {
        System.exit(0);
    }
    
    /***********************************************************
     *    METHOD : getName
     * PARAMETER : void
     *   RETURNS : A unique name of this service
     * DISCUSSION: This method returns the host ID of the host where this 
     *             service lives.
     **********************************************************/
    public String getName() {
        return StoradeEnvironment.getHostID();
    }

    /**
     * Return the name of the class this is an Admin for.
     *
     * @return Name of class this is an admin for.
     */
    public String getClassName() {
        return "com.sun.jade.apps.discovery.InstallerService";
    }

    /**
     * Retrieves the description of the administered service.
     */
    public LocalizableMessage getDescription() {
        return new LocalizableMessage((classInstallerServiceImpl == null
                                       ? (classInstallerServiceImpl = classForName("com.sun.jade.apps.discovery.InstallerServiceImpl"))
                                       : classInstallerServiceImpl),
                                      "description", null, null);
    }

    /**
     * Retrieves the human readable name.
     *
     * @return Name of service.
     */
    public LocalizableMessage getCaption() {
        return new LocalizableMessage((classInstallerServiceImpl == null
                                       ? (classInstallerServiceImpl = classForName("com.sun.jade.apps.discovery.InstallerServiceImpl"))
                                       : classInstallerServiceImpl),
                                      "description", null, null);
    }

    //
    // InstallerService implementation
    //
    
    /***********************************************************
     *    METHOD : getInstalledSystems
     * PARAMETER : void
     *      TYPE : InstallerService
     *   RETURNS : Array of MFs
     * DISCUSSION: Returns the list of loaded MFs.
     **********************************************************/
    public MF[] getInstalledSystems() {
        MF[] mfs = new MF[mf.size()];
        return(MF[])mf.toArray(mfs);
    }

    /***********************************************************
     *    METHOD : getInstalledServices
     * PARAMETER : void
     *      TYPE : InstallerService
     *   RETURNS : Array of services
     * DISCUSSION: Returns the list of loaded services.
     **********************************************************/
    public Object[] getInstalledServices() {
        Object[] os = new Object[service.size()];
        return service.toArray(os);
    }

    /***********************************************************
     *    METHOD : installDevice
     * PARAMETER : Properties props
     *      TYPE : InstallerService
     *   RETURNS : Newly loaded MF instance
     * DISCUSSION: Loads a device.
     **********************************************************/
    public MF installDevice(Properties props) throws InstallerException {        
        return doAddDevice(props);
    }

    /***********************************************************
     *    METHOD : shutdownDevice
     * PARAMETER : MF mf Device MF to shutdown
     *      TYPE : InstallerService
     *   RETURNS : 
     * DISCUSSION: Removes the MF from the loaded list, notifies the
     *             listeners and stops its admin service.
     **********************************************************/
    public void shutdownDevice(MF mf) throws InstallerException {
        // The device leaves the Master and loaded list and listeners are notified before its admin
        // service stops, so a stop failure still leaves it removed.
        Master.removeDevice(mf);
        this.mf.remove(mf);
        // Event code 4 marks a device shutdown; 5 marks service removal, 3 service addition, 2
        // device install and 0 device update.
        notifyListeners(new InstallEvent(mf, 4));
        MFAdmin admin = mf.getAdmin();
        if (admin != null) {
            try {
                admin.stopService();
            } catch (ServiceException e) {
                throw new InstallerException(e);
            }
        }
    }

    /***********************************************************
     *    METHOD : removeDevice
     * PARAMETER : MF mf Device MF to remove
     *      TYPE : InstallerService
     *   RETURNS : 
     * DISCUSSION: Removes a device from the configuration and shuts it down
     **********************************************************/
    public void removeDevice(MF mf) throws InstallerException {
        // Remove it from config file and store
        try {
            // The device is removed from the config and the config stored before shutdown, so a
            // restart does not reload it.
            DeviceConfig c =  StoradeEnvironment.getDeviceConfig();
	        Properties p = mf.getProperties();
            c.removeDevice(p);
            c.store();

            // If the device carries a remote key and address, remove
            // it from that remote instance as well

            String deviceKey = p.getProperty("sa.key");
            String deviceKeySAip = p.getProperty("sa.ip");

            // Both keys must be present to remove the device from the remote instance at that
            // address.
            if (deviceKeySAip != null && deviceKey != null) {
                StoradeClient sc = new StoradeClient(deviceKeySAip);
                sc.removeDevice(deviceKey);
            }
        } catch (java.rmi.RemoteException e) {
            Report.error.log(e, "Got remote ex for local call. Hmmm");
        }

        // Ok - now remove it from the current list and
        // notify any listeners
        shutdownDevice(mf);
        try {
            String retStr = mf.getProperties().getProperty("discovered");
            // Deletion events are sent only for devices with a non-blank "discovered" property.
            if (retStr != null && !"".equals(retStr.trim()))  {
                String type = mf.getProperties().getProperty("type");
                // The device's type decides between a host deletion event and a device deletion
                // event.
                if ("host".equals(DevInfo.getDeviceProperties(type).
                              getProperty("RESOURCE_TYPE"))) {
                    DeletionEventGenerator.generateHostEvent(mf);
                } else {
                    DeletionEventGenerator.generateDeviceEvent(mf);
                }
            }        
        } catch (Exception e) {
            // Log the exception and move on
            Report.error.log(e, "cannot sent out device/host removal event");
        }        
    }

    /***********************************************************
     *    METHOD : removeService
     * PARAMETER : Object obj The Service to remove
     *      TYPE : InstallerService
     *   RETURNS : 
     * DISCUSSION: Removes a service from the loaded service list,
     *             notifies the listeners and stops the service
     **********************************************************/
    public void removeService(Object obj) throws InstallerException {
        // The object leaves the list and listeners hear of it before it stops, so a failing stop
        // still leaves it removed.
        service.remove(obj);
        notifyListeners(new InstallEvent(obj, 5));
        if (obj instanceof StorAdeService) {
            try {
                ((StorAdeService)obj). stopService();
            } catch (StorAdeException e) {
                throw new InstallerException(e);
            }
        }
    }

    /***********************************************************
     *    METHOD : addInstallListener
     * PARAMETER : InstallListener
     *      TYPE : InstallerService
     *   RETURNS : void
     * DISCUSSION: Adds a listener for install events.
     **********************************************************/
    public void addInstallListener(InstallListener ln) {
        listeners.add(ln);
    }
    
    /**
     * Service Modules can call this method to add listeners for events fired
     * during installation.
     *
     * @param ln The Listener
     */
    public static void _addInstallListener(InstallListener ln) { 
        // Null is rejected here because initialize casts each entry and calls notify on it.
        if (ln == null) {
            throw new IllegalArgumentException("listener == null");
        }

        _listeners.add(ln);
    }      

    /***********************************************************
     *    METHOD : removeInstallListener
     * PARAMETER : InstallListener
     *      TYPE : InstallerService
     *   RETURNS : void
     * DISCUSSION: Removes a listener for install events.
     **********************************************************/
    public void removeInstallListener(InstallListener ln)  {
        listeners.remove(ln);
    }
    
    /***********************************************************
     *    METHOD : addService
     * PARAMETER : Object obj -- will be Service.
     *      TYPE : Installer
     *   RETURNS : void
     * DISCUSSION: Adds a service to the local Loaded Service list and 
     *             notifies the listeners that a service has
     *             been added.
     **********************************************************/
    public synchronized void addService(Object obj) {        
        // Remote listener failures are logged per listener so one failure does not stop the
        // others.
        service.add(obj);                       
        for (int i = 0; i < listeners.size(); i++) {
            InstallListener ln = (InstallListener)listeners.get(i);
            try {
                ln.notify(new InstallEvent(obj, 3));                
            } catch (RemoteException re) {
                Report.error.log(re, "Error notifing remote listener");
            }
        }
    }

    /**
     * Read in the "services" section of the configuration file
     * 
     * @param p 
     */
    static Collection parseServiceProperties(Properties p) {
        // First, collect all the keys together which have a prefix
        // before the first dot. This prefix describes the group of
        // properties that belong to one descriptor for a service
        // to be loaded. E.g. "serviceImpl.X" and "serviceImpl.Y"
        // are two properties for the "serviceImpl" group. Exception:
        // keys of the "InstallerService" group are skipped.

        TreeMap tmServices = new TreeMap(); // sorted map
        // Copying into a TreeMap visits keys in sorted order, so groups and their properties are
        // built deterministically regardless of Properties hash order.
        for(Iterator iSorted = new TreeMap(p).entrySet().iterator(); iSorted.hasNext(); ) {
            Map.Entry e = (Map.Entry)iSorted.next();
            String k = (String)e.getKey();
            String v = (String)e.getValue();

            // Extract descriptor name and service property name from
            // key.
            int ix = k.indexOf('.');

            // Keys with no dot, or starting with a dot (ix == 0), belong to no group and are
            // ignored.
            if (ix > 0) {

                String serviceDescName = k.substring(0, ix);
                
                // don't try loading the Installer Service itself
                String propertiesKey = PROPERTIES.substring(0, PROPERTIES.indexOf("."));
                if (propertiesKey.equals(serviceDescName)) {
                    continue;
                }
                Properties pDesc = (Properties)tmServices.get(serviceDescName);
                if (pDesc == null)
                    tmServices.put(serviceDescName, 
                             (pDesc = new Properties()));

                // Everything after the first dot is the property name, so "serviceImpl.class.x"
                // gives property "class.x" in group "serviceImpl".
                String serviceDescPropName = k.substring(ix+1);
                pDesc.setProperty(serviceDescPropName, v);
            }
        } // Iterate over all properties

        // Now give every property set a "name" property taken from its
        // group name, without anything up to the first underscore.
        TreeMap props = new TreeMap();
        for(Iterator iSorted = new TreeMap(tmServices).entrySet().iterator();
                    iSorted.hasNext(); ) {
            Map.Entry e = (Map.Entry) iSorted.next();
            
            String serviceName = (String)e.getKey();
            Properties serviceDesc = (Properties)e.getValue();

            // The set is stored under its full group name before the prefix is stripped, so groups
            // sharing a suffix such as "1_Foo" and "2_Foo" stay separate and start in group-name
            // order.
            props.put(serviceName, serviceDesc);
            int ix = serviceName.indexOf("_");        
            // Strips through the first underscore: "10_Discovery" becomes name "Discovery"; a
            // leading underscore (ix == 0) leaves the name unchanged.
            if (ix > 0)
                serviceName = serviceName.substring(ix+1);
            serviceDesc.setProperty("name", serviceName);
        } // iterate over pairs in desc     
        
        // Values come back in sorted group-name order, which is the order initialize starts the
        // services.
        return props.values();
    }

    /***********************************************************
     *    METHOD : startService
     * PARAMETER : Properties
     *   RETURNS : Service instance . can be null
     * DISCUSSION: This method is invoked by initialize to start a 
     *             service specified in the InstallService properties file.
     *             If the Method getService can be found with signature
     *             getService(Properties) it will be invoked, using
     *             the Properties.
     *
     *             If this is not found, startService will call
     *             getService() and no arguments if such a method
     *             can be found.
     *
     *             If that fails, startService will try to construct
     *             an instance by calling the class's constructor
     *             with argument (Properties), or else the no-argument
     *             constructor.
     *
     *             Any failure is logged and null is returned.
     *
     **********************************************************/  
    static Object startService(Properties props) throws InstallerException {
      try {
 	Class[] argTypes = new Class[] { classProperties == null
                                                          ? (classProperties = classForName("java.util.Properties"))
                                                          : classProperties };
        Object[] args = { props };

        String sName = props.getProperty("name");
        Class agc = null;
        String cl = props.getProperty("class");

        Report.debug.log("Installer", "Loading service "+cl);

            try {
                // If the class is missing, agc stays null and the next getDeclaredMethod call
                // throws NullPointerException, which the outer catch logs before returning null.
                agc = Class.forName(cl);
                } catch (ClassNotFoundException cnfe) {
                    Report.error.log(cnfe, "Class not found");
                }

        boolean useProps = true;
        Method getServiceMethod = null;
        try {
            // prefer getService(Properties)
            getServiceMethod = agc.getDeclaredMethod("getService", argTypes);
        } catch (NoSuchMethodException e) {
            useProps = false;
        }

        if (getServiceMethod == null) {
            try {
                getServiceMethod = agc.getDeclaredMethod("getService");
            } catch (NoSuchMethodException e) {
            }
        }

        if (getServiceMethod != null) {
            try {
                // A null argument array invokes the no-argument getService; args is passed only
                // when the Properties overload was found.
                Object pass[] = null;
                if (useProps)
                    pass = args;
                // Once a getService method exists its result is returned even if null;
                // constructors are then never tried.
                return getServiceMethod.invoke(null, pass);
            } catch (IllegalAccessException iae) {
                   Report.error.log(iae, "Illegal Access Exception");
                throw new InstallerException(iae);
            } catch (InvocationTargetException ite) {
                   Report.error.log(ite.getCause(), "Invocation Exception");
                   throw new InstallerException(ite);
            }
        }

        Constructor m = null;

        try {
            // getConstructor finds only public constructors.
            m = agc.getConstructor(argTypes);
        } catch (NoSuchMethodException nsme) {
            try {
                m = agc.getConstructor();
            } catch (NoSuchMethodException nsme2) {
                m = null;
            }
        }

        if (m != null) {
            try {
                // The Properties array is passed only to the constructor that takes it.
                return m.getParameterTypes().length == 0 ? m.newInstance() : m.newInstance(args);
            } catch (InstantiationException ie) {
                throw new InstallerException(ie);
            } catch (IllegalAccessException iae) {
                throw new InstallerException(iae);
            } catch (InvocationTargetException ite) {
                  Report.error.log(ite.getCause(), "Invocation Exception");
                throw new InstallerException(ite);
            }
        }

        return null;
      } catch (Exception e) {
          Report.error.log(e, "Failed to start service: " + printProperties(props));
          return null;
      }
    }

     /**
      * Builds "key=value " pairs in sorted key order for log messages; a null set gives an empty
      * string.
      */
     private static String printProperties(Properties p){
    	StringBuffer bufProperties = new StringBuffer();

        if (p != null) {
    		for(Iterator iSorted = new TreeMap(p).entrySet().iterator(); 
    									iSorted.hasNext(); ) {
    			Map.Entry e = (Map.Entry) iSorted.next();
    					
    			String key = (String) e.getKey();
    			String value = (String) e.getValue();
    			
                bufProperties.append(key);
                bufProperties.append("=");
                bufProperties.append(value);
                bufProperties.append(" ");
               }        
        }
        return bufProperties.toString();
    }


    /***********************************************************
     *    METHOD : initialize
     *   RETURNS : void
     * DISCUSSION: An instance and domain have been assigned.  
     *             start all services and load devices
     **********************************************************/
    private void initialize(String cfgLocation) throws InstallerException {

        File f = new File(cfgLocation);
        DeviceConfig c = new DeviceConfig(f);
        // Registers this file as the system device configuration before any device is loaded, so
        // later removeDevice calls read and store the same config.
        c.setAsSystemConfig();

        // Add a shutdownhook in case the VM is interrupted so we
        // don't get "corrupted" (half state) devices in the config file
        Runtime.getRuntime().addShutdownHook(new ShutdownThread(this));
        
        for (Iterator iSorted = parseServiceProperties(serviceProperties).iterator(); iSorted.hasNext(); ) {
            Properties props = (Properties)iSorted.next();
            try {
                Object service = startService(props);
                if (service == null) {
                    Report.error.log("Unable to start service: "+printProperties(props));
                }
                else {
                    addService(service);
                }
            } catch (Exception ie) {
                // The wrapped cause is logged instead of the wrapper so the log shows the
                // underlying failure.
                if (ie instanceof InstallerException) {
                    ie = ((InstallerException)ie).getWrappedException();
                }
                Report.error.log(ie, "Failed to start service: " + printProperties(props));
            // Leave the service out
            }
        }
        
        // The static list is cloned before iterating so a module calling _addInstallListener
        // during this loop cannot cause a ConcurrentModificationException; such a late listener is
        // not copied into this instance.
        for(Iterator iSorted = ((List)_listeners.clone()).iterator(); iSorted.hasNext(); ) {
            Object listenerObject = iSorted.next();            
            addInstallListener((InstallListener)listenerObject);
        }
        // Heartbeat and audit events are set up only on the master node.
        if(Master.isMaster()) {
            AgentInstallEvent.initStorADEHeartbeat(serviceProperties);
            AgentInstallEvent.initStorADEAuditEvents(serviceProperties);
        }
        // Initialize by loading devices
        for (Iterator iSorted = c.getInitConfigProperties().iterator(); iSorted.hasNext(); ) {
             Properties props = (Properties)iSorted.next(); 
             try {
                 // Devices load before the state becomes live, so addMF only records them without
                 // notifying listeners; the notifications for them are sent after the live state
                 // is set.
                 MF dm = doAddDevice(props);
                 Master.installDevice(dm);
             } catch (Exception ie) {
                 // A device that fails to load is logged and skipped; the rest still load.
                 Report.error.log("Failed to load device:"+printProperties(props));
             }
        }

        // Persist the device configuration
        c.store();
        
        // Now that all devices have been added to this system
        // start dispatching device state change events
        DeviceHandler.getDeviceHandler().startPolling();
        
        // Let the rest of the system know that we are up
        StoradeEnvironment.setState(1); // live state
        
        // Tell the Discoverer/Master that we are up now
        Master.register();                

        AgentInstallEvent.postStorADEInstalledEvent();

        MF[] listMfs = getInstalledSystems();
        for (int i=0; i<listMfs.length; i++) {
            // Catches up listeners on devices loaded during startup, which addMF did not notify
            // while the state was not yet live.
            notifyListeners(new InstallEvent(listMfs[i], 2));

        }

        try {
            Properties props = new Properties();
            AgentEventDispatcherService aeds = AgentEventDispatcherService.getService(props);
            aeds.subscribeToLocalAgent(7654, 8088, true);
        } catch (Exception e) {
            Report.error.log("BOOT:Exception subscribing to events for localhost " + e);
        }
        try {
		DiscoveryService dss = null;
		dss = (DiscoveryService)ServiceLocator.getService(classDiscoveryService
                                                                  == null
                                                                  ? (classDiscoveryService = classForName("com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService"))
                                                                  : classDiscoveryService);
		if(dss == null) {
	                Report.error.log("BOOT:Exception starting discovery scheduler");
		} else {
        		// A missing or non-numeric interval falls back to 1.
        		String in = serviceProperties.getProperty(DISCOVERY_POLLING_INTERVAL, "1");
			int iInterval = 1;
			try {
				iInterval =Integer.parseInt(in);
			} catch (NumberFormatException ex) {
				// Fall back to the default interval
				iInterval = 1;
			}

			dss.bootStart(iInterval);
		}
        } catch (Exception e) {
    	        Report.error.log("BOOT:Exception starting discovery scheduler: " + e);
        }

    }

    private MF doAddDevice(Properties props) throws InstallerException{
        // Get a reference to the facade factory        
        FacadeFactory ffactory = (FacadeFactory)
            InstallerServiceFinder.findLocalService((classFacadeFactory
                                                     == null
                                                     ? (classFacadeFactory = classForName("com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory"))
                                                     : classFacadeFactory));
        
        // Have we found it?
        if (ffactory == null) {
            // No - then don't open the device
            Report.error.log("FacadeFactory not found. Can't load device.");
            // Without the factory no device can be opened, so callers get an exception that wraps
            // nothing.
            throw new InstallerException();
        }

        try {
            // Use FacadeFactory to open the MF
            return ffactory.installDevice(props);          
        } catch (Exception sex) {
            Report.error.log(sex, "Load failed!");
            throw new InstallerException (sex);
        }
    }

    
    /***********************************************************
     *    METHOD : addDevice
     * PARAMETER : MF 
     *      TYPE : Installer
     *   RETURNS : void
     * DISCUSSION: Called upon creation of a new device/MF
     **********************************************************/
    public void addDevice(MF dmf) {
        addMF(dmf);
    }

    /***********************************************************
     *    METHOD : updateDevice
     * PARAMETER : MF 
     *      TYPE : Installer
     *   RETURNS : void
     * DISCUSSION: Called upon update of an existing device/MF
     **********************************************************/
    public void updateDevice(MF dmf) {
        // Updates arriving before startup completes are dropped entirely, including the Master
        // update.
        if (StoradeEnvironment.getState()
                != 1) {
            // only notify once the environment is live
            return;
        }

        for (int i = 0; i < listeners.size(); i++) {
            InstallListener ln = (InstallListener)listeners.get(i);
            try {
                ln.notify(new InstallEvent(dmf, 0));                
            } catch (RemoteException re) {
                Report.error.log(re, "Error notifing remote listener");
            }
        }     
        // Let the Master handle the update
        Master.update(dmf);

    }    

    /***********************************************************
     *    METHOD : addMF
     * PARAMETER : MF 
     *      TYPE : Installer
     *   RETURNS : void
     * DISCUSSION: Adds the MF to the loaded list and, once the
     *             environment is live, notifies the listeners.
     **********************************************************/
    private synchronized void addMF(MF dmf) {        
        // The MF is recorded even before the environment is live; only notification and the Master
        // install are deferred.
        mf.add(dmf);
        if (StoradeEnvironment.getState() != 1) {
            // only notify once the environment is live
            return;
        }

        for (int i = 0; i < listeners.size(); i++) {
            InstallListener ln = (InstallListener)listeners.get(i);
                  try {
                ln.notify(new InstallEvent(dmf, 2));                
            } catch (Exception e) {
                Report.error.log(e, "Listener failed.  Moving on.");
            }
        }
        // During startup this is skipped, because initialize calls Master.installDevice itself
        // after doAddDevice.
        Master.installDevice(dmf);
    }
        
    private void notifyListeners(InstallEvent iEvent) {
        for (int i = 0; i < listeners.size(); i++) {
            InstallListener ln = (InstallListener)listeners.get(i);
            try {
                ln.notify(iEvent);                
            } catch (Exception e) {
                Report.error.log(e, "Listener failed.  Moving on.");
            }
        }
    }

    public static class Test extends UnitTest {
        /** Very smoke test. */
        public void test()
            throws Exception
            {
                InstallerServiceImpl is = new InstallerServiceImpl();
                // Passing null checks only that the Vector accepts and removes null; this instance
                // never runs initialize.
                is.addInstallListener(null);
                is.removeInstallListener(null);
            }
    }

    private static class ShutdownThread extends Thread {   
        private ShutdownThread(InstallerServiceImpl is) {
        }

        public void run() {
	        StoradeEnvironment.setState(2); // shutdown state
        }
    }

    static Class classInstallerServiceImpl;
    static Class classProperties;
    static Class classDiscoveryService;
    static Class classFacadeFactory;

    /**
     * Turns a missing class into NoClassDefFoundError, so the lazily cached Class fields fail
     * loudly rather than stay null.
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        } catch(ClassNotFoundException classnotfoundexception)
        {
            NoClassDefFoundError noclassdeffounderror = new NoClassDefFoundError(classnotfoundexception.getMessage());
            throw noclassdeffounderror;
        }
    }
} // end of InstallerServiceImpl
