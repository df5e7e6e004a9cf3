package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.ComputerSystem;
import com.sun.netstorage.mgmt.data.databean.cim.DiskDrive;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;

/**
 * Declaration for RM_DiskDrive_BASE. <p>
 * <b>Base class for</b>
 *	Disk Drive.
 * <br>
 * You should never need to instantiate this class directly. Use one of our
 * subclasses instead.
 *
 * @see com.sun.netstorage.mgmt.data.databean.BaseDataBean
 * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_ManagedElement
 * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_Logical_Element
 *
 */
public class RM_DiskDrive_BASE extends DiskDrive {

	/**
	 * Maps the decimal string of each MANAGEMENTSTATE code to its display label. The keys are
	 * strings, not Shorts, so lookups must go through toString() of the stored Short, as in
	 * getManagementStateValue and setManagementState.
	 */
	protected static HashMap ManagementStateMap = new HashMap();
	public static final short MANAGEMENTSTATE_Discovered = (short) 0;
	public static final short MANAGEMENTSTATE_Unmanaged = (short) 1;
	public static final short MANAGEMENTSTATE_Managed = (short) 2;
	public static final short MANAGEMENTSTATE_Managed_Missing = (short) 3;
	public static final short MANAGEMENTSTATE_Deleted = (short) 4;

    static {
        //Init value map
        ManagementStateMap.put("0", "Discovered");
        // Every code accepted by setManagementState must have an entry here, because that setter
        // rejects any Short whose string form is missing from this map. For example, adding a code
        // 5 means adding the key "5" here as well.
        ManagementStateMap.put("1", "Unmanaged");
        ManagementStateMap.put("2", "Managed");
        // The label contains a spaced hyphen, so it differs from the constant name
        // MANAGEMENTSTATE_Managed_Missing. Callers comparing labels must use this exact text.
        ManagementStateMap.put("3", "Managed - Missing");
        ManagementStateMap.put("4", "Deleted");
    }

    //**********************************************************************
    // Constructors/Destructors
    //**********************************************************************

    /**
     * Constructs an empty data bean
     *
     * @param delphi      The Delphi instance to which this
     *                    bean is associated.
     */
    public RM_DiskDrive_BASE(Delphi delphi) {
        // All beans built through this constructor publish under the target bean name
        // "StorEdge_RM_DiskDrive". Subclasses that need a different published name use the
        // protected two-argument constructor instead.
        this("StorEdge_RM_DiskDrive", delphi);
    }

    /**
     * Constructs an empty data bean without a Delphi instance.
     */
    public RM_DiskDrive_BASE() {
        // The Delphi instance is left null, so the bean is not associated with any application
        // until one is supplied elsewhere.
        this("StorEdge_RM_DiskDrive", null);
    }

    /**
     * Target constructor
     *
     * @param targetBeanName  The name of the target published
     *                        data bean
     * @param delphi          The application's Delphi instance
     *
     */
    protected RM_DiskDrive_BASE(String targetBeanName, Delphi delphi) {
        // The superclass constructor runs first, so any key names it registers are already in
        // place before this class marks them initialized.
        super(targetBeanName, delphi);
        // This class adds no key names of its own, so it keeps whatever keys the DiskDrive
        // superclass registered and simply marks them initialized.
        keyNamesInitialized = true;
        // Every class in this set stamps the same bean version string, "0.49".
        m_BeanVersion = "0.49";
    }

    /**
     * This method returns the number of Critical StorEdge alarms for this
     * device.
     *
     * @return Integer The number of Critical StorEdge alarms for this device.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Alarm
     *
     */
    public Integer getCriticalAlarms() {
        return (Integer) getProperty("CriticalAlarms");
    }

    /**
     * This method sets the number of Critical StorEdge alarms for this
     * device.
     *
     * @param CriticalAlarms The number of Critical StorEdge alarms for this device.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Alarm
     *
     */
    public void setCriticalAlarms(Integer CriticalAlarms)
            throws DelphiException {
        setProperty("CriticalAlarms", CriticalAlarms);
    }

