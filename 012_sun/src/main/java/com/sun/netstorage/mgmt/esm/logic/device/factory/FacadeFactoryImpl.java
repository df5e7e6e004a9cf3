package com.sun.netstorage.mgmt.esm.logic.device.factory;

import com.sun.jade.apps.discovery.InstallerException;
import com.sun.jade.apps.discovery.InstallerService;
import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.device.util.DeviceConfig;
import com.sun.jade.logic.mf.MF;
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

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeMap;

public class FacadeFactoryImpl
    implements FacadeFactory {

    /**
     * Looked up once when the class loads and shared by every instance; removeDevice does a fresh
     * lookup of its own.
     */
    private static InstallerService installerService = InstallerServiceFinder.getInstallerService();
    public static final String sccs_id =
	"@(#)FacadeFactoryImpl.java\t1.20 10/01/03 SMI";


    /**
     * The properties are accepted so that subclasses can pass them through, but this constructor
     * ignores them.
     */
    public FacadeFactoryImpl(Properties props) {
    }

    /**
     * Discover the device based on the properties passed in.  If the device exists, merge them.
     * If the device is a subcomponent, ignore it.  If the device is not found, attempt to instance
     * the components, and finally store the properties in the config file.
     * @param props The properties to match against, or to store
     * @throws RemoteException
     * @throws FacadeException
     */
    public void discoverDevice(Properties props)
        throws RemoteException, FacadeException {

	// Stored config entries are checked first; running devices are only consulted through
	// findDevice.
	DeviceConfig dc = DeviceConfig.getSystemConfig();

	Collection devices = dc.getConfigProperties();

	// Iterates over a copy because dc.removeDevice may change the stored collection during the
	// loop.
	for (Properties prop : new ArrayList<Properties>(devices)) {
	    // The stored entry is the first argument, so its "type", "OID" and WWNs are tested against
	    // the incoming ones.
	    if (matchProps(prop, props)) {
		// it exists, merge
		MF mf  = findDevice(props);  // find the running version

		// A running device gets the merged properties; otherwise the merge writes straight into
		// the stored entry, so that later store call persists it.
		if (mf != null) {
		    Properties runningProps = mf.getProperties();
		    Properties newProps = mergeProperties(runningProps, props);
		    mf.setProperties(newProps);
		} else {
		    mergeProperties(prop, props);
		}
		dc.store(); // save stored version
		return;
	    } else if (containsDevice(prop, props)) {
		//it's a composite device, delete the stored one
		dc.removeDevice(prop);
		// Failures while removing the replaced composite are ignored so that the new device still
		// gets added.
		try {
		    try {
			removeDevice(prop);
		    } catch (FacadeException notRunning) { }
		    String importId = prop.getProperty("GUID");
		    if (importId != null) {
			IdentityPersistenceHelper.deleteIdentities(
			    new Identity(importId, IdentityType.GUID));
		    } else {
                        Report.warning.log(
			    "Could not determine guid for " +
			    prop.getProperty("name"));

		    }
		} catch (Exception ignore) { }

	    } else if (isSubcomponent(prop, props)) {
		// The incoming device belongs to a stored "serack" entry, so nothing is added or stored.
		return;
	    }

	}

	// Reached when no stored entry matched or was a container; composites that were replaced do
	// not stop the loop.
	dc.addDevice(props);
	MF mf = installDevice(props);

	// The store runs even when install failed, because installDevice logs its errors and returns
	// null.
	dc.store();
    }


    /**
     * Install the device.  It will first search for the device.  If it does not exist, create a
     * new device.  If the device has addable/removeable components, create its components and bind
     * them to the device.  Errors are logged and not passed on.
     * @param props The device properties
     * @throws RemoteException
     * @throws FacadeException
     * @return MF Always null
     */
    public MF installDevice(Properties props)
	throws RemoteException, FacadeException {

	MF mf = null;

	// Every exception, including FacadeException, is caught here and only logged, so callers never
	// see install failures.
	try {
	    // A running device that matches the properties counts as already installed.
	    if (findDevice(props) != null)
                throw new FacadeException("already.installed");

	    mf = createMF(props);

	    // createMF returns null for inactive devices or ones without a name; nothing is registered
	    // then.
	    if (mf != null) {

		try {
		    // The device is set up before installerService.addDevice, which is the step that
		    // registers it as installed.
		    DevicePersister.setupDevice(mf);

		    installerService.addDevice(mf);
		} catch (InstallerException e) {
		    throw new FacadeException("install.exception", e);
		}

	    }

	} catch (Exception e) {
            PackageUtil.DEBUG("Error");
            e.printStackTrace();
        }

        // Always null, even after a successful install.
        return null;
    }


    /**
     * Update the device with new properties
     * @param props The new properties
     * @throws RemoteException
     * @throws FacadeException if the device is not found
     * @return MF The device that was updated
     */
    public MF updateDevice(Properties props)
	throws RemoteException, FacadeException {

	MF mf  = findDevice(props);

        if (mf == null) {
            throw new FacadeException("device.not.found");
        }

        Properties runningProps = mf.getProperties();
	// mergeProperties changes runningProps itself and returns the same object.
	Properties newProps = mergeProperties(runningProps, props);

	mf.setProperties(newProps);

	return mf;
    }



    /**
     * Find the device based on the properties (universal IDs like name and GUID)
     * @param props The properties
     * @throws RemoteException
     * @throws FacadeException
     * @return MF The running device found, or null if none
     */
    public MF findDevice(Properties props)
	throws RemoteException, FacadeException {

	// get installed devices
	MF[] devices = installerService.getInstalledSystems();

	// iterate properties
	for (int i = 0; i < devices.length; i++) {
	    // Here the caller's properties are the first argument, so "type" and "OID" come from the
	    // request.
	    Properties installedProps = devices[i].getProperties();
	    if (matchProps(props, installedProps)) {
		return devices[i];
	    }
	}

	return null;
    }


    /**
     * Get the device types available
     * @throws RemoteException
     * @return String[] An array of the devices
     */
    public String[] getDeviceTypes()
	throws RemoteException {

        // This is the api DeviceConfig, not the com.sun.jade.device.util one that is imported.
        return com.sun.netstorage.mgmt.esm.logic.device.api.DeviceConfig.getDeviceTypes();
    }


    /**
     * Get the default device properties for a given asset tag
     * @param key The assetTag for the device
     * @throws RemoteException
     * @return Properties The properties, or an empty set of properties if not found
     */
    public Properties getDeviceTypeProperties(String key)
	throws RemoteException {

	com.sun.netstorage.mgmt.esm.logic.device.api.DeviceConfig dc =
	    new com.sun.netstorage.mgmt.esm.logic.device.api.DeviceConfig(key);
	ConfigItem ci = dc.getDevice();
	if (ci != null) {
	    return ci.getProps();
	}

	return new Properties();
    }


    /**
     * Remove the device
     * @param props Properties to indicate the device to remove
     * @throws RemoteException
     * @throws FacadeException
     */
    public void removeDevice(Properties props)
	throws RemoteException, FacadeException {

	MF mf = findDevice(props);

        if (mf == null) {
            throw new FacadeException("device.not.found");
        }

        // This local variable hides the static field, so each removal does a fresh lookup.
        InstallerService installerService = InstallerServiceFinder.getInstallerService();

	try {
	    installerService.removeDevice(mf);
	} catch (InstallerException e) {
	    // The InstallerException is not kept as the cause.
	    throw new FacadeException("install.exception");
	}
    }


    /**
     * Match properties, based on properties that uniquely identify a device.
     * @param props The provisioning properties
     * @param devProps The running devices properties
     * @return Boolean True If the devices match
     */
    private static boolean matchProps(Properties props, Properties devProps) {

	String ptype = props.getProperty("type");
	String dtype = devProps.getProperty("type");

	// Both sides must have the same "type", ignoring case; a missing type on the first argument
	// never matches.
	if (!valuesMatch(props.getProperty("type"),
			 devProps.getProperty("type"))) {
            return false;
        }

	// A matching "OID" decides the match at once; otherwise the WWN, IP and name checks follow.
	if (valuesMatch(props.getProperty("OID"), devProps.getProperty("OID")))
            return true;

        String[] pwwns = parseWWNList(props.getProperty("wwnList"));
	String[] dwwns = parseWWNList(devProps.getProperty("wwnList"));

	String pwwn = (String) props.getProperty("wwn");
	String dwwn = (String) devProps.getProperty("wwn");

	// maybe this is an ip device?
	if (pwwn == null && dwwn == null && pwwns.length == 0 && dwwns.length == 0
	    && valuesMatch(props.getProperty("ipno"), devProps.getProperty("ipno"))) {
            return true;
        }

	// A null "wwn" never matches because valuesMatch rejects a null first argument.
	if (valuesMatch(pwwn, dwwn))  // remotes check is performed in loop below
            return true;

	for (int i = 0; i < dwwns.length; i ++) {
	    if (valuesMatch(pwwn, dwwns[i])) {
		return true;
	    }
	}

	// Any overlap between the lists or single WWNs is enough, e.g. "a,b,c,d" and "D,E" share "d".
	for (int i = 0; i < pwwns.length; i ++) {
	    if (valuesMatch(pwwns[i], dwwn)) {
		return true;
	    }

	    for (int x = 0; x < dwwns.length; x ++) {
		if (valuesMatch(pwwns[i], dwwns[x])) {
		    return true;
		}
	    }
	}

	// Names are the last resort and, like everything here, are compared without case.
	if (propsMatch(props, devProps, "name"))
            return true;
	if (propsMatch(props, devProps, "name.ib"))
            return true;
	if (propsMatch(props, devProps, "name.oob"))
            return true;

	return false;
    }


    /**
     * Check to see if one device is a subcomponent of another, based on known attributes
     * @param control The parent controller
     * @param subcomp The subcomponent
     * @return boolean A simple true or false
     */
    private static boolean isSubcomponent(Properties control, Properties subcomp) {

	String ptype = control.getProperty("type");

	// True when any WWN of the rack's "wwnList" equals the other device's "wwn" or an entry of its
	// "wwnList".
	if ("serack".equals(ptype)) {
	    String wwnList[] = parseWWNList(control.getProperty("wwnList"));
	    String dwwnList[] =  parseWWNList(subcomp.getProperty("wwnList"));
	    String wwn = (String)subcomp.getProperty("wwn");

	    for (int i = 0; i < wwnList.length; i ++) {
		if (valuesMatch(wwnList[i], wwn)) {
		    return true;
		}

		for (int x = 0; x < dwwnList.length; x ++) {
		    if (valuesMatch(wwnList[i], dwwnList[x])) {
			return true;
		    }
		}
	    }
	}

	return false;
    }


    /**
     * Check to see if the controller contains a subcomponent
     * @param subcomp The subcomponent
     * @param control The controller
     * @return boolean True or false
     */
    private static boolean containsDevice(Properties subcomp, Properties control) {

	String ptype = control.getProperty("type");

	if ("serack".equals(ptype)) {
	    String wwn = (String)subcomp.getProperty("wwn");

	    String wwnList[] = parseWWNList(subcomp.getProperty("wwnList"));
	    String dwwnList[] =  parseWWNList(control.getProperty("wwnList"));

	    for (int i = 0; i < dwwnList.length; i ++) {
		if (valuesMatch(dwwnList[i], wwn)) {
		    return true;
		}

		for (int x = 0; x < wwnList.length; x ++) {
		    if (valuesMatch(dwwnList[i], wwnList[x])) {
			return true;
		    }
		}
	    }
	}

	return false;
    }



    //////////////////////////// Component installation ///////////////////////////////

    /**
     * Create a componentHelper, and parse out the device
     * Check for any errors, and return null if not active.
     * Create the class, and instantiate it, and any sub components
     * @param props Properties
     * @throws FacadeException
     * @return MF The new device, or null if not active or not loaded with a name
     */
    private MF createMF(Properties props)
	throws FacadeException {

	String type = props.getProperty("type");
	String active = props.getProperty("active");

        // A missing "active" counts as active; any other value than exactly "Y" skips creation.
        if ((active != null) && (!"Y".equals(active)))
            return null;

	if (type == null)
            throw new FacadeException("type.undefined");

	com.sun.netstorage.mgmt.esm.logic.device.api.DeviceConfig dhelper =
	    new com.sun.netstorage.mgmt.esm.logic.device.api.DeviceConfig(type);

	// The type must be known to the api DeviceConfig; if getDevice returns null the next line
	// throws.
	ConfigItem dev = dhelper.getDevice();
	Properties devProps = dev.getProps();

	// should we be using MF.class or DeviceClass?
	String className = dev.getClassName();

	// The class name from the config item wins; "MF.class" in the default properties is the
	// fallback.
	if (className == null) {
	    className = devProps.getProperty("MF.class");
        }

	//  create the class using the constructor
	if (className == null)
            throw new FacadeException("class.undefined");

	Class mfc = null;

	try {
	    mfc = Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new FacadeException("class.not.found",
				      new Object[] { className });
	}

	Constructor mfConstructor = null;
	Class[] constructorParameters = new Class[] { Properties.class };
	Object[] constructorValues = new Object[] { props };

	try {
	    // The device class must have a public constructor that takes a single Properties argument.
	    mfConstructor = mfc.getConstructor(constructorParameters);
	} catch (NoSuchMethodException e) {
	    throw new FacadeException("class.not.found",
				      new Object[] { className });
	}

        PackageUtil.DEBUG("Loading device " + type);
	Object obj = null;

	try {
	    obj = mfConstructor.newInstance(constructorValues);
	} catch (InvocationTargetException e) {
	    e.getCause();
	    e.printStackTrace();
	    throw new FacadeException("device.load.failed", e);

	} catch (Exception e) {
	    throw new FacadeException("device.load.failed", e);
	}

	if (obj == null || !(obj instanceof MF))
            throw new FacadeException("device.load.failed");
	else {
	    MF mf = (MF) obj;

	    /* So, the device successfully got loaded,
	       but if the name (key field) was not set, then
	       some kind of exception/error has likely suppressed set().
	       lets assume error and return.
	    */

	    try {
		// A null name is taken to mean setup failed inside the constructor, so the device is
		// dropped without throwing.
		if (mf.getName() == null) {
		    Report.error.log(
				     "Device failed to load because name is null."
				     );
		    return null;
		}
	    } catch (Exception e) {
		Report.error.log(e, "Device failed to load.");
		return null;
	    }






	    //  now create any dependent children (subcomponents)
	    Collection components = dhelper.getComponents();

	    // A failing child throws out of createMF, so the parent device is never returned.
	    Iterator cit  = components.iterator();
	    while (cit.hasNext()) {
		ConfigItem child = (ConfigItem) cit.next();
		loadComponent(mf, child);
	    }
	    return (MF) obj;
	} // end else
    }


    /**
     * Load an individual component, and bind it to the parent
     * @param mf The parent MF
     * @param child The ConfigItem which has the properties, classes and such
     * @throws FacadeException
     */
    private void loadComponent(MF mf, ConfigItem child)
	throws FacadeException {

	Properties props = child.getProps();
	Object obj = null;
	// The class name is trimmed because config values may have surrounding blanks; a null name
	// throws NullPointerException.
	String className = child.getClassName().trim();

        PackageUtil.DEBUG("Loading component [" + className + "]");
	Class mfc;
	try {
	    mfc = Class.forName(className);
	} catch (ClassNotFoundException e) {
	    mfc = null;
	    throw new FacadeException("class.not.found",
				      new Object[] { className });
	}

        PackageUtil.DEBUG("Creating component " + child.getType());

	obj = createComponent(mf, mfc, props);
	// Results that are not FacadeComponent, or parents that are not FacadeComponentAddable, are
	// silently dropped.
	if (obj instanceof FacadeComponent) {
	    if (mf instanceof FacadeComponentAddable) {
		((FacadeComponentAddable) mf).addComponent(
			((FacadeComponent) obj));
	    }
	}
    }


    /**
     * Create the component object/instance of a component device by invoking its static
     * createComponent(MF, Properties) method.
     * @param mf The parent MF device
     * @param c The java class to instantiate
     * @param props The properties loaded from the config
     * @throws FacadeException
     * @return Object The object to return
     */
    private Object createComponent(MF mf, Class c, Properties props)
	throws FacadeException {

	Method m;
	Object r = null;

	Class[] methodParams = new Class[] { MF.class, Properties.class };
	Object[] values = new Object[] { mf, props };

	try {
	    // getDeclaredMethod throws rather than return null, so a class with no static
	    // createComponent falls back to the constructor in the catch below.
	    m = c.getDeclaredMethod("createComponent", methodParams);

	    if (m == null)
                return createComponentWithCreator(mf, c, props);

	    // The null receiver requires the method to be static.
	    r = m.invoke(null, values);
	} catch (NoSuchMethodException e) {
	    return createComponentWithCreator(mf, c, props);
	} catch (IllegalAccessException e) {
	    throw new FacadeException("device.load.failed", e);
	} catch (InvocationTargetException e) {
	    throw new FacadeException("device.load.failed",
				      e.getCause());
	}
	return r;
    }

    /**
     * Create the component object using the constructor method
     * @param mf The parent MF device
     * @param c The java class to instantiate
     * @param props The properties loaded from the config
     * @throws FacadeException
     * @return Object The object to return
     */
    private Object createComponentWithCreator(MF mf, Class c, Properties props)
	throws FacadeException {

	Constructor ctor;
	Object r = null;

	Class[] parameters = new Class[] { MF.class, Properties.class };
	Object[] values = new Object[] { mf, props };

	try {
	    ctor = c.getConstructor(parameters);
	} catch (NoSuchMethodException e) {
	    throw new FacadeException("class.not.found",
				      new Object[] { c.getName() });
	}

	try {
	    r = ctor.newInstance(values);
	} catch (Exception e) {
	    throw new FacadeException("device.load.failed", e);
	}

	return r;
    }


    /**
     * Place any new properties into the existing properties. Resolve any multiple entries,
     * and be sure to place the highest priority item into the list
     * @param props The original properties
     * @param newprops The new properties
     * @return Properties The new merged properties
     */
    private static Properties mergeProperties(Properties props, Properties newprops) {

	if (newprops == null) {
	    return props;
	}

	// The TreeMap handles keys in sorted order; it holds only newprops' own entries, not its
	// defaults.
	Map map = new TreeMap(newprops);
	Iterator it = map.entrySet().iterator();

	while (it.hasNext()) {

	    Map.Entry entry = (Map.Entry) it.next();
	    String key = (String) entry.getKey();
	    String val = (String) entry.getValue();

	    // "type" and "OID" identify the device and are never overwritten.
	    if ("type".equals(key)) {
		continue;
	    }
	    if ("OID".equals(key)) {
		continue;
	    }
	    // "active" can only be switched on by a merge, never off.
	    if ("active".equals(key)) {
		if ("Y".equals(val))
		    props.setProperty(key, val);
		continue;
	    }
	    if ("name".equals(key)) {
		setIfNotSet(props, key, val);
		continue;
	    }
	    if ("name.ib".equals(key)) {
		setIfNotSet(props, key, val);
		continue;
	    }
	    if ("name.oob".equals(key)) {
		setIfNotSet(props, key, val);
		continue;
	    }
	    if ("discovered".equals(key)) {
		setIfNotSet(props, key, val);
		continue;
	    }
	    // WWN lists are joined without duplicates, existing entries first.
	    if ("wwnList".equals(key)) {
		props.setProperty("wwnList",
				  mergeWWN(props.getProperty("wwnList"), val));
		continue;
	    }
	    if ("wwn".equals(key)) {
		setIfNotSet(props, key, val);
		continue;
	    }
	    // Only when the new properties have "search.oob" does "ip" replace logicalName; if "ip" is
	    // missing the old value stays.
	    if ("logicalName".equals(key)) {
		String str = newprops.getProperty("search.oob");

		if (str != null) {
		    // let ip override this
		    String newval = newprops.getProperty("ip");
		    if (newval != null) {
			props.setProperty(key, newval);
		    }
		} else {
		    setIfNotSet(props, key, val);
		}
		continue;
	    }
	    // Any other key is overwritten with the new value.
	    props.setProperty(key, val);
	}
	return props;
    }

    /**
     *  Sets the key and val into props, if a value does not already exist
     * @param props the properies
     * @param key the key to set
     * @param val the value to set
     */
    private static void setIfNotSet(Properties props,
				    String key, String val) {

	if (props.getProperty(key) == null) {
	    props.setProperty(key, val);
	}
    }


    /**
     * Merge two wwnlist's into one from the original plist and nlist.
     * No duplicates
     * @return String the merged string as a string of wwn's
     */
    private static String mergeWWN(String plist, String nlist) {

	String[] wwnPlist = parseWWNList(plist);
	String[] wwnNlist = parseWWNList(nlist);

	StringBuffer newWWNList = new StringBuffer();

	for (int i = 0; i < wwnPlist.length; i ++) {
	    newWWNList.append(wwnPlist[i]).append(',');
	}

	loop: for (int i = 0; i < wwnNlist.length; i ++) {
	    for (int p = 0; p < wwnPlist.length; p ++) {
		if (valuesMatch(wwnNlist[i], wwnPlist[p])) {
		    continue loop;
		}
	    }
	    newWWNList.append(wwnNlist[i]).append(',');
	}
	// This strips the trailing comma; with no entries the result is "".
	int index = newWWNList.length();
	if (index > 0)
            newWWNList.deleteCharAt(index - 1);
	return newWWNList.toString();
    }

    /**
     * Parse a string of wwn's (comma separated) into an array of strings
     * @param wwnList The string of wwn's
     * @return An array of WWN strings
     */
    private static String[] parseWWNList(String wwnList) {

	if (wwnList == null) {
	    return new String[0];
	}

	// Empty tokens are skipped, so "" or ",," give an empty array.
	StringTokenizer tok = new StringTokenizer(wwnList, ",");
	List l = new LinkedList();

	while (tok.hasMoreTokens()) {
	    l.add(tok.nextToken());
	}

	String wwnNlist[] = new String[l.size()];
	l.toArray(wwnNlist);

	return wwnNlist;
    }

    /**
     * Check to see if the property under the given key is set in both and matches, ignoring case
     */
    private static boolean propsMatch(Properties src, Properties snd, String key) {

	String str1 = src.getProperty(key);
	String str2 = snd.getProperty(key);

	// A key missing on both sides counts as no match.
	if (str1 == null && str2 == null)
            return false;

	if (str1 == null || str2 == null)
            return false;

	return str1.equalsIgnoreCase(str2);
    }


    /**
     * Case-insensitive; a null first value never matches, and a null second one only gives false.
     */
    private static boolean valuesMatch(String one, String two) {

	if (one == null) return false;

	return one.equalsIgnoreCase(two);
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
	    Properties prop1 = new Properties();
	    prop1.setProperty("name", "50020F23000009B7");
	    prop1.setProperty("active", "N");
	    prop1.setProperty("wwnList", "50020F23000009B7,50020F230001B1A3");
	    prop1.setProperty("ip", "host208.example");
	    prop1.setProperty("logicalName", "host208.example");
	    prop1.setProperty("type", "t3");
	    prop1.setProperty("wwn", "50020F23000009B7");
	    prop1.setProperty("OID", "203.0.113.128_9_1052798753697");
	    prop1.setProperty("ipno", "172.20.67.208");
	    prop1.setProperty("search.oob", "1052798753697");

	    Properties prop2 = new Properties();
	    prop2.setProperty("name", "50020F230000B2EB");
	    prop2.setProperty("active", "N");
	    prop2.setProperty("wwnList", "50020F230000B2EB");
	    prop2.setProperty("ip", "host217.example");
	    prop2.setProperty("logicalName", "host217.example");
	    prop2.setProperty("type", "t3");
	    prop2.setProperty("wwn", "50020F230000B2EB");
	    prop2.setProperty("OID", "203.0.113.128_6_1052798211838");
	    prop2.setProperty("ipno", "172.20.67.217");
	    prop2.setProperty("search.oob", "1052798718563");

	    assertCondition(!FacadeFactoryImpl.matchProps(prop1, prop2));
	}
    }
}
