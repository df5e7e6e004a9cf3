package com.sun.jade.services.asset;

import com.sun.jade.apps.discovery.BaseServiceFinder;
import com.sun.jade.device.util.DeviceConfig;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.services.device.DeviceManagementService;
import com.sun.jade.services.device.UnknownDeviceException;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetAnnotation;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.SAP;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementModel;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementRevision;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementVendor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

final class AssetServiceAnnotation {
    private static final String CONTACT = "contact";
    private static final String LOCATION = "location";
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String DESCRIPTION = "description";
    private static final String APP_LINK = "appLink";

    private static final String APP_NAME = "appName";
    private static final String APP_LOCN = "appLocation";

    // Used for SAP specification
    private static final String SAP_NAME = "SapName";
    private static final String SAP_LOCATION = "SapLocation";
    private static final String SAP_TYPE = "SapAssetType";

    // Top-level properties fields
    private static final String SAP_KEY = "SAP";
    private static final String SAP_ASSIGNMENT = "ASSIGNED_TO";
    private static final int SAP_ASSET_TYPE = 0;
    private static final int SAP_LOCN = 1;
    private static final String DEVICE_TYPE_FIELD_DELIMITER = "/";
    private static final int FLAVOR = 0;
    private static final int VENDOR = 1;
    private static final int MODEL = 2;
    private static final int FIRMWARE = 3;

    private AssetServiceAnnotation() {
    }

    /**
     * Finds the device-list entry for this MF. Each of wwn, ip and logicalName scores 1 on a
     * match, -1 on a mismatch and 0 when the MF lacks the field. A device is chosen only if no
     * field scores -1 and at least one scores 1. The first such device in getDeviceList order
     * wins, and null means none matched.
     */
    private static Properties findDeviceProperties(MF mf)
            throws RemoteException {
	Locale currentLocale = Locale.getDefault();

        DeviceManagementService deviceManagementService =
                BaseServiceFinder.getDeviceManagementService();
        String[] deviceList = deviceManagementService.getDeviceList();

        for (int i = 0; i < deviceList.length; i++) {
            Properties currentDevice;

            try {
                // A device that vanished between listing and lookup gets empty properties. It can
                // then match nothing, because every field the MF supplies scores -1 against it.
                currentDevice =
                    deviceManagementService.getProperties(deviceList[i]);
            } catch (UnknownDeviceException ude) {
                // Ignore this exception, create a new Properties object
                currentDevice = new Properties();
            }

            String name = currentDevice.getProperty("logicalName");
            String ipno = currentDevice.getProperty("ipno");
            String wwn = currentDevice.getProperty("wwn");

            int wwnMatch = 0;
            int ipMatch = 0;
            int nameMatch = 0;
            boolean matched = false;

            // The MF is read again for each device; nothing about the MF is cached across the
            // loop.
            String fmwwn = mf.getProperties().getProperty("wwn");
            if (fmwwn != null) {
                wwnMatch = (fmwwn.equals(wwn) ? 1 : -1);
            }

            String fmip = mf.getProperties().getProperty("ip");
            if (fmip != null) {
                InetAddress inetNetbackAddress = null;
                try {
                    // The MF address is resolved and then compared in numeric form, so a host name
                    // on the MF can match a device stored by numeric "ipno".
                    inetNetbackAddress = java.net.InetAddress.getByName(fmip);
                    String netbackIpNo = inetNetbackAddress.getHostAddress();
                    // A lookup failure leaves ipMatch at 0, so the IP neither vetoes nor confirms
                    // the match.
                    ipMatch = (netbackIpNo.equals(ipno) ? 1 : -1);
                } catch (UnknownHostException e) {
                    // Unresolvable address: leave the IP undecided
                }
            }

            String fmlname = mf.getProperties().getProperty("logicalName");
            if (fmlname != null) {
                nameMatch = (fmlname.equals(name) ? 1 : -1);
            }

            // No known field may differ and at least one must agree
            matched = ((wwnMatch != -1) && (ipMatch != -1) && (nameMatch != -1) &&
                (wwnMatch == 1 || ipMatch == 1 || nameMatch == 1));

            if (matched) {
                return currentDevice;
            }
        }

        return null;
    }


    private static void printMf(Identity id, MF mf) throws RemoteException {
	Properties props = mf.getProperties();
        printProperties(id, props);
    }

