package com.sun.netstorage.mgmt.esm.logic.device.factory;

import com.sun.jade.apps.discovery.InstallerException;
import com.sun.jade.apps.discovery.InstallerService;
import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.device.test.TestMF;
import com.sun.jade.device.util.DeviceConfig;
import com.sun.jade.logic.mf.AbstractStoradeMF;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.services.device.ProxyMF;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.logic.device.api.ConfigItem;
import com.sun.netstorage.mgmt.esm.logic.device.api.FacadeComponent;
import com.sun.netstorage.mgmt.esm.logic.device.api.FacadeComponentAddable;
import com.sun.netstorage.mgmt.esm.logic.device.api.FacadeException;
import com.sun.netstorage.mgmt.esm.logic.device.registry.DevicePersister;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityPersistenceHelper;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.fm.storade.client.DeviceAddResults;
import com.sun.netstorage.mgmt.fm.storade.client.StoradeCommandStatus;
import com.sun.netstorage.mgmt.fm.storade.client.StoradeLocal;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * Default implementation of the device manager.
 *
 */
public class FacadeFactoryImpl implements FacadeFactory {

    /**
     * A target system id that is not unique to one device.
     */
    private static final String BAD_TARGET_SYS_ID = "60020f2000000000";

    private static InstallerService installerService =
	InstallerServiceFinder.getInstallerService();

    public static final String sccs_id = "@(#)FacadeFactoryImpl.java\t1.43 05/05/04 SMI";

    public FacadeFactoryImpl(Properties props) {}


    /**
     * Searches for the given device. If it does not exist, loads the MF and
     * adds the device to the install tree.
     *
     * Also, this method ensures that only one MF represents a device in the
     * system.
     *
     * See matchProps()
     *
     * @param resource
     * @exception FacadeException a facade exception
     * @exception RemoteException
     */
    public synchronized MF discoverDevice(Properties resource) 
	throws RemoteException, FacadeException {

	boolean found = false;
	MF mf = null;

	DeviceConfig config = DeviceConfig.getSystemConfig();
	Collection c = config.getConfigProperties();
	// The loop walks a copy of the config collection, so removeDevice and addDevice calls below do
	// not change the collection being iterated.
	Iterator iter = new ArrayList(c).iterator();
	if (iter != null) {
	    while (iter.hasNext()) {
		Properties props = (Properties) iter.next();
		if (matchProps(props, resource)) {
		    // Watch out! this method will be called for every device
		    // that discovers. If we don't merge and store here, old
		    // properties will take precedence over newly discovered
		    // properties.
		    mf = findDevice(resource);
		    // The device is already in the config, and an MF for it is running. Its live
		    // properties are merged with the new data and written back to the MF.
		    if (mf != null) {
			Properties oldProps = mf.getProperties();
			String old_sa_ip = oldProps.getProperty("sa.ip");
			oldProps = mergeProperties(oldProps, resource);

			storadeMonitor(oldProps);
			mf.setProperties(oldProps);
			String new_sa_ip = oldProps.getProperty("sa.ip");
			// The first time a storage automation address appears, the device is shut down and
			// reinstalled so the MF is rebuilt with the new "sa.*" properties. installDevice
			// returns null on failure, so mf can end up null here.
			if (old_sa_ip == null && new_sa_ip != null && new_sa_ip.length() > 0) {
			    shutdownDevice(oldProps);
			    mf = installDevice(oldProps);
			}
		    } else {
			// A config entry matched but no MF is installed. The entry itself is updated in place
			// and stored later by config.store().
			props = mergeProperties(props, resource);
		    }
		    found = true;
		} else {
		    // The config entry is a rack that already lists this device's WWN. Its installed node,
		    // if running, and its GUID identities are removed. Any other failure is ignored.
		    if (containsDevice(props, resource)) {
			// remove the node
			try {
			    try {
				removeDevice(props);
			    } catch (FacadeException notRunning) { }
			    String guid = props.getProperty("GUID");
			    if (guid != null) {
				// delete identities too
				IdentityPersistenceHelper.deleteIdentities
				    (new Identity(guid, IdentityType.GUID));
			    } else {
				Report.warning.log("Could not determine guid for " + props.getProperty("name"));
			    }
			} catch (Exception e1) {}

		    } else if (isSubcomponent(props, resource)) {
			// this must be a component of a rack
			// rack exists, so don't do anything
			// return
			return null;
		    }
		}
	    }
	}
	// Several config entries can match, and the loop does not stop at the first. mf holds the
	// result from the last matching entry that had an installed MF.
	if (found) {
	    // store
	    config.store();
	    // start tracking MF exceptions
	    if (mf != null) {
		mf.handleMFExceptions();
	    }
	} else {
	    // save the properties
	    config.addDevice(resource);

	    // Install the device in the registry
	    mf = installDevice(resource);
	    // since the MF may want to modify the props, generate MF first
	    // then store.
	    config.store();
	}
	return mf;
    }


