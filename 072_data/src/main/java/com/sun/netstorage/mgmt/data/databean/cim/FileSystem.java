package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DBFileStorage;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseFile;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ResidesOnVolume;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_StorageVolume;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;

/**
 * A Java bean class representing a collection (just a class) of various manageable entities as all
 * their properties, associations, methods are logically grouped into this particular instance.
 */
public class FileSystem extends EnabledLogicalElement {

    /**
     * Lookup from a CodeSet number, as its decimal string, to a display name. setCodeSet accepts
     * only values whose string form is a key here, and getCodeSetValue reads names from it, so a
     * new CODESET_ constant needs a matching entry or it will be rejected.
     */
    protected static HashMap CodeSetMap = new HashMap();

    public static final int CODESET_Unknown = 0;
    public static final int CODESET_Other = 1;
    public static final int CODESET_ASCII = 2;
    public static final int CODESET_Unicode = 3;
    public static final int CODESET_ISO2022 = 4;
    public static final int CODESET_ISO8859 = 5;
    public static final int CODESET_ExtendedUNIXCode = 6;
    public static final int CODESET_UTF_8 = 7;
    public static final int CODESET_UCS_2 = 8;

    static {
        // Keys are strings, not Integers, because callers look them up with Integer.toString();
        // for example, the Integer 7 becomes "7", which maps to "UTF-8".
        CodeSetMap.put("0", "Unknown");
        CodeSetMap.put("1", "Other");
        CodeSetMap.put("2", "ASCII");
        CodeSetMap.put("3", "Unicode");
        CodeSetMap.put("4", "ISO2022");
        CodeSetMap.put("5", "ISO8859");
        CodeSetMap.put("6", "Extended UNIX Code");
        CodeSetMap.put("7", "UTF-8");
        CodeSetMap.put("8", "UCS-2");
    }

    /**
     * Constructor.
     *
     * @param delphi Delphi instance
     */
    public FileSystem(Delphi delphi) {
        // The fixed class name passed up selects which CIM class this bean stands for; the shorter
        // constructors differ only in the Delphi instance they pass.
        this("CIM_FileSystem", delphi);
    }

    /**
     * Constructor.
     *
     */
    public FileSystem() {
        // With no Delphi instance, the bean is built with a null Delphi; any later call that needs
        // one depends on how the superclass handles that.
        this("CIM_FileSystem", null);
    }

    /**
     * Constructor (protected).
     *
     * @param namespace String
     * @param delphi Delphi instance
     */
    protected FileSystem(String namespace, Delphi delphi) {

        super(namespace, delphi);

        // These four properties together form the key of a file system instance. They must all be
        // set before the bean can be identified, and the order of adding them matches the order
        // the key is built in.
        keyNames.add("CSCreationClassName");
        keyNames.add("CSName");
        keyNames.add("CreationClassName");
        keyNames.add("Name");

        // Marks the key list as filled in by this class.
        keyNamesInitialized = true;

        // Set after super() so that this class's version overrides any value assigned by a
        // superclass constructor.
        m_BeanVersion = "0.49";
    }

    /**
     * Gets the property value.
     *
     * @return BigInteger
     */
    public BigInteger getAvailableSpace() {

        return (BigInteger)getProperty("AvailableSpace");

    }

    /**
     * Sets the property 'AvailableSpace'.
     *
     * @param AvailableSpace BigInteger
     */
    public void setAvailableSpace(BigInteger AvailableSpace) throws DelphiException {

        setProperty("AvailableSpace", AvailableSpace);

    }

    /**
     * Gets the property value.
     *
     * @return BigInteger
     */
    public BigInteger getBlockSize() {

        return (BigInteger)getProperty("BlockSize");

    }

    /**
     * Sets the property 'BlockSize'.
     *
     * @param BlockSize BigInteger
     */
    public void setBlockSize(BigInteger BlockSize) throws DelphiException {

        setProperty("BlockSize", BlockSize);

    }

    /**
     * Gets the property value.
     *
     * @return String
     */
    public String getCSCreationClassName() {

        return (String)getProperty("CSCreationClassName");

    }

    /**
     * Sets the property 'CSCreationClassName'.
     *
     * @param CSCreationClassName String
     */
    public void setCSCreationClassName(String CSCreationClassName) throws DelphiException {

        setProperty("CSCreationClassName", CSCreationClassName);

    }