    /**
     * Debug dump to stderr. The "password" value is masked so credentials never reach the log.
     */
    private static void printProperties(Identity id, Properties props) {
        System.err.println("===== PROPERTIES(" + id.toCondensedString()
                           + ") =====");

	for (Iterator iterator = props.keySet().iterator(); iterator.hasNext(); ) {
            String key = (String) iterator.next();
	    String val = PASSWORD.equals(key) ? "********" : props.getProperty(key);
	    System.err.println("    " + key + " = " + val);
        }

	System.err.println("===== END PROPERTIES =====");
    }

    /**
     * Builds the DeviceType used for SAP assignment lookups from the MF's "type", "VENDOR",
     * "MODEL" and "FirmwareVersion" properties.
     */
    private static DeviceType getDeviceType(MF mf) throws RemoteException {
        Properties props = mf.getProperties();

        String flavorString = props.getProperty("type");

        // Only an exact SWITCH string keeps the switch flavor. A missing or other type becomes
        // ARRAY, so assignment keys only ever use these two flavors.
        if (!DeviceFlavor.SWITCH.toString().equals(flavorString)) {
            // Anything other than a switch is treated as an array.
            flavorString = DeviceFlavor.ARRAY.toString();
        }

        String vendorString = props.getProperty("VENDOR");
        String modelString = props.getProperty("MODEL");
        String firmwareVersion = props.getProperty("FirmwareVersion");

        // A revision is included only when FirmwareVersion is present. That decides whether the
        // assignment key ends with a fourth "/"-separated field.
        if (firmwareVersion != null) {
            // We have a DeviceType with revision
            return DeviceType.getInstance(DeviceFlavor.getInstance(flavorString),
                                          ElementVendor.getInstance(vendorString),
                                          ElementModel.getInstance(modelString),
                                          ElementRevision.getInstance(firmwareVersion) );
        } else {
            return DeviceType.getInstance(DeviceFlavor.getInstance(flavorString),
                                          ElementVendor.getInstance(vendorString),
                                          ElementModel.getInstance(modelString) );
        }


        
    }

    /**
     * Builds the annotation from the matched device's properties. Throws DataSourceUnavailable
     * when no device in the device list matches the MF.
     */
    static AssetAnnotation findAssetAnnotation(Identity id, MF mf)
            throws RemoteException, AssetException {
        AssetAnnotation assetAnnotation = new AssetAnnotation(id);

        Properties props = findDeviceProperties(mf);
        if (props == null) {
            throw new AssetException.
                DataSourceUnavailable(new NullPointerException(
                                               "No device properties found"));
        }

        assetAnnotation.setContact(getContact(props));
        assetAnnotation.setUserName(getUserName(props));
        assetAnnotation.setPassword(getPassword(props));
        assetAnnotation.setDescription(getDescription(props));
        assetAnnotation.setLocation(getLocation(props));

        // Set either L&L or SAP
        SAP extApp = getLnL(props);

        // If nothing specified, try a SAP assignment
        if (extApp == null) {
            extApp = findSAP(getDeviceType(mf));
        }

        assetAnnotation.setSAP(extApp);

        return assetAnnotation;
    }

    /**
     * An empty or missing per-device contact falls back to the domain-wide "site_contact", which
     * may itself be null.
     */
    private static String getContact(Properties props) {
        String s = props.getProperty(CONTACT);
        if (s == null || s.length() == 0) {
            s = (String) StoradeEnvironment.getDomainProperties().get("site_contact");
        }
        return s;
    }

    private static String getLocation(Properties props) {
        return props.getProperty(LOCATION);
    }

    private static String getUserName(Properties props) {
        return props.getProperty(USERNAME);
    }

    private static String getPassword(Properties props) {
        return props.getProperty(PASSWORD);
    }

    private static String getDescription(Properties props) {
        return props.getProperty(DESCRIPTION);
    }

    // Look up the SAP named in the device properties
    private static SAP getLnL(Properties props) throws AssetException {
        String sapName = props.getProperty(SAP_NAME);

        // If there's no SAP, return null
        if (sapName == null) {
            return null;
        }

        // If the SAP has been defined in the top level properties,
        // just return its definition
        SAP extAsset = getSAP(sapName);

        if (extAsset == null) {
            return null;
        }

        // A SAP has been defined, but it may be old data, so just return
        // the appLocation and the assetType
        String appLocation = extAsset.getAppLocation();
        DeviceFlavor assetType = extAsset.getAssetType();
        return new SAP(sapName, appLocation, assetType);
    }