    /**
     * This method returns the disk manufacturer of the disk.
     *
     * @return String the disk manufacturer of the disk.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Disk
     *
     */
    public String getDiskMake() {
        return (String) getProperty("DiskMake");
    }

    /**
     * This method sets the disk manufacturer of the disk.
     *
     * @param DiskMake the disk manufacturer of the disk.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Disk
     *
     */
    public void setDiskMake(String DiskMake)
            throws DelphiException {
        setProperty("DiskMake", DiskMake);
    }

    /**
     * This method returns the disk model of the disk.
     *
     * @return String the disk model of the disk.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Disk
     *
     */
    public String getDiskModel() {
        return (String) getProperty("DiskModel");
    }

    /**
     * This method sets the disk model of the disk.
     *
     * @param DiskModel the disk model of the disk.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Disk
     *
     */
    public void setDiskModel(String DiskModel)
            throws DelphiException {
        setProperty("DiskModel", DiskModel);
    }

    /**
     * This method returns the disk rotation speed of the disk.
     *
     * @return BigInteger the disk rotation speed of the disk.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Disk
     *
     */
    public BigInteger getDiskRPM() {
        return (BigInteger) getProperty("DiskRPM");
    }

    /**
     * This method sets the disk rotation speed of the disk.
     *
     * @param DiskRPM the disk rotation speed of the disk.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Disk
     *
     */
    public void setDiskRPM(BigInteger DiskRPM)
            throws DelphiException {
        setProperty("DiskRPM", DiskRPM);
    }

    /**
     * This method returns the volume manager disk type of the disk.
     *
     * @return String the volume manager disk type of the disk.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Disk
     *
     */
    public String getDiskType() {
        return (String) getProperty("DiskType");
    }

    /**
     * This method sets the volume manager disk type of the disk.
     *
     * @param DiskType the volume manager disk type of the disk.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Disk
     *
     */
    public void setDiskType(String DiskType)
            throws DelphiException {
        setProperty("DiskType", DiskType);
    }

    /**
     * This method returns the number of Down StorEdge alarms for this
     * device.
     *
     * @return Integer The number of Down StorEdge alarms for this device.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Alarm
     *
     */
    public Integer getDownAlarms() {
        return (Integer) getProperty("DownAlarms");
    }

    /**
     * This method sets the number of Down StorEdge alarms for this
     * device.
     *
     * @param DownAlarms The number of Down StorEdge alarms for this device.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Alarm
     *
     */
    public void setDownAlarms(Integer DownAlarms)
            throws DelphiException {
        setProperty("DownAlarms", DownAlarms);
    }

    /**
     * The value in this property is the classname used in the
     * namespace/object format for this instance.  This is part of the
     * namespace/object format for this instance.
     *
     * @return String The classname used in the namespace/object format for
     *                this instance.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM
     *
     */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    /**
     * The value in this property is the classname used in the
     * namespace/object format for this instance.  This is part of the
     * namespace/object format for this instance.
     *
     * @param ESMClassName The classname used in the namespace/object format for
     *                this instance.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM
     *
     */
    public void setESMClassName(String ESMClassName)
            throws DelphiException {
        setProperty("ESMClassName", ESMClassName);
    }

    /**
     * The value in this property is the unique identifier used
     * to access the manageable entity this object is associated with without
     * consideration of transport protocol or port number.  This is part of
     * the namespace/object format for this instance.
     *
     * @return String The unique identifier used to access the manageable entity
     *                this object is associated with without consideration of
     *                transport protocol or port number.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM
     *
     */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    /**
     * The value in this property is the unique identifier used
     * to access the manageable entity this object is associated with without
     * consideration of transport protocol or port number.  This is part of
     * the namespace/object format for this instance.
     *
     * @param ESMObjectPath The unique identifier used to access the manageable
     *                entity this object is associated with without
     *                consideration of transport protocol or port number.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM
     *
     */
    public void setESMObjectPath(String ESMObjectPath)
            throws DelphiException {
        setProperty("ESMObjectPath", ESMObjectPath);
    }

