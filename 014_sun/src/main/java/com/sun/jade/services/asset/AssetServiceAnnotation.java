package com.sun.jade.services.asset;

import com.sun.jade.apps.discovery.BaseServiceFinder;
import com.sun.jade.device.util.DeviceConfig;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.services.device.DeviceManagementService;
import com.sun.jade.services.device.UnknownDeviceException;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetAnnotation;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.DataSourceUnavailableException;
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

/**
 * Class <code>AssetServiceAnnotation</code> is a utility class that
 * handles asset annotations and SAP's.
 *
 */
final class AssetServiceAnnotation {

    ///////////////////////////////////////////////////////////////////
    //                      Constant definitions                     //
    ///////////////////////////////////////////////////////////////////

    //
    // Device property keys
    //
    private static final String CONTACT = "contact";
    private static final String LOCATION = "location";
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String MGMT_ADDRESS = "ManagementAddress";
    private static final String DESCRIPTION = "description";
    private static final String APP_LINK = "appLink";
    private static final String APP_NAME = "appName";
    private static final String APP_LOCN = "appLocation";
    private static final String SAP_NAME = "SapName";

    //
    // Top-level properties SAP values
    //
    private static final String SAP_LOCATION = "SapLocation";
    private static final String SAP_TYPE = "SapAssetType";
    private static final String SAP_KEY = "SAP";
    private static final String SAP_ASSIGNMENT = "ASSIGNED_TO";
    private static final int SAP_ASSET_TYPE = 0;
    private static final int SAP_LOCN = 1;

    //
    // The separator for the fields of a device type in an assignment key, e.g.
    // "ASSIGNED_TO.<flavor>/<vendor>/<model>/<revision>"
    //
    private static final String DEVICE_TYPE_FIELD_DELIMITER = "/";

    //
    // The index of each field of the device type (as separated above)
    //
    private static final int FLAVOR   = 0;
    private static final int VENDOR   = FLAVOR   + 1;
    private static final int MODEL    = VENDOR   + 1;
    private static final int FIRMWARE = MODEL    + 1;

    ///////////////////////////////////////////////////////////////////
    //                      Constructor
    ///////////////////////////////////////////////////////////////////

    /**
     * Private constructor.
     */
    private AssetServiceAnnotation() {}

    ///////////////////////////////////////////////////////////////////
    //               Utility methods to find properties
    ///////////////////////////////////////////////////////////////////

    /**
     * Find the device properties based on comparing the respective
     * <code>wwn</code>, IP address and logical name properties of a
     * management foundry and a device.
     *
     * @param mf a <code>MF</code> value
     * @return a <code>Properties</code> value
     */
    private static Properties findDeviceProperties(MF mf) throws RemoteException {

        Locale locale = Locale.getDefault();
        DeviceManagementService dms = BaseServiceFinder.getDeviceManagementService();
        String[] deviceList = dms.getDeviceList();
        Properties properties = null;
        String logicalName = null;
        String wwn = null;
        String ipno = null;
        String tmpValue = null;

        for (int i = 0; i < deviceList.length; i++) {

            try {
                properties = dms.getProperties(deviceList[i]);
            }
            catch (UnknownDeviceException e) {
                properties = new Properties();
            }

            logicalName = properties.getProperty("logicalName");
            ipno = properties.getProperty("ipno");
            wwn = properties.getProperty("wwn");

            boolean match = false;
            int wwnFlag = 0;
            int ipFlag = 0;
            int logicalFlag = 0;
            
            // check wwn
            tmpValue = mf.getProperties().getProperty("wwn");
            if (tmpValue != null) {
                wwnFlag = tmpValue.equals(wwn) ? 1 : -1;
            }
            
            // check ipno
            tmpValue = mf.getProperties().getProperty("ip");
            // The MF address is resolved to its textual form before comparing, so a host name on
            // the MF side can match an address stored on the device; an unresolvable name leaves
            // ipFlag at 0 and neither helps nor blocks the match.
            if (tmpValue != null) {
                try {
                    InetAddress ipAddr = InetAddress.getByName(tmpValue);
                    tmpValue = ipAddr.getHostAddress();
                    ipFlag = tmpValue.equals(ipno) ? 1 : -1;
                } catch (UnknownHostException e) {
                    // ignore
                }
            }
            
            // check logical name
            tmpValue = mf.getProperties().getProperty("logicalName");
            if (tmpValue != null) {
                logicalFlag = tmpValue.equals(logicalName) ? 1 : -1;
            }
            
            // determine match
            if (wwnFlag == -1 || ipFlag == -1 || logicalFlag == -1) {
                match = false;
            } else {
                if (wwnFlag == 1 || ipFlag == 1 || logicalFlag == 1) {
                    match = true;
                }
            }
            
            // The first matching device in list order wins; later matches are never examined.
            if (match) return properties;
        }

        return null;
    }
    
    ///////////////////////////////////////////////////////////////////
    //                   Utility methods to print
    ///////////////////////////////////////////////////////////////////  
    private static void printMf(Identity mfIdentity, MF mf)
        throws RemoteException {

        Properties props = mf.getProperties();
        printProperties(mfIdentity, props);
    }

    private static void printProperties(Identity mfIdentity, Properties props) {

        String key = null, value = null;
        
        System.err.println("===== PROPERTIES(" + 
                           mfIdentity.toCondensedString() + ") =====");
        for (Iterator keys = props.keySet().iterator(); keys.hasNext(); ) {
            key = (String) keys.next();
            value = props.getProperty(key);
            System.err.println("    " + key + " = " + value);
        }
        System.err.println("===== END PROPERTIES =====");
        
    }

