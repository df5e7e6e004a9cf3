package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementModel;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementRevision;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementVendor;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.StringUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

public class SupportAppsDefaults implements SupportAppConstants {

    private static Properties SUPPORT_APPS;
    private static Properties ASSIGNMENTS;
    private static SupportAppsDefaults INSTANCE = new SupportAppsDefaults();
    private static Object mutex = new Object();
    private static final String SAP_KEY = "SAP";
    private static final String DELETE_SAP_KEY = "DELETE";
    private static final String SAP_ASSIGNMENT = "ASSIGNED_TO";
    private static final int SAP_ASSET_TYPE = 0;
    private static final int SAP_LOCN = 1;
    private static final String DEVICE_TYPE_FIELD_DELIMITER = "/";
    private static final int FLAVOR = 0;
    private static final int VENDOR = 1;
    private static final int MODEL = 2;
    private static final int FIRMWARE = 3;
    private static final String SUPPORT_APPS_FILE =
	"SupportApps.properties";
    private static final String ASSIGNMENTS_FILE =
	"SupportAppAssignments.properties";
    private static List DefaultSaps =
	Collections.synchronizedList(new ArrayList());

    /*
     * Class representing the properties in the ESM system store
     * that are needed for Support App database state management
     */
    private static Properties SYSTEM = new Properties();
    private static String SYSTEM_FILE;  // set at runtime
    private static final String SYSTEM_HEADER = " ESM System Properties";
    private static final String DEFAULTS_ALREADY_INSTALLED =
	"SupportAppInstallationDone";

    /*
     * Needed by all other Default Support App classes...so set
     * up only once and cache it.
     */
    private static final String MGMT_STATION_PROPERTY =
	"ServiceLocator.hostname";
    private static String MGMT_STATION_HOSTNAME = null;
    private static final String LOCALHOST = "localhost";

    private static javax.servlet.ServletContext ServletContext;

    static final String sccs_id = "%Z%%M% %I%     %E% XYZ";



    /**
     * Constructor.
     */
    private SupportAppsDefaults() {
    }


    
    /**
     * Call this method from anywhere to update the Support App information
     * that's hard-coded in files in this package.
     *
     * Also updates the asset type --> support app assignments in the
     * database. In other words, this method sets up which app goes with
     * which device type.
     */
    public static void updateSupportAppInfo() {
	String hostname = getManagementStationHostname();
	updateSupportAppInfo(hostname, "install");
    }




    /**
     * Figure out the stored cached management station host name from
     * the system properties.  There is an entry in the system properties
     * file that includes it...
     *
     * Store it in a cache variable that can be used later.
     *
     * This is static and called once as a startup method...not
     * typically done in the constructor but putting here for
     * cleanliness with static initiailizer stuff.
     */
    private static void cacheManagementStationHostname(
	javax.servlet.ServletContext context)
	throws ApplicationErrorException {

	if (MGMT_STATION_HOSTNAME != null) {
	    return;  // done already!
	}

	/* Read current defaults properties into memory */
	SYSTEM_FILE = context.getRealPath("/WEB-INF/system.properties");
	loadSystemProperties();
	String hostname = SYSTEM.getProperty(MGMT_STATION_PROPERTY);      
	if (hostname == null || hostname.length() == 0) {
	    throw new ApplicationErrorException(
	        "Failed to determine hostname of management station",
		new IllegalArgumentException(
		    "Hostname '" + hostname + "' is not valid"));
	}
	if (hostname.equals(LOCALHOST)) {      
	    try {
	        hostname = InetAddress.getLocalHost().getHostAddress();
	    } catch (UnknownHostException uhe) {
		throw new ApplicationErrorException(
		    "Failed to initialize default support applications",
		    new IllegalArgumentException(
		        "Hostname '" + hostname + "' cannot be found"));
	    }
        }
	MGMT_STATION_HOSTNAME = hostname;
    }


    /**
     * Load the ESM system properties into memory from the 
     * resource file location.
     */
    private static void loadSystemProperties()
	throws ApplicationErrorException {
	try {
	    InputStream is = new FileInputStream(SYSTEM_FILE);
	    try {
		SYSTEM.load(is);
	    } finally {
		is.close();
	    }
	} catch (FileNotFoundException fnfe) {
	    throw new ApplicationErrorException(
		"Failed to load system properties", fnfe);
	} catch (IOException ioe) {
	    throw new ApplicationErrorException(
		"Failed to load system properties", ioe);
	}
    }
	



    /**
     * Accessor for smc mgmt station host name.  Note that it is assumed
     * that this does not change once the application is running....otherwise,
     * we won't get the right results from this call.
     */
    protected static String getManagementStationHostname() {
	return MGMT_STATION_HOSTNAME;
    }




    /**
     * Install the default SAPs using the cached servlet context.
     */
    public static boolean initSupportApps() {
	return initSupportApps(ServletContext);
    }



    /**
     * Install the default SAPs so that the ESM can interact with them
     * out-of-the-box.
     *
     * Called once when the application first starts up.  It could be
     * called anytime after that to update any changes in the support
     * app list.
     */
    public static boolean initSupportApps(javax.servlet.ServletContext context) {

	cacheManagementStationHostname(context);
	updateSupportAppInfo();
	return true;
    }