    /**
     * Gets the property value.
     *
     * @return String
     */
    public String getCSName() {

        return (String)getProperty("CSName");

    }

    /**
     * Sets the property 'CSName'.
     *
     * @param CSName String
     */
    public void setCSName(String CSName) throws DelphiException {

        setProperty("CSName", CSName);

    }

    /**
     * Gets the property value.
     *
     * @return Boolean
     */
    public Boolean getCasePreserved() {

        return (Boolean)getProperty("CasePreserved");

    }

    /**
     * Sets the property 'CasePreserved'.
     *
     * @param CasePreserved Boolean
     */
    public void setCasePreserved(Boolean CasePreserved) throws DelphiException {

        setProperty("CasePreserved", CasePreserved);

    }

    /**
     * Gets the property value.
     *
     * @return Boolean
     */
    public Boolean getCaseSensitive() {

        return (Boolean)getProperty("CaseSensitive");

    }

    /**
     * Sets the property 'CaseSensitive'.
     *
     * @param CaseSensitive Boolean
     */
    public void setCaseSensitive(Boolean CaseSensitive) throws DelphiException {

        setProperty("CaseSensitive", CaseSensitive);

    }

    /**
     * Gets the property value.
     *
     * @return Long
     */
    public Long getClusterSize() {

        return (Long)getProperty("ClusterSize");

    }

    /**
     * Sets the property 'ClusterSize'.
     *
     * @param ClusterSize Long
     */
    public void setClusterSize(Long ClusterSize) throws DelphiException {

        setProperty("ClusterSize", ClusterSize);

    }

    /**
     * Gets the property value.
     *
     * @return Integer[]
     */
    public Integer[] getCodeSet() {

        return (Integer[])getProperty("CodeSet");

    }

    /**
     * get CodeSet value mapping.
     *
     * @return String[]
     */
    public String[] getCodeSetValue() {

        // A null CodeSet property makes codeset.length throw NullPointerException; an empty array
        // gives an empty result.
        Integer[] codeset = getCodeSet();

        String[] strValues = new String[codeset.length];

        for(int i = 0; i < strValues.length; i++) {
            // A null element, which setCodeSet lets through, yields a null name. A number with no
            // map entry also yields a null name.
            strValues[i] = (codeset[i] == null) ? null : (String)CodeSetMap.get(codeset[i].toString());
        }

        return (strValues);

    }

    /**
     * Sets the property 'CodeSet'.
     *
     * @param CodeSet Integer[]
     */
    public void setCodeSet(Integer[] CodeSet) throws DelphiException {

        // A null array is stored as it is, with no check. Inside the array, null elements are
        // skipped and every other element must be a known code, so for example {2, null} passes
        // and {9} fails.
        if(CodeSet != null){
            for(int i = 0; i < CodeSet.length; i++){
                if(CodeSet[i] != null && !CodeSetMap.containsKey(CodeSet[i].toString())){
                    // Throws before setProperty, so a rejected array leaves the stored value
                    // unchanged.
                    throw new InvalidValueException();
                }
            }
        }

        setProperty("CodeSet", CodeSet);

    }

    /**
     * Gets the property value.
     *
     * @return String
     */
    public String getCompressionMethod() {

        return (String)getProperty("CompressionMethod");

    }

    /**
     * Sets the property 'CompressionMethod'.
     *
     * @param CompressionMethod String
     */
    public void setCompressionMethod(String CompressionMethod) throws DelphiException {

        setProperty("CompressionMethod", CompressionMethod);

    }

    /**
     * Gets the property value.
     *
     * @return String
     */
    public String getCreationClassName() {

        return (String)getProperty("CreationClassName");

    }

    /**
     * Sets the property 'CreationClassName'.
     *
     * @param CreationClassName String
     */
    public void setCreationClassName(String CreationClassName) throws DelphiException {

        setProperty("CreationClassName", CreationClassName);

    }

    /**
     * Gets the property value.
     *
     * @return String
     */
    public String getESMClassName() {

        return (String)getProperty("ESMClassName");

    }

    /**
     * Sets the property 'ESMClassName'.
     *
     * @param ESMClassName String
     */
    public void setESMClassName(String ESMClassName) throws DelphiException {

        setProperty("ESMClassName", ESMClassName);

    }

    /**
     * Gets the property value.
     *
     * @return String
     */
    public String getESMObjectPath() {

        return (String)getProperty("ESMObjectPath");

    }