    ///////////////////////////////////////////////////////////////////
    //                Utility methods not related to SAP's
    ///////////////////////////////////////////////////////////////////

    private static DeviceType getDeviceType(MF mf) throws RemoteException {

        // Determine if this is an ARRAY or SWITCH
        Properties properties = mf.getProperties();
        String value = properties.getProperty("type");
        // Anything other than SWITCH, including a missing type, is treated as ARRAY.
        if (! DeviceFlavor.SWITCH.toString().equals(value)) {
            value = DeviceFlavor.ARRAY.toString();
        }

        // a facade that names no vendor or model (the generic one) has them empty, as the asset
        // service's own device type reads them
        String vendor = properties.getProperty("VENDOR", "");
        String model = properties.getProperty("MODEL", "");
        String firmware = properties.getProperty("FirmwareVersion");

        // Only a present firmware version adds a revision, which makes the assignment key carry a
        // fourth field.
        if (firmware != null) {

            return DeviceType.getInstance(
                         DeviceFlavor.getInstance(value),
                         ElementVendor.getInstance(vendor),
                         ElementModel.getInstance(model),
                         ElementRevision.getInstance(firmware)
                   );
        }

        return DeviceType.getInstance(
                     DeviceFlavor.getInstance(value),
                     ElementVendor.getInstance(vendor),
                     ElementModel.getInstance(model)
               );
    }
    
    ///////////////////////////////////////////////////////////////////
    //         Interface methods to manage the asset annotation
    //
    // This section define the asset annotation as well as related
    // utility methods.
    ///////////////////////////////////////////////////////////////////
    
    /**
     * Find an asset annotation for MF.
     *
     * @param mfIdentity a <code>Identity</code> value
     * @param mf a non-null asset manager service foundry
     * @return an asset annotation
     * @throws AssetException if an error occurs
     * @throws RemoteException if a remote error occurrs
     */
    static AssetAnnotation findAssetAnnotation(Identity mfIdentity, MF mf)
        throws RemoteException, AssetException {
      
        // Fill in asset annotation details
        AssetAnnotation assetAnnotation = new AssetAnnotation(mfIdentity);
        Properties properties = findDeviceProperties(mf);

        if (properties != null) {

            // Contact
            assetAnnotation.setContact(getContact(properties));

            // Username
            assetAnnotation.setUserName(getUserName(properties));

            // Security password
            assetAnnotation.setPassword(getPassword(properties));

            // Description
            assetAnnotation.setDescription(getDescription(properties));
            
            // Location
            assetAnnotation.setLocation(getLocation(properties));
            
            // Management address
            assetAnnotation.setMgmtAddress(getMgmtAddress(properties));
            
            // If there is not LnL specified, use the device default.
            // Otherwise set according to LnL.
            // Get the LnL details
            SAP lnl = getLnL(properties);
            // A device with no SapName of its own, or whose named SAP no longer exists, falls back
            // to the SAP assigned to its device type.
            if (lnl == null) {
                DeviceType deviceType = getDeviceType(mf);
                lnl = findSAP(deviceType);
            }
            assetAnnotation.setSAP(lnl);
        }
        else {
            // A device that cannot be matched is reported as an unavailable data source rather
            // than an empty annotation.
            throw new DataSourceUnavailableException(
                          new NullPointerException("No device properties found")
            );
        }
        return assetAnnotation;
    }

    private static String getContact(Properties deviceProperties)
        throws AssetException {

        String retVal = deviceProperties.getProperty(CONTACT);
        // An empty contact is treated like a missing one and replaced by the domain-wide site
        // contact.
        if (retVal == null || retVal.length() == 0) {
            Properties props = StoradeEnvironment.getDomainProperties();
            if (props == null) {
                throw new DataSourceUnavailableException(
                              new NullPointerException("No top-level properties found")
                );
            }
            retVal = (String) props.get("site_contact");
        }
        return retVal;
    }
    
    private static String getLocation(Properties properties) {
        return properties.getProperty(LOCATION);
    }
    
    private static String getUserName(Properties properties) {
        return properties.getProperty(USERNAME);
    }
    
    private static String getPassword(Properties properties) {
        return properties.getProperty(PASSWORD);
    }
    
    private static String getDescription(Properties properties) {
        return properties.getProperty(DESCRIPTION);
    }
    
    private static String getMgmtAddress(Properties properties) {
        return properties.getProperty(MGMT_ADDRESS);
    }

    private static SAP getLnL(Properties properties) throws AssetException {

        String sapName = properties.getProperty(SAP_NAME);
        // Returns null rather than failing so callers can fall back to the device-type assignment.
        if (sapName == null) return null;

        SAP sap = getSAP(sapName);
        if (sap == null) return null;
        
        String appLocation = sap.getAppLocation();
        DeviceFlavor assetType = sap.getAssetType();
        return new SAP(sapName, appLocation, assetType);
    }