    /**
     * Registers the device with a local storage automation client. On success it writes "sa.type",
     * "sa.key" as "type:key", "sa.wwn" and a loopback "sa.ip"/"sa.ipno" into props. It returns
     * true when the add was attempted and its status was OK, even if some of the result fields
     * were null.
     */
    private boolean storadeMonitor(Properties props) {

	String sa_key = props.getProperty("sa.key");
	String sa_ip = props.getProperty("sa.ip");
	String type = "snmp";

	String add_type = props.getProperty("type");
	if ("rhba".equals(add_type)) {
	    // don't add to storage automation
	    return false;
	} else if ("generic".equals(add_type)) {
	    // don't add to storage automation
	    return false;
	} else if ("minnow2600".equals(add_type)) {
	    type = "3510";
	}

	// "ipno" is preferred over "ip". A device with neither is skipped.
	String ip = props.getProperty("ipno");
	if (ip == null) {
	    ip = props.getProperty("ip");
	}
	if (ip == null) {
	    return false;
	}

	// Do not use the localhost to monitor localhost
	if ("localhost".equals(ip)) {
	    return false;
	}

	if ("127.0.0.1".equals(ip)) {
	    return false;
	}
	
	// only when sa is local and storade is installed
	if ((sa_ip == null || "localhost".equals(sa_ip))
	    && StoradeLocal.isInstalled()) {
	    DeviceAddResults result = StoradeLocal.getStoradeClient().addDevice(ip, type);
	    StoradeCommandStatus status = result.getStatus();
	    if (!"OK".equals(status.getStatus())) {
		// There was an error, abort
		Report.error.log("Storade add device:" + status.toString());
		return false;
	    } else if (result.getType() == null || result.getKey() == null
		       || result.getWWN() == null) {
		// It is still OK
		Report.error.log("Storade add device problem:" + status.toString());
	    } else {
		props.setProperty("sa.type", result.getType());
		props.setProperty("sa.key", result.getType() + ":" + result.getKey());
		props.setProperty("sa.wwn", result.getWWN());
		props.setProperty("sa.ip", "localhost");
		props.setProperty("sa.ipno", "127.0.0.1");
	    }
	    return true;
	}
	return false;
    }


    /**
     * Searches for the given device and subscribes for storade events
     *
     * @param props
     */
    public synchronized void monitorDevice(Properties props) {

	// Any "sa.key" written by storadeMonitor is read back through props at 222.
	storadeMonitor(props);
  
	try {
	    // If the storade add succeeded, we should now try to find the device
	    MF mf = findDevice(props);
	    if (mf == null) return;
	    if (!(mf instanceof AbstractStoradeMF)) return;

	    String key = props.getProperty("sa.key");
      
	    // Subscribing needs a non-empty device key. Devices that were never added to storage
	    // automation stop here.
	    if (key == null || key.length() <= 0) return;
      
	    AbstractStoradeMF smf = (AbstractStoradeMF) mf; 
          
	    smf.setDeviceKey(key);
	    
	    smf.subscribeForEvents();
	    
	} catch (Exception e1) {
	    Report.error.log("Failed to Monitor device and subscribe for events");
	}
    }

    /**
     * Creates the mf, inits it and adds into the registry
     *
     * @param props
     * @exception FacadeException a facade exception
     * @exception RemoteException a remote exception
     * @see com.sun.jade.logic.mf.MF
     */
    public synchronized MF installDevice(Properties props) 
	throws RemoteException, FacadeException {

	// storadeMonitor may add "sa.*" entries to props before the MF is built from them.
	storadeMonitor(props);
    
	MF mf = null;
	try {
	    mf = findDevice(props);
	    if (mf != null) {
		// This exception and any other failure are caught at 270 and only logged. Callers then get
		// null, not an exception.
		throw new FacadeException("already.installed");
	    }
	    mf = createMF(props);
	    if (mf != null) {
		try {
		    // Persistence setup runs before registration in the installer, and exception tracking
		    // starts only after the add succeeds.
		    DevicePersister.setupDevice(mf);
		    // Install the device in the registry
		    installerService.addDevice(mf);
		    
		    // start tracking MF exceptions
		    mf.handleMFExceptions();
		} catch (InstallerException e) {
		    throw new FacadeException("install.exception", e);
		}
	    }

	} catch (Exception e1) {
	    Report.error.log(e1, printProperties(props));
	    mf = null;
	}

	return mf;
    }