    /**
     * Writes annotation fields into both the device-list properties and the MF's own properties. A
     * null field removes the key from both, rather than leaving the old value.
     */
    static void updateAssetAnnotation(Identity id, MF mf,
                                      AssetAnnotation assetAnnotation)
            throws RemoteException {
        // With no matching device nothing is changed, not even the MF properties, and no error is
        // raised.
        Properties props = findDeviceProperties(mf);
        if (props == null) {
            return;
        }

	Properties deviceProperties = mf.getProperties();

        String description = assetAnnotation.getDescription();
        String contact = assetAnnotation.getContact();
        String username = assetAnnotation.getUserName();
        String password = assetAnnotation.getPassword();
        String location = assetAnnotation.getLocation();
        SAP app = assetAnnotation.getSAP();

        if (contact != null) {
            props.setProperty(CONTACT, contact);
	    deviceProperties.setProperty(CONTACT, contact);
        } else {
            props.remove(CONTACT);
	    deviceProperties.remove(CONTACT);
        }

        if (description != null) {
            props.setProperty(DESCRIPTION, description);
	    deviceProperties.setProperty(DESCRIPTION, description);
        } else {
            props.remove(DESCRIPTION);
	    deviceProperties.remove(DESCRIPTION);
        }

        if (location != null) {
            props.setProperty(LOCATION, location);
	    deviceProperties.setProperty(LOCATION, location);
        } else {
            props.remove(LOCATION);
	    deviceProperties.remove(LOCATION);
        }

        if (username != null) {
            props.setProperty(USERNAME, username);
	    deviceProperties.setProperty(USERNAME, username);
        } else {
            props.remove(USERNAME);
	    deviceProperties.remove(USERNAME);
        }

        if (password != null) {
            props.setProperty(PASSWORD, password);
	    deviceProperties.setProperty(PASSWORD, password);
        } else {
            props.remove(PASSWORD);
	    deviceProperties.remove(PASSWORD);
        }

        // Update only the SAP_NAME property of the device properties
        if (app != null) {
            props.setProperty(SAP_NAME, app.getAppName());
        } else {
            props.remove(SAP_NAME);
        }

        // A failure here is reported as a RemoteException. The in-memory MF and device
        // properties keep the new values even if the store fails.
        try {
            // Make sure any deviceconfig information is updated
            DeviceConfig dc = StoradeEnvironment.getDeviceConfig();
            dc.updateDevice(props);
            dc.store();
        } catch (Exception e) {
            // Failures to persist are reported to the caller
            throw new RemoteException("Device configuration could not be stored", e);
        }
    }

    // Validate that SAP is valid and is assignable properly
    private static boolean isSapAvailable(SAP sap, DeviceFlavor deviceFlavor)
            throws AssetException {

        SAP assignableSap;
        try {
            assignableSap = getSAP(sap.getAppName());
            // No SAP of this name is defined
            if (assignableSap == null) {
                return false;
            }
        } catch (NullPointerException npe) {
            // A null SAP is simply not available
            if (sap == null) {
                return false;
            }

            throw npe;
        }

        // The SAP must support the given asset type
        if ((deviceFlavor != null) &&
                !assignableSap.getAssetType().equals(deviceFlavor)) {
            throw new IllegalArgumentException("Asset types must match:" +
                                               " SAP supports '" +
                                               assignableSap.getAssetType() +
                                               "' but given asset type is '" +
                                               deviceFlavor + "'");
        }

        return true;
    }

    /**
     * Sets or clears the per-device SAP name. Unlike updateAssetAnnotation, a missing device or a
     * failed store is reported as DataSourceUnavailable.
     */
    static void updateSAP(Identity id, MF mf, SAP app)
            throws RemoteException, AssetException {
        Properties props = findDeviceProperties(mf);
        if (props == null) {
            throw new AssetException.
                DataSourceUnavailable(new NullPointerException(
                                               "No device properties found"));
        }

        // The SAP must exist and match the flavor derived from the MF. Since getDeviceType yields
        // only SWITCH or ARRAY, the SAP's asset type must be one of those.
        if ((app != null) && !isSapAvailable(app,
                                             getDeviceType(mf).
                                                 getDeviceFlavor())) {
            throw new IllegalArgumentException("SAP '" + app.getAppName() +
                                                 "' is not available for " +
                                                 "assignment");
        }


        if (app != null) {
            props.setProperty(SAP_NAME, app.getAppName());
        } else {
            props.remove(SAP_NAME);
        }

        try {
            // Make sure any deviceconfig information is updated
            DeviceConfig dc = StoradeEnvironment.getDeviceConfig();
            dc.updateDevice(props);
            dc.store();
        } catch (Exception e) {
            throw new AssetException.DataSourceUnavailable(e);
        }
    }

