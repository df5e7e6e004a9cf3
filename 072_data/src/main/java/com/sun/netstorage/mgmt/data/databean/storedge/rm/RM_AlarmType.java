package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.HashMap;

/**
 * StorEdge_RM_AlarmType.
 * The RM_AlarmType class represents a collection of properties associated with the
 * records in RM_AlarmType.  The following are the current properties:
 * <pre>
 * Name                           Type
 * ESMClassName                   string
 * ESMObjectPath                  string
 * Type                           sint16
 * UpdateTime                     datetime
 * </pre>
 */
public class RM_AlarmType extends BaseDataBean {

    /**
     * Keys are decimal strings, so the map order of "10" before "2" has no effect on lookups.
     */
    protected static HashMap TypeMap = new HashMap();
    public static final short TYPE_FileSystemCapacity = 0;
    public static final short TYPE_DatabaseInternalCapacity = 1;
    public static final short TYPE_DatabaseServerMissingResource = 10;
    public static final short TYPE_SwitchMissingResource = 11;
    public static final short TYPE_SwitchDiscovery = 12;
    public static final short TYPE_DatabaseExternalCapacity = 2;
    public static final short TYPE_HostDiscovery = 3;
    public static final short TYPE_ClusterDiscovery = 4;
    public static final short TYPE_ArrayDiscovery = 5;
    public static final short TYPE_DatabaseServerDiscovery = 6;
    public static final short TYPE_HostMissingResource = 7;
    public static final short TYPE_ClusterMissingResource = 8;
    public static final short TYPE_ArrayMissingResource = 9;
    static {
        // Codes run 0 to 12 with no gaps; a new TYPE constant needs a matching entry here or
        // setType rejects it.
        TypeMap.put("0", "FileSystemCapacity");
        TypeMap.put("1", "DatabaseInternalCapacity");
        TypeMap.put("10", "DatabaseServerMissingResource");
        TypeMap.put("11", "SwitchMissingResource");
        TypeMap.put("12", "SwitchDiscovery");
        TypeMap.put("2", "DatabaseExternalCapacity");
        TypeMap.put("3", "HostDiscovery");
        TypeMap.put("4", "ClusterDiscovery");
        TypeMap.put("5", "ArrayDiscovery");
        TypeMap.put("6", "DatabaseServerDiscovery");
        TypeMap.put("7", "HostMissingResource");
        TypeMap.put("8", "ClusterMissingResource");
        TypeMap.put("9", "ArrayMissingResource");
    }

    /**
     * Create the RM_AlarmType object.
     *
     * @param    delphi An instance of the Delphi client.
     */
    public RM_AlarmType(Delphi delphi) {
        this("StorEdge_RM_AlarmType", delphi);
    }

    /**
     * Create the RM_AlarmType object with no Delphi client.
     */
    public RM_AlarmType() {
        this("StorEdge_RM_AlarmType", null);
    }

    /**
     * Create the RM_AlarmType object with a Delphi client.
     *
     * @param    beanName Name of the descendent.
     * @param    delphi An instance of the Delphi client.
     */
    protected RM_AlarmType(String beanName, Delphi delphi) {
        super(beanName, delphi);
        // This bean adds no key names, so its records are not identified by any property of its
        // own.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

// Property getters and setters

    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }

    public void setESMClassName(String value) throws DelphiException {
        setProperty("ESMClassName", value);
    }

    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String value) throws DelphiException {
        setProperty("ESMObjectPath", value);
    }

    public Short getType() {
        return (Short)getProperty("Type");
    }

    /**
     * Returns string value of the RM_AlarmType type property.
     * @return String value of the RM_AlarmType type property.
     */
    public String getTypeValue() {
        // Throws NullPointerException if Type is unset, and returns null for a code not in
        // TypeMap.
        return (String)TypeMap.get(getType().toString());
    }

    public void setType(Short value) throws DelphiException {
        // Null clears the type; a non-null value outside TypeMap throws InvalidValueException
        // before anything is stored.
        if (value != null) {
            if (!TypeMap.containsKey(value.toString())) {
                throw new InvalidValueException();
            }
        }
        setProperty("Type", value);
    }

    public java.util.Date getUpdateTime() {
        return (java.util.Date)getProperty("UpdateTime");
    }

    public void setUpdateTime(java.util.Date value) throws DelphiException {
        setProperty("UpdateTime", value);
    }

}