    /**
     * Sets the property 'ESMObjectPath'.
     *
     * @param ESMObjectPath String
     */
    public void setESMObjectPath(String ESMObjectPath) throws DelphiException {

        setProperty("ESMObjectPath", ESMObjectPath);

    }

    /**
     * Gets the property value.
     *
     * @return String
     */
    public String getEncryptionMethod() {

        return (String)getProperty("EncryptionMethod");

    }

    /**
     * Sets the property 'EncryptionMethod'.
     *
     * @param EncryptionMethod String
     */
    public void setEncryptionMethod(String EncryptionMethod) throws DelphiException {

        setProperty("EncryptionMethod", EncryptionMethod);

    }

    /**
     * Gets the property value.
     *
     * @return BigInteger
     */
    public BigInteger getFileSystemSize() {

        return (BigInteger)getProperty("FileSystemSize");

    }

    /**
     * Sets the property 'FileSystemSize'.
     *
     * @param FileSystemSize BigInteger
     */
    public void setFileSystemSize(BigInteger FileSystemSize) throws DelphiException {

        setProperty("FileSystemSize", FileSystemSize);

    }

    /**
     * Gets the property value.
     *
     * @return String
     */
    public String getFileSystemType() {

        return (String)getProperty("FileSystemType");

    }

    /**
     * Sets the property 'FileSystemType'.
     *
     * @param FileSystemType String
     */
    public void setFileSystemType(String FileSystemType) throws DelphiException {

        setProperty("FileSystemType", FileSystemType);

    }

    /**
     * Gets the property value.
     *
     * @return Long
     */
    public Long getMaxFileNameLength() {

        return (Long)getProperty("MaxFileNameLength");

    }

    /**
     * Sets the property 'MaxFileNameLength'.
     *
     * @param MaxFileNameLength Long
     */
    public void setMaxFileNameLength(Long MaxFileNameLength) throws DelphiException {

        setProperty("MaxFileNameLength", MaxFileNameLength);

    }

    /**
     * Gets the property value.
     *
     * @return String
     */
    public String getName() {

        return (String)getProperty("Name");

    }

    /**
     * Sets the property 'Name'.
     *
     * @param Name String
     */
    public void setName(String Name) throws DelphiException {

        setProperty("Name", Name);

    }

    /**
     * Gets the property value.
     *
     * @return Boolean
     */
    public Boolean getReadOnly() {

        return (Boolean)getProperty("ReadOnly");

    }

    /**
     * Sets the property 'ReadOnly'.
     *
     * @param ReadOnly Boolean
     */
    public void setReadOnly(Boolean ReadOnly) throws DelphiException {

        setProperty("ReadOnly", ReadOnly);

    }

    /**
     * Gets the property value.
     *
     * @return String
     */
    public String getRoot() {

        return (String)getProperty("Root");

    }

    /**
     * Sets the property 'Root'.
     *
     * @param Root String
     */
    public void setRoot(String Root) throws DelphiException {

        setProperty("Root", Root);

    }

    /**
     * Gets the property value.
     *
     * @return Date
     */
    public Date getUpdateTime() {

        return (Date)getProperty("UpdateTime");

    }

    /**
     * Sets the property 'UpdateTime'.
     *
     * @param UpdateTime Date
     */
    public void setUpdateTime(Date UpdateTime) throws DelphiException {

        setProperty("UpdateTime", UpdateTime);

    }

    /**
     * Gets the CIM_ResidesOnExtent associations that satisfy the specified criteria.
     *
     * @param sortProperties SortProperty[]
     * @return The CIM_ResidesOnExtent associations
     */
    public ResidesOnExtent[] getResidesOnExtent(SortProperty[] sortProperties)
    throws DelphiException {

        // The file system plays the Dependent role in ResidesOnExtent. Each returned bean is cast
        // to the wrapper type, so a bean of another class causes ClassCastException.
        DataBean[] beans = super.getAssociations("CIM_ResidesOnExtent", "Dependent", sortProperties, true, false);

        ResidesOnExtent[] results = new ResidesOnExtent[beans.length];

        for (int ii = 0; ii < beans.length; ii++) {
            results[ii] = (ResidesOnExtent)beans[ii];
        }

        return results;

    }

