/*
 * Runs as the installer service: on first construction it loads InstallerService.properties, tries
 * to start each service those properties describe through reflection, adds the devices listed in a
 * device configuration file, starts device polling and marks the environment ready. It keeps two
 * in-memory lists, the started services and the installed MF objects, and tells each registered
 * InstallListener about additions, updates and removals with an InstallEvent carrying a numeric
 * code. Only the first instance created performs initialization. Devices are installed through a
 * FacadeFactory found as a local service, and a shutdown hook changes the environment state when
 * the JVM exits.
 */
package com.sun.jade.apps.discovery;

import com.sun.jade.device.util.DeviceConfig;
import com.sun.jade.device.util.DeviceHandler;
import com.sun.jade.event.DeletionEventGenerator;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.logic.mf.MFAdmin;
import com.sun.jade.logic.service.StorAdeException;
import com.sun.jade.logic.service.StorAdeService;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.PropertiesPersister;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

public class InstallerServiceImpl implements InstallerService{
    String domain;
    /**
     * Holds the first instance constructed; while it is null the next constructor call claims it
     * and runs initialize, so later instances skip all startup work.
     */
    static InstallerServiceImpl is = null;

    static final String  SERVICE_NAME = "Installer";

    private static final String PROPERTIES =
     "InstallerService.properties";

    /**
     * Loaded by the public constructor; initialize reads service entries from it and passes it to
     * the heartbeat and audit setup.
     */
    private Properties serviceProperties;

    /**
     * Registered listeners; each notify loop walks this by index and logs, rather than rethrows, a
     * RemoteException from one listener so the rest still receive the event.
     */
    private Vector  listeners = new Vector();
    /**
     * Filled only through addMF, which addDevice calls; doAddDevice itself does not add to it.
     */
    private Vector mf = new Vector(); //List of currently loaded
				      //MF's (Managed Frameworks)
    private Vector service = new Vector(); //List of currently
				           //loaded services

    private static final String sccs_id = "@(#)InstallerServiceImpl.java\t1.56 08/28/03 SMI";

    /**
     * Builds an instance without loading properties or initializing; the nested Test is the only
     * user in this class.
     */
    private InstallerServiceImpl() {}

    public InstallerServiceImpl(String domain, String storadeEnvConfig)
        throws com.sun.jade.apps.discovery.InstallerException {

	// This needs to be called first in each service
	try {
	    // Properties must load before anything else because initialize reads them; on failure the
	    // process exits with status -1 instead of throwing.
	    serviceProperties =
		PropertiesPersister.restoreProperties(PROPERTIES);
	} catch (PropertiesPersistenceException ppEx) {

	    //  If service cannot load property file,
	    //  then service cannot run.
	    Report.error.log(ppEx , "Installer failed to load config.");
	    System.exit(-1);
	}

        this.domain = domain;
        
        // Only the first instance runs initialize; a later instance still loads its own properties
        // and domain but starts nothing.
        if (is == null) {
            is = this;
            initialize(storadeEnvConfig);
        }
    }

    public String getDomain() {
        return domain;
    }


    public void shutdown() {
        // Ends the JVM with status 0, which also runs the registered ShutdownThread hook.
        System.exit(0);
    }

    public String getName() {
        // Returns the environment's host ID, not SERVICE_NAME.
        return StoradeEnvironment.getHostID();
    }

    public String getClassName() {
	return "com.sun.jade.apps.discovery.InstallerService";
    }

    /*
     * The Caption and the Description for this service 
     * need to be read from the localized version of the properties file.
     * Uses the Refection API with the final goal of extracting the
     * ResourceBundle from the appropriate location.
     */ 
    public com.sun.jade.util.locale.LocalizableMessage getDescription()
    {
        return  new com.sun.jade.util.locale.LocalizableMessage(
            class$(
            "com.sun.jade.apps.discovery.InstallerServiceImpl"),
            "description",
            null,
            null);
    }

    public com.sun.jade.util.locale.LocalizableMessage getCaption()
    {
        return  new com.sun.jade.util.locale.LocalizableMessage(
            class$(
            "com.sun.jade.apps.discovery.InstallerServiceImpl"),
            "description",
            null,
            null);
    }