    /**
     * This conditional indicator returns 'true' if the disk drive
     * element had a discovery alarm at any point in time. This allows us to
     * delete the discovery alarm and still know that a discovery alarm for
     * this device existed.
     *
     * @return Boolean 'true' if the disk drive element had a discovery alarm
     *         at any point in time. This allows us to delete the discovery alarm
     *         and still know that a discovery alarm for this device existed.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Alarm
     *
     */
    public Boolean getHadDiscoveryAlarm() {
        return (Boolean) getProperty("HadDiscoveryAlarm");
    }

    /**
     * This conditional indicator returns 'true' if the disk drive
     * element had a discovery alarm at any point in time. This allows us to
     * delete the discovery alarm and still know that a discovery alarm for
     * this device existed.
     *
     * @param HadDiscoveryAlarm 'true' if the disk drive element had a discovery
     *                alarm at any point in time. This allows us to delete the
     *                discovery alarm and still know that a discovery alarm for
     *                this device existed.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Alarm
     *
     */
    public void setHadDiscoveryAlarm(Boolean HadDiscoveryAlarm)
            throws DelphiException {
        setProperty("HadDiscoveryAlarm", HadDiscoveryAlarm);
    }

    /**
     * This method returns the number of Info StorEdge alarms for this
     * device.
     *
     * @return Integer The number of Info StorEdge alarms for this device.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Alarm
     *
     */
    public Integer getInfoAlarms() {
        return (Integer) getProperty("InfoAlarms");
    }

    /**
     * This method sets the number of Info StorEdge alarms for this
     * device.
     *
     * @param InfoAlarms The number of Info StorEdge alarms for this device.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Alarm
     *
     */
    public void setInfoAlarms(Integer InfoAlarms)
            throws DelphiException {
        setProperty("InfoAlarms", InfoAlarms);
    }

    /**
     * This method returns the current location status for the disk
     * drive.
     *
     * @return Short The current location status for the disk drive.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiskDrive
     *
     */
    public Short getLocationStatus() {
        return (Short) getProperty("LocationStatus");
    }

    /**
     * This method sets the current location status for the disk
     * drive.
     *
     * @param LocationStatus The current location status for the disk drive.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiskDrive
     *
     */
    public void setLocationStatus(Short LocationStatus)
            throws DelphiException {
        setProperty("LocationStatus", LocationStatus);
    }

    /**
     * This method returns the number of Major StorEdge alarms for this
     * device.
     *
     * @return Integer The number of Major StorEdge alarms for this device.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Alarm
     *
     */
    public Integer getMajorAlarms() {
        return (Integer) getProperty("MajorAlarms");
    }

    /**
     * This method sets the number of Major StorEdge alarms for this
     * device.
     *
     * @param MajorAlarms The number of Major StorEdge alarms for this device.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Alarm
     *
     */
    public void setMajorAlarms(Integer MajorAlarms)
            throws DelphiException {
        setProperty("MajorAlarms", MajorAlarms);
    }

    /**
     * This method returns the currrent management status for this disk
     * drive.
     *
     * @return Short The currrent management status for this disk drive.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiskDrive
     *
     */
    public Short getManagementState() {
        // This returns null when the property has not been set, and the cast assumes the stored
        // value is a Short.
        return (Short) getProperty("ManagementState");
    }
	/**
	 * Retrieve the value for this property as a string.
	 * @return The value of this property as a string.
	 */
	public String getManagementStateValue() {
		// This throws NullPointerException when ManagementState is unset, because toString() is
		// called on the null result of getManagementState(). A stored code with no map entry
		// yields null rather than an exception.
		return (String) ManagementStateMap.get(getManagementState().toString());
	}
    /**
     * This method sets the currrent management status for this disk
     * drive.
     *
     * @param ManagementState The currrent management status for this disk drive.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiskDrive
     *
     */
    public void setManagementState(Short ManagementState)
            throws DelphiException {
	 	// Null passes straight through to setProperty, which clears the property. A non-null code
	 	// is accepted only if its decimal string is a key in ManagementStateMap, so with the
	 	// current map only 0 to 4 are valid; for example, 7 throws InvalidValueException before
	 	// anything is stored.
	 	if (ManagementState != null && !ManagementStateMap.containsKey(ManagementState.toString()))
            throw new InvalidValueException();
        setProperty("ManagementState", ManagementState);
    }