    /**
     * Gets the CIM_StorageExtent instances associated with the CIM_ResidesOnExtent.
     *
     * @param sortProperties SortProperty[]
     * @return The CIM_StorageExtent instances
     */
    public StorageExtent[] getInstancesByResidesOnExtent(SortProperty[] sortProperties)
    throws DelphiException {

        // Returns the far ends of the same association, seen from the Dependent role, with every
        // element cast to StorageExtent.
        DataBean[] beans = super.getInstancesBy("CIM_ResidesOnExtent", "Dependent", sortProperties, true, null);

        StorageExtent[] results = new StorageExtent[beans.length];

        for (int ii = 0; ii < beans.length; ii++) {
            results[ii] = (StorageExtent)beans[ii];
        }

        return results;

    }

    /**
     * Adds a CIM_ResidesOnExtent association.
     *
     * @param dataBean StorageExtent
     * @return The created CIM_ResidesOnExtent
     */
    public ResidesOnExtent addInstanceByResidesOnExtent(StorageExtent dataBean)
    throws DelphiException {

        // The given extent becomes the other end of the link, and this file system is the
        // Dependent.
        return (ResidesOnExtent)super.addInstanceBy("CIM_ResidesOnExtent", "Dependent", dataBean);

    }
    /**
     * Gets the StorEdge_RM_ResidesOnVolume associations that satisfy the specified criteria.
     *
     * @param sortProperties SortProperty[]
     * @return The StorEdge_RM_ResidesOnVolume associations
     */
    public RM_ResidesOnVolume[] getRM_ResidesOnVolume(SortProperty[] sortProperties)
    throws DelphiException {

        // Same pattern as ResidesOnExtent but for the RM volume association; the file system is
        // again the Dependent.
        DataBean[] beans = super.getAssociations("StorEdge_RM_ResidesOnVolume", "Dependent", sortProperties, true, false);

        RM_ResidesOnVolume[] results = new RM_ResidesOnVolume[beans.length];

        for (int ii = 0; ii < beans.length; ii++) {
            results[ii] = (RM_ResidesOnVolume)beans[ii];
        }

        return results;

    }

    /**
     * Gets the StorEdge_RM_StorageVolume instances associated with the StorEdge_RM_ResidesOnVolume.
     *
     * @param sortProperties SortProperty[]
     * @return The StorEdge_RM_StorageVolume instances
     */
    public RM_StorageVolume[] getInstancesByRM_ResidesOnVolume(SortProperty[] sortProperties)
    throws DelphiException {

        DataBean[] beans = super.getInstancesBy("StorEdge_RM_ResidesOnVolume", "Dependent", sortProperties, true, null);

        RM_StorageVolume[] results = new RM_StorageVolume[beans.length];

        for (int ii = 0; ii < beans.length; ii++) {
            results[ii] = (RM_StorageVolume)beans[ii];
        }

        return results;

    }

    /**
     * Adds a StorEdge_RM_ResidesOnVolume association.
     *
     * @param dataBean RM_StorageVolume
     * @return The created StorEdge_RM_ResidesOnVolume
     */
    public RM_ResidesOnVolume addInstanceByRM_ResidesOnVolume(RM_StorageVolume dataBean)
    throws DelphiException {

        return (RM_ResidesOnVolume)super.addInstanceBy("StorEdge_RM_ResidesOnVolume", "Dependent", dataBean);

    }
    /**
     * Gets the CIM_FileStorage associations that satisfy the specified criteria.
     *
     * @param sortProperties SortProperty[]
     * @return The CIM_FileStorage associations
     */
    public FileStorage[] getFileStorage(SortProperty[] sortProperties)
    throws DelphiException {

        // Here the file system is the GroupComponent, meaning the container, and the files are the
        // parts.
        DataBean[] beans = super.getAssociations("CIM_FileStorage", "GroupComponent", sortProperties, true, false);

        FileStorage[] results = new FileStorage[beans.length];

        for (int ii = 0; ii < beans.length; ii++) {
            results[ii] = (FileStorage)beans[ii];
        }

        return results;

    }

    /**
     * Gets the CIM_LogicalFile instances associated with the CIM_FileStorage.
     *
     * @param sortProperties SortProperty[]
     * @return The CIM_LogicalFile instances
     */
    public LogicalFile[] getInstancesByFileStorage(SortProperty[] sortProperties)
    throws DelphiException {

        DataBean[] beans = super.getInstancesBy("CIM_FileStorage", "GroupComponent", sortProperties, true, null);

        LogicalFile[] results = new LogicalFile[beans.length];

        for (int ii = 0; ii < beans.length; ii++) {
            results[ii] = (LogicalFile)beans[ii];
        }

        return results;

    }