    // Given a device, return the SAP that manages it, or null if there is none
    static SAP findSAP(DeviceType deviceType) throws AssetException {
        // Dump illegal input arguments
        if (deviceType == null) {
            throw new IllegalArgumentException("Device type must not be null");
        }

        ElementModel model = deviceType.getModel();
        ElementVendor vendor = deviceType.getVendor();
        DeviceFlavor flavor = deviceType.getDeviceFlavor();
        ElementRevision revision = deviceType.getRevision();

        DeviceConfig dc = StoradeEnvironment.getDeviceConfig();
        Properties topLevelProps = dc.getTopLevelProperties();

        // Bail out if no top-level properties
        if (topLevelProps == null) {
            throw new AssetException.DataSourceUnavailable(new NullPointerException("No top-level properties found"));
        }

        // Get the SAP association based on the full device type,
        // and if unsuccessful, without the revision
        String fullKey = getSapAssignmentKey(deviceType);
        String appName = topLevelProps.getProperty(fullKey);

        // Falls back once from the revision-specific key to the key without revision. The reduced
        // type has no revision, so the recursion stops after one step.
        if (appName == null) {
            // The revision field is defined in the query application
            // device type, so drop the revision and retrieve again
            if (revision != null) {
                DeviceType reducedDevType = DeviceType.getInstance(flavor,
                                                                   vendor,
                                                                   model);
                return findSAP(reducedDevType);
            } else {
                return null;
            }
        }

        // Found an association; don't bother checking for validity now
        return getSAP(appName);
    }

    // Return the key for storing a SAP entry
    private static String getSapEntryKey(SAP sap) {
        return SAP_KEY + "." + sap.getAppName();
    }

    /**
     * The asset type comes before the first dot and everything after it is the location. The asset
     * type string must therefore contain no dot, while the location may.
     */
    private static String getSapEntryValue(SAP sap) {
        return sap.getAssetType().toString() + "." + sap.getAppLocation();
    }

    /**
     * Example: a flavor F, vendor V, model M and revision R give "ASSIGNED_TO.F/V/M/R"; without a
     * revision the key is "ASSIGNED_TO.F/V/M". getDeviceTypeFromEntry parses this same layout
     * back.
     */
    private static String getSapAssignmentKey(DeviceType dt) {
        return SAP_ASSIGNMENT + "." +
               dt.getDeviceFlavor() + DEVICE_TYPE_FIELD_DELIMITER +
               dt.getVendor() + DEVICE_TYPE_FIELD_DELIMITER +
               dt.getModel() +
               (dt.hasRevision() ?
                   (DEVICE_TYPE_FIELD_DELIMITER + dt.getRevision()) :
                   "" );
    }

    private static String getSapAssignmentValue(SAP sap) {
        return sap.getAppName();
    }

    /**
     * Splits an entry value at its first dot. Example: "T.a.b" gives "T" for SAP_ASSET_TYPE and
     * "a.b" for SAP_LOCN. With no dot, SAP_ASSET_TYPE throws StringIndexOutOfBoundsException,
     * which callers use to skip the entry.
     */
    private static String getSapField(String value, int field) {
        int dotIndex = value.indexOf(".");

        if (field == SAP_ASSET_TYPE) {
            return value.substring(0, dotIndex);
        } else if (field == SAP_LOCN) {
            return value.substring(dotIndex + 1);
        } else {
            throw new IllegalArgumentException("Value " + field +
                                               " is not legit");
        }
    }

    /**
     * Example: "SAP.foo" gives "foo". The key is assumed to start with "SAP.".
     */
    private static String getSapNameFromEntry(String fullKey) {
        return fullKey.substring(SAP_KEY.length() + 1);
    }

    /**
     * Reverses getSapAssignmentKey. Tokens are taken in the order flavor, vendor, model, firmware,
     * and any beyond the fourth are ignored. Because StringTokenizer skips empty tokens, an empty
     * field shifts the following ones down.
     */
    private static DeviceType getDeviceTypeFromEntry(String fullKey) {
        String usefulKey = fullKey.substring(SAP_ASSIGNMENT.length() + 1);

        StringTokenizer st = new StringTokenizer(usefulKey,
                                                 DEVICE_TYPE_FIELD_DELIMITER);

        String flavor = null;
        String vendor = null;
        String model = null;
        String firmware = null;

        int index = 0;
        while (st.hasMoreTokens()) {
            String currentToken = st.nextToken();

            switch (index++) {
                case FLAVOR:
                    flavor = currentToken;
                    continue;
                case VENDOR:
                    vendor = currentToken;
                    continue;
                case MODEL:
                    model = currentToken;
                    continue;
                // This is the last case, so falling off the switch is equivalent to continue.
                case FIRMWARE:
                    firmware = currentToken;
            }
        }

        if (firmware != null) {
            return DeviceType.getInstance(DeviceFlavor.getInstance(flavor),
                                          ElementVendor.getInstance(vendor),
                                          ElementModel.getInstance(model),
                                          ElementRevision.getInstance(firmware) );
        } else {
            return DeviceType.getInstance(DeviceFlavor.getInstance(flavor),
                                          ElementVendor.getInstance(vendor),
                                          ElementModel.getInstance(model) );
        }
    }