    /**
     * Update asset annotation for MF.
     * @param mfIdentity a <code>Identity</code> value
     * @param mf a non-null asset manager service foundry
     * @param assetAnnotation an <code>AssetAnnotation</code> value
     * @exception AssetException if an error occurs
     * @exception RemoteException if a remote error occurs
     */
    static void updateAssetAnnotation(Identity mfIdentity, 
                                      MF mf,
                                      AssetAnnotation assetAnnotation)
        throws AssetException, RemoteException {
      
        // Get properties from the foundry
        Properties properties = findDeviceProperties(mf);
        // Unlike updateSAP, an unmatched device makes this update a silent no-op.
        if (properties == null) return;
        // Each field is written to both the device entry and the MF's own properties, so both stay
        // consistent; the SAP name is written only to the device entry.
        Properties props = mf.getProperties();
       
        // Extract data from asset annotation
        String description  = assetAnnotation.getDescription();
        String contact = assetAnnotation.getContact();
        String userName = assetAnnotation.getUserName();
        String password = assetAnnotation.getPassword();
        String location = assetAnnotation.getLocation();
        String mgmtAddress = assetAnnotation.getMgmtAddress();
        SAP sap = assetAnnotation.getSAP();
        
        // Set new properties, removing if necessary corresponding to null data
        if (contact != null) {
            properties.setProperty(CONTACT, contact);
            props.setProperty(CONTACT, contact);
        }
        else {
            properties.remove(CONTACT);
            props.remove(CONTACT);
        }
        
        if (description != null) {
            properties.setProperty(DESCRIPTION, description);
            props.setProperty(DESCRIPTION, description);
        }
        else {
            properties.remove(DESCRIPTION);
            props.remove(DESCRIPTION);
        }
        
        if (location != null) {
            properties.setProperty(LOCATION, location);
            props.setProperty(LOCATION, location);
        }
        else {
            properties.remove(LOCATION);
            props.remove(LOCATION);
        }
        
        if (userName != null) {
            properties.setProperty(USERNAME, userName);
            props.setProperty(USERNAME, userName);
        }
        else {
            properties.remove(USERNAME);
            props.remove(USERNAME);
        }
        
        if (password != null) {
            properties.setProperty(PASSWORD, password);
            props.setProperty(PASSWORD, password);
        }
        else {
            properties.remove(PASSWORD);
            props.remove(PASSWORD);
        }
        
        if (mgmtAddress != null) {
            properties.setProperty(MGMT_ADDRESS, mgmtAddress);
            props.setProperty(MGMT_ADDRESS, mgmtAddress);
        }
        else {
            properties.remove(MGMT_ADDRESS);
            props.remove(MGMT_ADDRESS);
        }
        
        if (sap != null) {
            properties.setProperty(SAP_NAME, sap.getAppName());
        }
        else {
            properties.remove(SAP_NAME);
        }
        

        // Update the device properties in persistent storage.
        try {

            DeviceConfig deviceConfig = StoradeEnvironment.getDeviceConfig();
            deviceConfig.updateDevice(properties);
            deviceConfig.store();

        } catch (Exception e) {
            throw new DataSourceUnavailableException(e);
        }

    }

    ///////////////////////////////////////////////////////////////////
    //          Interface methods to manage SAP values 
    //
    // This section define a SAP as well as related utility methods.
    ///////////////////////////////////////////////////////////////////
    
    /**
     * Determine if a specified SAP is available for a specified asset type.
     * In addition, if the SAP is not found to be available but the SAP is
     * found with a different asset type than what is passed, an exception 
     * is thrown.
     *
     * The asset flavor is optional and if not specified is not checked.
     *  
     * @param sap SAP to check for availability
     * @param assetFlavor device flavor
     * @return true if SAP is available, false if not
     */
    private static boolean isSapAvailable(SAP sap, DeviceFlavor assetFlavor)
        throws AssetException { 
     
         //
         // Retrieve the SAP and if found, it is available by definition.
         //
        try {

             // A null sap throws NullPointerException here, which the catch below turns into "not
             // available".
             SAP tmpSap = getSAP(sap.getAppName());
             if (tmpSap == null) return false;

             // Finding the SAP under a different asset type is an error, not merely
             // unavailability.
             if (assetFlavor != null  &&
                 !tmpSap.getAssetType().equals(assetFlavor)) {

                 throw new IllegalArgumentException(
                               "Asset types must match: " +
                               "SAP supports '" + tmpSap.getAssetType() + 
                               "' but given asset type is '" +
                               assetFlavor+ "'");
             }
             return true;
        }
        catch (NullPointerException e) {

             // If the SAP is specified to be detached then this is ok as
             // SAP's can be detached from devices.
             if (sap == null) {
                 return false;
             }
             throw e;
        }
    }

    /**
     * Update a mapping in between specified MF and SAP.
     *
     * @param foundryName a <code>Identity</code> value
     * @param mf a non-null asset manager service foundry
     * @param sap a <code>SAP</code> value
     * @exception IllegalArgumentException if device type is inapplicable.
     * Only SWITCH and ARRAY types are allowed.
     * @exception AssetException if an error occurs
     * @exception RemoteException if a remote error occurs
     */

    static void updateSAP(Identity foundryName, MF mf, SAP sap)
        throws RemoteException, AssetException {
      
        // Get properties from the foundry
        Properties properties = findDeviceProperties(mf);
        if (properties == null) {
            throw new DataSourceUnavailableException(
                          new NullPointerException("No device properties found")
            );
        }

        //
        // If the SAP is specified, we must check the device type. Only the
        // SWITCH and ARRAY device types makes sense here and the SAP type
        // must match the device type. Both of these checks are
        // done here and an exception is thrown if either check fails.
        //
        if (sap != null) {
            DeviceType deviceType = getDeviceType(mf);
            DeviceFlavor flavor = deviceType.getDeviceFlavor();
            if (DeviceFlavor.ARRAY.equals(flavor) ||
                DeviceFlavor.SWITCH.equals(flavor)) {

                if (!isSapAvailable(sap, flavor)) {
                    throw new IllegalArgumentException(
                                  "SAP '" + sap.getAppName() +
                                  "' is not available for assignment");
                }

            }
            else {
                throw new IllegalArgumentException(
                              "Device type '" + flavor +
                              "' is not allowed -- must be either" +
                              "SWITCH or ARRAY");
            }
        }
        if (sap != null) {
            properties.setProperty(SAP_NAME, sap.getAppName());
        }
        else {
            properties.remove(SAP_NAME);
        }

        // Update the device properties in persistent storage.
        try {

            DeviceConfig deviceConfig = StoradeEnvironment.getDeviceConfig();
            deviceConfig.updateDevice(properties);
            deviceConfig.store();

        } catch (Exception e) {
            throw new DataSourceUnavailableException(e);
        }

    }