    /**
     * Adds a CIM_FileStorage association.
     *
     * @param dataBean LogicalFile
     * @return The created CIM_FileStorage
     */
    public FileStorage addInstanceByFileStorage(LogicalFile dataBean)
    throws DelphiException {

        return (FileStorage)super.addInstanceBy("CIM_FileStorage", "GroupComponent", dataBean);

    }

    /**
     * Gets the StorEdge_RM_DBFileStorage associations that satisfy the specified criteria.
     *
     * @param sortProperties SortProperty[]
     * @return The StorEdge_RM_DBFileStorage associations
     */
    public RM_DBFileStorage[] getRM_DBFileStorage(SortProperty[] sortProperties)
    throws DelphiException {

        // The database files association uses the same GroupComponent role as FileStorage.
        DataBean[] beans = super.getAssociations("StorEdge_RM_DBFileStorage", "GroupComponent", sortProperties, true, false);

        RM_DBFileStorage[] results = new RM_DBFileStorage[beans.length];

        for (int ii = 0; ii < beans.length; ii++) {
            results[ii] = (RM_DBFileStorage)beans[ii];
        }

        return results;

    }

    /**
     * Gets the StorEdge_RM_DatabaseFile instances associated with the StorEdge_RM_DBFileStorage.
     *
     * @param sortProperties SortProperty[]
     * @return The StorEdge_RM_DatabaseFile instances
     */
    public RM_DatabaseFile[] getInstancesByRM_DBFileStorage(SortProperty[] sortProperties)
    throws DelphiException {

        DataBean[] beans = super.getInstancesBy("StorEdge_RM_DBFileStorage", "GroupComponent", sortProperties, true, null);

        RM_DatabaseFile[] results = new RM_DatabaseFile[beans.length];

        for (int ii = 0; ii < beans.length; ii++) {
            results[ii] = (RM_DatabaseFile)beans[ii];
        }

        return results;

    }

    /**
     * Adds a StorEdge_RM_DBFileStorage association.
     *
     * @param dataBean RM_DatabaseFile
     * @return The created StorEdge_RM_DBFileStorage
     */
    public RM_DBFileStorage addInstanceByRM_DBFileStorage(RM_DatabaseFile dataBean)
    throws DelphiException {

        return (RM_DBFileStorage)super.addInstanceBy("StorEdge_RM_DBFileStorage", "GroupComponent", dataBean);

    }
    /**
     * Gets the CIM_HostedFileSystem associations that satisfy the specified criteria.
     *
     * @param sortProperties SortProperty[]
     * @return The CIM_HostedFileSystem associations
     */
    public HostedFileSystem[] getHostedFileSystem(SortProperty[] sortProperties)
    throws DelphiException {

        // In HostedFileSystem the file system is the PartComponent, and the hosting System is the
        // group.
        DataBean[] beans = super.getAssociations("CIM_HostedFileSystem", "PartComponent", sortProperties, true, false);

        HostedFileSystem[] results = new HostedFileSystem[beans.length];

        for (int ii = 0; ii < beans.length; ii++) {
            results[ii] = (HostedFileSystem)beans[ii];
        }

        return results;

    }

    /**
     * Gets the CIM_System instances associated with the CIM_HostedFileSystem.
     *
     * @param sortProperties SortProperty[]
     * @return The CIM_System instances
     */
    public System[] getInstancesByHostedFileSystem(SortProperty[] sortProperties)
    throws DelphiException {

        DataBean[] beans = super.getInstancesBy("CIM_HostedFileSystem", "PartComponent", sortProperties, true, null);

        // The element type is the System bean from this package, not java.lang.System, because a
        // class of the same name in the same package hides the java.lang one.
        System[] results = new System[beans.length];

        for (int ii = 0; ii < beans.length; ii++) {
            results[ii] = (System)beans[ii];
        }

        return results;

    }

    /**
     * Adds a CIM_HostedFileSystem association.
     *
     * @param dataBean System
     * @return The created CIM_HostedFileSystem
     */
    public HostedFileSystem addInstanceByHostedFileSystem(System dataBean)
    throws DelphiException {

        return (HostedFileSystem)super.addInstanceBy("CIM_HostedFileSystem", "PartComponent", dataBean);

    }
}