    /**
     * This static method adds the default support apps to the database
     * ("install") or removes obsolete ones ("cleanup"), using the input
     * management station hostname for the app locations.
     */
    public static void updateSupportAppInfo(
	final String hostname, final String operation) {

	/* Just in case someone forgets to pass an operation */
	if (operation == null) {
	    return;
	}

	/* Get rid of obsolete support apps */
	if ("cleanup".equals(operation)) {
	    System.err.println("----> Cleaning up obsolete Support Apps....");
	    SUPPORT_APPS = new Properties();
	    loadResource(SUPPORT_APPS, INSTANCE, SUPPORT_APPS_FILE);
	    SupportAppDataHelper sapDH = new SupportAppDataHelper(Locale.US);
	    String csvAppNames = (String) SUPPORT_APPS.get(DELETE_SAP_KEY);
	    String[] appNames = StringUtil.toArray(csvAppNames, "#");
	    for (int j = 0; j < appNames.length; j ++) {
	        String appName = appNames[j];
		try {
	            sapDH.delete(appName);
	            System.err.println("   ...deleted obsolete app '" +
		        appName + "'");
		} catch (IllegalArgumentException iae) {  // doesn't exist anymore
		} 
	    }
	    System.err.println("----> Support App " + operation + " is DONE.");
	    return;
	}

	if ("install".equals(operation)) {
	    /*
	     * Do this work in a background thread.  We are protecting
	     * against multiple installations with a lock on the mutex.
	     */
	    new Thread(new Runnable() {
		public void run() {
	            synchronized(mutex) {
	                /* Already installed since other thread beat us!...bye */
		        if (getSupportAppsInitialized()) {
		            if (DefaultSaps.isEmpty()) {
		                setDefaultSaps();
		            }
		            return;
		        }
		        Properties apps = new Properties();
		        loadResource(apps, INSTANCE, SUPPORT_APPS_FILE);
		        SUPPORT_APPS = apps;
		        System.err.println("----> Installing " +
		            apps.keySet().size() +
		            " default Support Apps...");
		        SupportAppDataHelper sapDH =
		            new SupportAppDataHelper(Locale.US);
		        Iterator i = apps.keySet().iterator();
		        while (i.hasNext()) {
		            String key = (String) i.next();

			    /* SAP entry? */
		            if (key.startsWith(SAP_KEY)) {
		                String appName = getSapNameFromEntry(SAP_KEY, key);
		                String value = (String) apps.get(key);
		                String assetType =
			            getSapField(value, SAP_ASSET_TYPE);
		                String location =
			            getSapField(value, SAP_LOCN);

		                /* 
			         * Replace the management station token with
			         * the actual hostname
			         */
		                location = StringUtil.replaceAllStrings(
			            location, 
			            "${management station}",
			            hostname);
				System.err.println ("         ..." + appName + "...");
		                sapDH.create(appName, location,
			            DeviceFlavor.getInstance(assetType));
		            }
	                }  // end for every property load of SUPPORT_APPS

		        /* Once all SAPs are in place, set up assignments to devices */
		        ASSIGNMENTS = new Properties();
		        loadResource(ASSIGNMENTS, INSTANCE, ASSIGNMENTS_FILE);
		        i = ASSIGNMENTS.keySet().iterator();
		        while (i.hasNext()) {
		            String key = (String) i.next();

		            /* Assignment prop? */
		            if (key.startsWith(SAP_ASSIGNMENT)) {
		                DeviceType dt = null;
				try {
		                    dt = getDeviceTypeFromEntry(key);
			        } catch (NullPointerException npe) {
				    System.err.println(
				        "WARNING: some problem getting a device " +
					"type from '" + key + "'...skipping this " +
					"assignment!");
				    continue;
				}
		                String appName =
			            (String) ASSIGNMENTS.get(key);
				System.err.println
				    ("         ...assign '" + dt + "' to " +
				     appName + "...");
		                sapDH.setAssignment(dt, appName);
		            }
		        }  // end for every property load of ASSIGNMENTS
		        setSupportAppsInitialized();
			setDefaultSaps();
		        System.err.println("----> " +
			    "Default Support App installation is DONE.");
		    }
		}
	    }).start();
	}  // end if operation='install'
    }


    /**
     * Load the bootstrap work flag from the system store.  If it's
     * true then we know that the default Support Apps are loaded.
     */
    public static boolean getSupportAppsInitialized()
	throws ApplicationErrorException {

	String installed = null;  // exceptions below means presume false
	try {
	    loadSystemProperties();
	    installed = SYSTEM.getProperty(DEFAULTS_ALREADY_INSTALLED);
	    return Boolean.valueOf(installed).booleanValue();
	} catch (NullPointerException npe) {
	    if (installed == null) {
		return false;
	    } else {
		throw npe;
	    }
	}
    }