    /**
     * Adds or overwrites the SAP definition under its name. Existing assignments are left as they
     * are.
     */
    static void createSAP(SAP sap) throws AssetException {
        // Dump illegal input arguments
        if (sap == null) {
            throw new IllegalArgumentException("Input arguments must be " +
                                               "non-null");
        }

        // Retrieve the top-level properties so their state is preserved
        DeviceConfig dc = StoradeEnvironment.getDeviceConfig();
        Properties topLevelProps = dc.getTopLevelProperties();

        // Bail out if no top-level properties
        if (topLevelProps == null) {
            throw new AssetException.DataSourceUnavailable(new NullPointerException("No top-level properties found"));
        }

        // Now stuff the App
        topLevelProps.setProperty(getSapEntryKey(sap),
                                  getSapEntryValue(sap));

        try {
            // The whole top-level property set is written back, so other entries in it are
            // preserved rather than replaced.
            dc.updateTopLevelProperties(topLevelProps);
            dc.store();
        } catch (Exception e) {
            throw new AssetException.DataSourceUnavailable(e);
        }
    }

    /**
     * Removes the definition and every device-type assignment whose value is this SAP's name.
     * Per-device SAP_NAME entries are not touched here.
     */
    static void deleteSAP(SAP sap) throws AssetException {

        // Dump illegal input arguments
        if (sap == null) {
            throw new IllegalArgumentException("Input arguments must be " +
                                               "non-null");
        }

        // Retrieve the top-level properties so their state is preserved
        DeviceConfig dc = StoradeEnvironment.getDeviceConfig();
        Properties topLevelProps = dc.getTopLevelProperties();

        // Bail out if no top-level properties
        if (topLevelProps == null) {
            throw new AssetException.DataSourceUnavailable(new NullPointerException("No top-level properties found"));
        }

        // Remove the SAP
        topLevelProps.remove(getSapEntryKey(sap));

        // Also remove any assignments on the SAP
        deleteAssignments(topLevelProps, sap.getAppName());

        try {
            dc.updateTopLevelProperties(topLevelProps);
            dc.store();
        } catch (Exception e) {
            throw new AssetException.DataSourceUnavailable(e);
        }
    }

    /**
     * Removal goes through the iterator, so entries are dropped from the Properties while it is
     * scanned without a ConcurrentModificationException.
     */
    private static void deleteAssignments(Properties topLevelProps,
                                          String sapName) {
        for (Iterator iterator = topLevelProps.keySet().iterator();
             iterator.hasNext(); ) {
            String key = (String) iterator.next();

            // Look for entry keys starting with SAP_ASSIGNMENT and
            // having the right value
            if ((key.startsWith(SAP_ASSIGNMENT)) &&
                    (sapName.equals((String) topLevelProps.get(key)))) {
                // Delete when value is right
                iterator.remove();
            }
        }
    }

    /**
     * Matching keys are gathered first and rewritten afterwards, so the Properties is never
     * written while its key set is being iterated.
     */
    private static void updateAssignments(Properties topLevelProps,
                                          String oldSapName,
                                          String newSapName) {
        // Create a holder for the assignments here
        List assignments = new ArrayList();

        for (Iterator iterator = topLevelProps.keySet().iterator();
             iterator.hasNext(); ) {
            String key = (String) iterator.next();

            // Look for entry keys starting with SAP_ASSIGNMENT and
            // having the right value
            if ((key.startsWith(SAP_ASSIGNMENT)) &&
                    (oldSapName.equals((String) topLevelProps.get(key)))) {
                // Add when the value is right
                assignments.add(key);
            }
        }

        // Now add the new name to all of these
        Object[] keysToUpdate = assignments.toArray();

        for (int i = 0; i < keysToUpdate.length; i++) {
            topLevelProps.setProperty((String) keysToUpdate[i], newSapName);
        }
    }