    /**
     * Updates a device.
     *
     * @param props The device to be updated.
     * @exception FacadeException For device specfic exceptions
     * @exception RemoteException For remote exceptions
     * @see com.sun.jade.logic.mf.MF
     */
    public synchronized MF updateDevice(Properties props)
	throws RemoteException, FacadeException {
    
	MF mf = findDevice(props);
	if (mf == null) {
	    throw new FacadeException("device.not.found");
	}
    
	//  "mf" is the existing device, and "props" is the merging
	// updated device.
	mf.setProperties(mergeProperties(mf.getProperties(), props));
	return mf;
    }

    /**
     * Searches for the given device.
     *
     * @param props the device to be searched for.
     * @exception RemoteException
     * @see com.sun.jade.logic.mf.MF
     */
    public synchronized MF findDevice(Properties props)
	throws RemoteException {
    
	MF[] list = installerService.getInstalledSystems();
    
	for (int i = 0; i < list.length; i++) {
	    // The first installed system that matches is returned. The order comes from
	    // getInstalledSystems.
	    if (matchProps(props, list[i].getProperties())) {
		// system already installed
		return list[i];
	    }
	}
	return null;
    }

    public String[] getDeviceTypes() throws RemoteException {
	return com.sun.netstorage.mgmt.esm.logic.device.api.DeviceConfig.getDeviceTypes();
    }

    public Properties getDeviceTypeProperties(String type) throws RemoteException {
	com.sun.netstorage.mgmt.esm.logic.device.api.DeviceConfig cfg =
	    new com.sun.netstorage.mgmt.esm.logic.device.api.DeviceConfig(type);
	ConfigItem c = cfg.getDevice();
	if (c != null) {
	    return c.getProps();
	}
	return new Properties();
    }

    /**
     * Searches for the given device and removes it from the installer.
     *
     * @param props the device to be searched for.
     * @throws RemoteException For remote exceptions
     * @throws FacadeException For device specfic exceptions
     * @see com.sun.jade.logic.mf.MF
     */
    public synchronized void removeDevice(Properties props)
	throws RemoteException, FacadeException {      

	MF mf = findDevice(props);

	if (mf == null) {
	    throw new FacadeException("device.not.found");
	}


	InstallerService is = InstallerServiceFinder.getInstallerService();
	try {
	    is.removeDevice(mf);
	} catch (InstallerException e) {
	    throw new FacadeException("install.exception");
	}
    }

    /**
     * Searches for the given device and shuts it down
     *
     * @param props
     * @exception RemoteException a remote exception.
     * @see com.sun.jade.logic.mf.MF 
     */
    public void shutdownDevice(Properties props)
	throws RemoteException, FacadeException {

	MF mf = findDevice(props);

	if (mf == null) {
	    throw new FacadeException("device.not.found");
	}

	
	InstallerService is = InstallerServiceFinder.getInstallerService();
	try {
	    is.shutdownDevice(mf);
	} catch (InstallerException e) {
	    throw new FacadeException("install.exception");
	}
    }


