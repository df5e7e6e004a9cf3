package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.cim.AdminDomain;

import java.util.Date;
import java.util.HashMap;

/**
 * This is base class for all generated StorEdge_RM_Fabric objects.
 * It contains constants and methods for accessing and manipulating
 * the StorEdge_RM_Fabric class.
 *
 * 
 */
public class RM_Fabric_BASE extends AdminDomain {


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
        // Keys are the decimal string form of the short code, which is what Short.toString()
        // produces in the getter and setter.
        ManagementStateMap.put("0", "Discovered");
        ManagementStateMap.put("1", "Unmanaged");
        ManagementStateMap.put("2", "Managed");
        // The display text contains a spaced dash, unlike the constant name
        // MANAGEMENTSTATE_Managed_Missing.
        ManagementStateMap.put("3", "Managed - Missing");
        ManagementStateMap.put("4", "Deleted");
    }

    /**
     * Constructor.
     *
     * This constructor will create a new intance of type StorEdge_RM_Fabric
     */
    public RM_Fabric_BASE(Delphi delphi) {
        this("StorEdge_RM_Fabric", delphi);
    }

    /**
     * Constructor.
     *
     * This constructor will create a new intance of type StorEdge_RM_Fabric
     */
    public RM_Fabric_BASE() {
        this("StorEdge_RM_Fabric", null);
    }


    /**
     * Constructor - this is only called by subclasses.
     *
     */
    protected RM_Fabric_BASE(String className, Delphi delphi) {
        super(className, delphi);
        // No key names are added, so the key comes from AdminDomain.
        keyNamesInitialized = true;
    
        // This is a per-class bean version string, and the same value is set in each generated
        // bean.
        m_BeanVersion = "0.49";
    }





    /**
     * Get Number of critical alarms for this fabric.
     *
     * @return Integer Number of critical alarms for this fabric.
     */
    public Integer getCriticalAlarms() {
        return (Integer) getProperty("CriticalAlarms");
    }


    /**
     * Set Number of critical alarms for this fabric.
     *
     * @param criticalAlarms - Number of critical alarms for this fabric.
     *
     */
    public void setCriticalAlarms(Integer criticalAlarms) throws DelphiException {
        setProperty("CriticalAlarms", criticalAlarms);
    }



    /**
     * Get Number alarms with 'down' for this fabric.
     *
     * @return Integer Number alarms with 'down' for this fabric.
     */
    public Integer getDownAlarms() {
        return (Integer) getProperty("DownAlarms");
    }


    /**
     * Set Number alarms with 'down' for this fabric.
     *
     * @param downAlarms - Number alarms with 'down' for this fabric.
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
     * Get indicates if the fabric has had a discovery failure alarm. If so,
     * a Discovery rogue managed element instance will also exist for the fabric.
     *
     * @return Boolean indicates if the fabric has had a discovery failure alarm. If so,
     * a Discovery rogue managed element instance will also exist for the fabric.
     */
    public Boolean getHadDiscoveryAlarm() {
        return (Boolean) getProperty("HadDiscoveryAlarm");
    }


    /**
     * Set indicates if the fabric has had a discovery failure alarm. If so,
     * a Discovery rogue managed element instance will also exist for the fabric.
     *
     * @param hadDiscoveryAlarm - indicates if the fabric has had a discovery failure alarm. If so,
     * a Discovery rogue managed element instance will also exist for the fabric.
     *
     */
    public void setHadDiscoveryAlarm(Boolean hadDiscoveryAlarm) throws DelphiException {
        setProperty("HadDiscoveryAlarm", hadDiscoveryAlarm);
    }



    /**
     * Get number informational alarms for this fabric.
     *
     * @return Integer number informational alarms for this fabric.
     */
    public Integer getInfoAlarms() {
        return (Integer) getProperty("InfoAlarms");
    }


    /**
     * Set number informational alarms for this fabric.
     *
     * @param infoAlarms - number informational alarms for this fabric.
     *
     */
    public void setInfoAlarms(Integer infoAlarms) throws DelphiException {
        setProperty("InfoAlarms", infoAlarms);
    }



    /**
     * Get number major alarms for this fabric.
     *
     * @return Integer number major alarms for this fabric.
     */
    public Integer getMajorAlarms() {
        return (Integer) getProperty("MajorAlarms");
    }


    /**
     * Set number major alarms for this fabric.
     *
     * @param majorAlarms - number major alarms for this fabric.
     *
     */
    public void setMajorAlarms(Integer majorAlarms) throws DelphiException {
        setProperty("MajorAlarms", majorAlarms);
    }



    /**
     * Get Indicates the management state of this fabric
     *
     * @return Short Indicates the management state of this fabric
     */
    public Short getManagementState() {
        return (Short) getProperty("ManagementState");
    }


    /**
     * Get Indicates the management state of this fabric(String version)
     *
     * @return String Indicates the management state of this fabric
     */
    public String getManagementStateValue() {
        // This throws a NullPointerException if ManagementState is unset; for example, a stored
        // value of 3 maps to "Managed - Missing".
        return (String) ManagementStateMap.get(getManagementState().toString());
    }


    /**
     * Set Indicates the management state of this fabric
     *
     * @param managementState - Indicates the management state of this fabric
     *
     */
    public void setManagementState(Short managementState) throws DelphiException {
        // Null is accepted and clears the state; only the codes 0 to 4 pass the check, and any
        // other value throws InvalidValueException before anything is stored.
        if ((managementState != null) && !ManagementStateMap.containsKey(managementState.toString()))
        {
            throw new InvalidValueException();
        }
        setProperty("ManagementState", managementState);
    }



    /**
     * Get Number of minor alarms for this fabric.
     *
     * @return Integer Number of minor alarms for this fabric.
     */
    public Integer getMinorAlarms() {
        return (Integer) getProperty("MinorAlarms");
    }


    /**
     * Set Number of minor alarms for this fabric.
     *
     * @param minorAlarms - Number of minor alarms for this fabric.
     *
     */
    public void setMinorAlarms(Integer minorAlarms) throws DelphiException {
        setProperty("MinorAlarms", minorAlarms);
    }



    /**
     * Get Whether or not a scan is currently running.
     *
     * @return Boolean Whether or not a scan is currently running.
     */
    public Boolean getScanNowInProgress() {
        return (Boolean) getProperty("ScanNowInProgress");
    }


    /**
     * Set Whether or not a scan is currently running.
     *
     * @param scanNowInProgress - Whether or not a scan is currently running.
     *
     */
    public void setScanNowInProgress(Boolean scanNowInProgress) throws DelphiException {
        setProperty("ScanNowInProgress", scanNowInProgress);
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
