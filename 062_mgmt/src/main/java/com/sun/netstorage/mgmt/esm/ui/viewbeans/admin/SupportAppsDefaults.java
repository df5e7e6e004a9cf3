package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementModel;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementRevision;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementVendor;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

public class SupportAppsDefaults implements SupportAppConstants {

	private SupportAppsDefaults() { }

	public static void updateSupportAppInfo(String hostname) {
	    updateSupportAppInfo(hostname, "install");
	}

	protected static boolean initSupportApps() {
		setDefaultSaps();

	    if (AdminServlet.getSupportAppsInitialized()) {
            return true;
        }
	    String hostname = AdminServlet.getManagementStationHostname();

        updateSupportAppInfo(hostname);
        AdminServlet.setSupportAppsInitialized();

        return true;
	}


	/**
	 * Runs the given operation on the support apps defined in SupportApps.properties.
	 *
	 * "cleanup" deletes the apps listed under the DELETE key.
	 * "install" creates the default apps in a background thread and then assigns them to the device
	 * types listed in SupportAppAssignments.properties.
	 *
	 * Parameter hostname is needed because some app locations contain the token
	 * ${management station}, which is replaced with the hostname of the management station.
	 */
	public static void updateSupportAppInfo(final String hostname, String operation)
	{
	    //nothing to do without an operation
	    if (operation == null)
	        return;

	    //Process CLEANUP of obsolete apps
	    if ("cleanup".equals(operation)) {
	        System.err.println ("----> Cleaning up obsolete Support Apps....");
	        SUPPORT_APPS = new Properties();
	    	loadResource(SUPPORT_APPS, INSTANCE, SUPPORT_APPS_FILE);
	    	SupportAppDataHelper sapDH = new SupportAppDataHelper(Locale.US);

	    	// Delete SAP's
	    	String csvAppNames = (String)SUPPORT_APPS.get(DELETE_SAP_KEY);
	    	String[] appNames = StringUtil.toArray(csvAppNames, "#");
	    	for (int j=0; j<appNames.length; j++) {
	    	    String appName = appNames[j];
	    	    try {
	    	        sapDH.delete(appName);
	    	        System.err.println ("   ...deleted obsolete app '" + appName + "'");
	    	    } catch (IllegalArgumentException iae) {
	    	        // do nothing. App gone.
	    	    }
	    	}
	        System.err.println ("----> Support App " + operation + " is DONE.");
	        return;
	    }
	        
	    //Process INSTALL_DEFAULTS
	    if ("install".equals(operation)) {
	        new Thread(new Runnable() {
	            public void run() {
	                System.err.println ("----> ....Installing default list of Support Apps");
	                Properties apps = new Properties();
	                loadResource(apps, INSTANCE, SUPPORT_APPS_FILE);
	                SUPPORT_APPS = apps;
	                SupportAppDataHelper sapDH = new SupportAppDataHelper(Locale.US);
	                
	                // Create SAP's
	                for (Iterator i=apps.keySet().iterator(); i.hasNext();) {
	                    String key = (String)i.next();
	                    if (key.startsWith(SAP_KEY)) {
	                        String appName = getSapNameFromEntry(SAP_KEY, key);
	                        String value = (String)apps.get(key);
	                        String assetType = getSapField(value, SAP_ASSET_TYPE);
	                        String location = getSapField(value, SAP_LOCN);
	                        location = StringUtil.replaceAllStrings(location, "${management station}", hostname);
	                        SupportAppDataHelper.create(appName, location, DeviceFlavor.getInstance(assetType));
	                    }
	                }
	                
	                // Create ASSIGNMENTS of above SAP's to device types
	                ASSIGNMENTS = new Properties();
	                loadResource(ASSIGNMENTS, INSTANCE, ASSIGNMENTS_FILE);
	                for (Iterator i=ASSIGNMENTS.keySet().iterator(); i.hasNext();) {
	                    String key = (String)i.next();
	                    if (key.startsWith(SAP_ASSIGNMENT)) {
	                        DeviceType dt = null;
	                        try {
	                            dt = getDeviceTypeFromEntry(key);
	                        } catch (NullPointerException npe) {
	                            System.err.println ("WARNING: some problem getting a device type from '" + key + "'...skipping this assignment!");
	                            continue;
	                        }
	                        String appName = (String)ASSIGNMENTS.get(key);
	                        sapDH.setAssignment(dt, appName);
	                    }
	                }
	                System.err.println ("----> Support App INSTALL_DEFAULTS is DONE.");
	            }
	        }).start();
	        return;
	    }
	}