    public MF[] getInstalledSystems() {
	// Copies the current MF list into a fresh array of the same size, so callers get a snapshot
	// rather than the live Vector.
	MF[] mfs = new MF[mf.size()];
	return (MF[])mf.toArray(mfs);
    }


    public Object[] getInstalledServices() {
	Object[] os = new Object[service.size()];
	return (Object[])service.toArray(os);
    }

    // Install a device through the FacadeFactory.
    public MF installDevice(Properties deviceProperties) throws InstallerException {

	// The returned MF is not put in the mf list here; that happens only when addDevice is called
	// with it.
	return(doAddDevice(deviceProperties));
    }


    // Remove a specific MF from this container
    public void removeDevice(MF mf) throws InstallerException {
	// First check to see if this exists...
	try {	// note: quietly testing to see if connection is valid.
	    // A call on an unreachable remote MF throws RemoteException here, which becomes an
	    // InstallerException before the list or listeners are touched.
	    mf.getProperties();
	} catch (java.rmi.RemoteException re) {
	    throw new InstallerException(re);
	}

	// Removal and the code 4 event happen before the admin is stopped, so listeners are told even
	// if stopService then throws.
	this.mf.remove(mf);
	notifyListeners(new InstallEvent(mf, 4));
	// An MF with no admin is removed without a stop call.
	MFAdmin admin = mf.getAdmin();
	if (admin != null) {
	    try {
    		admin.stopService();
	    } catch (com.sun.jade.logic.mf.ServiceException se) {
		throw new InstallerException(se);
	    }
	}

        // send out the uninstall event.
        try {
            String discoveredTime = mf.getProperties().getProperty("discovered");
            // Deletion events go out only for MFs with a non-blank discovered property; any
            // failure while building or sending them is logged and not rethrown, since the device
            // is already removed.
            if (discoveredTime != null && !"".equals(discoveredTime.trim())) {
                String type = mf.getProperties().getProperty("type");
                Properties deviceProperties = 
                    com.sun.jade.device.util.DevInfo.getDeviceProperties(type);
                String deviceType = deviceProperties.getProperty("RESOURCE_TYPE");
                // The type property selects the device properties; a RESOURCE_TYPE of host gives a
                // host event, and any other value, including null, gives a device event.
                if ("host".equals(deviceType)) {
                    DeletionEventGenerator.generateHostEvent(mf);
                } else {
                    DeletionEventGenerator.generateDeviceEvent(mf);
                }
            }
        } catch (Exception e) {
            Report.error.log(e, "cannot sent out device/host removal event");
        }
    }

    /**
     * Drops the object from the list and sends code 5 before stopping it; only StorAdeService
     * instances are stopped, and a StorAdeException from stopService becomes an InstallerException
     * after the removal has already happened.
     */
    public void removeService(Object anObject) throws InstallerException{
	// "Loaded" is a misnomer. We really mean active.

	service.remove(anObject);

	// Tell the listeners that we are uninstalling the service
	notifyListeners(new InstallEvent(anObject, 5));

        if (anObject instanceof StorAdeService) {
            try {
                ((StorAdeService) anObject).stopService();
            } catch (StorAdeException e) {
                throw new InstallerException(e);
            }
        }
    }

    // You should call this method when device manager is started so that the
    // installer will notify all instances of device manger about the installed
    // device 
    public void addInstallListener(InstallListener aListener) {
	listeners.add(aListener);
    }

    public void removeInstallListener(InstallListener aListener) {
	listeners.remove(aListener);
    }

    /**
     * Synchronized with addMF on this instance; appends the service and sends each listener event
     * code 3.
     */
    public synchronized void addService(Object anObject)
    {
	service.add(anObject);
	for (int i = 0; i < listeners.size(); i++) {
	    InstallListener listener = (InstallListener)listeners.get(i);
	    try {
		listener.notify(new InstallEvent(anObject,
						 3));
	    } catch (java.rmi.RemoteException re) {
		Report.error.log(re, "Error notifing remote listener");
	    }
	}
    }