    /**
     * Matches two property sets.
     *
     * Two devices match when their GUIDs match, or when their types match and
     * one of the following holds:
     *
     * 1. The OIDs match.
     * 2. Neither has a wwn or wwnList and the ipno values match.
     * 3. A WWN of one device matches a WWN of the other.
     * 4. The name, name.ib or name.oob values match. Devices with the
     *    non-unique name.ib BAD_TARGET_SYS_ID only match on ipno.
     *
     * @param p1 The device data to be searched for.
     * @param p2 The device data to be searched against.
     * @return true if the devices are the same, false otherwise.
     */
    private static boolean matchProps(Properties p1, Properties p2) {

	String type1 = p1.getProperty("type");
	String type2 = p2.getProperty("type");

	String guid1 = p1.getProperty("GUID");
	String guid2 = p2.getProperty("GUID");
	// A GUID match wins before the type check, so two records with equal GUIDs match even when
	// their types differ. Both GUIDs must be non-null.
	if (valuesMatchExact(guid1, guid2)) return true;

	// if the type properties do not match, then we don't need to compare further.
	if (!valuesMatch(type1, type2)) return false;

	// If we have a match on the OIDs, then we also have a match
	String oid1 = p1.getProperty("OID");
	String oid2 = p2.getProperty("OID");
	// valuesMatch returns false when the first value is null. The comparison ignores case, so "ab"
	// and "AB" match.
	if (valuesMatch(oid1, oid2)) return true;

	String[] list1 = parseWWNList(p1.getProperty("wwnList"));
	String[] list2 = parseWWNList(p2.getProperty("wwnList"));

	String wwn1 = p1.getProperty("wwn");
	String wwn2 = p2.getProperty("wwn");

	// If there is no wwn or wwnlist on either device, then match on ipno
	if ((wwn1 == null && wwn2 == null)
	    && (list1.length == 0 && list2.length == 0)) {
	    // Matching on ipno is allowed only when neither side has any WWN. If one side has a WWN, a
	    // shared ipno alone never makes a match.
	    if (valuesMatch(p1.getProperty("ipno"),
			    p2.getProperty("ipno"))) return true;
	}

	// Try a wwn match

	//1) the wwn properties
	if (valuesMatch(wwn1, wwn2)) return true;

	//2) the first wwn against the second wwn list
	for (int i = 0 ; i < list2.length; i++) {
	    if (valuesMatch(wwn1, list2[i])) return true;
	}

	//3) the first wwn list against the second wwn and wwn list
	for (int i = 0 ; i < list1.length; i++) {
	    if (valuesMatch(list1[i], wwn2)) return true;
	    for (int x = 0; x < list2.length; x++) {
		if (valuesMatch(list1[i], list2[x])) return true;
	    }
	}

	// We must compare the names one at a time;
	if (propsMatch(p1, p2, "name")) {
	    return true;
	}
      
	// A name.ib equal to BAD_TARGET_SYS_ID does not identify a device,
	// so such devices are compared by ipno only
	String n1 = p1.getProperty("name.ib");

	// The ipno-only rule applies only when both sides carry BAD_TARGET_SYS_ID as name.ib. Then the
	// method returns either way, so name.ib and name.oob are never compared for such devices.
	if (n1 != null && n1.equalsIgnoreCase(BAD_TARGET_SYS_ID) && n1.equalsIgnoreCase(p2.getProperty("name.ib"))) {
	    // must test ipno now
	    String ipno1 = p1.getProperty("ipno");
	    String ipno2 = p2.getProperty("ipno");
	    if (ipno1 != null && ipno2 != null && ipno1.equalsIgnoreCase(ipno2)) {
		return true;
	    } else {
		return false;
	    }
	}
      
	if (propsMatch(p1, p2, "name.ib")) {
	    return true;
	}
      
	if (propsMatch(p1, p2, "name.oob")) {
	    return true;
	}

	// if we get here, they don't match
	return false;
    }

    /**
     * Determines if one device is a component of a rack
     *
     *
     * @param props The device data to examine.
     * @param c The device that would be a member of rack.
     * @return true if the second device is a component of the first.
     */
    private static boolean isSubcomponent(Properties props, Properties c) {

	String type = props.getProperty("type");

	if ("serack".equals(type)) {
	    // if the list of components of the rack contains device, then
	    // it is a node already in the rack
	    String[] list1 = parseWWNList(props.getProperty("wwnList"));
	    String[] list2 = parseWWNList(c.getProperty("wwnList"));
	    String wwn2 = c.getProperty("wwn");
	    for (int i = 0 ; i < list1.length; i++) {
		// check the master list of the rack
		if (valuesMatch(list1[i], wwn2)) return true;
		// check individual components
		for (int x = 0; x < list2.length; x++) {
		    if (valuesMatch(list1[i], list2[x])) return true;
		}
	    }

	}
	return false;
    }

