/*
 * Wraps a CIM_StorageExtent record as a typed bean: the property getters and setters read or write
 * one named value through the inherited getProperty and setProperty. Access, DataOrganization and
 * ExtentStatus are checked against static code-to-label maps before being stored, and the same
 * maps turn stored codes back into labels. The rest of the class repeats one pattern per
 * association class and role string. getAssociations fetches link beans, getInstancesBy fetches
 * the related beans, and addInstanceBy creates a link, with every fetched DataBean array copied
 * into an array of the declared type. Beans from the public constructors carry the class name
 * CIM_StorageExtent, while subclasses supply their own name through the protected constructor.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.solaris.Solaris_LocalFSResidesOnExtent;
import com.sun.netstorage.mgmt.data.databean.solaris.Solaris_LocalFileSystem;
import com.sun.netstorage.mgmt.data.databean.solaris.Solaris_MediaPresent;
import com.sun.netstorage.mgmt.data.databean.solaris.Solaris_VMDiskSet;
import com.sun.netstorage.mgmt.data.databean.solaris.Solaris_VMExtentBasedOn;
import com.sun.netstorage.mgmt.data.databean.solaris.Solaris_VMExtentInDiskSet;
import com.sun.netstorage.mgmt.data.databean.solaris.Solaris_VMSoftPartComponent;
import com.sun.netstorage.mgmt.data.databean.solaris.Solaris_VMStorageVolume;
import com.sun.netstorage.mgmt.data.databean.solaris.Solaris_VMVolumeBasedOn;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;

/**
 * Inherits property storage, key handling and the association lookups from LogicalDevice; this
 * class only adds typed accessors, enum checks and per-association wrappers.
 */
public class StorageExtent extends LogicalDevice {

    /**
     * Maps the decimal string of an Access code to its label, for example "3" to "Read/Write
     * Supported". It is static and mutable, so all instances and subclasses share one table. The
     * ACCESS_ constants below must stay in step with its keys.
     */
    protected static HashMap AccessMap = new HashMap();
    public static final int ACCESS_Unknown = 0;
    public static final int ACCESS_Writeable = 2;
    public static final int ACCESS_ReadWriteSupported = 3;
    public static final int ACCESS_Readable = 1;
    public static final int ACCESS_WriteOnce = 4;

    /**
     * Maps a DataOrganization code string to its label. Note that 0 is Other and 1 is Unknown
     * here, unlike Access, where 0 is Unknown.
     */
    protected static HashMap DataOrganizationMap = new HashMap();
    public static final int DATAORGANIZATION_VariableBlock = 3;
    public static final int DATAORGANIZATION_Unknown = 1;
    public static final int DATAORGANIZATION_Other = 0;
    public static final int DATAORGANIZATION_CountKeyData = 4;
    public static final int DATAORGANIZATION_FixedBlock = 2;

    /**
     * Holds the fifteen ExtentStatus codes, 0 to 14, keyed by decimal string, so "13" gives "Spare
     * in Use". Because the keys are strings, a lookup must use Integer.toString and not the
     * Integer itself.
     */
    protected static HashMap ExtentStatusMap = new HashMap();
    public static final int EXTENTSTATUS_Other = 0;
    public static final int EXTENTSTATUS_Unknown = 1;
    public static final int EXTENTSTATUS_Readying = 10;
    public static final int EXTENTSTATUS_Rebuild = 11;
    public static final int EXTENTSTATUS_Recalculate = 12;
    public static final int EXTENTSTATUS_SpareinUse = 13;
    public static final int EXTENTSTATUS_VerifyInProgress = 14;
    public static final int EXTENTSTATUS_NoneNotApplicable = 2;
    public static final int EXTENTSTATUS_Broken = 3;
    public static final int EXTENTSTATUS_DataLost = 4;
    public static final int EXTENTSTATUS_DynamicReconfig = 5;
    public static final int EXTENTSTATUS_Exposed = 6;
    public static final int EXTENTSTATUS_FractionallyExposed = 7;
    public static final int EXTENTSTATUS_PartiallyExposed = 8;
    public static final int EXTENTSTATUS_ProtectionDisabled = 9;