    /**
     * Lists every device type assigned to appName by parsing the matching ASSIGNED_TO keys. The
     * result is an empty array when there are none.
     */
    static DeviceType[] getDeviceTypesFor(String appName)
            throws AssetException {
        // Dump illegal input arguments
        if (appName == null) {
            throw new IllegalArgumentException("Application name must be " +
                                               "non-null");
        }

        // Get all of the device types for the application
        List devTypes = new ArrayList();

        DeviceConfig dc = StoradeEnvironment.getDeviceConfig();
        Properties topLevelProps = dc.getTopLevelProperties();

        if (topLevelProps == null) {
            throw new AssetException.
                DataSourceUnavailable(new NullPointerException(
                                               "No top-level properties found"));
        }

        for (Iterator iterator = topLevelProps.keySet().iterator();
             iterator.hasNext(); ) {
            String key = (String) iterator.next();

            // Look for entry keys starting with SAP_ASSIGNMENT and
            // having the right value
            if ((key.startsWith(SAP_ASSIGNMENT)) &&
                    (appName.equals((String) topLevelProps.get(key)))) {
                // Add when the value is right
                devTypes.add(getDeviceTypeFromEntry(key));
            }
        }

        return (DeviceType[]) devTypes.toArray(new DeviceType[0]);
    }

    /**
     * Edits a SAP definition in place. Null or empty new values keep the old ones. Nothing happens
     * when oldSapName is null or not defined.
     */
    static void updateSAP(String oldSapName,
                          String newSapName, String newAppLocation,
                          DeviceFlavor newAssetType)
            throws AssetException {
        // Do nothing if null
        if (oldSapName == null) {
            return;
        }

        // Do nothing if oldSapName doesn't exist
        SAP oldSap = getSAP(oldSapName);
        if (oldSap == null) {
            return;
        }

        // Update the old SAP
        boolean rename = false;
        SAP newSap;

        // Check if renaming is in order
        if ((newSapName != null) && (newSapName.length() > 0) &&
                !newSapName.equals(oldSap.getAppName())) {
            rename = true;
        }

        // Take the old values if not set
        if ((newSapName == null) || (newSapName.length() == 0)) {
            newSapName = oldSap.getAppName();
        }
        if ((newAppLocation == null) || (newAppLocation.length() == 0)) {
            newAppLocation = oldSap.getAppLocation();
        }
        if (newAssetType == null) {
            newAssetType = oldSap.getAssetType();
        }

        newSap = new SAP(newSapName, newAppLocation, newAssetType);

        // Retrieve the top-level properties so their state is preserved
        DeviceConfig dc = StoradeEnvironment.getDeviceConfig();
        Properties topLevelProps = dc.getTopLevelProperties();

        // Bail out if no top-level properties
        if (topLevelProps == null) {
            throw new AssetException.
                DataSourceUnavailable(new NullPointerException(
                                               "No top-level properties found"));
        }

        // So far so good; start with the SAP change
        topLevelProps.remove(getSapEntryKey(oldSap));
        topLevelProps.setProperty(getSapEntryKey(newSap),
                                  getSapEntryValue(newSap));

        // Now change the assignments if the name has been changed
        if (rename) {
            updateAssignments(topLevelProps, oldSap.getAppName(), newSapName);
        }

        try {
            dc.updateTopLevelProperties(topLevelProps);
            dc.store();
        } catch (Exception e) {
            throw new AssetException.DataSourceUnavailable(e);
        }
    }

    // All SAPs available no matter the asset type
    static SAP[] getSAPs() throws AssetException {
        // Retrieve the top-level properties
        Properties topLevelProps = StoradeEnvironment.getDeviceConfig().
            getTopLevelProperties();

        // Bail out if no top-level properties
        if (topLevelProps == null) {
            throw new AssetException.
                DataSourceUnavailable(new NullPointerException(
                                               "No top-level properties found"));
        }
 
        // Validate the info from the properties
        SAP[] ret = new SAP[0];
        List apps = new ArrayList();
        for (Iterator iterator = topLevelProps.keySet().iterator();
                iterator.hasNext(); ) {
            String key = (String) iterator.next();
            if (key.startsWith(SAP_KEY)) {
                String value = (String) topLevelProps.get(key);
                String name = getSapNameFromEntry(key);
                try {
                    DeviceFlavor assetType = DeviceFlavor.
                        getInstance(getSapField(value, SAP_ASSET_TYPE));
                    String appLocation =
                        getSapField(value, SAP_LOCN);
                    apps.add(new SAP(name, appLocation, assetType));
                } catch (StringIndexOutOfBoundsException e) {
                    // Skip this iteration in case of illegal asset type
                    // or location
                }
            }
        }
        return (SAP[]) apps.toArray(ret);
    }