    /**
     * Determines if one device is a component of a rack
     *
     *
     * @param device The device to be searched for.
     * @param rack The device data to be searched against.
     * @return true if the first device exists as a part of the
     * second device
     */
    private static boolean containsDevice(Properties device, Properties rack) {

	String type = rack.getProperty("type");

	if ("serack".equals(type)) {
	    // if the list of components of the rack contains device, then
	    // it is a node already in the rack
	    String wwn1 = device.getProperty("wwn");
	    String[] list1 = parseWWNList(device.getProperty("wwnList"));
	    String[] list2 = parseWWNList(rack.getProperty("wwnList"));
	    for (int i = 0 ; i < list2.length; i++) {
		// check the master list of the rack
		if (valuesMatch(list2[i], wwn1)) return true;
		// check individual components
		for (int x = 0; x < list1.length; x++) {
		    if (valuesMatch(list2[i], list1[x])) return true;
		}
	    }
	}
	return false;
    }


    /**
     * Creates an MF using Java reflection, then loads the components
     * configured for the device type.
     *
     * @param props The device data used to drive the creation
     * of the MF.
     * @return The MF created, null when "active != Y" or the MF has no name
     * @throws FacadeException if anything goes wrong.
     */
    private MF createMF(Properties props) throws FacadeException {

	String type = props.getProperty("type");
	// If "N" then do not create the MF nor add it to the identity server.
	String active = props.getProperty("active");
	// An absent "active" key counts as active. Any value other than "Y" skips creation, and the
	// method returns null with no error.
	if (active != null && !"Y".equals(active)) return null;

	if (type == null) {
	    throw new FacadeException("type.undefined");
	}

	String rmi_url = props.getProperty("rmi_url");

	// An rmi_url or TEST=enable bypasses the device type config completely.
	if (rmi_url != null) {
	    return new ProxyMF(props, rmi_url);
	}

	//
	// Create a test MF
	//	
	if ("enable".equals(props.getProperty("TEST"))) {
	    return new TestMF(props);
	}

	com.sun.netstorage.mgmt.esm.logic.device.api.DeviceConfig cfg =
	    new com.sun.netstorage.mgmt.esm.logic.device.api.DeviceConfig(type);
	// Only the first ConfigItem supplies the MF class; the loop at 641 reuses c for each
	// component. When ConfigItem has no class name, the "MF.class" entry in its properties is used
	// instead.
	ConfigItem c = cfg.getDevice();
	Properties cprops = c.getProps();
	String className = c.getClassName();
	Class klass = null;

	if (className == null) {
	    className = cprops.getProperty("MF.class");
	}
	if (className == null) {
	    throw new FacadeException("class.undefined");
	}

	try {
	    klass = Class.forName(className);
	} catch (ClassNotFoundException e1) {
	    Report.error.log(e1, "MF class not found.");
	    throw new FacadeException("class.not.found", 
				      new Object[] {className});
	}

	java.lang.reflect.Constructor constructor = null;

	Class[] mf_ctorProtos = { Properties.class };
	Object[] mf_ctor = {props};

	try {
	    constructor = klass.getConstructor(mf_ctorProtos);
	} catch (NoSuchMethodException e1) {
	    Report.error.log(e1, "MF constructor not found.");
	    throw new FacadeException("class.not.found", new Object[] {className});
	}

	Report.debug.log("Loading device " + type);

	Object mf = null;
	try {
	    mf = constructor.newInstance(mf_ctor);
	} catch (java.lang.reflect.InvocationTargetException e1) {
	    Throwable cause = (e1).getCause();
	    Report.error.log(cause, "InvocationTargetException device, cause:" + printProperties(props));
	    throw new FacadeException("device.load.failed", e1);
	} catch (Exception e1) {
	    // Not an exception that comes from the MF....
	    Report.error.log(e1, "MF creation failed. " + printProperties(props));
	    throw new FacadeException("device.load.failed", e1);
	}

	String mfName = "?";
	// A null MF name makes creation fail with null and no exception. Components are loaded only
	// after the name check passes.
	if (mf != null && mf instanceof MF) {
	    MF device = (MF) mf;
	    try {
		mfName = device.getName();
		if (mfName == null) {
		    Report.error.log("Device failed to load because name is null:\n" + printProperties(props));
		    return null;
		}
	    } catch (Exception e) {
		Report.error.log(e, "Device failed to load:" + printProperties(props));
		return null;
	    }

	    Collection components = cfg.getComponents();
	    Iterator iter = components.iterator();
	    if (iter != null) {
		while (iter.hasNext()) {
		    c = (ConfigItem) iter.next();
		    loadComponent(device, c);
		}
	    }

	    return device;
	} else {
	    throw new FacadeException("device.load.failed");
	}  
    }