    /**
     * Find a matching SAP.
     *
     * The device type can have a device flavor of 'ARRAY' or 'SWITCH' and
     * optionally, a vendor, model, and an array revision.
     *
     * The search for a SAP is based on the device type. If the revision is
     * given and no match is found, an attempt to match without the revision
     * is made.
     *
     * @param deviceType a non-null device type to match against
     * @return a matching SAP; null, if not found
     * @exception IllegalArgumentException if device type is null
     * @exception AssetException if an error occurs
     */
    static SAP findSAP(DeviceType deviceType) throws AssetException {

        // Check preconditions
        if (deviceType == null) {
            throw new IllegalArgumentException(
                          "Device type must not be null");
        }
        ElementModel model = deviceType.getModel();
        ElementVendor vendor = deviceType.getVendor();
        DeviceFlavor assetFlavor =  deviceType.getDeviceFlavor();
        ElementRevision revision = deviceType.getRevision();

        // Retrieve all top-level properties
        Properties properties = 
            StoradeEnvironment.getDeviceConfig().getTopLevelProperties();

        // Null top-level properties signal an unreadable store, never merely "no SAP".
        if (properties != null) {

            // Retrieve the SAP assignment and use it to retrieve the SAP name
            String sapName = properties.getProperty(getSapAssignmentKey(deviceType));
            
            //
            // If an SAP name is found, then this SAP is associated. If not, then
            // the look-up is retried without the device revision.
            //
            if (sapName == null) {

                //
                // If the revision is given and not found, then retry w/ out. If
                // no revision, then nothing matched the criteria, and no SAP is found
                // that matches
                //
                if (revision != null) {
                    deviceType = DeviceType.getInstance(assetFlavor,
                                                        vendor,
                                                        model);
                    return findSAP(deviceType);

                } 
                else {
                    return null;
                }
            }
            else {
                // The assignment can name a SAP whose entry no longer exists, in which case getSAP
                // returns null.
                return getSAP(sapName);
            }

        }
        else {
            throw new DataSourceUnavailableException(
                          new NullPointerException("No top-level properties found")
            );
        }

    }

    /**
     * Get the properties key of a specified SAP.
     *
     * @param sap a non-null SAP
     * @return the SAP key in the properties table
     */
    private static String getSapEntryKey(SAP sap) {
        
        // Produces e.g. "SAP.backup"; getSapNameFromEntry relies on this exact prefix and single
        // "." separator.
        return SAP_KEY + "." + sap.getAppName();
    }

    /**
     * Get the properties entry value of a specified SAP.
     *
     * @param sap a non-null SAP
     * @return an entry value in the properties table
     */
    private static String getSapEntryValue(SAP sap) {

        // Stored as "<assetType>.<location>"; getSapField splits on the first ".", so the asset
        // type itself must not contain a dot.
        return  sap.getAssetType().toString() +
                "." +
                sap.getAppLocation();
    }

    /**
     * Get the assignment key for a specified device type.
     *
     * @param deviceType a non-null device type
     * @return the assignment key in the properties table
     */
    private static String getSapAssignmentKey(DeviceType deviceType) {

        // Builds e.g. "ASSIGNED_TO.ARRAY/vendor/model/rev", or without "/rev" when the type has no
        // revision; getDeviceTypeFromEntry parses this same layout back, so both must change
        // together.
        String key = SAP_ASSIGNMENT +
                     "." +
                     deviceType.getDeviceFlavor() +
                     DEVICE_TYPE_FIELD_DELIMITER +
                     deviceType.getVendor() +
                     DEVICE_TYPE_FIELD_DELIMITER +
                     deviceType.getModel() +        
                     (deviceType.hasRevision()?
                      DEVICE_TYPE_FIELD_DELIMITER +
                      deviceType.getRevision():
                      "");
        return key;
    }

    /**
     * Get the assignment value for a specified SAP.
     *
     * @param sap a non-null SAP
     * @return the assignment value in the properties table
     */
    private static String getSapAssignmentValue(SAP sap) {
        return sap.getAppName();
    }

    /**
     * Get a field from a SAP value already retrieved from the
     * properties table.
     *
     * @param value a non-null field value
     * @param fieldReference a valid field reference
     * @return the value of the field reference
     * @exception IllegalArgumentException if the field reference is invalid
     */
    private static String getSapField(String value, int fieldReference) {

        String retVal = null;
        // With no "." in the value, index is -1: the asset type branch throws
        // StringIndexOutOfBoundsException, while the location branch returns the whole value;
        // callers catch the former to skip the entry.
        int index = value.indexOf(".");
        if (fieldReference == SAP_ASSET_TYPE) {
            // The asset type is everything before the first ".", e.g. "ARRAY.host:80/app" gives
            // "ARRAY"; the location may itself contain dots because only the first one splits.
            retVal = value.substring(0, index);
        }
        else if (fieldReference == SAP_LOCN) {
            retVal = value.substring(index + 1);
        }
        else {
            throw new IllegalArgumentException(
                          "Value " + fieldReference + " is not legit"
            );
        }
        return retVal;
    }

