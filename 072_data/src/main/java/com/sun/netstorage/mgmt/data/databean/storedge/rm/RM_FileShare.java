package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.cim.FileShare;

import java.util.Date;
import java.util.HashMap;

/**
 * This class represents a FileShare
 * 
 */
public class RM_FileShare extends FileShare {


    /** Map for ManagementState */
    protected static HashMap ManagementStateMap = new HashMap();
    /**
     * The numeric codes must match the string keys put into ManagementStateMap below, since
     * setManagementState validates against those keys.
     */
    public static final short MANAGEMENTSTATE_Discovered = 0;
    public static final short MANAGEMENTSTATE_Unmanaged = 1;
    public static final short MANAGEMENTSTATE_Managed = 2;
    public static final short MANAGEMENTSTATE_Managed_Missing = 3;
    public static final short MANAGEMENTSTATE_Deleted = 4;

    static {
        // This is a separate map from the one in RM_Fabric_BASE, so the two lists must be kept in
        // step by hand if the states change.
        ManagementStateMap.put("0", "Discovered");
        ManagementStateMap.put("1", "Unmanaged");
        ManagementStateMap.put("2", "Managed");
        ManagementStateMap.put("3", "Managed - Missing");
        ManagementStateMap.put("4", "Deleted");
    }

    /**
     * Constructor.
     *
     * This constructor will create a new instance of type StorEdge_RM_FileShare
     */
    public RM_FileShare(Delphi delphi) {
        this("StorEdge_RM_FileShare", delphi);
    }

    /**
     * Constructor.
     *
     * This constructor will create a new instance of type StorEdge_RM_FileShare
     */
    public RM_FileShare() {
        this("StorEdge_RM_FileShare", null);
    }

    /**
     * Constructor - this is only called by subclasses.
     *
     */
    protected RM_FileShare(String className, Delphi delphi) {
        super(className, delphi);
        // Name alone is the identity key, so two file shares with the same Name refer to the same
        // instance.
        keyNames.add("Name");
        // Set only after Name has been added, so that the key list is complete before it is
        // treated as initialized.
        keyNamesInitialized = true;
    
        // This is a per-class bean version string, and the same value is set in each generated
        // bean.
        m_BeanVersion = "0.49";
    }





    /**
     * Get Number of critical alarms for this file share.
     *
     * @return Integer Number of critical alarms for this file share.
     */
    public Integer getCriticalAlarms() {
        return (Integer) getProperty("CriticalAlarms");
    }


    /**
     * Set Number of critical alarms for this file share.
     *
     * @param criticalAlarms - Number of critical alarms for this file share.
     *
     */
    public void setCriticalAlarms(Integer criticalAlarms) throws DelphiException {
        setProperty("CriticalAlarms", criticalAlarms);
    }



    /**
     * Get Name of the directory associated with this file share.
     *
     * @return String Name of the directory associated with this file share.
     */
    public String getDirectoryName() {
        return (String) getProperty("DirectoryName");
    }


    /**
     * Set Name of the directory associated with this file share.
     *
     * @param directoryName - Name of the directory associated with this file share.
     *
     */
    public void setDirectoryName(String directoryName) throws DelphiException {
        setProperty("DirectoryName", directoryName);
    }



    /**
     * Get Number alarms with 'down' for this file share.
     *
     * @return Integer Number alarms with 'down' for this file share.
     */
    public Integer getDownAlarms() {
        return (Integer) getProperty("DownAlarms");
    }


    /**
     * Set Number alarms with 'down' for this file share.
     *
     * @param downAlarms - Number alarms with 'down' for this file share.
     *
     */
    public void setDownAlarms(Integer downAlarms) throws DelphiException {
        setProperty("DownAlarms", downAlarms);
    }