    /**
     * Creates a component using Java reflection and adds it to the MF
     * when both support it. Errors are logged.
     *
     * @param mf The mf to attach the component to.
     * @param c The configuration of the component
     */
    private void loadComponent(MF mf, ConfigItem c) {

	String className = "?";
	Object object = null;

	try {
	    Properties props = c.getProps();
	    className = c.getClassName().trim();
	    Report.debug.log("Loading component [" + className + "]");
	    Class klass = Class.forName(className);

	    Report.debug.log("Creating component " + c.getType());
	    object = createComponent(mf, klass, props);

	    // The component is dropped silently unless it is a FacadeComponent and the MF is
	    // FacadeComponentAddable.
	    if (object instanceof FacadeComponent) {
		if (mf instanceof FacadeComponentAddable) {
		    ((FacadeComponentAddable) mf).addComponent((FacadeComponent) object);
		}
	    }

	} catch (Throwable e2) {
	    Report.error.log(e2, "Error loading " + className);
	}
    }

    /**
     * Creates a component. The component is passed a MF reference and
     * properties data. It is created by, in this order:
     * 1. static Object createComponent(MF, Properties) on the component
     * 2. Constructor (MF, Properties)
     * @param mf The component's parent.
     * @param c The component class to instantiate
     * @param props The properties used to create the component
     * @return The component
     */
    private Object createComponent(MF mf, Class c, Properties props) throws FacadeException {

	java.lang.reflect.Method constructor = null;

	// first look for a static createComponent
	Class[] mfProxyProtos = { MF.class, Properties.class };

	Object[] args = {
	    mf,
	    props
	};
	try {
	    // getDeclaredMethod throws when the method is missing, so the fallback runs through the
	    // catch below. The method is invoked with a null target, which means it must be static.
	    constructor = c.getDeclaredMethod("createComponent", mfProxyProtos);
	    if (constructor == null) {
		//
		// If there is no createComponent, then use a constructor
		//
		return createComponentWithCreator(mf, c, props);

	    } else {
		// if the method was found, invoke and return
		return constructor.invoke(null, args);
	    }
	} catch (NoSuchMethodException nsme) {
	    // no createComponent, so use a constructor
	    return createComponentWithCreator(mf, c, props);
	} catch (IllegalAccessException e) {
	    Report.error.log(e, printProperties(props));
	    throw new FacadeException("device.load.failed", e);
	} catch (java.lang.reflect.InvocationTargetException e1) {
	    Report.error.log(e1.getCause(), printProperties(props));
	    throw new FacadeException("device.load.failed", e1.getCause());
	}

    }

    private Object createComponentWithCreator(MF mf, Class c, Properties props) throws FacadeException {

	java.lang.reflect.Constructor constructor = null;

	// If createComponent was not found, use the component constructor
	Class[] proxyProtos = { MF.class, Properties.class };

	Object[] args_2 = { mf, props };

	try {
	    constructor = c.getConstructor(proxyProtos);
	} catch (NoSuchMethodException ee) {
	    // give up
	    throw new FacadeException("class.not.found", new Object[] {c.getName()});
	}

	Object createdComponent;

	try {
	    createdComponent = constructor.newInstance(args_2);
	} catch (Exception e) {
	    throw new FacadeException("device.load.failed", e);
	}
	return createdComponent;
    }

