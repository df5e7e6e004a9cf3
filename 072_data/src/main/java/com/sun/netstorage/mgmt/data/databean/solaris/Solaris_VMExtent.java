package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.cim.StorageExtent;

import java.util.Date;
import java.util.HashMap;

/**
 * Solaris_VMExtent
 *
 * Description
 * Definition: The Solaris_VMExtent class defines a volume of space from a Disk Drive exposed to the volume manager. StorageVolumes become components in a volume manager device (e.g., Solaris_VMConcat).
 */

public class Solaris_VMExtent extends StorageExtent {
    /**
     * The map of Status to its corresponding value.
     * Formatted as HashMap(string (==getPropertyType(ph)) -&gt; string (value))
     */
	protected static HashMap StatusMap = new HashMap();

    /**
     * Status defined value of AVAILABLE.
     * <p>
     * Implicitly defined in the map StatusMap.  
     * This is defined as the value.
     */
	public static final String STATUS_Available = "Available";
    /**
     * Status defined value of BROKEN.
     * <p>
     * Implicitly defined in the map StatusMap.
     * This is defined as the value.
     */
	public static final String STATUS_Broken = "Broken";
    /**
     * Status defined value of INITIALIZING.
     * <p>
     * Implicitly defined in the map StatusMap.
     * This is defined as the value.
     */
	public static final String STATUS_Initializing = "Initializing";
    /**
     * Status defined value of LAST ERRORED.
     * <p>
     * Implicitly defined in the map StatusMap.
     * This is defined as the value.
     */
	public static final String STATUS_LastErrored = "Last Errored";
    /**
     * Status defined value of MAINTENANCE.
     * <p>
     * Implicitly defined in the map StatusMap.
     * This is defined as the value.
     */
	public static final String STATUS_Maintenance = "Maintenance";
    /**
     * Status defined value of OK.
     * <p>
     * Implicitly defined in the map StatusMap.
     * This is defined as the value.
     */
	public static final String STATUS_OK = "OK";
    /**
     * Status defined value of RESERVED.
     * <p>
     * Implicitly defined in the map StatusMap.
     * This is defined as the value.
     */
	public static final String STATUS_Reserved = "Reserved";
    /**
     * Status defined value of RESYNCING.
     * <p>
     * Implicitly defined in the map StatusMap.
     * This is defined as the value.
     */
	public static final String STATUS_Resyncing = "Resyncing";
    /**
     * Status defined value of UNUSED.
     * <p>
     * Implicitly defined in the map StatusMap.
     * This is defined as the value.
     */
	public static final String STATUS_Unused = "Unused";
    
    /**
     * The map of StatusInfo to its corresponding value.
     * Formatted as HashMap(string (==getPropertyType(ph)) -&gt; string (value))
     */
	protected static HashMap StatusInfoMap = new HashMap();

    /**
     * StatusInfo defined value of OTHER.
     * <p>
     * Implicitly defined in the map StatusInfoMap.  
     * This is defined as the value.
     */
	public static final int STATUSINFO_Other = 1;
    /**
     * StatusInfo defined value of UNKNOWN.
     * <p>
     * Implicitly defined in the map StatusInfoMap.
     * This is defined as the value.
     */
	public static final int STATUSINFO_Unknown = 2;
    /**
     * StatusInfo defined value of ENABLED.
     * <p>
     * Implicitly defined in the map StatusInfoMap.
     * This is defined as the value.
     */
	public static final int STATUSINFO_Enabled = 3;
    /**
     * StatusInfo defined value of DISABLED.
     * <p>
     * Implicitly defined in the map StatusInfoMap.
     * This is defined as the value.
     */
	public static final int STATUSINFO_Disabled = 4;
    /**
     * StatusInfo defined value of NOT_APPLICABLE.
     * <p>
     * Implicitly defined in the map StatusInfoMap.
     * This is defined as the value.
     */
	public static final int STATUSINFO_NotApplicable = 5;
    

    /**
     * Initialize class static variables.
     */
    static {
        // Initialize StatusMap
        StatusMap.put("Available", "Available");
        StatusMap.put("Broken", "Broken");
        StatusMap.put("Initializing", "Initializing");
        StatusMap.put("Last Errored", "Last Errored");
        StatusMap.put("Maintenance", "Maintenance");
        StatusMap.put("OK", "OK");
        StatusMap.put("Reserved", "Reserved");
        StatusMap.put("Resyncing", "Resyncing");
        // Nine exact strings are allowed, including "Last Errored" with its space. setStatus
        // rejects any other non-null value, and the check is case-sensitive.
        StatusMap.put("Unused", "Unused");
        
        // Initialize StatusInfoMap
        StatusInfoMap.put("1", "Other");
        StatusInfoMap.put("2", "Unknown");
        StatusInfoMap.put("3", "Enabled");
        StatusInfoMap.put("4", "Disabled");
        // Unlike StatusMap, this map translates each code to a label instead of mapping it to
        // itself. For example, 5 maps to "Not Applicable".
        StatusInfoMap.put("5", "Not Applicable");
        
    }
    

	/**
     * Constructor.
     */
    public Solaris_VMExtent(Delphi delphi) {
        // Passes the class name as the bean name, so beans built through the public constructors
        // are named after their class.
        this("Solaris_VMExtent", delphi);
    }

	/**
     * Constructor.
     */
    public Solaris_VMExtent() {
        this("Solaris_VMExtent", null);
    }

