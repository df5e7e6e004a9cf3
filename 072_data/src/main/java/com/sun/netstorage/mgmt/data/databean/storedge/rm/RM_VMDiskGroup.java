package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.DiskGroup;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;

/**
 * DataBean for StorEdge_RM_VMDiskGroup.
 */
public class RM_VMDiskGroup extends DiskGroup
{
	/** 
	 * Maps the ManagementState values to their names.
	 */
	protected static HashMap ManagementStateMap = new HashMap();

    /**
     * These constants must stay in step with the map keys filled in below. A constant with no map
     * entry would be rejected by setManagementState.
     */
    public static final short MANAGEMENTSTATE_Discovered = 0;
    public static final short MANAGEMENTSTATE_Unmanaged = 1;
    public static final short MANAGEMENTSTATE_Managed = 2;
    public static final short MANAGEMENTSTATE_Managed_Missing = 3;
    public static final short MANAGEMENTSTATE_Deleted = 4;

	static {
	    // Filled once when the class loads. The map is mutable and static, so any change affects
	    // every instance.
	    ManagementStateMap.put("0", "Discovered");
	    ManagementStateMap.put("1", "Unmanaged");
	    ManagementStateMap.put("2", "Managed");
	    ManagementStateMap.put("3", "Managed - Missing");
	    ManagementStateMap.put("4", "Deleted");
	}

	public RM_VMDiskGroup(Delphi delphi) {
		this("StorEdge_RM_VMDiskGroup",delphi);
	}

	public RM_VMDiskGroup() {
		this("StorEdge_RM_VMDiskGroup",null);
	}