    /**
     * Get a SAP name for a SAP table entry.
     *
     * @param field a SAP entry based on the SAP prefix defined above
     * @return a valid SAP name
     */
    private static String getSapNameFromEntry(String field) {
        // Strips the "SAP" prefix plus its "." separator, e.g. "SAP.backup" becomes "backup".
        return field.substring((SAP_KEY.length() + 1));    
    }

    /**
     * Get a device type from a SAP table entry.
     *
     * @param field a SAP entry based on the SAP assignement prefix defined above
     * @return the device type named by the entry
     */
    private static DeviceType getDeviceTypeFromEntry(String field) {
        
        //
        // Extract, in order, the device flavor, vendor, model and, if here, the revision
        //
        String deviceFlavor = null;
        String vendor = null;
        String model = null;
        String revision = null;
        int index = 0;
        
        //
        // Remove the assignment key portion of the key
        //
        field = field.substring((SAP_ASSIGNMENT.length() + 1));

        //
        // Now extract the components; extra components are ignored
        //
        for (StringTokenizer tokenizer = new StringTokenizer(field,
                                              DEVICE_TYPE_FIELD_DELIMITER);
             tokenizer.hasMoreTokens(); 
             index += 1) {

            String tmp = tokenizer.nextToken();
            switch (index) {

                case FLAVOR:    deviceFlavor = tmp; break;
                case VENDOR:    vendor = tmp; break;
                case MODEL:     model = tmp; break;
                case FIRMWARE:  revision = tmp; break;
                default:
                   break;
            }

        }
        
        // Create and return the device type
        return (revision != null?
                    DeviceType.getInstance(DeviceFlavor.getInstance(deviceFlavor), 
                                           ElementVendor.getInstance(vendor),
                                           ElementModel.getInstance(model),
                                           ElementRevision.getInstance(revision)):
                    DeviceType.getInstance(DeviceFlavor.getInstance(deviceFlavor), 
                                           ElementVendor.getInstance(vendor),
                                           ElementModel.getInstance(model)));

    }

    /**
     * Create a new SAP.
     *
     * @param sap a non-null SAP to create
     * @exception AssetException if the properties cannot be read or stored
     */
    static void createSAP(SAP sap) throws AssetException {
       
        // The SAP must be non-null.
        if (sap == null) {
            throw new IllegalArgumentException(
                          "Input arguments must be non-null"
            );
        }

        // Retrieve all the properties
        DeviceConfig deviceConfig =  StoradeEnvironment.getDeviceConfig();
        Properties topLevelProperties = 
                deviceConfig.getTopLevelProperties();
        
        
        if (topLevelProperties != null) {

            // Add the SAP.
            topLevelProperties.setProperty(getSapEntryKey(sap),
                                           getSapEntryValue(sap));

            // Update the device properties in persistent storage.
            try {

                deviceConfig.updateTopLevelProperties(topLevelProperties);
                deviceConfig.store();

            } catch (Exception e) {
               throw new DataSourceUnavailableException(e);
            }

        }
        else {
            throw new DataSourceUnavailableException(
                          new NullPointerException("No top-level properties found")
            );
        }
    }

    /**
     * Delete an existing SAP.
     *
     * Also removed are all associations to the SAP.
     *
     * @param sap a non-null SAP to delete
     * @exception AssetException if the properties cannot be read or stored
    */
    static void deleteSAP(SAP sap) throws AssetException {

        // The SAP must be non-null.
        if (sap == null) {
            throw new IllegalArgumentException(
                          "Input arguments must be non-null");
        }

        // Retrieve all the properties
        DeviceConfig deviceConfig =  StoradeEnvironment.getDeviceConfig();
        Properties topLevelProperties = 
                deviceConfig.getTopLevelProperties();

        if (topLevelProperties != null) {

            // Remove the SAP.
            topLevelProperties.remove(getSapEntryKey(sap));

            // Remove all assignments to this SAP!
            deleteAssignments(topLevelProperties, sap.getAppName());
            
            try {
                deviceConfig.updateTopLevelProperties(topLevelProperties);
                deviceConfig.store();
            } catch (Exception e) {
                throw new DataSourceUnavailableException(e);
            }
        }
        else {
            throw new DataSourceUnavailableException(
                          new NullPointerException("No top-level properties found"));
        }
    }

    /**
     * Delete all assignments to a specified SAP by name.
     *
     * @param properties properties to check for assignments
     * @param sapName a non-null SAP name
     */
    private static void deleteAssignments(Properties properties,
                                          String sapName) {

        for (Iterator i = properties.keySet().iterator(); i.hasNext();) {

            String propName = (String) i.next();
            if (propName.startsWith(SAP_ASSIGNMENT)) {

                //
                // If the value of the property matches the SAP name, then
                // the association is removed.
                //
                String value = (String) properties.get(propName);
                if (sapName.equals(value)) {
                    // Removal goes through the iterator so the key set can change while being
                    // walked.
                    i.remove();
                }
            }
        }
    }

