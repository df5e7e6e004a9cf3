/*
 * Seeds and prunes the support-application catalogue from two property files stored beside this
 * class. For install, it reads SupportApps.properties, creates one support app for each key
 * starting with SAP, splitting each value at its first dot into asset type and location and
 * replacing the management-station placeholder with the given hostname; it then reads
 * SupportAppAssignments.properties and assigns an app to each device type named in an ASSIGNED_TO
 * key. For cleanup, it deletes each app listed in the DELETE entry. initSupportApps guards the
 * install with a servlet-wide flag, and main runs the install from the command line. The files are
 * reloaded into the static Properties fields on every call.
 */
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
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

public class SupportAppsDefaults implements SupportAppConstants {

    // Private vars needed by static methods
    private static Properties SUPPORT_APPS;
    private static Properties ASSIGNMENTS;
    /**
     * The only instance made; loadResource uses its class so the property file names resolve
     * relative to this package.
     */
    private static SupportAppsDefaults INSTANCE = new SupportAppsDefaults();

    // The local tags that figure out the Support App Descriptions
    private static final String SAP_KEY = "SAP";
    private static final String DELETE_SAP_KEY = "DELETE";
    private static final String SAP_ASSIGNMENT = "ASSIGNED_TO";
    /**
     * Indexes passed to getSapField to pick the part of an SAP value before or after its first
     * dot.
     */
    private static final int SAP_ASSET_TYPE = 0;
    private static final int SAP_LOCN = 1;

    private static final String DEVICE_TYPE_FIELD_DELIMITER = "/";
    /**
     * Positions of the slash-separated fields in an ASSIGNED_TO key; any field past the fourth is
     * ignored.
     */
    private static final int FLAVOR = 0;
    private static final int VENDOR = 1;
    private static final int MODEL = 2;
    private static final int FIRMWARE = 3;

    private static final String SUPPORT_APPS_FILE = "SupportApps.properties";
    private static final String ASSIGNMENTS_FILE = "SupportAppAssignments.properties";

    static final String sccs_id =
        "%Z%%M% %I%     %E% SMI";

    private SupportAppsDefaults() {}


    // =========================================================================
    // METHODS USED AT INIT TIME
    // =========================================================================
    public static void updateSupportAppInfo(String hostname) {
        // The one-argument form always performs the install.
        updateSupportAppInfo(hostname, "install");
    }

    protected static boolean initSupportApps() {

        // The flag lives in AdminServlet, so once any caller has installed the defaults, later
        // calls return at once without reloading the files.
        if (AdminServlet.getSupportAppsInitialized()) {
            return true;
        }
        
        String hostname = AdminServlet.getManagementStationHostname();
        updateSupportAppInfo(hostname);
        // Set only after the install returns; if it throws, the flag stays clear and the next call
        // tries again.
        AdminServlet.setSupportAppsInitialized();
        return true;
    }

    public static void updateSupportAppInfo(String hostname, String operation) {

        // A null operation does nothing, and so does any operation other than cleanup and install,
        // since neither branch below matches it.
        if (operation == null) {
            return;
        }

        if ("cleanup".equals(operation)) {
            System.err.println("----> Cleaning up obsolete Support Apps....");
            SUPPORT_APPS = new Properties();
            loadResource(SUPPORT_APPS, INSTANCE, SUPPORT_APPS_FILE);
            SupportAppDataHelper sapDH = new SupportAppDataHelper(Locale.US);
            // The DELETE entry lists app names separated by '#', e.g. 'A#B' deletes A and then B.
            String csvAppNames = (String) SUPPORT_APPS.get(DELETE_SAP_KEY);
            String appNames[] = StringUtil.toArray(csvAppNames, "#");
            for (int j = 0; j < appNames.length; j++) {
                String appName = appNames[j];
                try {
                    sapDH.delete(appName);
                    System.err.println("   ...deleted obsolete app '" + appName + "'");
                } catch (IllegalArgumentException iae) {
                    // An app the helper refuses to delete is passed over and the loop goes on with
                    // the rest.
                    continue; // skip apps that can't be deleted
                }
            }
            System.err.println("----> Support App " + operation + " is DONE.");
            return;
        }

        if ("install".equals(operation)) {
            System.err.println("----> ....Installing default list of Support Apps");
            SUPPORT_APPS = new Properties();
            loadResource(SUPPORT_APPS, INSTANCE, SUPPORT_APPS_FILE);
            SupportAppDataHelper sapDH = new SupportAppDataHelper(Locale.US);

            // Properties iteration order is unspecified, so apps are created in no fixed order.
            Iterator sapKeys = SUPPORT_APPS.keySet().iterator();
            while (sapKeys.hasNext()) {
                String key = (String) sapKeys.next();
                if (!key.startsWith(SAP_KEY)) {
                    continue;
                }
                // E.g. key 'SAP.Tool' with value 'a.b.c' names app 'Tool' with asset type 'a' and
                // location 'b.c'.
                String appName = getSapNameFromEntry(SAP_KEY, key);
                String value = (String) SUPPORT_APPS.get(key);
                String assetType = getSapField(value, SAP_ASSET_TYPE);
                // Every occurrence of the literal ${management station} in the location is then
                // replaced with the hostname.
                String location = getSapField(value, SAP_LOCN);

                // Check for the management station replacement
                location = StringUtil.replaceAllStrings(location,
                    "${management station}", hostname);

                // create a support application
                SupportAppDataHelper.create(appName, location, DeviceFlavor.getInstance(assetType));
            }

            // Assignments are read only after the loop above has run a create call for every SAP
            // entry.
            ASSIGNMENTS = new Properties();
            loadResource(ASSIGNMENTS, INSTANCE, ASSIGNMENTS_FILE);

            Iterator assignmentKeys = ASSIGNMENTS.keySet().iterator();
            while (assignmentKeys.hasNext()) {
                String key = (String) assignmentKeys.next();
                if (!key.startsWith(SAP_ASSIGNMENT)) {
                    continue;
                }
                DeviceType dt = null;
                try {
                    dt = getDeviceTypeFromEntry(key);
                } catch (NullPointerException npe) {
                    System.err.println("WARNING: some problem getting a device type from '" + key
                        + "'...skipping this assignment!");
                        continue;
                }
                String appName = (String) ASSIGNMENTS.get(key);
                // The key gives the device type and the value names the app assigned to it.
                sapDH.setAssignment(dt, appName);
            }

            System.err.println("----> Support App " + operation + " is DONE.");
            return;
        }

    }