	/**
	 * Subclasses pass their own class name; the key-name flag is set after the superclass
	 * finishes.
	 */
	protected RM_VMDiskGroup(String className,Delphi delphi) {
		super(className,delphi);
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

    // attribute getters and setters
    public BigInteger getAvailableStorage()
    {
        // Storage sizes use BigInteger, so a value of another numeric type fails the cast.
        return (BigInteger) getProperty("AvailableStorage");
    }
    
    public void setAvailableStorage(BigInteger availableStorage) throws DelphiException
    {
        setProperty("AvailableStorage", availableStorage);
    }

    public String getCreationClassName()
    {
        return (String) getProperty("CreationClassName");
    }
    
    public void setCreationClassName(String creationClassName) throws DelphiException
    {
        setProperty("CreationClassName", creationClassName);
    }

    /**
     * The alarm counters are Integer, so an unset counter can come back null rather than 0.
     */
    public Integer getCriticalAlarms()
    {
        return (Integer) getProperty("CriticalAlarms");
    }
    
    public void setCriticalAlarms(Integer criticalAlarms) throws DelphiException
    {
        setProperty("CriticalAlarms", criticalAlarms);
    }

    public Integer getDownAlarms()
    {
        return (Integer) getProperty("DownAlarms");
    }
    
    public void setDownAlarms(Integer downAlarms) throws DelphiException
    {
        setProperty("DownAlarms", downAlarms);
    }

    public String getESMClassName()
    {
        return (String) getProperty("ESMClassName");
    }
    
    public void setESMClassName(String esmClassName) throws DelphiException
    {
        setProperty("ESMClassName", esmClassName);
    }

    public String getESMObjectPath()
    {
        return (String) getProperty("ESMObjectPath");
    }
    
    public void setESMObjectPath(String esmObjectPath) throws DelphiException
    {
        setProperty("ESMObjectPath", esmObjectPath);
    }

    public Boolean getHadDiscoveryAlarm()
    {
        return (Boolean) getProperty("HadDiscoveryAlarm");
    }
    
    public void setHadDiscoveryAlarm(Boolean hadDiscoveryAlarm) throws DelphiException
    {
        setProperty("HadDiscoveryAlarm", hadDiscoveryAlarm);
    }

    public Integer getInfoAlarms()
    {
        return (Integer) getProperty("InfoAlarms");
    }
    
    public void setInfoAlarms(Integer infoAlarms) throws DelphiException
    {
        setProperty("InfoAlarms", infoAlarms);
    }

    public Integer getMajorAlarms()
    {
        return (Integer) getProperty("MajorAlarms");
    }
    
    public void setMajorAlarms(Integer majorAlarms) throws DelphiException
    {
        setProperty("MajorAlarms", majorAlarms);
    }

    public Short getManagementState()
    {
        // Returns the raw code. Use getManagementStateValue for the display name.
        return (Short) getProperty("ManagementState");
    }
    
	/**
	 * Throws NullPointerException when no state is set, because toString is called on the null
	 * result. Returns null for a code that is not in the map.
	 */
	public String getManagementStateValue() {
		return (String) ManagementStateMap.get(getManagementState().toString());
	}

    public void setManagementState(Short managementState) throws DelphiException
    {
    	// Null passes the check, so clearing the state is allowed. Any code other than 0 to 4 is
    	// rejected before anything is stored.
    	if (managementState != null &&
	        !ManagementStateMap.containsKey(managementState.toString()))
	    {
    		// The bean keeps its old value when this is thrown.
    		throw new InvalidValueException();
    	}
        setProperty("ManagementState", managementState);
    }

    public Integer getMinorAlarms()
    {
        return (Integer) getProperty("MinorAlarms");
    }
    
    public void setMinorAlarms(Integer minorAlarms) throws DelphiException
    {
        setProperty("MinorAlarms", minorAlarms);
    }

    public String getName()
    {
        return (String) getProperty("Name");
    }
    
    public void setName(String name) throws DelphiException
    {
        setProperty("Name", name);
    }

    public Boolean getScanNowInProgress()
    {
        return (Boolean) getProperty("ScanNowInProgress");
    }
    
    public void setScanNowInProgress(Boolean scanNowInProgress) throws DelphiException
    {
        setProperty("ScanNowInProgress", scanNowInProgress);
    }

    public String getStatus()
    {
        return (String) getProperty("Status");
    }
    
    public void setStatus(String status) throws DelphiException
    {
        setProperty("Status", status);
    }

    public BigInteger getTotalStorage()
    {
        return (BigInteger) getProperty("TotalStorage");
    }
    
    public void setTotalStorage(BigInteger totalStorage) throws DelphiException
    {
        setProperty("TotalStorage", totalStorage);
    }

    public Date getUpdateTime()
    {
        return (Date) getProperty("UpdateTime");
    }
    
    public void setUpdateTime(Date updateTime) throws DelphiException
    {
        setProperty("UpdateTime", updateTime);
    }

    public String getVolMgrName()
    {
        return (String) getProperty("VolMgrName");
    }
    
    public void setVolMgrName(String volMgrName) throws DelphiException
    {
        setProperty("VolMgrName", volMgrName);
    }

    public String getVolMgrVersion()
    {
        return (String) getProperty("VolMgrVersion");
    }
    
    public void setVolMgrVersion(String volMgrVersion) throws DelphiException
    {
        setProperty("VolMgrVersion", volMgrVersion);
    }

    // Association operations
    
    /**
     * Given this StorEdge_RM_VMDiskGroup, find the
     * associated StorEdge_RM_SystemDiskGroups . Return references to
     * the associations, sorted by elements of the association type specified by
     * <B>sortProps</B>.
     *
     * @param sortProps
     *            an array of SortProperty objects to define in what order the
     *            data is sorted and returned
     * @return an array of StorEdge_RM_SystemDiskGroups
     * @throws DelphiException
     *             if an error occurs while reading the associations from the database
     */
    public RM_SystemDiskGroup [] getRM_SystemDiskGroup(SortProperty sortProps[]) throws DelphiException
    {
        // The disk group is the "PartComponent" of StorEdge_RM_SystemDiskGroup.
        DataBean dataBeans[] = super.getAssociations("StorEdge_RM_SystemDiskGroup", "PartComponent", sortProps, true, false);
        RM_SystemDiskGroup result[] =
            new RM_SystemDiskGroup[dataBeans.length];
        // Elements are cast one by one, because a DataBean[] cannot be cast to the subtype array.
        for (int i = 0; i < dataBeans.length; ++i) {
            result[i] = (RM_SystemDiskGroup)dataBeans[i];
        }
        return result;
    }

    /**
     * Given this StorEdge_RM_VMDiskGroup, return references to the associated
     * System , sorted by elements of the operand type specified
     * by <B>sortProps</B>.
     *
     * @param sortProps
     *            an array of SortProperty objects to define in what order the
     *            data is sorted and returned
     * @return an array of System
     * @throws DelphiException
     *             if an error occurs while reading the instances from the
     *             database
     */
    public com.sun.netstorage.mgmt.data.databean.cim.System[] getInstancesByRM_SystemDiskGroup(
        SortProperty sortProps[]) throws DelphiException
    {
        // Returns the System at the other end of the same link, using the same role as
        // getRM_SystemDiskGroup.
        DataBean dataBeans[] = super.getInstancesBy("StorEdge_RM_SystemDiskGroup", "PartComponent", sortProps, true, null);
        // Fully qualified so it does not clash with java.lang.System.
        com.sun.netstorage.mgmt.data.databean.cim.System result[] =
            new com.sun.netstorage.mgmt.data.databean.cim.System[dataBeans.length];
        for (int i = 0; i < dataBeans.length; ++i) {
            result[i] = (com.sun.netstorage.mgmt.data.databean.cim.System)dataBeans[i];
        }
        return result;
    }

    /**
     * Add an instance of the StorEdge_RM_SystemDiskGroup class that
     * links this StorEdge_RM_VMDiskGroup with the System in the
     * parameter list.
     *
     * @param ref
     *            a reference to an instance in the Delphi database
     * @return a reference to the Delphi database instance of
     *         StorEdge_RM_SystemDiskGroup
     * @throws DelphiException
     *             if an error occurs while adding the instance to the database
     */
    public RM_SystemDiskGroup addInstanceByRM_SystemDiskGroup(
        com.sun.netstorage.mgmt.data.databean.cim.System ref) throws DelphiException
    {
        // Creates the link with this disk group as "PartComponent" and ref as the other end.
        return (RM_SystemDiskGroup)super.addInstanceBy("StorEdge_RM_SystemDiskGroup",
            "PartComponent", ref);
    }
    
}