    // All the SAPs available depending on the asset type
    static SAP[] getSAPs(DeviceFlavor assetType) throws AssetException {
        // Retrieve the top-level properties
        Properties topLevelProps = StoradeEnvironment.getDeviceConfig().
            getTopLevelProperties();

        // Bail out if no top-level properties
        if (topLevelProps == null) {
            throw new AssetException.
                DataSourceUnavailable(new NullPointerException(
                                               "No top-level properties found"));
        }
 
        // Validate the info from the properties
        SAP[] ret = new SAP[0];
        List apps = new ArrayList();

        for (Iterator iterator = topLevelProps.keySet().iterator();
             iterator.hasNext(); ) {
            String key = (String) iterator.next();
            if (key.startsWith(SAP_KEY)) {
                String value = (String) topLevelProps.getProperty(key);
                try {
                    DeviceFlavor thisType = DeviceFlavor.
                        getInstance(getSapField(value, SAP_ASSET_TYPE));
                    if (assetType.equals(thisType)) {
                        String location = getSapField(value, SAP_LOCN);
                        String appName = getSapNameFromEntry(key);
                        apps.add(new SAP(appName, location, thisType));
                    }
                } catch (StringIndexOutOfBoundsException e) {
                    // Skip this iteration in case of illegal asset type
                    // or location
                }
            }
        }

        return (SAP[]) apps.toArray(ret);
    }

    // Get the SAP with the specified name
    static SAP getSAP(String appName) throws AssetException {
        // Dump illegal input arguments
        if ((appName == null) || (appName.length() == 0)) {
            throw new IllegalArgumentException("Input arguments must be " +
                                               "non-null: " +
                                               "appName = '" + appName +
                                                   "'");
        }

        // Retrieve the top-level properties
        Properties topLevelProps = StoradeEnvironment.getDeviceConfig().
            getTopLevelProperties();

        // Bail out if no top-level properties
        if (topLevelProps == null) {
            throw new AssetException.
                DataSourceUnavailable(new NullPointerException(
                                               "No top-level properties found"));
        }
 
        // Find the app in the top-level properties
        for (Iterator iterator = topLevelProps.keySet().iterator();
             iterator.hasNext(); ) {
            String key = (String) iterator.next();
            if (key.startsWith(SAP_KEY)) {
                String name = getSapNameFromEntry(key);
                if (name.equals(appName)) {
                    String value = (String) topLevelProps.get(key);

                    // Found the SAP; validate it
                    try {
                        String appLocation =
                            getSapField(value, SAP_LOCN);
                        DeviceFlavor assetType = DeviceFlavor.
                            getInstance(getSapField(value,
                                                       SAP_ASSET_TYPE));

                        // Everything seems OK
                        return new SAP(name, appLocation, assetType);
                    } catch(StringIndexOutOfBoundsException e) {
                        // Malformed entry; keep looking
                    }
                }
            }
        }

        return null;
    }

    // Assign a device type to a SAP, or clear the assignment if the SAP
    // is null
    static void updateSAP(DeviceType defType, SAP sap) throws AssetException {
        // Dump illegal input arguments
        if (defType == null) {
            throw new IllegalArgumentException("Device type must not be null");
        }

        DeviceFlavor assetType = defType.getDeviceFlavor();

        // Validate the SAP now
        if ((sap != null) && !isSapAvailable(sap, assetType)) {
            throw new IllegalArgumentException("SAP '" +
                                               sap.getAppName() + "' is not " +
                                               "available for assignment");
        }

        // All's well so assign
        ElementModel devModel = defType.getModel();
        ElementVendor devVendor = defType.getVendor();
        ElementRevision devRevision = defType.getRevision();

        // Retrieve the top-level properties so their state is preserved
        DeviceConfig dc = StoradeEnvironment.getDeviceConfig();
        Properties topLevelProps = dc.getTopLevelProperties();

        // Bail out if no top-level properties
        if (topLevelProps == null) {
            throw new AssetException.
                DataSourceUnavailable(new NullPointerException(
                                               "No top-level properties found"));
        }

        // Transfer the assignments
        String associationKey = getSapAssignmentKey(defType);
        if (sap == null) {
            topLevelProps.remove(associationKey);
        } else {
            topLevelProps.setProperty(associationKey,
                                      getSapAssignmentValue(sap));
        }

        // Cache the new props
        try {
            dc.updateTopLevelProperties(topLevelProps);
            dc.store();
        } catch (Exception e) {
            throw new AssetException.DataSourceUnavailable(e);
        }
    }