    /**
     * This method returns the number of Minor StorEdge alarms for this
     * device.
     *
     * @return Integer The number of Minor StorEdge alarms for this device.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Alarm
     *
     */
    public Integer getMinorAlarms() {
        return (Integer) getProperty("MinorAlarms");
    }

    /**
     * This method sets the number of Minor StorEdge alarms for this
     * device.
     *
     * @param MinorAlarms The number of Minor StorEdge alarms for this device.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Alarm
     *
     */
    public void setMinorAlarms(Integer MinorAlarms)
            throws DelphiException {
        setProperty("MinorAlarms", MinorAlarms);
    }

    /**
     * In order to adequately identify a particular SystemTray for
     * this entry.  We would need to track the owner (that is, hub or switch)
     * and the index (that is, port number).  Together they would uniquely
     * identify the SystemTray for this record.
     *
     * @return Long In order to adequately identify a particular SystemTray for
     *                this entry.  We would need to track the owner (that is,
     *                hub or switch) and the index (that is, port number).
     *                Together they would uniquely identify the SystemTray for
     *                this record.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Hub
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SystemTray
     *
     */
    public Long getOwnerIndex() {
        return (Long) getProperty("OwnerIndex");
    }

    /**
     * In order to adequately identify a particular SystemTray for
     * this entry.  We would need to track the owner (that is, hub or switch)
     * and the index (that is, port number).  Together they would uniquely
     * identify the SystemTray for this record.
     *
     * @param OwnerIndex In order to adequately identify a particular SystemTray
     *                for this entry.  We would need to track the owner (that
     *                is, hub or switch) and the index (that is, port number).
     *                Together they would uniquely identify the SystemTray for
     *                this record.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Hub
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SystemTray
     *
     */
    public void setOwnerIndex(Long OwnerIndex)
            throws DelphiException {
        setProperty("OwnerIndex", OwnerIndex);
    }

    /**
     * Identifies the firmware revision level of this disk drive.
     *
     * @return String Identifies the firmware revision level of this disk drive.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Disk
     *
     */
    public String getRevision() {
        return (String) getProperty("Revision");
    }

    /**
     * Identifies the firmware revision level of this disk drive.
     *
     * @param Revision Identifies the firmware revision level of this disk
     *                drive.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Disk
     *
     */
    public void setRevision(String Revision)
            throws DelphiException {
        setProperty("Revision", Revision);
    }

    /**
     * This conditional indicator shows 'true' if this disk or any child
     * disks are undergoing a scan now inquiry.
     *
     * @return Boolean Shows 'true' if this disk or any child disks are
     *                undergoing a scan now inquiry.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Disk
     *
     */
    public Boolean getScanNowInProgress() {
        return (Boolean) getProperty("ScanNowInProgress");
    }

    /**
     * This conditional indicator shows 'true' if this disk or any child
     * disks are undergoing a scan now inquiry.
     *
     * @param ScanNowInProgress Shows 'true' if this disk or any child disks
     *                are undergoing a scan now inquiry.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Disk
     *
     */
    public void setScanNowInProgress(Boolean ScanNowInProgress)
            throws DelphiException {
        setProperty("ScanNowInProgress", ScanNowInProgress);
    }

    /**
     * This method returns the serial number of the disk as provided by
     * the volume manager.
     *
     * @return String The serial number of the disk as provided by the volume
     *                manager.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Disk
     *
     */
    public String getSerialNumber() {
        return (String) getProperty("SerialNumber");
    }

    /**
     * This method sets the serial number of the disk as provided by
     * the volume manager.
     *
     * @param SerialNumber The serial number of the disk as provided by the
     *                volume manager.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Disk
     *
     */
    public void setSerialNumber(String SerialNumber)
            throws DelphiException {
        setProperty("SerialNumber", SerialNumber);
    }

    /**
     * This method returns the total  number of bytes of this disk drive.
     *
     * @return BigInteger The total  number of bytes of this disk drive.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiskDrive
     * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_Memory
     *
     */
    public BigInteger getTotalCapacity() {
        return (BigInteger) getProperty("TotalCapacity");
    }