    /**
     * Groups properties by the key part before the first dot, one Properties per group holding the
     * rest of each key. Keys with no dot or a leading dot, and the InstallerService group, are
     * skipped. Each group then gets a name: the group key after its first underscore, or the whole
     * key when there is none or it starts with one. Example: 10_Foo.class=a.Foo and 10_Foo.x=1
     * give one Properties {class=a.Foo, x=1, name=Foo}. Groups come back in sorted key order,
     * which sets the start order in initialize.
     */
    static Collection parseServiceProperties (Properties p)
    {	

	TreeMap props = new TreeMap();
	// The casts assume every key and value is a String.
	Set entries = new TreeMap(p).entrySet();
	for (Iterator i = entries.iterator(); i.hasNext(); ) {
	    Map.Entry entry = (Map.Entry) i.next();
	    String key = (String) entry.getKey();
	    String value = (String) entry.getValue();

	    int index = key.indexOf('.');
	    if (index <= 0) continue;
	    String service = key.substring(0, index);
	    if("InstallerService".equals(service)) 
		continue;
	    Properties e = (Properties) props.get(service);
	    if (e == null) {
		e = new Properties();
		props.put(service, e);
	    }
	    e.setProperty(key.substring(index+1), value);
	}
	for (Iterator i = new TreeMap(props).entrySet().iterator();
	     i.hasNext(); ) {
	    Map.Entry entry = (Map.Entry) i.next();
	    String key = (String) entry.getKey();
	    Properties value = (Properties) entry.getValue();
	    props.put(key, value);
	    // the service name is the part after the first "_"
	    int index = key.indexOf("_");
	    if(index > 0) {
		key = key.substring(index + 1);
	    }
	    // Overwrites any name key the group defined itself.
	    value.setProperty("name", key);
	}
	return props.values();	
    }
    /**
     * Cache for the Properties class, filled on first use in startService.
     */
    static Class class$java$util$Properties;

     

    //
    //	Start the service given in properties "p" Returns a valid
    //  Service on success or NULL on failure.
    //
    static Object startService
	(Properties p)
	throws com.sun.jade.apps.discovery.InstallerException {

	// Tries, in order, a declared getService(Properties), a declared getService(), a public
	// constructor taking Properties, then a public no-arg constructor; getService is invoked with
	// a null target, so it must be static. The properties are passed only to the forms that accept
	// them, and null is returned when no constructor is found.
	try{
	    Class t[] = {class$java$util$Properties == null ?
                             (class$java$util$Properties = class$("java.util.Properties")) :
                             class$java$util$Properties};
	    Object a[] = {p};
	    String name = p.getProperty("name");
	    String cls = p.getProperty("class");
	    
	    Class c = null;
	    Method m = null;
            boolean foundgetservice = false;
	    Report.debug.log("Installer", "Loading service "+cls);
	    try {
		// On ClassNotFoundException c stays null, so the next call throws and the outer catch logs
		// it and returns null.
		c = Class.forName(cls);
	    } catch (java.lang.ClassNotFoundException cne) {
		Report.error.log(cne, "Class not found");
	    }

	    // DYNAMIC LOADING
	    try {
		// getDeclaredMethod also finds non-public methods; invoking one that is not accessible
		// raises IllegalAccessException below.
		m = c.getDeclaredMethod("getService", t);
                foundgetservice = true;
	    } catch(NoSuchMethodException e) {}
	    if(m==null) {
		try {
		    m = c.getDeclaredMethod("getService");
		} catch(NoSuchMethodException e) {}
	    }
	    if(m != null) {
		// found a "getService" method
		Object o=null;
		try {
                    // foundgetservice records which form was found so the argument list matches
                    // it.
                    if (foundgetservice)
                        o =m.invoke(null, a);
                    else
                        o =m.invoke(null, null);
		    return o;
		} catch(IllegalAccessException e) {
		    Report.error.log(e, "Illegal Access Exception");
		    throw new InstallerException(e);
		} catch(java.lang.reflect.InvocationTargetException e) {
		    Report.error.log(e.getCause(), "Invocation Exception");
		    throw new InstallerException(e);
		}
	    }

	    Object o = null;
	    Constructor ctor = null;
	    try { // with args
		// getConstructor sees only public constructors.
		ctor = c.getConstructor(t);
	    } catch (NoSuchMethodException ns) {
		try {
		    ctor = c.getConstructor();
		} catch(NoSuchMethodException ns1) {}
	    }
	    if(ctor==null) {
		return null;
	    }

	    try {
		// The Properties argument is passed only to a constructor that takes one; the no-arg
		// constructor is invoked without arguments.
		o = ctor.getParameterTypes().length == 0 ? ctor.newInstance() : ctor.newInstance(a);
		return o;
	    } catch(InstantiationException e) {
		throw new InstallerException(e);
	    } catch(IllegalAccessException e) {
		throw new InstallerException(e);
	    } catch(java.lang.reflect.InvocationTargetException e) {
		Report.error.log(e.getCause(), "Invocation Exception");
		throw new InstallerException(e);
	    }

	} catch (Exception e) {
	    // Every exception from the try lands here, including the InstallerExceptions thrown above,
	    // so the caller sees any failure as a null result with the properties logged.
	    Report.error.log(e, new StringBuffer().append("Failed to start service: ").append(printProperties(p)).toString());
	    return null;
	}
    }    