    /**
     * Update all assignments to a SAP that is being renamed.
     *
     * @param properties properties to check for assignments
     * @param oldSapName a non-null current SAP name
     * @param newSapName the new SAP name
     */
    private static void updateAssignments(Properties properties,
                                          String oldSapName,
                                          String newSapName) {

        // Keys are collected first and changed afterwards so the properties are not modified
        // during iteration over their key set.
        List keysToUpdate = new ArrayList();
        for (Iterator i = properties.keySet().iterator(); i.hasNext();) {

            String assignKey = (String) i.next();
            if (assignKey.startsWith(SAP_ASSIGNMENT)) {

                //
                // If the value of the property matches the SAP name, then
                // the association is collected for update.
                //
                String value = (String) properties.get(assignKey);
                if (oldSapName.equals(value)) {
                    keysToUpdate.add(assignKey);
                }
            }
        }

        //
        // Update all values associated with SAP name.
        //
        for (Iterator i = keysToUpdate.iterator(); i.hasNext(); ) {
            String key = (String) i.next();
            properties.setProperty(key, newSapName);
        }    
    }
    
    /**
     * Get all device types for a given SAP.
     *
     * @param sapName name of SAP for which to find device types
     * @return list of device types associated with the specified SAP
     */
    static DeviceType[] getDeviceTypesFor(String sapName)
        throws AssetException {

        // iterate through top-level properties looking for assignments
        // to the specified SAP

        if (sapName == null) {
            throw new IllegalArgumentException(
                          "Application name must be non-null"
            );
        }

        //
        // Iterate over all assignments looking for 
        // those that match the specified SAP.
        //
        List retvalList = new ArrayList();
        Properties properties = 
            StoradeEnvironment.getDeviceConfig().getTopLevelProperties();

        if (properties == null) {
            throw new DataSourceUnavailableException(
                          new NullPointerException("No top-level properties found")
            );
        }

        for (Iterator i = properties.keySet().iterator(); i.hasNext();) {

            String propName = (String) i.next();
            //
            // Check for validity of keys and values
            //
            if (!propName.startsWith(SAP_ASSIGNMENT)) continue;
            // Values come from a Properties table, so each is the SAP name a device type is
            // assigned to.
            if (!sapName.equals((String) properties.get(propName))) continue;

            //
            // With a matching value, we have a device type as the name
            // associated with the value.
            //
            retvalList.add(getDeviceTypeFromEntry(propName));
        }

        return (DeviceType[]) retvalList.toArray(new DeviceType[0]);
    }

    /**
     * Update an existing SAP.
     *
     * @param oldSapName name of SAP to update
     * @param newSapName new name of the SAP; unchanged if null or empty
     * @param newLocation new application location; unchanged if null or empty
     * @param newAssetType new asset type; unchanged if null
     * @exception AssetException if the properties cannot be read or stored
     */
    static void updateSAP(String oldSapName,
                          String newSapName,
                          String newLocation,
                          DeviceFlavor newAssetType)
        throws AssetException {

        //
        // The SAP to be remove must be non-null
        //
        if (oldSapName == null) return;
        
        //
        // If a SAP with the given name is not found
        // then do nothing -- not even throw an exception.
        //
        SAP oldSap = getSAP(oldSapName);
        if (oldSap == null) return;

        // Construct new SAP from parts gathered
        boolean isSapNameChanged = false;
        // A rename is flagged only for a non-empty name that differs, so assignments are rewritten
        // only on a real change.
        if (newSapName != null && newSapName.length() > 0 &&
            !newSapName.equals(oldSap.getAppName())) {
            isSapNameChanged = true;
        }

        if (newSapName == null || newSapName.length() == 0) {
            newSapName = oldSap.getAppName();
        }
        if (newLocation == null || newLocation.length() == 0) {
            newLocation = oldSap.getAppLocation();
        }
        if (newAssetType == null) {
            newAssetType = oldSap.getAssetType();
        }
        SAP newSap = new SAP(newSapName, newLocation, newAssetType);

        // Retrieve all the properties
        DeviceConfig deviceConfig = StoradeEnvironment.getDeviceConfig();
        Properties topLevelProperties =
                deviceConfig.getTopLevelProperties();
        if (topLevelProperties != null) {

            //
            // Remove the old SAP before adding the new one on in the
            // event the SAP name is unchanged.
            //
            topLevelProperties.remove(getSapEntryKey(oldSap));
            topLevelProperties.setProperty(getSapEntryKey(newSap),
                                           getSapEntryValue(newSap));

            // Update assignments
            if (isSapNameChanged) {
                updateAssignments(topLevelProperties,
                                  oldSap.getAppName(),
                                  newSapName);
            }

            // Update the device properties in persistent storage.
            try {

                deviceConfig.updateTopLevelProperties(topLevelProperties);
                deviceConfig.store();

            } catch (Exception e) {
               throw new DataSourceUnavailableException(e);
            }

        }
        else {
            throw new DataSourceUnavailableException(
                          new NullPointerException("No top-level properties found")
            );
        }
        
    }

    /**
     * Get all existing SAP's.
     *
     * @return list of all SAP's
     */
    static SAP[] getSAPs() throws AssetException {
        Properties topLevelProperties =
                StoradeEnvironment.getDeviceConfig().getTopLevelProperties();


        if (topLevelProperties == null) {
            throw new DataSourceUnavailableException(new NullPointerException("No top-level properties found"));
        }

        SAP[] retVal = new SAP[]{ };
        List sapList = new ArrayList();

        for (Iterator i = topLevelProperties.keySet().iterator(); i.hasNext(); ) {

            String key = (String) i.next();
            // Any key beginning with "SAP" is treated as a SAP entry, so the name is everything
            // after the first four characters, e.g. "SAP.backup" yields "backup".
            if (!key.startsWith(SAP_KEY)) continue;

            String value = (String) topLevelProperties.get(key);
            String sapName = getSapNameFromEntry(key);
            try {

                String versionString = getSapField(value, SAP_ASSET_TYPE);
                DeviceFlavor assetType = DeviceFlavor.getInstance(versionString);
                String appLocation = getSapField(value, SAP_LOCN);
                SAP sap = new SAP(sapName, appLocation, assetType);
                sapList.add(sap);
            }
            catch (StringIndexOutOfBoundsException e) {
                continue;
            }

        }
        // Passing the shared empty array lets toArray allocate a correctly sized
        // DeviceFlavor-typed SAP array; entries whose value had no "." were skipped above, so a
        // corrupt entry never aborts the listing.
        return (SAP[]) sapList.toArray(retVal);
    }