    /**
     * Merges two sets of properties
     *
     * It merges names and the type. If a property is not present in the
     * first collection, it is added.
     *
     * @param dest Base properties that are to be merged.
     * @param src The new properties to merge in.
     * @return The merged collection.
     */
    private static Properties mergeProperties(Properties dest, Properties src) {
    
	if (src == null) {
	    return dest;
	}
    
	// put things in a sorted map and iterate
	Map map = new TreeMap(src);
	Iterator iter = map.entrySet().iterator();
	if (iter != null) {
	
	    while (iter.hasNext()) {
		Map.Entry entry = (Map.Entry) iter.next();
		String key = (String) entry.getKey();
		String value = (String) entry.getValue();
	    
		// -------------------------------------------------------------
		// These two don't have to be merged
		if ("type".equals(key)) {
		    // Only a "serack" type replaces the existing type. Any other incoming type is ignored.
		    if(value.equalsIgnoreCase("serack"))
			dest.setProperty(key, value);
		} else if ("OID".equals(key)) {
		    // never merged
		} else if ("active".equals(key)) {
		    // Merge the active property
		    if ("Y".equals(value)) dest.setProperty(key, value);
		    // -------------------------------------------------------------
		    // The following keep an existing value unless noted
		} else if ("name".equals(key))  {
		    setIfNotSet(dest, key, value);
		} else if ("name.ib".equals(key))  {
		    setIfNotSet(dest, key, value);
		} else if ("name.oob".equals(key))  {
		    setIfNotSet(dest, key, value);
		} else if ("discovered".equals(key))  {
		    setIfNotSet(dest, key, value);
		} else if ("GUID".equals(key)) {
		    setIfNotSet(dest, key, value);
		} else if ("wwnList".equals(key)) {
		    dest.setProperty("wwnList", mergeWWN(dest.getProperty("wwnList"), value));
		} else if ("wwn".equals(key)) {
		    setIfNotSet(dest, key, value);	    
		} else if ("logicalName".equals(key)) {
		    // With "search.oob" present, logicalName becomes src's "ip", not the value of
		    // logicalName itself.
		    if (src.getProperty("search.oob") != null) {
			String addr = src.getProperty("ip");
			if (addr != null) {
			    dest.setProperty(key, addr);
			}
		    } else {
			setIfNotSet(dest, key, value); 
		    }
		} else if ("MODEL".equals(key)) {
		    String type = src.getProperty("type");
		    if (type != null && type.equalsIgnoreCase("serack")) {
			dest.setProperty(key, value);
		    } else {
			setIfNotSet(dest, key, value); 
		    }

		} else if ("ip".equals(key)) {
		    // A new ip was discovered
		    if (src.getProperty("search.oob") != null) {
			dest.setProperty(key, value);
		    } else {
			setIfNotSet(dest, key, value);
		    }
		} else if ("ipno".equals(key)) {
		    if (src.getProperty("search.oob") != null) {
			dest.setProperty(key, value);
		    } else {
			setIfNotSet(dest, key, value);
		    }
		} else {
		    // Keys not listed above, including "sa.*", always take the new value.
		    dest.setProperty(key, value);
		}
	    }
	}
	return dest;
    }

    /**
     * Only a missing key is filled in. An existing empty string counts as set and is kept.
     */
    private static void setIfNotSet(Properties dest, String key, String value) {
	// do not over write a non null value
	if (dest.getProperty(key) == null) {
	    dest.setProperty(key, value);
	}
    }

    /**
     * Merges two lists of WWNs
     *
     * Example: given wwn1 = "a,b,c" and wwn2 = "d,b,k", then the
     * output wwn will be: "a,b,c,d,k"
     *
     * @param wwn1 The base wwn list.
     * @param wwn2 The wwn list to add
     * @return The merged list
     */
    private static String mergeWWN(String wwn1, String wwn2) {

	// Entries from the first list come first in their order, followed by the new ones from the
	// second list. Duplicates are compared ignoring case, so with "a,b" and "A,B,C,D" the result
	// is "a,b,C,D". Duplicates within one list are kept.
	String[] list1 = parseWWNList(wwn1);
	String[] list2 = parseWWNList(wwn2);
        
	StringBuffer newList = new StringBuffer();

	// copy first list
	for (int i = 0; i < list1.length; i++) {
	    newList.append(list1[i]).append(",");
	}
        
	// Copy non-dupes
	for (int i = 0; i < list2.length; i++) {
	    boolean found = false;
	    for (int x = 0; x < list1.length; x++) {
		if (valuesMatch(list2[i], list1[x])) {
		    found = true;
		    break;
		}
	    }
	    if (!found) {
		newList.append(list2[i]).append(",");
	    }
	}

	// drop the last "," and convert to a string
	int len = newList.length();
	if (len > 0) {
	    newList.deleteCharAt(len - 1);
	}
	return newList.toString();
    }

    /**
     * Parses a list of WWN
     *
     * @param lst The comma separated list of Wwns
     */
    private static String[] parseWWNList(String lst) {
        if (lst == null) {
            return new String[0];
        }

	// StringTokenizer skips empty tokens, so "a,,b" gives {a,b} and "" gives an empty array.
	// Tokens are not trimmed.
	StringTokenizer tok = new StringTokenizer(lst, ",");
	LinkedList names = new LinkedList();
	while (tok.hasMoreTokens()) {
	    names.add(tok.nextToken());
	}

	String[] list = new String[names.size()];
	names.toArray(list);
	return list;
    }
  