	/**
	 * Reads the SupportApps.properties resource and creates a local List of default SAP names. Used to determine
	 * whether a SAP is a default SAP or a user defined SAP in the UI.
	 */
	private static void setDefaultSaps()
	{
		SUPPORT_APPS = new Properties();
	    loadResource(SUPPORT_APPS, INSTANCE, SUPPORT_APPS_FILE);

	    for (Iterator i=SUPPORT_APPS.keySet().iterator(); i.hasNext();) {
	    	String key = (String)i.next();
	    	if (key.startsWith(SAP_KEY)) {
	    		String appName = getSapNameFromEntry(SAP_KEY, key);
	    		DefaultSaps.add(appName);
	    	}
	    }
	}

	/**
	 * Gets a list of the default Support App names as located in the SAP properties file.
	 *
	 * @return List A list of the default Support App names as located in the SAP properties file.
	 */
	protected static List getDefaultSaps()
	{
	    return DefaultSaps;
	}

	/**
	 * Convenience method to verify if the supplied application name is one of the default SAPs.
	 * @param appName is the application name.
	 * @return boolean true if the app is one of the default SAPs, else false.
	 */
	protected static boolean isDefaultSap(String appName)
	{
		return DefaultSaps.contains(appName);
	}

	/**
	 * Loads properties into 'props' from 'fileName'. Uses 'client' object to load the class from.
	 */
	private static void loadResource(Properties props, Object client, String filename)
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
	        throw new ApplicationErrorException ("Can't load properties: ", ioe);
	    }
	}

	/**
	 * Extracts SAP name from the SAP properties file key.
	 */
	private static String getSapNameFromEntry(String prefix, String sapEntryKey) {
		return sapEntryKey.substring(prefix.length()+1);
	}

	/**
	 * Extracts out SAP assetType or SAP location from the properties file value. Specified by "which"
	 * parameter.
	 */
	private static String getSapField(String sapString, int which) {
		int firstDot = sapString.indexOf(".");
		if (which == SAP_ASSET_TYPE) {
			return sapString.substring(0,firstDot);
		} else if (which == SAP_LOCN) {
			return sapString.substring(firstDot+1);
		} else {
			throw new ApplicationErrorException("Value " + which + " is not legit");
		}
	}

	private static DeviceType getDeviceTypeFromEntry(String sapEntryValue) {
		String dtString = sapEntryValue.substring(SAP_ASSIGNMENT.length()+1);
		StringTokenizer st = new StringTokenizer(dtString, DEVICE_TYPE_FIELD_DELIMITER);

		int fieldNum = 0;
		String flavor = null;
		String vendor = null;
		String model = null;
		String firmware = null;

		while (st.hasMoreTokens()) {
			String field = st.nextToken();
			switch (fieldNum++) {
			case FLAVOR: flavor = field;
			break;
			case VENDOR: vendor = field;
			break;
			case MODEL: model = field;
			break;
			case FIRMWARE: firmware = field;
			break;

			default: break;
			}
		}
		if (firmware != null) {
			return DeviceType.getInstance(DeviceFlavor.getInstance(flavor),
										  ElementVendor.getInstance(vendor),
										  ElementModel.getInstance(model),
										  ElementRevision.getInstance(firmware));
		} else {
			return DeviceType.getInstance(DeviceFlavor.getInstance(flavor),
										  ElementVendor.getInstance(vendor),
										  ElementModel.getInstance(model));
		}
	}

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

	private static final String SUPPORT_APPS_FILE = "SupportApps.properties";
	private static final String ASSIGNMENTS_FILE = "SupportAppAssignments.properties";

	private static Properties SUPPORT_APPS;
	private static Properties ASSIGNMENTS;

	private static SupportAppsDefaults INSTANCE = new SupportAppsDefaults();

	private static List DefaultSaps = new ArrayList();

	static final String sccs_id =
		"%Z%%M% %I%     %E% SMI";

	/**
	 * Command line driver that installs the default support apps for the given hostname.
	 */
	public static void main(String[] args) {
		String hostname = args[0];
	 	updateSupportAppInfo(hostname);
	}

}