    /**
     * Get ESM Class required to for invoking CIM operation
     *
     * @return String ESM Class required to for invoking CIM operation
     */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }


    /**
     * Set ESM Class required to for invoking CIM operation
     *
     * @param esmClassName - ESM Class required to for invoking CIM operation
     *
     */
    public void setESMClassName(String esmClassName) throws DelphiException {
        setProperty("ESMClassName", esmClassName);
    }



    /**
     * Get ESM Object path required to for invoking CIM operation.
     *
     * @return String ESM Object path required to for invoking CIM operation.
     */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }


    /**
     * Set ESM Object path required to for invoking CIM operation.
     *
     * @param esmObjectPath - ESM Object path required to for invoking CIM operation.
     *
     */
    public void setESMObjectPath(String esmObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", esmObjectPath);
    }



    /**
     * Get indicates if the fileShare has had a discovery failure alarm. If so,
     * a Discovery rogue managed element instance will also exist for the fileShare.
     *
     * @return Boolean indicates if the fileShare has had a discovery failure alarm. If so,
     * a Discovery rogue managed element instance will also exist for the fileShare.
     */
    public Boolean getHadDiscoveryAlarm() {
        return (Boolean) getProperty("HadDiscoveryAlarm");
    }


    /**
     * Set indicates if the fileShare has had a discovery failure alarm. If so,
     * a Discovery rogue managed element instance will also exist for the fileShare.
     *
     * @param hadDiscoveryAlarm - indicates if the fileShare has had a discovery failure alarm. If so,
     * a Discovery rogue managed element instance will also exist for the fileShare.
     *
     */
    public void setHadDiscoveryAlarm(Boolean hadDiscoveryAlarm) throws DelphiException {
        setProperty("HadDiscoveryAlarm", hadDiscoveryAlarm);
    }



    /**
     * Get number informational alarms for this file share.
     *
     * @return Integer number informational alarms for this file share.
     */
    public Integer getInfoAlarms() {
        return (Integer) getProperty("InfoAlarms");
    }


    /**
     * Set number informational alarms for this file share.
     *
     * @param infoAlarms - number informational alarms for this file share.
     *
     */
    public void setInfoAlarms(Integer infoAlarms) throws DelphiException {
        setProperty("InfoAlarms", infoAlarms);
    }



    /**
     * Get number major alarms for this file share.
     *
     * @return Integer number major alarms for this file share.
     */
    public Integer getMajorAlarms() {
        return (Integer) getProperty("MajorAlarms");
    }


    /**
     * Set number major alarms for this file share.
     *
     * @param majorAlarms - number major alarms for this file share.
     *
     */
    public void setMajorAlarms(Integer majorAlarms) throws DelphiException {
        setProperty("MajorAlarms", majorAlarms);
    }



    /**
     * Get Indicates the management state of this file share.  To change the management state properly, 
     * use the 'manage' and 'scanManage' actions.  Directly altering this property via
     * Delphi could have undersirable results.
     *
     * @return Short Indicates the management state of this file share.  To change the management state properly, 
     * use the 'manage' and 'scanManage' actions.  Directly altering this property via
     * Delphi could have undersirable results.
     */
    public Short getManagementState() {
        return (Short) getProperty("ManagementState");
    }


    /**
     * Get Indicates the management state of this file share(String version).  To change the management state properly, 
     * use the 'manage' and 'scanManage' actions.  Directly altering this property via
     * Delphi could have undersirable results.
     *
     * @return String Indicates the management state of this file share.  To change the management state properly, 
     * use the 'manage' and 'scanManage' actions.  Directly altering this property via
     * Delphi could have undersirable results.
     */
    public String getManagementStateValue() {
        // This throws a NullPointerException when ManagementState is unset; a code with no entry
        // in the map returns null.
        return (String) ManagementStateMap.get(getManagementState().toString());
    }


    /**
     * Set Indicates the management state of this file share.  To change the management state properly, 
     * use the 'manage' and 'scanManage' actions.  Directly altering this property via
     * Delphi could have undersirable results.
     *
     * @param managementState - Indicates the management state of this file share.  To change the management state properly, 
     * use the 'manage' and 'scanManage' actions.  Directly altering this property via
     * Delphi could have undersirable results.
     *
     */
    public void setManagementState(Short managementState) throws DelphiException {
        // Null is accepted; any value outside 0 to 4 throws InvalidValueException, and no property
        // is changed.
        if ((managementState != null) && !ManagementStateMap.containsKey(managementState.toString()))
        {
            throw new InvalidValueException();
        }
        setProperty("ManagementState", managementState);
    }



    /**
     * Get Number of minor alarms for this file share.
     *
     * @return Integer Number of minor alarms for this file share.
     */
    public Integer getMinorAlarms() {
        return (Integer) getProperty("MinorAlarms");
    }


    /**
     * Set Number of minor alarms for this file share.
     *
     * @param minorAlarms - Number of minor alarms for this file share.
     *
     */
    public void setMinorAlarms(Integer minorAlarms) throws DelphiException {
        setProperty("MinorAlarms", minorAlarms);
    }



    /**
     * Get Name of file system service point.
     *
     * @return String Name of file system service point.
     */
    public String getName() {
        return (String) getProperty("Name");
    }


    /**
     * Set Name of file system service point.
     *
     * @param name - Name of file system service point.
     *
     */
    public void setName(String name) throws DelphiException {
        // Name is the key property, so changing it changes which instance this bean identifies.
        setProperty("Name", name);
    }



    /**
     * Get Whether or not a scan is currently running for this file share.
     *
     * @return Boolean Whether or not a scan is currently running for this file share.
     */
    public Boolean getScanNowInProgress() {
        return (Boolean) getProperty("ScanNowInProgress");
    }


    /**
     * Set Whether or not a scan is currently running for this file share.
     *
     * @param scanNowInProgress - Whether or not a scan is currently running for this file share.
     *
     */
    public void setScanNowInProgress(Boolean scanNowInProgress) throws DelphiException {
        setProperty("ScanNowInProgress", scanNowInProgress);
    }



    /**
     * Get Type of file share
     *
     * @return String Type of file share
     */
    public String getType() {
        // Type here is a free-form String with no map check, unlike the short-coded Type in
        // RM_EmailAction_BASE.
        return (String) getProperty("Type");
    }


    /**
     * Set Type of file share
     *
     * @param type - Type of file share
     *
     */
    public void setType(String type) throws DelphiException {
        setProperty("Type", type);
    }



    /**
     * Get Time of last update yyyy-mm-dd hh:mm:ss
     *
     * @return Date Time of last update yyyy-mm-dd hh:mm:ss
     */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }


    /**
     * Set Time of last update yyyy-mm-dd hh:mm:ss
     *
     * @param updateTime - Time of last update yyyy-mm-dd hh:mm:ss
     *
     */
    public void setUpdateTime(Date updateTime) throws DelphiException {
        setProperty("UpdateTime", updateTime);
    }



}
