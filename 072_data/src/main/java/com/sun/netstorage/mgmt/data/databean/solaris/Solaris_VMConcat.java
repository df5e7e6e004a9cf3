package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.cim.StorageRedundancyGroup;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;

/**
 * Solaris_VMConcat
 *
 * Description
 * Definition: The Solaris_VMConcat class defines a volume manager device typically represented in the operating system as a logical device.  One or more StorageVolumes become components in a volume manager device, but the device as a whole will have a size and RAID level of its own.
 */

public class Solaris_VMConcat extends StorageRedundancyGroup {
    /**
     * The map of Status to its corresponding value.
     * Formatted as HashMap(string (==getPropertyType(ph)) -&gt; string (value))
     */
	protected static HashMap StatusMap = new HashMap();

    /**
     * Status defined value of ERROR.
     * <p>
     * Implicitly defined in the map StatusMap.  
     * This is defined as the value.
     */
	public static final String STATUS_Error = "Error";
    /**
     * Status defined value of HARD ERROR.
     * <p>
     * Implicitly defined in the map StatusMap.
     * This is defined as the value.
     */
	public static final String STATUS_HardError = "Hard Error";
    /**
     * Status defined value of NEEDS MAINTENANCE.
     * <p>
     * Implicitly defined in the map StatusMap.
     * This is defined as the value.
     */
	public static final String STATUS_NeedsMaintenance = "Needs Maintenance";
    /**
     * Status defined value of OK.
     * <p>
     * Implicitly defined in the map StatusMap.
     * This is defined as the value.
     */
	public static final String STATUS_OK = "OK";
    /**
     * Status defined value of RESYNCING.
     * <p>
     * Implicitly defined in the map StatusMap.
     * This is defined as the value.
     */
	public static final String STATUS_Resyncing = "Resyncing";
    

    /**
     * Initialize class static variables.
     */
    static {
        // Initialize StatusMap
        StatusMap.put("Error", "Error");
        StatusMap.put("Hard Error", "Hard Error");
        StatusMap.put("Needs Maintenance", "Needs Maintenance");
        StatusMap.put("OK", "OK");
        // Keys are the exact display strings, including the spaces in "Hard Error" and "Needs
        // Maintenance". Values outside these five are rejected by setStatus, and the comparison is
        // case-sensitive.
        StatusMap.put("Resyncing", "Resyncing");
        
    }
    

	/**
     * Constructor.
     */
    public Solaris_VMConcat(Delphi delphi) {
        // Passes the class name as the bean name, so beans built through the public constructors
        // are named after their class.
        this("Solaris_VMConcat", delphi);
    }

	/**
     * Constructor.
     */
    public Solaris_VMConcat() {
        this("Solaris_VMConcat", null);
    }

    /**
     * Constructor.
     *
     * @param   my_Name     The name of the DataBean.
     * @param   delphi      The Delphi to store this DataBean in.
     */
    protected Solaris_VMConcat(String my_Name, Delphi delphi) {
        super(my_Name, delphi);

        // Set after super() returns, so this value overrides any version the superclass
        // constructor assigned.
        m_BeanVersion = "0.49";
    

        // Adds no key names of its own and so uses only the key names inherited from
        // StorageRedundancyGroup.
        keyNamesInitialized = true;
    }

	/**
     * get method for property.
     * <p>
     * Name: ConcatComponents
     * <br>
     * Description: The names of the Solaris_VMConcatComponents that make up this volume.
     *
     * @return  The String[] value.
     */
    public String[] getConcatComponents() {
		// The array stored by setConcatComponents is handed back as is, with no copy made in this
		// class.
		return (String[])getProperty("ConcatComponents");
    }

	/**
     * set method for property.
     * <p>
     * Name: ConcatComponents
     * <br>
     * Description: The names of the Solaris_VMConcatComponents that make up this volume.
     *
     * @param   o    The String[] value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setConcatComponents(String[] o) throws DelphiException {
		setProperty("ConcatComponents", o);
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
     * Name: MetaDevice
     * <br>
     * Description: The name of the Solaris meta device.
     *
     * @return  The String value.
     */
    public String getMetaDevice() {
		return (String)getProperty("MetaDevice");
    }

	/**
     * set method for property.
     * <p>
     * Name: MetaDevice
     * <br>
     * Description: The name of the Solaris meta device.
     *
     * @param   o    The String value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setMetaDevice(String o) throws DelphiException {
		setProperty("MetaDevice", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: MountPoint
     * <br>
     * Description: Indicates the mount point for the file system being represented by the metadevice.
     *
     * @return  The String value.
     */
    public String getMountPoint() {
		return (String)getProperty("MountPoint");
    }

	/**
     * set method for property.
     * <p>
     * Name: MountPoint
     * <br>
     * Description: Indicates the mount point for the file system being represented by the metadevice.
     *
     * @param   o    The String value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setMountPoint(String o) throws DelphiException {
		setProperty("MountPoint", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: Size
     * <br>
     * Description: The size of this volume.
     *
     * @return  The BigInteger value.
     */
    public BigInteger getSize() {
		// BigInteger is used so that volume sizes beyond the range of long can be held. Null means
		// the size is unset.
		return (BigInteger)getProperty("Size");
    }

	/**
     * set method for property.
     * <p>
     * Name: Size
     * <br>
     * Description: The size of this volume.
     *
     * @param   o    The BigInteger value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setSize(BigInteger o) throws DelphiException {
		setProperty("Size", o);
    }

	/**
     * get method for property.
     * <p>
     * Name: Status
     * <br>
     * Description: Volume status. Valid values are: &quot;OK&quot;, &quot;Resyncing&quot;, &quot;Needs Maintenance&quot;, &quot;Error&quot;, &quot;Hard Error&quot;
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
        // Returns null when Status is unset or when the stored value is not a key. For accepted
        // values the map is an identity mapping, so "Resyncing" returns "Resyncing".
        return (String)StatusMap.get(getStatus());
	}

	/**
     * set method for property.
     * <p>
     * Name: Status
     * <br>
     * Description: Volume status. Valid values are: &quot;OK&quot;, &quot;Resyncing&quot;, &quot;Needs Maintenance&quot;, &quot;Error&quot;, &quot;Hard Error&quot;
     *
     * @param   o    The String value.
     * @throws  DelphiException     Delphi error occurred.
     */
    public void setStatus(String o) throws DelphiException {
        // Null clears the status. A non-null value must match one of the five keys exactly: "OK"
        // passes, while "ok" throws InvalidValueException.
        if (o != null && !StatusMap.containsKey(o.toString())) {
            throw new InvalidValueException();
        }
		// Reached only after validation, so the stored Status is always null or a StatusMap key
		// when it is set through this method.
		setProperty("Status", o);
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