    static {
        // Fills the three lookup tables once, at class load, before any setter can validate
        // against them. Insertion order does not matter, because HashMap lookups depend only on
        // the key.
        AccessMap.put("0", "Unknown");
        AccessMap.put("1", "Readable");
        AccessMap.put("2", "Writeable");
        AccessMap.put("3", "Read/Write Supported");
        AccessMap.put("4", "Write Once");
        DataOrganizationMap.put("0", "Other");
        DataOrganizationMap.put("1", "Unknown");
        DataOrganizationMap.put("2", "Fixed Block");
        DataOrganizationMap.put("3", "Variable Block");
        DataOrganizationMap.put("4", "Count Key Data");
        ExtentStatusMap.put("0", "Other");
        ExtentStatusMap.put("1", "Unknown");
        ExtentStatusMap.put("10", "Readying");
        ExtentStatusMap.put("11", "Rebuild");
        ExtentStatusMap.put("12", "Recalculate");
        ExtentStatusMap.put("13", "Spare in Use");
        ExtentStatusMap.put("14", "Verify In Progress");
        ExtentStatusMap.put("2", "None/Not Applicable");
        ExtentStatusMap.put("3", "Broken");
        ExtentStatusMap.put("4", "Data Lost");
        ExtentStatusMap.put("5", "Dynamic Reconfig");
        ExtentStatusMap.put("6", "Exposed");
        ExtentStatusMap.put("7", "Fractionally Exposed");
        ExtentStatusMap.put("8", "Partially Exposed");
        ExtentStatusMap.put("9", "Protection Disabled");
    }

    /**
     * Builds a bean tied to the given Delphi, using the CIM class name of this type.
     */
    public StorageExtent(Delphi delphi) {
        this("CIM_StorageExtent", delphi);
    }

    /**
     * Builds a bean with a null Delphi; whatever the parent does with that null decides what later
     * property or association calls can do.
     */
    public StorageExtent() {
        this("CIM_StorageExtent", null);
    }

    /**
     * Subclasses call this with their own class name so that they reuse the DeviceID key and the
     * accessors below.
     */
    protected StorageExtent(String s, Delphi delphi) {
        super(s, delphi);
        // Registers DeviceID as the key property of this bean, then marks the key list as filled
        // in, so the inherited code treats the key names as already set.
        keyNames.add("DeviceID");
        keyNamesInitialized = true;
        // Records the bean schema version string in the inherited field; each construction path
        // ends here, so every instance carries it.
        m_BeanVersion = "0.49";
    }

    /**
     * Returns the raw Access code, or whatever getProperty yields when the property was never set.
     */
    public Integer getAccess() {
        return (Integer) getProperty("Access");
    }

    public String getAccessValue() {
        // Assumes Access holds a value, because the lookup calls toString on it. With Access set
        // to 2, for example, the lookup key is "2" and the result is "Writeable".
        return (String) AccessMap.get(getAccess().toString());
    }

    public void setAccess(Integer value) throws DelphiException {
        // Null is let through so the property can be cleared. Any other value must be one of the
        // five keys, so setAccess(5) throws InvalidValueException before anything is stored, while
        // setAccess(1) is stored.
        if (value != null && !AccessMap.containsKey(value.toString())) throw new InvalidValueException();
        setProperty("Access", value);
    }

    /**
     * Block size is held as a BigInteger, so large device sizes do not overflow a primitive type.
     */
    public BigInteger getBlockSize() {
        return (BigInteger) getProperty("BlockSize");
    }

    /**
     * Has no range check; zero, negative or null values go straight to setProperty.
     */
    public void setBlockSize(BigInteger value) throws DelphiException {
        setProperty("BlockSize", value);
    }

    /**
     * Like the other size fields, this is stored unvalidated as a BigInteger.
     */
    public BigInteger getConsumableBlocks() {
        return (BigInteger) getProperty("ConsumableBlocks");
    }

    public void setConsumableBlocks(BigInteger value) throws DelphiException {
        setProperty("ConsumableBlocks", value);
    }

    /**
     * Returns the raw DataOrganization code; getDataOrganizationValue gives its label.
     */
    public Integer getDataOrganization() {
        return (Integer) getProperty("DataOrganization");
    }