    /**
     * Get all existing SAP's for a specified asset type.
     *
     * @return list of all SAP's
     */
    static SAP[] getSAPs(DeviceFlavor deviceFlavor) throws AssetException {

        // Retrieve all the properties
        Properties topLevelProperties =
                StoradeEnvironment.getDeviceConfig().getTopLevelProperties();

        if (topLevelProperties == null) {
            throw new DataSourceUnavailableException(new NullPointerException("No top-level properties found"));
        }

        SAP[] retVal = new SAP[]{ };
        List sapList = new ArrayList();
        for (Iterator i = topLevelProperties.keySet().iterator(); i.hasNext(); ) {

            String key = (String) i.next();
            if (!key.startsWith(SAP_KEY)) continue;

            String value = topLevelProperties.getProperty(key);
            try {
                String versionString = getSapField(value, SAP_ASSET_TYPE);
                DeviceFlavor assetType = DeviceFlavor.getInstance(versionString);

                //
                // Create the SAP if the device types match.
                //
                if (deviceFlavor.equals(assetType)) {
                    String appLocation = getSapField(value, SAP_LOCN);
                    String sapName = getSapNameFromEntry(key);
                    SAP sap = new SAP(sapName, appLocation, assetType);
                    sapList.add(sap);
                }
            }
            catch (StringIndexOutOfBoundsException e) {
                continue;
            }

        }
        return (SAP[]) sapList.toArray(retVal);
    }

    /**
     * Get an existing SAP.
     *
     * @param sapName name of SAP to get
     * @return the SAP if found, otherwise, null
     * @exception AssetException if the properties cannot be read
     */
    static SAP getSAP(String sapName) throws AssetException {

        // Check preconditions
        if (sapName == null || sapName.length() == 0) {
            // An empty name is rejected too, since every SAP key would then need to end right
            // after "SAP.".
            throw new IllegalArgumentException(
                          "Input arguments must be non-null: appName = '"
                          + sapName + "'"
            );
        }

        // Retrieve all top-level properties
        Properties properties = 
            StoradeEnvironment.getDeviceConfig().getTopLevelProperties();

        if (properties != null) {

            // Iterate over properties looking for a SAP match
            for (Iterator i = properties.keySet().iterator(); i.hasNext(); ) {

                String key = (String) i.next();
                // Assignment keys start with "ASSIGNED_TO", not "SAP", so only SAP entries reach
                // the name comparison.
                if (!key.startsWith(SAP_KEY)) continue;

                String currentSapName = getSapNameFromEntry(key);
                if (currentSapName.equals(sapName)) {

                    //
                    // With a matching name, now extract the
                    // application location and asset type.
                    //
                    String value = (String) properties.get(key); 
                    try {

                        String appLocation = getSapField(value, SAP_LOCN);
                        String assetType = getSapField(value, SAP_ASSET_TYPE);
                        return new SAP(currentSapName, appLocation, DeviceFlavor.getInstance(assetType));
                    }
                    catch (StringIndexOutOfBoundsException e) {
                        // A malformed entry with the requested name is skipped; the loop keeps
                        // searching other keys, and null is returned if none parse.
                        continue;
                    }
                }
            }
            return null;
        }
        else {
            throw new DataSourceUnavailableException(
                          new NullPointerException("No top-level properties found")
            );
        }
    }

    /**
     * Create a new association for a given device type to an SAP.
     *
     * @param deviceType device type for which to create association
     * @param sap SAP for association; null to remove the association
     * @exception IllegalArgumentException if device type is inapplicable.
     * Only SWITCH and ARRAY types are allowed.
     * @exception AssetException if an error occurs
     */
    static void updateSAP(DeviceType deviceType, SAP sap) throws AssetException {

        // Check preconditions
        if (deviceType == null) {
            throw new IllegalArgumentException(
                          "Device type must not be null");
        }

        //
        // First check the SAP and device type is available. A detachment
        // of the SAP from the device type is signified by a null
        // SAP argument so we must not do null check for the SAP parameter.
        //
        DeviceFlavor flavor = deviceType.getDeviceFlavor();
        if (sap != null) {

            if (DeviceFlavor.ARRAY.equals(flavor) ||
                DeviceFlavor.SWITCH.equals(flavor)) {

                if (!isSapAvailable(sap, flavor)) {
                    throw new IllegalArgumentException(
                                  "SAP '" + sap.getAppName() +
                                  "' is not available for assignment");
                }
            }
            else {
                throw new IllegalArgumentException(
                                  "Device type '" + flavor +
                                  "' is not allowed -- must be either" +
                                  "SWITCH or ARRAY");
            }
        }

        //
        // Here, we will still set up the assignment if we've made it here with
        // the sap set to null as this is a request to detach the SAP from 
        // the device type.
        //
        ElementModel model = deviceType.getModel();
        ElementVendor vendor = deviceType.getVendor();
        ElementRevision revision = deviceType.getRevision();

        // Retrieve all top-level properties
        DeviceConfig deviceConfig = 
            StoradeEnvironment.getDeviceConfig();
        Properties properties = 
             deviceConfig.getTopLevelProperties();

        if (properties != null) {

            //
            // Form assignment key and make changes to the Properties object.
            //
            String key = getSapAssignmentKey(deviceType);
            // A null sap removes the assignment, which is how a device type is detached.
            if (sap == null) {
                properties.remove(key);
            }
            else {
                properties.setProperty(key, getSapAssignmentValue(sap));
            }
            
            // Update persistent storage as well as in memory
            try {

                deviceConfig.updateTopLevelProperties(properties);
                deviceConfig.store();
            }
            catch (Exception e) {
                throw new DataSourceUnavailableException(e);
            }

        }
        else {
            throw new DataSourceUnavailableException(
                          new NullPointerException("No top-level properties found")
            );
        }

    }