    /**
     * Constructor.
     *
     * @param   my_Name     The name of the DataBean.
     * @param   delphi      The Delphi to store this DataBean in.
     */
    protected Solaris_VMExtent(String my_Name, Delphi delphi) {
        super(my_Name, delphi);

        // DeviceID identifies the extent, and two beans with the same DeviceID and inherited keys
        // are the same extent. It must be added before keyNamesInitialized is set.
        keyNames.add("DeviceID");
        // Set after super() returns, so this value overrides any version the superclass
        // constructor assigned.
        m_BeanVersion = "0.49";
    

        keyNamesInitialized = true;
    }

	/**
     * get method for property.
     * <p>
     * Name: DeviceID
     * <br>
     * Description: The system&apos;s internal name of this object. This identifies the specific instance of this individual object.
     *
     * @return  The String value.
     */
    public String getDeviceID() {
		return (String)getProperty("DeviceID");
    }

	/**
     * set method for property.
     * <p>
     * Name: DeviceID
     * <br>
     * Description: The system&apos;s internal name of this object. This identifies the specific instance of this individual object.
     *
     * @param   o    The String value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setDeviceID(String o) throws DelphiException {
		setProperty("DeviceID", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: ESMClassName
     * <br>
     * Description: The name of the CIM Class that this object was mapped to when discovered.
     *
     * @return  The String value.
     */
    public String getESMClassName() {
		return (String)getProperty("ESMClassName");
    }

	/**
     * set method for property.
     * <p>
     * Name: ESMClassName
     * <br>
     * Description: The name of the CIM Class that this object was mapped to when discovered.
     *
     * @param   o    The String value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setESMClassName(String o) throws DelphiException {
		setProperty("ESMClassName", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: ESMObjectPath
     * <br>
     * Description: WBEMPath in String format for ESM creation/deletion.
     *
     * @return  The String value.
     */
    public String getESMObjectPath() {
		return (String)getProperty("ESMObjectPath");
    }

	/**
     * set method for property.
     * <p>
     * Name: ESMObjectPath
     * <br>
     * Description: WBEMPath in String format for ESM creation/deletion.
     *
     * @param   o    The String value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setESMObjectPath(String o) throws DelphiException {
		setProperty("ESMObjectPath", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: Status
     * <br>
     * Description: Volume status.
     *
     * @return  The String value.
     */
    public String getStatus() {
		return (String)getProperty("Status");
    }

	/**
     * Get Status's Value.
     * <p>
     * For the object's Name: Status
     * <br>
     * For the object's Description:<br>
     * Status of the device, looked up in StatusMap.
     *
     * @return  the String containing the value
     */
	public String getStatusValue() {
        // Returns null when Status is unset or is not a key. Otherwise it returns the same string,
        // because the map is an identity mapping.
        return (String)StatusMap.get(getStatus());
	}

	/**
     * set method for property.
     * <p>
     * Name: Status
     * <br>
     * Description: Volume status.
     *
     * @param   o    The String value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setStatus(String o) throws DelphiException {
        // Null clears the status. A non-null value must be one of the nine keys exactly, so "Ok"
        // throws InvalidValueException.
        if (o != null && !StatusMap.containsKey(o.toString())) {
            throw new InvalidValueException();
        }
		setProperty("Status", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: StatusInfo
     * <br>
     * Description: The device&apos;s current status by describing the logical device information. 
     *
     * @return  The Integer value.
     */
    public Integer getStatusInfo() {
		// The cast fails if a non-Integer, such as a Long, was stored under StatusInfo.
		return (Integer)getProperty("StatusInfo");
    }

	/**
     * Get StatusInfo's Value.
     * <p>
     * For the object's Name: StatusInfo
     * <br>
     * For the object's Description:<br>
     * The device&apos;s current status by describing the logical device information. 
     *
     * @return  the String containing the value, or null if StatusInfo is not set
     */
	public String getStatusInfoValue() {
        Integer statusInfo = getStatusInfo();
        // This guard prevents the NullPointerException that statusInfo.toString() would otherwise
        // throw on an unset property.
        if (statusInfo == null) {
            return null;
        }
        // The lookup is by decimal string, so 4 gives "Disabled". A code outside 1 to 5 gives
        // null.
        return (String)StatusInfoMap.get(statusInfo.toString());
	}

	/**
     * set method for property.
     * <p>
     * Name: StatusInfo
     * <br>
     * Description: The device&apos;s current status by describing the logical device information. 
     *
     * @param   o    The Integer value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setStatusInfo(Integer o) throws DelphiException {
        // Only the codes 1 to 5 are accepted, for example 3; 0 or 6 throws before anything is
        // stored. Null clears the property.
        if (o != null && !StatusInfoMap.containsKey(o.toString())) {
            throw new InvalidValueException();
        }
		setProperty("StatusInfo", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: UpdateTime
     * <br>
     * Description: The time this object was updated by an ESM.
     *
     * @return  The Date value.
     */
    public Date getUpdateTime() {
		return (Date)getProperty("UpdateTime");
    }

	/**
     * set method for property.
     * <p>
     * Name: UpdateTime
     * <br>
     * Description: The time this object was updated by an ESM.
     *
     * @param   o    The Date value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setUpdateTime(Date o) throws DelphiException {
		setProperty("UpdateTime", o);
    }

}