    private static void loadResource(Properties props, Object client,
        String filename) throws IllegalStateException {
        URL url = null;
        try {
            // getResource resolves the name relative to the client's class package; if the file is
            // not found the URL is null and openStream throws a NullPointerException, which is not
            // caught here.
            url = client.getClass().getResource(filename);
            InputStream is = url.openStream();
            try {
                props.load(is);
            } finally {
                // Closing in finally releases the stream even when load fails.
                is.close();
            }
        } catch (IOException ioe) {
            // Read failures surface as ApplicationErrorException with the IOException as its
            // cause.
            throw new ApplicationErrorException("Can't load properties: " , ioe);
        }
    }

    private static String getSapNameFromEntry(String prefix, String sapEntryKey) {
        // Drops the prefix and the one separator character after it, e.g. prefix SAP and key
        // 'SAP.Tool' give 'Tool'.
        return sapEntryKey.substring(prefix.length() + 1);
    }

    private static String getSapField(String sapString, int which) {

        // Only the first dot splits the value, so later dots stay in the location; a value with no
        // dot makes firstDot -1 and the asset-type substring throws
        // StringIndexOutOfBoundsException.
        int firstDot = sapString.indexOf(".");

        if (which == SAP_ASSET_TYPE) {
            return sapString.substring(0, firstDot);
        } else if (which == SAP_LOCN) {
            return sapString.substring(firstDot + 1);
        } else {
            // Any index other than the two field constants is rejected.
            throw new ApplicationErrorException("Value " + which + " is not legit");
        }
    }

    private static DeviceType getDeviceTypeFromEntry(String sapEntryValue) {

        // Strips ASSIGNED_TO and the one separator character after it, leaving e.g. 'F/V/M/R'.
        String dtString = sapEntryValue.substring(SAP_ASSIGNMENT.length() + 1);

        String flavor = null;
        String vendor = null;
        String model = null;
        String firmware = null;

        // StringTokenizer skips empty fields, so 'F//M' yields only two tokens and M lands in the
        // vendor slot.
        StringTokenizer st = new StringTokenizer(dtString, DEVICE_TYPE_FIELD_DELIMITER);
        int fieldNum = 0;
        while (st.hasMoreTokens()) {
            String field = st.nextToken();
            switch(fieldNum++) {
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
            }
        }

        // A fourth token selects the overload with a revision; with three or fewer tokens, vendor
        // or model may still be null when passed on.
        if (firmware != null) {
            return DeviceType.getInstance(DeviceFlavor.getInstance(flavor),
                ElementVendor.getInstance(vendor), ElementModel.getInstance(model),
                ElementRevision.getInstance(firmware));
        } else {
            return DeviceType.getInstance(DeviceFlavor.getInstance(flavor),
                ElementVendor.getInstance(vendor), ElementModel.getInstance(model));

        }
    }

    public static void main(String args[]) {
        // The hostname must be the first argument; with no arguments this throws
        // ArrayIndexOutOfBoundsException.
        String hostname = args[0];
        updateSupportAppInfo(hostname);
    }
} // class SupportAppsDefaults