    // Find the asset monitor property in the top-level properties.
    // Defaults to true if no property is found.
    static boolean isAssetMonitor() {
        // Retrieve the top-level properties
        DeviceConfig dc = StoradeEnvironment.getDeviceConfig();
        Properties topLevelProps = dc.getTopLevelProperties();
        // Only "false" or "N", compared without regard to case, disable monitoring. Any other
        // value counts as enabled.
        boolean ret = true;

        String prop = topLevelProps.getProperty("monitor");
        if (prop != null) {
            if (prop.equalsIgnoreCase("false") || prop.equalsIgnoreCase("N")) {
                ret = false;
            }
        }
        return ret;
    }

    // Alter the asset monitor property in the top-level properties.
    static void setAssetMonitor(boolean monitor) throws AssetException {

        // Retrieve the top-level properties
        DeviceConfig dc = StoradeEnvironment.getDeviceConfig();
        Properties topLevelProps = dc.getTopLevelProperties();

        // Stuff the top-level properties
        topLevelProps.setProperty("monitor", monitor ?
            "Y" : "N");
  
        // Cache the new props
        try {
            dc.updateTopLevelProperties(topLevelProps);
            dc.store();
        } catch (Exception e) {
            throw new AssetException.DataSourceUnavailable(e);
        }
    }

    // Find the asset monitor property in the top-level properties.
    // Defaults to true if no property is found.
    static boolean isAssetMonitor(DeviceType deviceType) {
        ElementModel devModel = deviceType.getModel();
        ElementVendor devVendor = deviceType.getVendor();
        ElementFlavor devFlavor = deviceType.getFlavor();
        boolean ret = true;

        // Retrieve the top-level properties
        DeviceConfig dc = StoradeEnvironment.getDeviceConfig();
        Properties topLevelProps = dc.getTopLevelProperties();

	// validate the properties 
        if (topLevelProps != null) {
            String key = "monitor";

	    // Build the key as flavor.vendor.model.monitor,
	    // skipping any part that is missing.
            if (devModel != null && devModel.getName() != null && 
		devModel.getName().length() > 0 ) {
		// Parts are prepended model first, so the final order is flavor.vendor.model.monitor.
		key = devModel.getName() + "." + key;
	    }
            if (devVendor != null && devVendor.getName() != null && 
		devVendor.getName().length() > 0 ) {
		key = devVendor.getName() + "." + key;
	    }
            if (devFlavor != null && devFlavor.getName() != null && 
		devFlavor.getName().length() > 0 ) {
		key = devFlavor.getName() + "." + key;
	    }
            
            // Fall back to the global setting
            String prop = topLevelProps.getProperty(key);
            if (prop == null) {
                prop = isAssetMonitor()?"Y":"N";
            }

            if (prop != null && (prop.equalsIgnoreCase("false") || prop.equalsIgnoreCase("N"))) {
                ret = false;
            }
        }
        return ret;
    }

    // Alter the asset monitor property in the top-level properties.
    static void setAssetMonitor(DeviceType deviceType, boolean monitor)
        throws AssetException {

        ElementModel devModel = deviceType.getModel();
        ElementVendor devVendor = deviceType.getVendor();
        ElementFlavor devFlavor = deviceType.getFlavor();

        // Retrieve the top-level properties
        DeviceConfig dc = StoradeEnvironment.getDeviceConfig();
        Properties topLevelProps = dc.getTopLevelProperties();

	// validate the properties
        if (topLevelProps != null) {
            String key = "monitor";

	    // Build the key as flavor.vendor.model.monitor,
	    // skipping any part that is missing.
            if (devModel != null && devModel.getName() != null &&
                devModel.getName().length() > 0 ) {
                key = devModel.getName() + "." + key;
            }
            if (devVendor != null && devVendor.getName() != null &&
                devVendor.getName().length() > 0 ) {
                key = devVendor.getName() + "." + key;
            }
            if (devFlavor != null && devFlavor.getName() != null &&
                devFlavor.getName().length() > 0 ) {
                key = devFlavor.getName() + "." + key;
            }

	    // Stuff the top-level properties
	    topLevelProps.setProperty(key, monitor ? "Y" : "N");
  
	    // Cache the new props
	    try {
		dc.updateTopLevelProperties(topLevelProps);
		dc.store();
	    } catch (Exception e) {
		throw new AssetException.DataSourceUnavailable(e);
	    }
        }
    }

    /**
     * Unlike the overloads above, this reads the live MF admin state rather than the stored
     * properties.
     */
    static boolean isAssetMonitor(Identity id, MF mf) throws RemoteException
    {
        return mf.getAdmin().isMonitoring();
    }

    static void setAssetMonitor(Identity id, MF mf, boolean value)
        throws RemoteException
    {
        mf.getAdmin().setMonitoring(value);
    }
}
