package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.solaris.Solaris_MediaPresent;

import java.util.HashMap;

/**
 * This is the Data bean type for the CIM class CIM_MediaAccessDevice.
 */
public class MediaAccessDevice extends LogicalDevice {
    /**
     * Maps each Capabilities code, as a decimal string, to its display text. Setters use it to
     * reject unknown codes and getCapabilitiesValue uses it to translate stored codes, so a
     * constant added below must also be put here or setting it will throw.
     */
    protected static HashMap CapabilitiesMap = new HashMap();

    /**
     * The constants are listed by name, not by value. Codes 0 through 12 are all used with no
     * gaps, and each one has a matching key in CapabilitiesMap.
     */
    public static final int CAPABILITIES_Unknown = 0;
    public static final int CAPABILITIES_Other = 1;
    public static final int CAPABILITIES_SMARTNotification = 10;
    public static final int CAPABILITIES_SupportsDualSidedMedia = 11;
    public static final int CAPABILITIES_PredismountEjectNotRequired = 12;
    public static final int CAPABILITIES_SequentialAccess = 2;
    public static final int CAPABILITIES_RandomAccess = 3;
    public static final int CAPABILITIES_SupportsWriting = 4;
    public static final int CAPABILITIES_Encryption = 5;
    public static final int CAPABILITIES_Compression = 6;
    public static final int CAPABILITIES_SupportsRemoveableMedia = 7;
    public static final int CAPABILITIES_ManualCleaning = 8;
    public static final int CAPABILITIES_AutomaticCleaning = 9;
    /**
     * Maps each Security code, as a decimal string, to its display text. Its keys run from 1 to 7
     * with no 0, so a Security value of 0 is rejected by setSecurity.
     */
    protected static HashMap SecurityMap = new HashMap();

    public static final int SECURITY_Other = 1;
    public static final int SECURITY_Unknown = 2;
    public static final int SECURITY_None = 3;
    public static final int SECURITY_ReadOnly = 4;
    public static final int SECURITY_LockedOut = 5;
    public static final int SECURITY_BootBypass = 6;
    public static final int SECURITY_BootBypassandReadOnly = 7;

    static {
        // Keys are stored as strings, so lookups must also use strings. For example, Integer 10
        // becomes the key "10", and looking up the Integer itself would never match.
        CapabilitiesMap.put(new Integer(CAPABILITIES_Unknown).toString(),"Unknown");
        CapabilitiesMap.put(new Integer(CAPABILITIES_Other).toString(),"Other");
        CapabilitiesMap.put(new Integer(CAPABILITIES_SMARTNotification).toString(),"SMART Notification");
        CapabilitiesMap.put(new Integer(CAPABILITIES_SupportsDualSidedMedia).toString(),"Supports Dual Sided Media");
        CapabilitiesMap.put(new Integer(CAPABILITIES_PredismountEjectNotRequired).toString(),"Predismount Eject Not Required");
        CapabilitiesMap.put(new Integer(CAPABILITIES_SequentialAccess).toString(),"Sequential Access");
        CapabilitiesMap.put(new Integer(CAPABILITIES_RandomAccess).toString(),"Random Access");
        CapabilitiesMap.put(new Integer(CAPABILITIES_SupportsWriting).toString(),"Supports Writing");
        CapabilitiesMap.put(new Integer(CAPABILITIES_Encryption).toString(),"Encryption");
        CapabilitiesMap.put(new Integer(CAPABILITIES_Compression).toString(),"Compression");
        CapabilitiesMap.put(new Integer(CAPABILITIES_SupportsRemoveableMedia).toString(),"Supports Removeable Media");
        CapabilitiesMap.put(new Integer(CAPABILITIES_ManualCleaning).toString(),"Manual Cleaning");
        CapabilitiesMap.put(new Integer(CAPABILITIES_AutomaticCleaning).toString(),"Automatic Cleaning");

        SecurityMap.put(new Integer(SECURITY_Other).toString(),"Other");
        SecurityMap.put(new Integer(SECURITY_Unknown).toString(),"Unknown");
        SecurityMap.put(new Integer(SECURITY_None).toString(),"None");
        SecurityMap.put(new Integer(SECURITY_ReadOnly).toString(),"Read Only");
        SecurityMap.put(new Integer(SECURITY_LockedOut).toString(),"Locked Out");
        SecurityMap.put(new Integer(SECURITY_BootBypass).toString(),"Boot Bypass");
        SecurityMap.put(new Integer(SECURITY_BootBypassandReadOnly).toString(),"Boot Bypass and Read Only");

    }

