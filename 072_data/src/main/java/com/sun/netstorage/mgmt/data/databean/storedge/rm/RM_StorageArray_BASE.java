package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import java.util.Date;
import java.util.HashMap;

/**
 * Generated base bean for StorEdge_RM_StorageArray. It maps each ManagementState code to its
 * display name.
 */
public class RM_StorageArray_BASE
    extends com.sun.netstorage.mgmt.data.databean.cim.ComputerSystem
{
    /**
     * Keys are the codes as decimal strings, because lookups use Short.toString(); a Short key
     * would never match. This map is also the set of codes that setManagementState allows.
     */
    protected static HashMap ManagementStateMap = new HashMap();
    /**
     * Each code constant must have a matching entry in the static block below, or setting that
     * state fails validation.
     */
    public static final short MANAGEMENTSTATE_Discovered = 0;
    public static final short MANAGEMENTSTATE_Unmanaged = 1;
    public static final short MANAGEMENTSTATE_Managed = 2;
    public static final short MANAGEMENTSTATE_Managed_Missing = 3;
    public static final short MANAGEMENTSTATE_Deleted = 4;
    static
    {
        // For example, the code 3 is looked up as "3" and gives "Managed - Missing".
        ManagementStateMap.put("0", "Discovered");
        ManagementStateMap.put("1", "Unmanaged");
        ManagementStateMap.put("2", "Managed");
        ManagementStateMap.put("3", "Managed - Missing");
        ManagementStateMap.put("4", "Deleted");
    }


    /**
     * Uses the default CIM class name StorEdge_RM_StorageArray.
     */
    public
    RM_StorageArray_BASE(com.sun.netstorage.mgmt.data.databean.Delphi delphi)
    {
        this("StorEdge_RM_StorageArray", delphi);
    }

    public
    RM_StorageArray_BASE()
    {
        this("StorEdge_RM_StorageArray", null);
    }

    protected
    RM_StorageArray_BASE(String className,
                         com.sun.netstorage.mgmt.data.databean.Delphi delphi)
    {
        // The superclass must be built first so the property store exists before the flags are
        // set.
        super(className, delphi);
        // This subclass adds no key properties of its own.
        keyNamesInitialized = true;
          // Keep this version tag in step with the other beans in this package.
          m_BeanVersion = "0.49";
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return String
     */
    public
    String
    getArrayIPAddress()
    {
        // Returns null when unset.
        return (String) getProperty("ArrayIPAddress");
    }

    /**
     * @param String
     */
    public
    void
    setArrayIPAddress(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("ArrayIPAddress", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return String
     */
    public
    String
    getArrayModel()
    {
        return (String) getProperty("ArrayModel");
    }

    /**
     * @param String
     */
    public
    void
    setArrayModel(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("ArrayModel", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return String
     */
    public
    String
    getArrayType()
    {
        return (String) getProperty("ArrayType");
    }

    /**
     * @param String
     */
    public
    void
    setArrayType(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("ArrayType", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return String
     */
    public
    String
    getArrayVendor()
    {
        return (String) getProperty("ArrayVendor");
    }

    /**
     * @param String
     */
    public
    void
    setArrayVendor(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("ArrayVendor", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return Integer
     */
    public
    Integer
    getCriticalAlarms()
    {
        // The property must hold an Integer. Returns null when unset.
        return (Integer) getProperty("CriticalAlarms");
    }

    /**
     * @param Integer
     */
    public
    void
    setCriticalAlarms(Integer value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("CriticalAlarms", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return Integer
     */
    public
    Integer
    getDownAlarms()
    {
        return (Integer) getProperty("DownAlarms");
    }

    /**
     * @param Integer
     */
    public
    void
    setDownAlarms(Integer value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("DownAlarms", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * Existing CIM class name. Provides backward compatibility to existing
     * subclasses
     *
     * @return String CIM class name for the subclass supporting this extended
     * property
     */
    public
    String
    getESMClassName()
    {
        return (String) getProperty("ESMClassName");
    }

    /**
     * Existing CIM class name. Provides backward compatibility to existing
     * subclasses
     *
     * @param String CIM class name for the subclass supporting this extended
     * property
     */
    public
    void
    setESMClassName(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("ESMClassName", value);
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
     * Logical Object Path of this class in the emulated provider instance (ESM)
     *
     * @return String logical path for this object
     */
    public
    String
    getESMObjectPath()
    {
        return (String) getProperty("ESMObjectPath");
    }

    /**
     * Logical Object Path of this class in the emulated provider instance (ESM)
     *
     * @param String logical path for this object
     */
    public
    void
    setESMObjectPath(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("ESMObjectPath", value);
    }

    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return String
     */
    public
    String
    getFirmwareRev()
    {
        return (String) getProperty("FirmwareRev");
    }

    /**
     * @param String
     */
    public
    void
    setFirmwareRev(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("FirmwareRev", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * True if we ever failed to discover a scanning jar on this array, ping etc.
     * <p>
     * @return Boolean
     */
    public
    Boolean
    getHadDiscoveryAlarm()
    {
        // Returns null when unset, which is not the same as false.
        return (Boolean) getProperty("HadDiscoveryAlarm");
    }

    /**
     * True if we ever failed to discover a scanning jar on this array, ping etc.
     * <p>
     * @param Boolean
     */
    public
    void
    setHadDiscoveryAlarm(Boolean value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("HadDiscoveryAlarm", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return Integer
     */
    public
    Integer
    getInfoAlarms()
    {
        return (Integer) getProperty("InfoAlarms");
    }

    /**
     * @param Integer
     */
    public
    void
    setInfoAlarms(Integer value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("InfoAlarms", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return Integer
     */
    public
    Integer
    getMajorAlarms()
    {
        return (Integer) getProperty("MajorAlarms");
    }

    /**
     * @param Integer
     */
    public
    void
    setMajorAlarms(Integer value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("MajorAlarms", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * The ManagementState property indicates the management state of the EDS
     * array with regard to the management application.<p>
     * 
     *	Possible values are:<br>
     * MANAGEMENTSTATE_Discovered (0): The EDS array is discovered on the
     * network, but not yet added to the managed (managed - missing) list.
     * MANAGEMENTSTATE_Unmanaged (1): The EDS array is not managed.
     * MANAGEMENTSTATE_Managed (2): The persistent EDS object is marked as
     * managed and the instance was just seen in a scan.
     * MANAGEMENTSTATE_Managed_Missing (3): The persistent EDS object is marked as
     * managed and the instance is not in the latest scan.
     * MANAGEMENTSTATE_Deleted (4): The persistent EDS object is marked as
     * deleted
     *
     * @return Short This property indicates the management state of the EDS
     * array with regard to the management application.
     */
    public
    Short
    getManagementState()
    {
        // The cast requires a Short; a code stored as an Integer would fail it.
        return (Short) getProperty("ManagementState");
    }


    /**
     * Returns the display name of the management state, or null if unset.
     */
    public
    String
    getManagementStateValue()
    {
        Short state = this.getManagementState();
        // An unset state yields null instead of a map lookup on a null key.
        if (state == null)
        {
            return null;
        }
        // A stored code missing from the map, such as 7, also yields null.
        return (String) RM_StorageArray_BASE.ManagementStateMap.get(
                    state.toString());
    }


    /**
     * The ManagementState property indicates the management state of the EDS
     * array with regard to the management application.<p>
     * 
     *	Possible values are:<br>
     * MANAGEMENTSTATE_Discovered (0): The EDS array is discovered on the
     * network, but not yet added to the managed (managed - missing) list.
     * MANAGEMENTSTATE_Unmanaged (1): The EDS array is not managed.
     * MANAGEMENTSTATE_Managed (2): The persistent EDS object is marked as
     * managed and the instance was just seen in a scan.
     * MANAGEMENTSTATE_Managed_Missing (3): The persistent EDS object is marked as
     * managed and the instance is not in the latest scan.
     * MANAGEMENTSTATE_Deleted (4): The persistent EDS object is marked as
     * deleted
     * <p>
     * @param Short ManagementState indicates the management state of the EDS
     * array with regard to the management application.
     * <p>
     * @throws InvalidValueException
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     */


    
    public
    void
    setManagementState(Short value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        // null passes validation so the property can be cleared. Any other value must be one of
        // the codes 0 to 4; for example, 5 throws InvalidValueException and nothing is stored.
        if ((value != null) &&
            (! RM_StorageArray_BASE.ManagementStateMap.containsKey(value.toString())) )
        {
             throw new com.sun.netstorage.mgmt.data.databean.InvalidValueException();
        }
        setProperty("ManagementState", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return Integer
     */
    public
    Integer
    getMinorAlarms()
    {
        return (Integer) getProperty("MinorAlarms");
    }

    /**
     * @param Integer
     */
    public
    void
    setMinorAlarms(Integer value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("MinorAlarms", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return Boolean
     */
    public
    Boolean
    getScanNowInProgress()
    {
        // Returns null when unset.
        return (Boolean) getProperty("ScanNowInProgress");
    }

    /**
     * @param Boolean
     */
    public
    void
    setScanNowInProgress(Boolean value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("ScanNowInProgress", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return String
     */
    public
    String
    getSerialNumber()
    {
        return (String) getProperty("SerialNumber");
    }

    /**
     * @param String
     */
    public
    void
    setSerialNumber(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("SerialNumber", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * Comma separated string of RAID types supported by the array
     * <p>
     * @return String
     */
    public
    String
    getSupportedRAIDTypes()
    {
        // The list is not parsed or checked here; callers split it on commas themselves.
        return (String) getProperty("SupportedRAIDTypes");
    }

    /**
     * Comma separated string of RAID types supported by the array
     * <p>
     * @param String
     */
    public
    void
    setSupportedRAIDTypes(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("SupportedRAIDTypes", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * The total disk capacity
     * <p>
     * @return java.math.BigInteger
     */
    public
    java.math.BigInteger
    getTotalCapacity()
    {
        // A BigInteger, so capacities too large for a long still fit.
        return (java.math.BigInteger) getProperty("TotalCapacity");
    }

    /**
     * The total disk capacity
     * <p>
     * @param java.math.BigInteger
     */
    public
    void
    setTotalCapacity(java.math.BigInteger value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("TotalCapacity", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return Long
     */
    public
    Long
    getTotalLuns()
    {
        // Returns null when unset.
        return (Long) getProperty("TotalLuns");
    }

    /**
     * @param Long
     */
    public
    void
    setTotalLuns(Long value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("TotalLuns", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * Total Capacity not used by LUNs in storage array.
     * <p>
     * @return java.math.BigInteger
     */
    public
    java.math.BigInteger
    getTotalUnusedCapacity()
    {
        // Not checked against TotalCapacity; the two are set independently.
        return (java.math.BigInteger) getProperty("TotalUnusedCapacity");
    }

    /**
     * Total Capacity not used by LUNs in storage array.
     * <p>
     * @param java.math.BigInteger
     */
    public
    void
    setTotalUnusedCapacity(java.math.BigInteger value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("TotalUnusedCapacity", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return String
     */
    public
    String
    getUniqueIdentifier()
    {
        // Holds whatever string was stored. The upper-casing of WWNs is done only in the
        // RM_StorageArray override of the setter.
        return (String) getProperty("UniqueIdentifier");
    }

    /**
     * @param String
     */
    public
    void
    setUniqueIdentifier(String value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        // Stores the value as given. RM_StorageArray overrides this to upper-case WWN strings
        // first.
        setProperty("UniqueIdentifier", value);
    }


    ///////////////////////////////////////////////////////////////////////////
    /**
     * @return Date
     */
    public
    Date
    getUpdateTime()
    {
        // Returns null when unset.
        return (Date) getProperty("UpdateTime");
    }

    /**
     * @param Date
     */
    public
    void
    setUpdateTime(Date value)
        throws com.sun.netstorage.mgmt.data.databean.DelphiException
    {
        setProperty("UpdateTime", value);
    }


}
