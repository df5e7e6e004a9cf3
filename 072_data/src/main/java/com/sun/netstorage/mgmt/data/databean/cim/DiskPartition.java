package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

/**
 * A DataBean that represents the CIM_DiskPartition class.
 */
public class DiskPartition extends MediaPartition {

    /**
     * Strings for enum PartitionType.
     */
    protected static HashMap PartitionTypeMap = new HashMap();

    /**
     * Constant for enum PartitionType.Unknown.
     */
    public static final int PARTITIONTYPE_Unknown = 0;

    /**
     * Constant for enum PartitionType.Primary.
     */
    public static final int PARTITIONTYPE_Primary = 1;

    /**
     * Constant for enum PartitionType.Extended.
     */
    public static final int PARTITIONTYPE_Extended = 2;

    /**
     * Constant for enum PartitionType.Logical.
     */
    public static final int PARTITIONTYPE_Logical = 3;

    static {
        // Keys are decimal strings, because lookups use Integer.toString(); an Integer key would
        // never match.
        PartitionTypeMap.put("0", "Unknown");
        PartitionTypeMap.put("1", "Primary");
        PartitionTypeMap.put("2", "Extended");
        // These four keys, 0 to 3, are the only values setPartitionType accepts; they match the
        // PARTITIONTYPE constants.
        PartitionTypeMap.put("3", "Logical");
    }


    /**
     * Creates a new instance of the DiskPartition class.
     * @param engine The Delphi object to use.
     */
    public DiskPartition(final Delphi engine) {
        this("CIM_DiskPartition", engine);
    }

    /**
     * Creates a new instance of the DiskPartition class without a Delphi object.
     */
    public DiskPartition() {
        this("CIM_DiskPartition", null);
    }

    /**
     * Used by subclasses to supply a class name other than
     * CIM_DiskPartition.
     * @param className The class name
     * @param engine The Delphi object to use.
     */
    protected DiskPartition(final String className, final Delphi engine) {
        // No key is added, so the key list is inherited from MediaPartition.
        super(className, engine);
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Gets the ESMClassName property.
     * @return A String
     */
    public String getESMClassName() {
        return  (String) getProperty("ESMClassName");
    }

    /**
     * Sets the ESMClassName property.
     * @param esmclassname A String
     * @throws DelphiException if the property can't be set.
     */
    public void setESMClassName(final String esmclassname)
        throws DelphiException {
        setProperty("ESMClassName", esmclassname);
    }

    /**
     * Gets the ESMObjectPath property.
     * @return A String
     */
    public String getESMObjectPath() {
        return  (String) getProperty("ESMObjectPath");
    }

    /**
     * Sets the ESMObjectPath property.
     * @param esmobjectpath A String
     * @throws DelphiException if the property can't be set.
     */
    public void setESMObjectPath(final String esmobjectpath)
        throws DelphiException {
        setProperty("ESMObjectPath", esmobjectpath);
    }

    /**
     * Gets the PartitionSubtype property.
     * @return A Integer
     */
    public Integer getPartitionSubtype() {
        // PartitionSubtype has no value map and no check, so any Integer, including null, is
        // stored as given.
        return  (Integer) getProperty("PartitionSubtype");
    }

    /**
     * Sets the PartitionSubtype property.
     * @param partitionsubtype A Integer
     * @throws DelphiException if the property can't be set.
     */
    public void setPartitionSubtype(final Integer partitionsubtype)
        throws DelphiException {
        setProperty("PartitionSubtype", partitionsubtype);
    }

    /**
     * Gets the PartitionType property.
     * @return A Integer
     */
    public Integer getPartitionType() {
        return  (Integer) getProperty("PartitionType");
    }

    /**
     * Gets the String for the enum property PartitionType. Valid values are:
     * <ul>
     * <li> DiskPartition.PARTITIONTYPE_Unknown
     * <li> DiskPartition.PARTITIONTYPE_Primary
     * <li> DiskPartition.PARTITIONTYPE_Extended
     * <li> DiskPartition.PARTITIONTYPE_Logical
     * </ul>
     * @return A String, or null if the property isn't set
     */
    public String getPartitionTypeValue() {
        // The raw Integer is read first, so a value that is not in the map still shows up here.
        Integer partitiontype = getPartitionType();
        // An unset property returns null here rather than looking up the string "null".
        if (partitiontype == null)
            return null;
        // Gives null for a stored value outside 0 to 3, for example one set without going through
        // setPartitionType.
        return  (String) PartitionTypeMap.get(partitiontype.toString());
    }
  
    /**
     * Sets the PartitionType property.
     * @param partitiontype A Integer
     * <p>Valid values are:
     * <ul>
     * <li> DiskPartition.PARTITIONTYPE_Unknown
     * <li> DiskPartition.PARTITIONTYPE_Primary
     * <li> DiskPartition.PARTITIONTYPE_Extended
     * <li> DiskPartition.PARTITIONTYPE_Logical
     * </ul>
     * @throws DelphiException if the property can't be set.
     * @throws InvalidValueException if the value isn't one of the allowed values.
     */
    public void setPartitionType(final Integer partitiontype)
        throws DelphiException {
        // Null passes the check, so the property can be cleared; 4 would fail, since "4" is not a
        // key.
        if (partitiontype != null && (!PartitionTypeMap.containsKey(partitiontype.toString())))
            throw new InvalidValueException();

        // Reached only with null or one of the four mapped values.
        setProperty("PartitionType", partitiontype);
    }

    /**
     * Gets the PrimaryPartition property.
     * @return A Boolean
     */
    public Boolean getPrimaryPartition() {
        return  (Boolean) getProperty("PrimaryPartition");
    }

    /**
     * Sets the PrimaryPartition property.
     * @param primarypartition A Boolean
     * @throws DelphiException if the property can't be set.
     */
    public void setPrimaryPartition(final Boolean primarypartition)
        throws DelphiException {
        setProperty("PrimaryPartition", primarypartition);
    }

    /**
     * Gets the UpdateTime property.
     * @return A Date
     */
    public Date getUpdateTime() {
        return  (Date) getProperty("UpdateTime");
    }

    /**
     * Sets the UpdateTime property.
     * @param updatetime A Date
     * @throws DelphiException if the property can't be set.
     */
    public void setUpdateTime(final Date updatetime)
        throws DelphiException {
        setProperty("UpdateTime", updatetime);
    }

}