    /**
     * Binds the bean to the given Delphi under the CIM class name CIM_MediaAccessDevice.
     */
    public MediaAccessDevice(Delphi delphi) {
        this("CIM_MediaAccessDevice", delphi);
    }

    /**
     * Creates a bean with no Delphi, passing null up to the superclass constructor.
     */
    public MediaAccessDevice() {
        this("CIM_MediaAccessDevice", null);
    }

    /**
     * Subclasses pass their own CIM class name through this constructor. DeviceID is registered as
     * the only key name, and the flag is then set to mark key naming as done.
     */
    protected MediaAccessDevice(String cimClassName, Delphi delphi) {
        super(cimClassName, delphi);
        // setup key naming
        keyNames.add("DeviceID");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

/* ****************************************************
 * CIM_MediaAccessDevice property accessor methods
 * ****************************************************
 */

    /**
     * gets value of property Capabilities.
     * @return value of property
     */
    public java.lang.Integer[] getCapabilities() {
        return (java.lang.Integer[])getProperty("Capabilities");
    }

    /**
     * gets the descriptions of the values of property Capabilities.
     * @return descriptions of the values
     */
    public String[] getCapabilitiesValue() {
        // If Capabilities was never set and getCapabilities returns null, reading length throws
        // NullPointerException. A null element in the array also throws when toString is called on
        // it.
        Integer [] keyValues = getCapabilities();
        // The result has the same length and order as the stored codes. A code with no map entry
        // gives a null description at its position.
        String [] values = new String[keyValues.length];
        for (int i = 0; i < values.length; i++)
            values[i] = (String)CapabilitiesMap.get(keyValues[i].toString());
        return values;
    }

    /**
     * sets value of property Capabilities.
     * @param value - Array of java.lang.Integer
     */
    public void setCapabilities(java.lang.Integer[] value)
        throws DelphiException {
        // A null array is accepted and stored as is. Null elements inside the array skip
        // validation, so only non-null codes must be present in CapabilitiesMap.
        if (value != null) {
            for (int i = 0; i < value.length; i++) {
                // Any single unknown code rejects the whole array before anything is stored, so
                // the property keeps its earlier value.
                if (value[i] != null && CapabilitiesMap.containsKey(value[i].toString()) == false)
                    throw new InvalidValueException();
            }
        }

        // Reached only after every non-null code has been checked against CapabilitiesMap.
        setProperty("Capabilities", value);
    }

    /**
     * gets value of property CapabilityDescriptions.
     * @return value of property
     */
    public java.lang.String[] getCapabilityDescriptions() {
        return (java.lang.String[])getProperty("CapabilityDescriptions");
    }

    /**
     * sets value of property CapabilityDescriptions.
     * @param value - Array of java.lang.String
     */
    public void setCapabilityDescriptions(java.lang.String[] value)
        throws DelphiException {

        setProperty("CapabilityDescriptions", value);
    }

    /**
     * gets value of property CompressionMethod.
     * @return value of property
     */
    public java.lang.String getCompressionMethod() {
        return (java.lang.String)getProperty("CompressionMethod");
    }

    /**
     * sets value of property CompressionMethod.
     * @param value - java.lang.String
     */
    public void setCompressionMethod(java.lang.String value)
        throws DelphiException {

        setProperty("CompressionMethod", value);
    }

    /**
     * gets value of property DefaultBlockSize.
     * @return value of property
     */
    public java.math.BigInteger getDefaultBlockSize() {
        return (java.math.BigInteger)getProperty("DefaultBlockSize");
    }

    /**
     * sets value of property DefaultBlockSize.
     * @param value - java.math.BigInteger
     */
    public void setDefaultBlockSize(java.math.BigInteger value)
        throws DelphiException {

        setProperty("DefaultBlockSize", value);
    }

    /**
     * gets value of property DeviceID.
     * @return value of property
     */
    public java.lang.String getDeviceID() {
        return (java.lang.String)getProperty("DeviceID");
    }

    /**
     * sets value of property DeviceID.
     * @param value - java.lang.String
     */
    public void setDeviceID(java.lang.String value)
        throws DelphiException {

        setProperty("DeviceID", value);
    }

    /**
     * gets value of property ESMClassName.
     * @return value of property
     */
    public java.lang.String getESMClassName() {
        return (java.lang.String)getProperty("ESMClassName");
    }

    /**
     * sets value of property ESMClassName.
     * @param value - java.lang.String
     */
    public void setESMClassName(java.lang.String value)
        throws DelphiException {

        setProperty("ESMClassName", value);
    }

    /**
     * gets value of property ESMObjectPath.
     * @return value of property
     */
    public java.lang.String getESMObjectPath() {
        return (java.lang.String)getProperty("ESMObjectPath");
    }

    /**
     * sets value of property ESMObjectPath.
     * @param value - java.lang.String
     */
    public void setESMObjectPath(java.lang.String value)
        throws DelphiException {

        setProperty("ESMObjectPath", value);
    }

    /**
     * gets value of property ErrorMethodology.
     * @return value of property
     */
    public java.lang.String getErrorMethodology() {
        return (java.lang.String)getProperty("ErrorMethodology");
    }

    /**
     * sets value of property ErrorMethodology.
     * @param value - java.lang.String
     */
    public void setErrorMethodology(java.lang.String value)
        throws DelphiException {

        setProperty("ErrorMethodology", value);
    }

    /**
     * gets value of property LastCleaned.
     * @return value of property
     */
    public java.util.Date getLastCleaned() {
        return (java.util.Date)getProperty("LastCleaned");
    }

    /**
     * sets value of property LastCleaned.
     * @param value - java.util.Date
     */
    public void setLastCleaned(java.util.Date value)
        throws DelphiException {

        setProperty("LastCleaned", value);
    }

    /**
     * gets value of property LoadTime.
     * @return value of property
     */
    public java.math.BigInteger getLoadTime() {
        return (java.math.BigInteger)getProperty("LoadTime");
    }

    /**
     * sets value of property LoadTime.
     * @param value - java.math.BigInteger
     */
    public void setLoadTime(java.math.BigInteger value)
        throws DelphiException {

        setProperty("LoadTime", value);
    }

    /**
     * gets value of property MaxAccessTime.
     * @return value of property
     */
    public java.math.BigInteger getMaxAccessTime() {
        return (java.math.BigInteger)getProperty("MaxAccessTime");
    }

    /**
     * sets value of property MaxAccessTime.
     * @param value - java.math.BigInteger
     */
    public void setMaxAccessTime(java.math.BigInteger value)
        throws DelphiException {

        setProperty("MaxAccessTime", value);
    }

    /**
     * gets value of property MaxBlockSize.
     * @return value of property
     */
    public java.math.BigInteger getMaxBlockSize() {
        return (java.math.BigInteger)getProperty("MaxBlockSize");
    }

    /**
     * sets value of property MaxBlockSize.
     * @param value - java.math.BigInteger
     */
    public void setMaxBlockSize(java.math.BigInteger value)
        throws DelphiException {

        setProperty("MaxBlockSize", value);
    }

    /**
     * gets value of property MaxMediaSize.
     * @return value of property
     */
    public java.math.BigInteger getMaxMediaSize() {
        return (java.math.BigInteger)getProperty("MaxMediaSize");
    }

    /**
     * sets value of property MaxMediaSize.
     * @param value - java.math.BigInteger
     */
    public void setMaxMediaSize(java.math.BigInteger value)
        throws DelphiException {

        setProperty("MaxMediaSize", value);
    }

    /**
     * gets value of property MaxUnitsBeforeCleaning.
     * @return value of property
     */
    public java.math.BigInteger getMaxUnitsBeforeCleaning() {
        return (java.math.BigInteger)getProperty("MaxUnitsBeforeCleaning");
    }

    /**
     * sets value of property MaxUnitsBeforeCleaning.
     * @param value - java.math.BigInteger
     */
    public void setMaxUnitsBeforeCleaning(java.math.BigInteger value)
        throws DelphiException {

        setProperty("MaxUnitsBeforeCleaning", value);
    }

    /**
     * gets value of property MediaIsLocked.
     * @return value of property
     */
    public java.lang.Boolean getMediaIsLocked() {
        return (java.lang.Boolean)getProperty("MediaIsLocked");
    }

    /**
     * sets value of property MediaIsLocked.
     * @param value - java.lang.Boolean
     */
    public void setMediaIsLocked(java.lang.Boolean value)
        throws DelphiException {

        setProperty("MediaIsLocked", value);
    }

    /**
     * gets value of property MinBlockSize.
     * @return value of property
     */
    public java.math.BigInteger getMinBlockSize() {
        return (java.math.BigInteger)getProperty("MinBlockSize");
    }

    /**
     * sets value of property MinBlockSize.
     * @param value - java.math.BigInteger
     */
    public void setMinBlockSize(java.math.BigInteger value)
        throws DelphiException {

        setProperty("MinBlockSize", value);
    }

    /**
     * gets value of property MountCount.
     * @return value of property
     */
    public java.math.BigInteger getMountCount() {
        return (java.math.BigInteger)getProperty("MountCount");
    }

    /**
     * sets value of property MountCount.
     * @param value - java.math.BigInteger
     */
    public void setMountCount(java.math.BigInteger value)
        throws DelphiException {

        setProperty("MountCount", value);
    }

    /**
     * gets value of property NeedsCleaning.
     * @return value of property
     */
    public java.lang.Boolean getNeedsCleaning() {
        return (java.lang.Boolean)getProperty("NeedsCleaning");
    }

    /**
     * sets value of property NeedsCleaning.
     * @param value - java.lang.Boolean
     */
    public void setNeedsCleaning(java.lang.Boolean value)
        throws DelphiException {

        setProperty("NeedsCleaning", value);
    }

    /**
     * gets value of property NumberOfMediaSupported.
     * @return value of property
     */
    public java.lang.Long getNumberOfMediaSupported() {
        return (java.lang.Long)getProperty("NumberOfMediaSupported");
    }

    /**
     * sets value of property NumberOfMediaSupported.
     * @param value - java.lang.Long
     */
    public void setNumberOfMediaSupported(java.lang.Long value)
        throws DelphiException {

        setProperty("NumberOfMediaSupported", value);
    }

    /**
     * gets value of property Security.
     * @return value of property
     */
    public java.lang.Integer getSecurity() {
        return (java.lang.Integer)getProperty("Security");
    }

    /**
     * gets the description of the value of property Security.
     * @return description of the value
     */
    public String getSecurityValue() {
        // If Security is unset, keyValue is null and toString throws NullPointerException.
        Integer keyValue = getSecurity();
        // Returns null when the stored code has no entry in SecurityMap.
        return (String)SecurityMap.get(keyValue.toString());
    }

    /**
     * sets value of property Security.
     * @param value - java.lang.Integer
     */
    public void setSecurity(java.lang.Integer value)
        throws DelphiException {
        // Null is allowed and clears the property. A non-null code outside 1 to 7 throws
        // InvalidValueException before anything is stored.
        if (value != null && SecurityMap.containsKey(value.toString()) == false)
            throw new InvalidValueException();

        setProperty("Security", value);
    }

    /**
     * gets value of property TimeOfLastMount.
     * @return value of property
     */
    public java.util.Date getTimeOfLastMount() {
        return (java.util.Date)getProperty("TimeOfLastMount");
    }

    /**
     * sets value of property TimeOfLastMount.
     * @param value - java.util.Date
     */
    public void setTimeOfLastMount(java.util.Date value)
        throws DelphiException {

        setProperty("TimeOfLastMount", value);
    }

    /**
     * gets value of property TotalMountTime.
     * @return value of property
     */
    public java.math.BigInteger getTotalMountTime() {
        return (java.math.BigInteger)getProperty("TotalMountTime");
    }

    /**
     * sets value of property TotalMountTime.
     * @param value - java.math.BigInteger
     */
    public void setTotalMountTime(java.math.BigInteger value)
        throws DelphiException {

        setProperty("TotalMountTime", value);
    }

    /**
     * gets value of property UncompressedDataRate.
     * @return value of property
     */
    public java.lang.Long getUncompressedDataRate() {
        return (java.lang.Long)getProperty("UncompressedDataRate");
    }

    /**
     * sets value of property UncompressedDataRate.
     * @param value - java.lang.Long
     */
    public void setUncompressedDataRate(java.lang.Long value)
        throws DelphiException {

        setProperty("UncompressedDataRate", value);
    }

    /**
     * gets value of property UnitsDescription.
     * @return value of property
     */
    public java.lang.String getUnitsDescription() {
        return (java.lang.String)getProperty("UnitsDescription");
    }

    /**
     * sets value of property UnitsDescription.
     * @param value - java.lang.String
     */
    public void setUnitsDescription(java.lang.String value)
        throws DelphiException {

        setProperty("UnitsDescription", value);
    }

    /**
     * gets value of property UnitsUsed.
     * @return value of property
     */
    public java.math.BigInteger getUnitsUsed() {
        return (java.math.BigInteger)getProperty("UnitsUsed");
    }

    /**
     * sets value of property UnitsUsed.
     * @param value - java.math.BigInteger
     */
    public void setUnitsUsed(java.math.BigInteger value)
        throws DelphiException {

        setProperty("UnitsUsed", value);
    }

    /**
     * gets value of property UnloadTime.
     * @return value of property
     */
    public java.math.BigInteger getUnloadTime() {
        return (java.math.BigInteger)getProperty("UnloadTime");
    }

    /**
     * sets value of property UnloadTime.
     * @param value - java.math.BigInteger
     */
    public void setUnloadTime(java.math.BigInteger value)
        throws DelphiException {

        setProperty("UnloadTime", value);
    }

    /**
     * gets value of property UpdateTime.
     * @return value of property
     */
    public java.util.Date getUpdateTime() {
        return (java.util.Date)getProperty("UpdateTime");
    }

    /**
     * sets value of property UpdateTime.
     * @param value - java.util.Date
     */
    public void setUpdateTime(java.util.Date value)
        throws DelphiException {

        setProperty("UpdateTime", value);
    }

/* **********************************************************
 * CIM_MediaAccessDevice association role qualified methods
 * **********************************************************
 */

    /**
     * performs getAssociations for role qualified name.
     */
    public Solaris_MediaPresent[] getSolaris_MediaPresent(com.sun.netstorage.mgmt.data.databean.SortProperty[] sortProperties)
        throws DelphiException {

        // Fetches Solaris_MediaPresent association instances in which this device fills the
        // Antecedent role. The true and false flags are passed unchanged to the base
        // implementation.
        DataBean asEndPt[] = super.getAssociations("Solaris_MediaPresent", "Antecedent", sortProperties, true, false);
        // Each element is cast to Solaris_MediaPresent, so the base call is expected to return
        // only that type. Any other element type throws ClassCastException.
        Solaris_MediaPresent[] returnValues = new Solaris_MediaPresent[asEndPt.length];
        for (int i = 0; i < asEndPt.length; i++) {
            returnValues[i] = (Solaris_MediaPresent)asEndPt[i];
        }
        return returnValues;
    }

    /**
     * performs getInstancesBy for the other end-point of an assocation given a role qualified name.
     */
    public StorageExtent[] getInstancesBySolaris_MediaPresent(com.sun.netstorage.mgmt.data.databean.SortProperty[] sortProperties)
        throws DelphiException {

        // Fetches the bean at the far end of each Solaris_MediaPresent association in which this
        // device is the Antecedent. Each result is cast to StorageExtent.
        DataBean asEndPt[] = super.getInstancesBy("Solaris_MediaPresent", "Antecedent", sortProperties, true, null);
        StorageExtent[] returnValues = new StorageExtent[asEndPt.length];
        for (int i = 0; i < asEndPt.length; i++) {
            returnValues[i] = (StorageExtent)asEndPt[i];
        }
        return returnValues;
    }


    /**
     * creates a new reference to the association end-point.
     */
    public Solaris_MediaPresent addInstanceBySolaris_MediaPresent(StorageExtent otherEndFeature)
        throws DelphiException {

        // Creates the association with this device as the Antecedent and the given extent as the
        // other end.
        Solaris_MediaPresent assoc = (Solaris_MediaPresent)super.addInstanceBy("Solaris_MediaPresent", "Antecedent", otherEndFeature);
        return assoc;
    }

    /**
     * performs getAssociations for role qualified name.
     */
    public MediaPresent[] getMediaPresent(com.sun.netstorage.mgmt.data.databean.SortProperty[] sortProperties)
        throws DelphiException {

        // Works the same way as the Solaris_MediaPresent lookup, but uses the CIM_MediaPresent
        // class name.
        DataBean asEndPt[] = super.getAssociations("CIM_MediaPresent", "Antecedent", sortProperties, true, false);
        MediaPresent[] returnValues = new MediaPresent[asEndPt.length];
        for (int i = 0; i < asEndPt.length; i++) {
            returnValues[i] = (MediaPresent)asEndPt[i];
        }
        return returnValues;
    }

    /**
     * performs getInstancesBy for the other end-point of an assocation given a role qualified name.
     */
    public StorageExtent[] getInstancesByMediaPresent(com.sun.netstorage.mgmt.data.databean.SortProperty[] sortProperties)
        throws DelphiException {

        // Each far-end bean of a CIM_MediaPresent association is cast to StorageExtent.
        DataBean asEndPt[] = super.getInstancesBy("CIM_MediaPresent", "Antecedent", sortProperties, true, null);
        StorageExtent[] returnValues = new StorageExtent[asEndPt.length];
        for (int i = 0; i < asEndPt.length; i++) {
            returnValues[i] = (StorageExtent)asEndPt[i];
        }
        return returnValues;
    }


    /**
     * creates a new reference to the association end-point.
     */
    public MediaPresent addInstanceByMediaPresent(StorageExtent otherEndFeature)
        throws DelphiException {

        // The base call's result is cast to MediaPresent. The association class name and the role
        // must match the MediaPresent key names.
        MediaPresent assoc = (MediaPresent)super.addInstanceBy("CIM_MediaPresent", "Antecedent", otherEndFeature);
        return assoc;
    }

}