    /**
     * Renders the properties as key=value pairs in sorted key order, each followed by a space;
     * null gives an empty string. Example: {b=2, a=1} becomes "a=1 b=2 ".
     */
    private static String printProperties(Properties prop)
    {
	StringBuffer buf= new StringBuffer();

	if (prop != null) {

	    Set entries = new TreeMap(prop).entrySet();
	    for (Iterator i = entries.iterator(); i.hasNext(); ) {
		Map.Entry entry= (Map.Entry)i.next();
		String key = (String) entry.getKey();
		String value = (String) entry.getValue();
		buf.append(key);
		buf.append("=");
		buf.append(value);
		buf.append(" ");
	    }
	}
	return(buf.toString());
    }

    private void initialize(String propfile)
        throws com.sun.jade.apps.discovery.InstallerException{
	// Open the DeviceHandler properties file
	File f = new File(propfile);
	// The device configuration from the given file becomes the system-wide configuration before
	// any service or device starts.
	DeviceConfig dc = new DeviceConfig(f);

	dc.setAsSystemConfig();

	// The shutdown hook registered with this instance sets the environment state to 2 when the JVM
	// exits.
	InstallerServiceImpl impl = this;

	// Shutdown handler
	Runtime.getRuntime().addShutdownHook(new ShutdownThread(impl));

	// Services start one at a time in the order parseServiceProperties returns; a null result or
	// an exception for one entry is logged and the loop goes on.
	Collection services = parseServiceProperties(serviceProperties);

	for (Iterator i = services.iterator(); i.hasNext();) {
	    Properties entry = (Properties) i.next();

	    try {
		Object o = startService(entry);
		if (o == null) {
                    // Log the failure together with the service properties.
		    Report.error.log
                            (new StringBuffer().append("Unable to start service: ")
                                .append(printProperties(entry))
                                .toString());
		    continue;
		}
		addService(o);
	    } catch(Exception e) {
		Throwable t = e;

		// For an InstallerException the wrapped cause is logged instead of the wrapper.
		if(e instanceof com.sun.jade.apps.discovery.InstallerException) {
                    t = ((com.sun.jade.apps.discovery.InstallerException)e).getWrappedException();
                }
		Report.error.log(t, new StringBuffer().append("Failed to start service: ").append(printProperties(entry)).toString());
		
	    }
	}

        // Heartbeat and audit setup run after every service entry has been tried and before the
        // configured devices are added.
        AgentInstallEvent.initStorADEHeartbeat(serviceProperties);
        AgentInstallEvent.initStorADEAuditEvents(serviceProperties);

	// Add custom devices from "DeviceHandler.config"
	Collection deviceList = dc.getInitConfigProperties();
	// Each failing device is logged with its properties and skipped, so one bad entry does not
	// stop the others or the startup steps that follow.
	Iterator did = deviceList.iterator();
	while (did.hasNext()) {
	    Properties dp = (Properties)did.next();

	    try {
		doAddDevice(dp);
	    } catch (Exception e)
            {
                // A device that fails to load is logged and skipped.
		Report.error.log
		    (new StringBuffer().append("Failed to load device:").append(printProperties(dp)).toString());
	    }
	}

	// For the first DH instance, start polling
	DeviceHandler.getDeviceHandler().startPolling();

        // The installed event is posted after polling has started; the state is then set to 1,
        // which the shutdown hook replaces with 2.
        AgentInstallEvent.postStorADEInstalledEvent();

	// Service is now ready
	StoradeEnvironment.setState(1);
    }