    /**
     * This method sets the total  number of bytes of this disk drive.
     *
     * @param TotalCapacity The total  number of bytes of this disk drive.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiskDrive
     * @see com.sun.netstorage.mgmt.data.databean.cim.CIM_Memory
     *
     */
    public void setTotalCapacity(BigInteger TotalCapacity)
            throws DelphiException {
        setProperty("TotalCapacity", TotalCapacity);
    }

    /**
     * A timestamp indicating when the object was last updated.
     *
     * @return Date A timestamp indicating when the object was last updated.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM
     *
     */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    /**
     * A timestamp indicating when the object was last updated.
     *
     * @param UpdateTime A timestamp indicating when the object was last
     *                updated.
     * 
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM
     *
     */
    public void setUpdateTime(Date UpdateTime)
            throws DelphiException {
        setProperty("UpdateTime", UpdateTime);
    }

    /**
     * This will return an array of RM_PathToDisk databeans based on the passed
     * in SortProperty array.
     *
     * @param sortBy List of sort properties to sort by.
     *
     * @return RM_PathToDisk[] Array of RM_PathToDisk data beans.
     *
     * @throws DelphiException If the associated data beans could not be
     *                         instantiated for some reason.
     */
    public RM_PathToDisk [] getRM_PathToDisk(SortProperty [] sortBy)
            throws DelphiException {
        // This returns the association beans of class StorEdge_RM_PathToDisk where this drive is
        // the PartComponent. The meaning of the two trailing boolean flags is defined by the
        // superclass.
        DataBean tmp [] = super.getAssociations("StorEdge_RM_PathToDisk",
            "PartComponent", sortBy, true, false);

        // The generic DataBean array cannot be cast to RM_PathToDisk[] as a whole, so it is copied
        // into a typed array one element at a time. An element of any other type fails with
        // ClassCastException. An empty result gives an empty array, not null.
        RM_PathToDisk created [] = new RM_PathToDisk[tmp.length];
        for (int i = 0; i < tmp.length; i++) {
            created[i] = (RM_PathToDisk) tmp[i];
        }
        return created;
    }

    /**
     * This will return an array of ComputerSystem databeans based on
     * the passed in SortProperty array.
     *
     * @param sortBy List of sort properties to sort by.
     *
     * @return ComputerSystem[] Array of ComputerSystem data beans.
     *
     * @throws DelphiException If the associated data beans could not be
     *                         instantiated for some reason.
     */
    public ComputerSystem [] getInstancesByRM_PathToDisk(SortProperty [] sortBy)
            throws DelphiException {
        // Unlike getRM_PathToDisk, this returns the beans at the far end of each
        // StorEdge_RM_PathToDisk association, with this drive as the PartComponent, rather than
        // the association beans themselves.
        DataBean tmp [] = super.getInstancesBy("StorEdge_RM_PathToDisk",
            "PartComponent", sortBy, true, null);

        // Each element is cast to ComputerSystem, so a far-end bean of any other type throws
        // ClassCastException. The typed copy is needed because the base call returns a DataBean
        // array.
        ComputerSystem created [] = new ComputerSystem[tmp.length];
        for (int i = 0; i < tmp.length; i++) {
            created[i] = (ComputerSystem) tmp[i];
        }
        return created;
    }

    /**
     * This will add an RM_PathToDisk for the specified associated target
     * databean.
     *
     * @param target The ComputerSystem bean to add an RM_PathToDisk for.
     *
     * @return RM_PathToDisk The resulting associated data bean.
     *
     * @throws DelphiException If the associated data beans could not be
     *                         instantiated for some reason.
     */
    public RM_PathToDisk addInstanceByRM_PathToDisk(ComputerSystem target)
            throws DelphiException {
        // This creates the association with this drive in the PartComponent role and the target at
        // the other end. The result is cast to RM_PathToDisk, so the published association class
        // must map to that bean type.
        return (RM_PathToDisk) super.addInstanceBy("StorEdge_RM_PathToDisk",
            "PartComponent", target);
    }
}