    public String getDataOrganizationValue() {
        // Needs a non-null DataOrganization, just as getAccessValue needs a non-null Access. A
        // stored 2 resolves through key "2" to "Fixed Block".
        return (String) DataOrganizationMap.get(getDataOrganization().toString());
    }

    public void setDataOrganization(Integer value) throws DelphiException {
        // Accepts null or a code from 0 to 4; setDataOrganization(7) is rejected because "7" is
        // not a key.
        if (value != null && !DataOrganizationMap.containsKey(value.toString()))
            throw new InvalidValueException();
        setProperty("DataOrganization", value);
    }

    /**
     * DeviceID is the key registered in the constructor, so it identifies this bean in the
     * inherited key handling.
     */
    public String getDeviceID() {
        return (String) getProperty("DeviceID");
    }

    /**
     * Does not check for null or duplicate IDs; whatever uniqueness rule applies comes from the
     * parent classes or the store.
     */
    public void setDeviceID(String value) throws DelphiException {
        setProperty("DeviceID", value);
    }

    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    public void setESMClassName(String value) throws DelphiException {
        setProperty("ESMClassName", value);
    }

    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String value) throws DelphiException {
        setProperty("ESMObjectPath", value);
    }

    public String getErrorMethodology() {
        return (String) getProperty("ErrorMethodology");
    }

    public void setErrorMethodology(String value) throws DelphiException {
        setProperty("ErrorMethodology", value);
    }

    /**
     * ExtentStatus is multi-valued and is held as an Integer array rather than a single code.
     */
    public Integer[] getExtentStatus() {
        return (Integer[]) getProperty("ExtentStatus");
    }

    /**
     * Converts each stored status code into its label and keeps the array order. This needs a
     * non-null array with non-null elements, since it reads length and calls toString on each
     * entry.
     */
    public String[] getExtentStatusValue() {
        Integer[] statusArray = getExtentStatus();
        // The result has exactly as many entries as the stored array, so an empty status array
        // gives an empty label array.
        String[] statusStrings = new String[statusArray.length];
        for(int index=0;index<statusStrings.length;index++) {
            // A stored {3, 13} gives {"Broken", "Spare in Use"}. A code missing from the map would
            // give null in that slot, but the setter blocks unknown codes.
            statusStrings[index] = (String) ExtentStatusMap.get(statusArray[index].toString());
        }
        return statusStrings;
    }

    public void setExtentStatus(Integer[] value) throws DelphiException {
        // A null array skips validation and clears the property.
        if (value != null) {
            for(int index = 0; index < value.length;index++) {
                // Null elements are allowed through; each non-null element must be a key of
                // ExtentStatusMap. One bad code, such as 15, rejects the whole array.
                if (value[index] != null && !ExtentStatusMap.containsKey(value[index].toString()))
                    throw new InvalidValueException();
            }
        }
        // Runs only after every element has passed, so a rejected array never replaces the stored
        // value.
        setProperty("ExtentStatus", value);
    }

    public Boolean getIsBasedOnUnderlyingRedundancy() {
        return (Boolean) getProperty("IsBasedOnUnderlyingRedundancy");
    }

    public void setIsBasedOnUnderlyingRedundancy(Boolean value) throws DelphiException {
        setProperty("IsBasedOnUnderlyingRedundancy", value);
    }

    /**
     * NumberOfBlocks is stored on its own, without any check against ConsumableBlocks or
     * BlockSize.
     */
    public BigInteger getNumberOfBlocks() {
        return (BigInteger) getProperty("NumberOfBlocks");
    }

    public void setNumberOfBlocks(BigInteger value) throws DelphiException {
        setProperty("NumberOfBlocks", value);
    }

    public String getPurpose() {
        return (String) getProperty("Purpose");
    }

    public void setPurpose(String value) throws DelphiException {
        setProperty("Purpose", value);
    }

    public Boolean getSequentialAccess() {
        return (Boolean) getProperty("SequentialAccess");
    }

    public void setSequentialAccess(Boolean value) throws DelphiException {
        setProperty("SequentialAccess", value);
    }

    /**
     * Stores a java.util.Date as given, without any timezone handling.
     */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    public void setUpdateTime(Date value) throws DelphiException {
        setProperty("UpdateTime", value);
    }

    //Association classes
    public BasedOn[] getBasedOnDependent(SortProperty sort[]) throws DelphiException {
        // Asks the parent for CIM_BasedOn link beans with role "Dependent" and the caller's sort
        // order; the two boolean flags are passed through unchanged.
        DataBean[] db = super.getAssociations("CIM_BasedOn", "Dependent", sort, true, false);
        // Copies into a typed array because the parent returns a plain DataBean array. A bean of
        // any other type would raise ClassCastException during the copy.
        BasedOn[] acdb = new BasedOn[db.length];
        for (int i = 0; i < db.length; i++) {
            acdb[i] = (BasedOn) db[i];
        }
        return acdb;
    }

    public StorageExtent[] getInstancesByBasedOnDependent(SortProperty sort[])
        throws DelphiException {
        // Uses the same association and role as getBasedOnDependent, but returns the related
        // StorageExtent beans instead of the link beans; the last argument is passed as null.
        DataBean[] db = super.getInstancesBy("CIM_BasedOn", "Dependent",sort, true, null);
        StorageExtent[] endb = new StorageExtent[db.length];
        for (int i = 0; i < db.length; i++) {
            endb[i] = (StorageExtent)db[i];
        }
        return endb;
    }

    /**
     * Creates a CIM_BasedOn link between this extent and value under role "Dependent", then casts
     * the bean returned by the parent to BasedOn.
     */
    public BasedOn addInstanceByBasedOnDependent(StorageExtent value) throws DelphiException {
        return (BasedOn) super.addInstanceBy("CIM_BasedOn", "Dependent", value);
    }

    /**
     * Differs from getBasedOnDependent only in the role string, so the two methods return
     * different link sets for the same association class.
     */
    public BasedOn[] getBasedOnAntecedent(SortProperty sort[]) throws DelphiException {
        DataBean[] db = super.getAssociations("CIM_BasedOn", "Antecedent",sort, true, false);
        BasedOn[] acdb = new BasedOn[db.length];
        for (int i = 0; i < db.length; i++) {
            acdb[i] = (BasedOn)db[i];
        }
        return acdb;
    }

    public StorageExtent[] getInstancesByBasedOnAntecedent(SortProperty sort[])
        throws DelphiException {
        // Returns StorageExtent beans over CIM_BasedOn with role "Antecedent"; the role must match
        // the one used in the matching add method for links to round-trip.
        DataBean[] db = super.getInstancesBy("CIM_BasedOn", "Antecedent",sort,true,null);
        StorageExtent[] endb = new StorageExtent[db.length];
        for (int i = 0; i < db.length; i++) {
            endb[i] = (StorageExtent)db[i];
        }
        return endb;
    }

    /**
     * Adds a CIM_BasedOn link under role "Antecedent". Mixing this with the Dependent variant
     * changes which role the new link is recorded under.
     */
    public BasedOn addInstanceByBasedOnAntecedent(StorageExtent value) throws DelphiException {
        return (BasedOn)super.addInstanceBy("CIM_BasedOn","Antecedent",value);
    }

    public Solaris_VMSoftPartComponent[] getSolaris_VMSoftPartComponentDependent(SortProperty sort[]) throws DelphiException {
        // Follows the BasedOn pattern, but for the Solaris_VMSoftPartComponent association with
        // role "Dependent".
        DataBean[] db = super.getAssociations("Solaris_VMSoftPartComponent", "Dependent", sort, true, false);
        Solaris_VMSoftPartComponent[] acdb = new Solaris_VMSoftPartComponent[db.length];
        for (int i = 0; i < db.length; i++) {
            acdb[i] = (Solaris_VMSoftPartComponent) db[i];
        }
        return acdb;
    }

    public StorageExtent[] getInstancesBySolaris_VMSoftPartComponentDependent(SortProperty sort[])
        throws DelphiException {
        // Both ends of Solaris_VMSoftPartComponent are typed here as StorageExtent, so the cast
        // expects every related bean to be an extent or a subclass of one.
        DataBean[] db = super.getInstancesBy("Solaris_VMSoftPartComponent", "Dependent",sort, true, null);
        StorageExtent[] endb = new StorageExtent[db.length];
        for (int i = 0; i < db.length; i++) {
            endb[i] = (StorageExtent)db[i];
        }
        return endb;
    }

    /**
     * Creates a Solaris_VMSoftPartComponent link under role "Dependent" and returns the new link
     * bean.
     */
    public Solaris_VMSoftPartComponent addInstanceBySolaris_VMSoftPartComponentDependent(StorageExtent value) throws DelphiException {
        return (Solaris_VMSoftPartComponent) super.addInstanceBy("Solaris_VMSoftPartComponent", "Dependent", value);
    }

    public Solaris_VMSoftPartComponent[] getSolaris_VMSoftPartComponentAntecedent(SortProperty sort[]) throws DelphiException {
        // Returns the Solaris_VMSoftPartComponent links under role "Antecedent"; only the role
        // string distinguishes this method from the Dependent one.
        DataBean[] db = super.getAssociations("Solaris_VMSoftPartComponent", "Antecedent",sort, true, false);
        Solaris_VMSoftPartComponent[] acdb = new Solaris_VMSoftPartComponent[db.length];
        for (int i = 0; i < db.length; i++) {
            acdb[i] = (Solaris_VMSoftPartComponent)db[i];
        }
        return acdb;
    }

    public StorageExtent[] getInstancesBySolaris_VMSoftPartComponentAntecedent(SortProperty sort[])
        throws DelphiException {
        DataBean[] db = super.getInstancesBy("Solaris_VMSoftPartComponent", "Antecedent",sort,true,null);
        StorageExtent[] endb = new StorageExtent[db.length];
        for (int i = 0; i < db.length; i++) {
            endb[i] = (StorageExtent)db[i];
        }
        return endb;
    }

    /**
     * Creates a Solaris_VMSoftPartComponent link under role "Antecedent".
     */
    public Solaris_VMSoftPartComponent addInstanceBySolaris_VMSoftPartComponentAntecedent(StorageExtent value) throws DelphiException {
        return (Solaris_VMSoftPartComponent)super.addInstanceBy("Solaris_VMSoftPartComponent","Antecedent",value);
    }

    public ResidesOnExtent[] getResidesOnExtent(SortProperty sort[]) throws DelphiException {
        // Unlike its neighbours, this name carries no role suffix, but the code always uses role
        // "Antecedent" for CIM_ResidesOnExtent.
        DataBean[] db = super.getAssociations("CIM_ResidesOnExtent", "Antecedent",sort, true, false);
        ResidesOnExtent[] acdb = new ResidesOnExtent[db.length];
        for (int i = 0; i < db.length; i++) {
            acdb[i] = (ResidesOnExtent)db[i];
        }
        return acdb;
    }

    public FileSystem[] getInstancesByResidesOnExtent(SortProperty sort[])
        throws DelphiException {
        // Related beans are cast to FileSystem rather than StorageExtent, because this association
        // links an extent to a file system.
        DataBean[] db = super.getInstancesBy("CIM_ResidesOnExtent", "Antecedent",sort, true, null);
        FileSystem[] endb = new FileSystem[db.length];
        for (int i = 0; i < db.length; i++) {
            endb[i] = (FileSystem)db[i];
        }
        return endb;
    }

    /**
     * Takes a FileSystem as the other end and records the link under the same "Antecedent" role
     * that both getters query.
     */
    public ResidesOnExtent addInstanceByResidesOnExtent(FileSystem value) throws DelphiException {
        return (ResidesOnExtent) super.addInstanceBy("CIM_ResidesOnExtent", "Antecedent", value);
    }

    public Solaris_VMExtentBasedOn[] getSolaris_VMExtentBasedOnDependent(SortProperty sort[]) throws DelphiException {
        // Solaris_VMExtentBasedOn has the same two-role layout as CIM_BasedOn; this method reads
        // the "Dependent" links.
        DataBean[] db = super.getAssociations("Solaris_VMExtentBasedOn", "Dependent", sort, true, false);
        Solaris_VMExtentBasedOn[] acdb = new Solaris_VMExtentBasedOn[db.length];
        for (int i = 0; i < db.length; i++) {
            acdb[i] = (Solaris_VMExtentBasedOn) db[i];
        }
        return acdb;
    }

    public StorageExtent[] getInstancesBySolaris_VMExtentBasedOnDependent(SortProperty sort[])
        throws DelphiException {
        // Returns StorageExtent beans reached through Solaris_VMExtentBasedOn under role
        // "Dependent".
        DataBean[] db = super.getInstancesBy("Solaris_VMExtentBasedOn", "Dependent",sort, true, null);
        StorageExtent[] endb = new StorageExtent[db.length];
        for (int i = 0; i < db.length; i++) {
            endb[i] = (StorageExtent)db[i];
        }
        return endb;
    }

    public Solaris_VMExtentBasedOn addInstanceBySolaris_VMExtentBasedOnDependent(StorageExtent value) throws DelphiException {
        return (Solaris_VMExtentBasedOn) super.addInstanceBy("Solaris_VMExtentBasedOn", "Dependent", value);
    }

    public Solaris_VMExtentBasedOn[] getSolaris_VMExtentBasedOnAntecedent(SortProperty sort[]) throws DelphiException {
        // Reads the "Antecedent" links of Solaris_VMExtentBasedOn.
        DataBean[] db = super.getAssociations("Solaris_VMExtentBasedOn", "Antecedent",sort, true, false);
        Solaris_VMExtentBasedOn[] acdb = new Solaris_VMExtentBasedOn[db.length];
        for (int i = 0; i < db.length; i++) {
            acdb[i] = (Solaris_VMExtentBasedOn)db[i];
        }
        return acdb;
    }

    public StorageExtent[] getInstancesBySolaris_VMExtentBasedOnAntecedent(SortProperty sort[])
        throws DelphiException {
        DataBean[] db = super.getInstancesBy("Solaris_VMExtentBasedOn", "Antecedent",sort,true,null);
        StorageExtent[] endb = new StorageExtent[db.length];
        for (int i = 0; i < db.length; i++) {
            endb[i] = (StorageExtent)db[i];
        }
        return endb;
    }

    public Solaris_VMExtentBasedOn addInstanceBySolaris_VMExtentBasedOnAntecedent(StorageExtent value) throws DelphiException {
        // Creates a Solaris_VMExtentBasedOn link under role "Antecedent".
        return (Solaris_VMExtentBasedOn)super.addInstanceBy("Solaris_VMExtentBasedOn","Antecedent",value);
    }

    public ExtentInDiskGroup[] getExtentInDiskGroup(SortProperty sort[]) throws DelphiException {
        // Uses role "Member" for CIM_ExtentInDiskGroup rather than a Dependent or Antecedent pair,
        // so there is only one getter and one add method here.
        DataBean[] db = super.getAssociations("CIM_ExtentInDiskGroup", "Member", sort, true, false);
        ExtentInDiskGroup[] acdb = new ExtentInDiskGroup[db.length];
        for (int i = 0; i < db.length; i++) {
            acdb[i] = (ExtentInDiskGroup) db[i];
        }
        return acdb;
    }

    public DiskGroup[] getInstancesByExtentInDiskGroup(SortProperty sort[])
        throws DelphiException {
        // Related beans are cast to DiskGroup, the other end of the membership.
        DataBean[] db = super.getInstancesBy("CIM_ExtentInDiskGroup", "Member",sort, true, null);
        DiskGroup[] endb = new DiskGroup[db.length];
        for (int i = 0; i < db.length; i++) {
            endb[i] = (DiskGroup)db[i];
        }
        return endb;
    }

    /**
     * Adds this extent to the given DiskGroup through a CIM_ExtentInDiskGroup link recorded under
     * role "Member".
     */
    public ExtentInDiskGroup addInstanceByExtentInDiskGroup(DiskGroup value) throws DelphiException {
        return (ExtentInDiskGroup) super.addInstanceBy("CIM_ExtentInDiskGroup", "Member", value);
    }

    public Solaris_MediaPresent[] getSolaris_MediaPresent(SortProperty sort[]) throws DelphiException {
        // Reads Solaris_MediaPresent links under role "Dependent"; the CIM_MediaPresent methods
        // below use the same role with the base association class.
        DataBean[] db = super.getAssociations("Solaris_MediaPresent", "Dependent", sort, true, false);
        Solaris_MediaPresent[] acdb = new Solaris_MediaPresent[db.length];
        for (int i = 0; i < db.length; i++) {
            acdb[i] = (Solaris_MediaPresent) db[i];
        }
        return acdb;
    }

    public MediaAccessDevice[] getInstancesBySolaris_MediaPresent(SortProperty sort[])
        throws DelphiException {
        // Related beans are typed as MediaAccessDevice, the same type that the CIM_MediaPresent
        // variant returns.
        DataBean[] db = super.getInstancesBy("Solaris_MediaPresent", "Dependent",sort, true, null);
        MediaAccessDevice[] endb = new MediaAccessDevice[db.length];
        for (int i = 0; i < db.length; i++) {
            endb[i] = (MediaAccessDevice)db[i];
        }
        return endb;
    }

    public Solaris_MediaPresent addInstanceBySolaris_MediaPresent(MediaAccessDevice value) throws DelphiException {
        return (Solaris_MediaPresent) super.addInstanceBy("Solaris_MediaPresent", "Dependent", value);
    }

    public Solaris_VMExtentInDiskSet[] getSolaris_VMExtentInDiskSet(SortProperty sort[]) throws DelphiException {
        // Solaris_VMExtentInDiskSet mirrors the disk-group membership above, using role "Member"
        // with a Solaris_VMDiskSet at the other end.
        DataBean[] db = super.getAssociations("Solaris_VMExtentInDiskSet", "Member", sort, true, false);
        Solaris_VMExtentInDiskSet[] acdb = new Solaris_VMExtentInDiskSet[db.length];
        for (int i = 0; i < db.length; i++) {
            acdb[i] = (Solaris_VMExtentInDiskSet) db[i];
        }
        return acdb;
    }

    public Solaris_VMDiskSet[] getInstancesBySolaris_VMExtentInDiskSet(SortProperty sort[])
        throws DelphiException {
        DataBean[] db = super.getInstancesBy("Solaris_VMExtentInDiskSet", "Member",sort, true, null);
        Solaris_VMDiskSet[] endb = new Solaris_VMDiskSet[db.length];
        for (int i = 0; i < db.length; i++) {
            endb[i] = (Solaris_VMDiskSet)db[i];
        }
        return endb;
    }

    /**
     * Adds this extent to the given Solaris_VMDiskSet under role "Member".
     */
    public Solaris_VMExtentInDiskSet addInstanceBySolaris_VMExtentInDiskSet(Solaris_VMDiskSet value) throws DelphiException {
        return (Solaris_VMExtentInDiskSet) super.addInstanceBy("Solaris_VMExtentInDiskSet", "Member", value);
    }

    public Solaris_VMVolumeBasedOn[] getSolaris_VMVolumeBasedOn(SortProperty sort[]) throws DelphiException {
        // Reads Solaris_VMVolumeBasedOn links under role "Antecedent"; the related beans are
        // volumes built on this extent.
        DataBean[] db = super.getAssociations("Solaris_VMVolumeBasedOn", "Antecedent", sort, true, false);
        Solaris_VMVolumeBasedOn[] acdb = new Solaris_VMVolumeBasedOn[db.length];
        for (int i = 0; i < db.length; i++) {
            acdb[i] = (Solaris_VMVolumeBasedOn) db[i];
        }
        return acdb;
    }

    public Solaris_VMStorageVolume[] getInstancesBySolaris_VMVolumeBasedOn(SortProperty sort[])
        throws DelphiException {
        // Casts each related bean to Solaris_VMStorageVolume.
        DataBean[] db = super.getInstancesBy("Solaris_VMVolumeBasedOn", "Antecedent",sort, true, null);
        Solaris_VMStorageVolume[] endb = new Solaris_VMStorageVolume[db.length];
        for (int i = 0; i < db.length; i++) {
            endb[i] = (Solaris_VMStorageVolume)db[i];
        }
        return endb;
    }

    public Solaris_VMVolumeBasedOn addInstanceBySolaris_VMVolumeBasedOn(Solaris_VMStorageVolume value) throws DelphiException {
        return (Solaris_VMVolumeBasedOn) super.addInstanceBy("Solaris_VMVolumeBasedOn", "Antecedent", value);
    }

    public StorageDefect[] getStorageDefect(SortProperty sort[]) throws DelphiException {
        // Uses role "Extent" for CIM_StorageDefect, a role name that no other association in this
        // class uses.
        DataBean[] db = super.getAssociations("CIM_StorageDefect", "Extent", sort, true, false);
        StorageDefect[] acdb = new StorageDefect[db.length];
        for (int i = 0; i < db.length; i++) {
            acdb[i] = (StorageDefect) db[i];
        }
        return acdb;
    }

    public StorageError[] getInstancesByStorageDefect(SortProperty sort[])
        throws DelphiException {
        // Related beans are StorageError records, cast one by one into the typed array.
        DataBean[] db = super.getInstancesBy("CIM_StorageDefect", "Extent",sort, true, null);
        StorageError[] endb = new StorageError[db.length];
        for (int i = 0; i < db.length; i++) {
            endb[i] = (StorageError)db[i];
        }
        return endb;
    }

    /**
     * Records a CIM_StorageDefect link between this extent and the given StorageError under role
     * "Extent".
     */
    public StorageDefect addInstanceByStorageDefect(StorageError value) throws DelphiException {
        return (StorageDefect) super.addInstanceBy("CIM_StorageDefect", "Extent", value);
    }

    public MediaPresent[] getMediaPresent(SortProperty sort[]) throws DelphiException {
        // Reads the base CIM_MediaPresent links; results differ from getSolaris_MediaPresent only
        // through the association class name passed to the parent.
        DataBean[] db = super.getAssociations("CIM_MediaPresent", "Dependent", sort, true, false);
        MediaPresent[] acdb = new MediaPresent[db.length];
        for (int i = 0; i < db.length; i++) {
            acdb[i] = (MediaPresent) db[i];
        }
        return acdb;
    }

    public MediaAccessDevice[] getInstancesByMediaPresent(SortProperty sort[])
        throws DelphiException {
        DataBean[] db = super.getInstancesBy("CIM_MediaPresent", "Dependent",sort, true, null);
        MediaAccessDevice[] endb = new MediaAccessDevice[db.length];
        for (int i = 0; i < db.length; i++) {
            endb[i] = (MediaAccessDevice)db[i];
        }
        return endb;
    }

    /**
     * Creates a CIM_MediaPresent link to the given MediaAccessDevice under role "Dependent".
     */
    public MediaPresent addInstanceByMediaPresent(MediaAccessDevice value) throws DelphiException {
        return (MediaPresent) super.addInstanceBy("CIM_MediaPresent", "Dependent", value);
    }

    public Solaris_LocalFSResidesOnExtent[] getSolaris_LocalFSResidesOnExtent(SortProperty sort[]) throws DelphiException {
        // Reads Solaris_LocalFSResidesOnExtent links under role "Antecedent", the Solaris form of
        // the CIM_ResidesOnExtent lookup.
        DataBean[] db = super.getAssociations("Solaris_LocalFSResidesOnExtent", "Antecedent",sort, true, false);
        Solaris_LocalFSResidesOnExtent[] acdb = new Solaris_LocalFSResidesOnExtent[db.length];
        for (int i = 0; i < db.length; i++) {
            acdb[i] = (Solaris_LocalFSResidesOnExtent)db[i];
        }
        return acdb;
    }

    public Solaris_LocalFileSystem[] getInstancesBySolaris_LocalFSResidesOnExtent(SortProperty sort[])
        throws DelphiException {
        // Related beans are cast to Solaris_LocalFileSystem rather than the general FileSystem
        // type used by getInstancesByResidesOnExtent.
        DataBean[] db = super.getInstancesBy("Solaris_LocalFSResidesOnExtent", "Antecedent",sort, true, null);
        Solaris_LocalFileSystem[] endb = new Solaris_LocalFileSystem[db.length];
        for (int i = 0; i < db.length; i++) {
            endb[i] = (Solaris_LocalFileSystem)db[i];
        }
        return endb;
    }

    /**
     * Creates a Solaris_LocalFSResidesOnExtent link to the given local file system under role
     * "Antecedent" and returns the new link bean.
     */
    public Solaris_LocalFSResidesOnExtent addInstanceBySolaris_LocalFSResidesOnExtent(Solaris_LocalFileSystem value) throws DelphiException {
        return (Solaris_LocalFSResidesOnExtent) super.addInstanceBy("Solaris_LocalFSResidesOnExtent", "Antecedent", value);
    }

}