    /**
     * Store the work process flag in the system store to be true so
     * that we won't do default install work again.
     */
    protected static void setSupportAppsInitialized() {
	SYSTEM.setProperty(DEFAULTS_ALREADY_INSTALLED, "true");
	try {
	    OutputStream os = new FileOutputStream(SYSTEM_FILE);
	    try {
		SYSTEM.store(os, SYSTEM_HEADER);
	    } finally {
		os.close();
	    }
	} catch (FileNotFoundException fnfe) {
	    throw new ApplicationErrorException(
		"Failed to initialize support application defaults", fnfe);
	} catch (IOException ioe) {
	    throw new ApplicationErrorException(
		"Failed to initialize support application defaults", ioe);
	}
    }


    /**
     * Fill the list of default SAP (support app names) from the
     * resource file for reference by other classes.
     */
    private static void setDefaultSaps() {
	SUPPORT_APPS = new Properties();
	loadResource(SUPPORT_APPS, INSTANCE, SUPPORT_APPS_FILE);
	Iterator i = SUPPORT_APPS.keySet().iterator();
	while (i.hasNext()) {
	    String key = (String) i.next();

	    /* SAP entry? */
	    if (key.startsWith(SAP_KEY)) {
	        String appName = getSapNameFromEntry(SAP_KEY, key);
		DefaultSaps.add(appName);
	    }
	}
    }

	

    /**
     * Get the list of default SAP (support app names) for reference
     * by other classes.  We use this for various purposes in the
     * management console
     */
    protected static List getDefaultSaps() {
	return DefaultSaps;
    }

	

    /**
     * Is the SAP with the input name a default SAP that came out of
     * the box with the product and resource file(s)?
     */
    protected static boolean isDefaultSap(String appName) {
	return DefaultSaps.contains(appName);
    }
	

    /**
     * Load a properties resource file for input object that is the
     * caller of this method.
     */
    private static void loadResource(
	Properties props, Object client, String filename)
	throws IllegalStateException {

	URL url = null;
	try {
	    url = client.getClass().getResource(filename);
	    InputStream is = url.openStream();
	    try {
		props.load(is);
	    } finally {
		is.close();
	    }
	} catch (IOException ioe) {
	    throw new ApplicationErrorException("Can't load properties: ", ioe);
	}
    }


    /**
     * Pull the sap name out of the input property by it's prefix and its
     * string value in the resource file.
     */
    private static String getSapNameFromEntry(
	String prefix, String sapEntryKey) {
      return sapEntryKey.substring(prefix.length() + 1);
    }


    /**
     * SAP values get stored in the properties as dot-seprated values:
     *     <ul><li> type no.
     *     <ul><li> location
     */
    private static String getSapField(String sapString, int which) {

	int firstDot = sapString.indexOf('.');
	if (which == SAP_ASSET_TYPE) {

	    /* Get the type no */
	    return (sapString.substring(0, firstDot));
	} else if (which == SAP_LOCN) {
	    return (sapString.substring(firstDot + 1));
	} else {
	    throw new ApplicationErrorException(
		"Value " + which + " is not legit");
	}
    }




    /**
     * SAP assignments are of the format:
     *  ASSIGNED_TO_[flavorForm]/[vendorForm]/[modelForm]
     *
     * where the form is the enum (for long forms) or abbreviation (short
     * forms).
     *
     * This method extracts out the device type from the property entry
     * and returns the resulting device type.
     */
    private static DeviceType getDeviceTypeFromEntry(String sapEntryValue) {
	String dtString =
	    sapEntryValue.substring(SAP_ASSIGNMENT.length() + 1);

        /*
         * Each value for the type is expected in the following order:
         * <ul><li> flavor [REQUIRED if vendor exists]
         * <ul><li> vendor [REQUIRED if model exists]
         * <ul><li> model  [REQUIRED if firmware exists]
         * <ul><li> firmware
         */
        StringTokenizer st =
	    new StringTokenizer(dtString, DEVICE_TYPE_FIELD_DELIMITER);

	int fieldNum = 0;
	String flavor = null, vendor = null, model = null, firmware = null;
	while (st.hasMoreTokens()) {
	    String field = st.nextToken();
	    switch (fieldNum ++) {
	    case FLAVOR:
		flavor = field;
		break;
	    case VENDOR:
		vendor = field;
		break;
	    case MODEL:
		model = field;
		break;
	    case FIRMWARE:
		firmware = field;
		break;
	    default:
		;
            }
        }
        if (firmware != null) {
          return DeviceType.getInstance(
              DeviceFlavor.getInstance(flavor),
              ElementVendor.getInstance(vendor), ElementModel.getInstance(model),
              ElementRevision.getInstance(firmware));
        }
        return DeviceType.getInstance(
          DeviceFlavor.getInstance(flavor),
          ElementVendor.getInstance(vendor), ElementModel.getInstance(model));
    }



    /**
     * For testing purposes - it is presumed that this works only if 
     * the web application is up.  You need the mgmt station to make use
     * of service location by jato stuff.
     *
     * This should only be used when installing new SAPS after ESM has
     * been installed and the Web app is running.  **NOT FOR INITIAL
     * INSTALLATION!**
     */
    public static void main (String [] args) {
	updateSupportAppInfo();
    }
}