    /**
     * The comparison ignores case. A key that is missing on either side never counts as a match.
     */
    private static boolean propsMatch(Properties p1, Properties p2, String itemChecked) {

	String n1 = p1.getProperty(itemChecked);
	String n2 = p2.getProperty(itemChecked);
	// if neither has this parameter, consider it a non-match
	if (n1 == null && n2 == null) { return false;
	} else if (n1 != null && n2 != null) {
	    if (n1.equalsIgnoreCase(n2)) {
		return true;
	    } else {
		return false;
	    }
	} else {
	    return false;
	}
    }

    /**
     * A helper routine to compare two strings ignoring case, if either is null, the return is false.
     *
     * @param i1 The first string
     * @param i2 The second string
     * @return true if they are equal
     */
    private static boolean valuesMatch(String i1, String i2) {
	if (i1 == null) {
	    return false;
	}
	return (i1.equalsIgnoreCase(i2));
    }

    /**
     * A helper routine to compare two strings ignoring case, both must be non-null
     *
     * @param i1 The first string
     * @param i2 The second string
     * @return true if they are equal
     */
    private static boolean valuesMatchExact(String i1, String i2) {
	if (i1 == null) {
	    return false;
	}
	if (i2 == null) {
	    return false;
	}
	return (i1.equalsIgnoreCase(i2));
    }

    /**
     * A debugging routine to print out the collection of properties
     *
     * @return A string containing the collection, separated by spaces.
     */
    private static String printProperties(Properties props) {
    
	StringBuffer sb = new StringBuffer();
	if (props != null) {
	
	    Map map = new TreeMap(props);
	    Iterator iter = map.entrySet().iterator();
	    if (iter != null) {
	    
		while (iter.hasNext()) {
		    Map.Entry entry = (Map.Entry) iter.next();
		    String key = (String) entry.getKey();
		    String value = (String) entry.getValue();
		    sb.append(key).append("=").append(value).append(" ");
		}
	    }
      
	}
	return sb.toString();
    }

    public static final class Test extends UnitTest {

	public void test_mergeWWN() {
	    assertEquals("a,b,c,d", FacadeFactoryImpl.mergeWWN("a,b,c", "d"));
	    assertEquals("a,b,C,D", FacadeFactoryImpl.mergeWWN("a,b", "A,B,C,D"));
	    assertEquals("", FacadeFactoryImpl.mergeWWN(null, null));
	    assertEquals("", FacadeFactoryImpl.mergeWWN("", ""));
	}

	public void test_matchProps() {
	    Properties p1 = new Properties();
	    p1.setProperty("type", "a");
	    p1.setProperty("wwnList", "a,b,c,d");
	    Properties p2 = new Properties();
	    p2.setProperty("type", "a");
	    p2.setProperty("wwnList", "D,E");
	    p2.setProperty("wwn", "E");
	    assertCondition(FacadeFactoryImpl.matchProps(p1, p2));
	}

	public void testReal_matchProps() {
	    Properties p1 = new Properties();
	    p1.setProperty("name", "50020F23000009B7");
	    p1.setProperty("active", "N");
	    p1.setProperty("wwnList", "50020F23000009B7,50020F230001B1A3");
	    p1.setProperty("ip", "array208.lab.example");
	    p1.setProperty("logicalName", "array208.lab.example");
	    p1.setProperty("type", "t3");
	    p1.setProperty("wwn", "50020F23000009B7");
	    p1.setProperty("OID", "203.0.113.10_9_1052798753697");
	    p1.setProperty("ipno", "172.20.67.208");
	    p1.setProperty("search.oob", "1052798753697");
	    Properties p2 = new Properties();
	    p2.setProperty("name", "50020F230000B2EB");
	    p2.setProperty("active", "N");
	    p2.setProperty("wwnList", "50020F230000B2EB");
	    p2.setProperty("ip", "array217.lab.example");
	    p2.setProperty("logicalName", "array217.lab.example");
	    p2.setProperty("type", "t3");
	    p2.setProperty("wwn", "50020F230000B2EB");
	    p2.setProperty("OID", "203.0.113.10_6_1052798211838");
	    p2.setProperty("ipno", "172.20.67.217");
	    p2.setProperty("search.oob", "1052798718563");
	    // Same type but different WWNs, names, OIDs and ipno values, so matchProps must return
	    // false.
	    assertCondition(!FacadeFactoryImpl.matchProps(p1, p2));
	}
    }
}