    /**
     * Finds the FacadeFactory among local services and asks it to install the device. A missing
     * factory gives an InstallerException with no cause; any exception from installDevice is
     * logged and wrapped.
     */
    private MF doAddDevice(Properties deviceProperties)
        throws InstallerException {
	// Add the device
	FacadeFactory ff = ((FacadeFactory)
             com.sun.jade.apps.discovery.InstallerServiceFinder.findLocalService(
                com.sun.jade.apps.discovery.InstallerServiceImpl.class$(
                    "com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory")));
        if (ff == null) {
            Report.error.log("FacadeFactory not found. Can't load device.");
            InstallerException ie = new InstallerException();
            throw ie;
        }
        MF newMF =null;
        try {
            newMF = ff.installDevice(deviceProperties);
        } catch(Exception e) {
	    Report.error.log(e, "Load failed!");
            com.sun.jade.apps.discovery.InstallerException ie =
                new com.sun.jade.apps.discovery.InstallerException(e);
            throw ie;
        }
	return(newMF);
    }

    public void addDevice(MF mfEvent) {
	addMF(mfEvent);
    }

    public void updateDevice(MF mfEvent) {
	// Sends event code 0 for the MF to each listener without changing the mf list.
	for (int i = 0; i < listeners.size(); i++) {
	    InstallListener listener = (InstallListener)listeners.get(i);
	    try {
		listener.notify(new InstallEvent(mfEvent,
						 0));
	    } catch (java.rmi.RemoteException re) {
		Report.error.log(re, "Error notifing remote listener");
	    }
	}
    }

    /**
     * Synchronized like addService; appends the MF, then sends code 2 to each listener.
     */
    private synchronized void addMF(MF mfEvent) {
	mf.add(mfEvent);
	for (int i = 0; i < listeners.size(); i++) {
	    InstallListener listener = (InstallListener)listeners.get(i);
	    try {
		listener.notify(new InstallEvent(mfEvent,
						 2));
	    } catch (java.rmi.RemoteException re) {
		Report.error.log(re, "Error notifing remote listener");
	    }
	}
    }

    /**
     * Used by both remove methods; a RemoteException from one listener is logged and the loop
     * moves on.
     */
    private void notifyListeners(InstallEvent e) {
	for (int i = 0; i < listeners.size(); i++) {
	    InstallListener listener = (InstallListener)listeners.get(i);
	    try {
		listener.notify(e);
	    } catch (java.rmi.RemoteException re) {
		Report.error.log(re, "Error notifing remote listener");
	    }
	}
    }

    /**
     * Resolves a class by name, turning ClassNotFoundException into the unchecked
     * NoClassDefFoundError so callers need no checked handling.
     */
    static Class class$(String x0) {
        try {
            return Class.forName(x0);
        }
        catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }

    /**
     * Shutdown hook registered by initialize; it only sets the environment state to 2.
     */
    private static class ShutdownThread extends Thread {

	private final InstallerServiceImpl owner;

	private ShutdownThread(InstallerServiceImpl impl) {
	    owner = impl;
	}

	public void run() {
	    StoradeEnvironment.setState(2);
	}
    }

    public static class Test extends UnitTest {

        public void test() throws Exception {
            // The private constructor means no properties load and no initialization runs; Vector
            // accepts the null listener, and remove then drops that null entry.
            InstallerServiceImpl impl = new InstallerServiceImpl();

            impl.addInstallListener(null);
            impl.removeInstallListener(null);
        }
    }
}