    /**
     * Getter for asset monitoring 
     */
    static boolean isAssetMonitor() { 
        // Monitoring defaults to on when no "monitor" value is stored.
        boolean isEnabled = true;

        Properties properties = StoradeEnvironment.getDeviceConfig().getTopLevelProperties();
        // Unlike the other readers, null top-level properties are not checked here and would throw
        // NullPointerException.
        String isEnabledValue = properties.getProperty("monitor");
        if (isEnabledValue != null) {
            // The setters store "Y"/"N"; "false" is also accepted
            isEnabled = !(isEnabledValue.equalsIgnoreCase("false")
                          || isEnabledValue.equalsIgnoreCase("N"));
        }
        return isEnabled;
    }
    
    /**
     * Setter for asset monitoring 
     */
    static void setAssetMonitor(boolean isMonitor) throws AssetException {
        // Retrieve the top-level properties
        DeviceConfig deviceConfig = StoradeEnvironment.getDeviceConfig();
        Properties topLevelProperties = 
                deviceConfig.getTopLevelProperties();

        // Null top-level properties would throw NullPointerException here rather than
        // DataSourceUnavailableException.
        topLevelProperties.setProperty("monitor", (isMonitor?"Y":"N"));

        // Update top-level properties
        try {

            deviceConfig.updateTopLevelProperties(topLevelProperties);
            deviceConfig.store();

        } catch (Exception e) {
           throw new DataSourceUnavailableException(e);
        }
    }

    /**
     * Getter for asset monitoring
     */
    static boolean isAssetMonitor(DeviceType deviceType) {
        ElementModel model = deviceType.getModel();
        ElementVendor vendor = deviceType.getVendor();
        ElementFlavor flavor = deviceType.getFlavor();

        boolean retVal = true;

        Properties properties =  StoradeEnvironment.getDeviceConfig().getTopLevelProperties();
        if (properties != null) {
            // The key is built with the model innermost and flavor outermost, e.g.
            // "ARRAY.vendor.model.monitor"; missing or empty parts are simply left out.
            String key = "monitor";
            if (model != null 
                && model.getName() != null
                && model.getName().length() > 0) {
                key = model.getName() + "." + key;
            }
            if (vendor != null 
                && vendor.getName() != null 
                && vendor.getName().length() > 0) {
                key = vendor.getName() + "." + key;
            }
            if (flavor != null 
                && flavor.getName() != null 
                && flavor.getName().length() > 0) {
                key = flavor.getName() + "." + key;
            }
            String value = properties.getProperty(key);
            // With no type-specific setting, the global monitor flag decides.
            if (value == null) {
                value = isAssetMonitor()?"Y":"N";
            }
            if (value != null) {
                // The setters store "Y"/"N"; "false" is also accepted
                retVal = !(value.equalsIgnoreCase("false")
                           || value.equalsIgnoreCase("N"));
            }
        }
        return retVal;
    }

    /**
      * Setter for asset monitoring
     */
    static void setAssetMonitor(DeviceType deviceType, boolean isMonitor) throws AssetException {
        ElementModel model = deviceType.getModel();
        ElementVendor vendor = deviceType.getVendor();
        ElementFlavor flavor = deviceType.getFlavor();

        // Retrieve the top-level properties
        DeviceConfig deviceConfig = StoradeEnvironment.getDeviceConfig();
        Properties topLevelProperties = deviceConfig.getTopLevelProperties();

        // Null top-level properties make this setter a silent no-op, unlike the global setter.
        if (topLevelProperties != null) {

            // Must build the same key as isAssetMonitor(DeviceType), or the value written here is
            // never read back.
            String key = "monitor";
            if (model != null 
                && model.getName() != null 
                && model.getName().length() > 0) {
                key = model.getName() + "." + key;
            }
            if (vendor != null 
                && vendor.getName() != null 
                && vendor.getName().length() > 0) {
                key = vendor.getName() + "." + key;
            }
            if (flavor != null 
                && flavor.getName() != null 
                && flavor.getName().length() > 0) {
                key = flavor.getName() + "." + key;
            }
            topLevelProperties.setProperty(key, (isMonitor?"Y":"N"));

            // Update top-level properties
            try {
    
                deviceConfig.updateTopLevelProperties(topLevelProperties);
                deviceConfig.store();
    
            } catch (Exception e) {
               throw new DataSourceUnavailableException(e);
            }
        }
    }

    /**
     * Getter for asset monitoring
     */
    static boolean isAssetMonitor(Identity foundryName, MF mf) 
                               throws RemoteException { 
        return mf.getAdmin().isMonitoring();
    }

    /**
     * Setter for asset monitoring 
     */
    static void setAssetMonitor(Identity foundryName, MF mf, boolean isMonitor) 
                               throws RemoteException {
        mf.getAdmin().setMonitoring(isMonitor);
    }
}
