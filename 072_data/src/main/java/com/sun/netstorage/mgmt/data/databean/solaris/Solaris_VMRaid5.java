package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.cim.StorageRedundancyGroup;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;

/**
 * RAID-5 metadevice bean; only Status is validated, against the seven strings registered below.
 */
public class Solaris_VMRaid5 extends StorageRedundancyGroup {

    /**
     * This HashMap is used to validate and retrieve English strings that correspond
     * to the internal representation for 'Status' property.
     */
    protected static HashMap StatusMap = new HashMap ();

    public static final String STATUS_Error = "Error";
    static {
        StatusMap.put ("Error", "Error");
    }

    public static final String STATUS_HardError = "Hard Error";
    static {
        StatusMap.put ("Hard Error", "Hard Error");
    }

    /**
     * Values contain spaces, e.g. "Initialization Failed"; a constant name without spaces would
     * not match.
     */
    public static final String STATUS_InitializationFailed = "Initialization Failed";
    static {
        StatusMap.put ("Initialization Failed", "Initialization Failed");
    }

    public static final String STATUS_Initializing = "Initializing";
    static {
        StatusMap.put ("Initializing", "Initializing");
    }

    public static final String STATUS_NeedsMaintenance = "Needs Maintenance";
    static {
        StatusMap.put ("Needs Maintenance", "Needs Maintenance");
    }

    public static final String STATUS_OK = "OK";
    static {
        StatusMap.put ("OK", "OK");
    }

    public static final String STATUS_Regen = "Regen";
    static {
        StatusMap.put ("Regen", "Regen");
    }


    public Solaris_VMRaid5(Delphi delphi) {
        this("Solaris_VMRaid5", delphi);
    }



    public Solaris_VMRaid5() {
         this("Solaris_VMRaid5", null);
    }



    protected Solaris_VMRaid5(String className, Delphi delphi) {
        super(className, delphi);
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }


    /**
     * ESM class name
     * @return java.lang.String
     */

    public String getESMClassName(){
        return (String) getProperty("ESMClassName");
    }


    /**
     * ESM class name
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setESMClassName(String newValue) throws DelphiException {
        setProperty("ESMClassName", (Object) newValue);
    }


    /**
     * ESM object path
     * @return java.lang.String
     */

    public String getESMObjectPath(){
        return (String) getProperty("ESMObjectPath");
    }


    /**
     * ESM object path
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setESMObjectPath(String newValue) throws DelphiException {
        setProperty("ESMObjectPath", (Object) newValue);
    }


    /**
     * Disk Interlace
     * @return java.math.BigInteger
     */

    public BigInteger getInterlace(){
        return (BigInteger) getProperty("Interlace");
    }


    /**
     * Disk Interlace
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setInterlace(BigInteger newValue) throws DelphiException {
        setProperty("Interlace", (Object) newValue );
    }


    /**
     * Name of the Metadevice
     * @return java.lang.String
     */

    public String getMetaDevice(){
        return (String) getProperty("MetaDevice");
    }


    /**
     * Name of the Metadevice
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setMetaDevice(String newValue) throws DelphiException {
        setProperty("MetaDevice", (Object) newValue );
    }


    /**
     * Mount Point
     * @return java.lang.String
     */

    public String getMountPoint(){
        return (String) getProperty("MountPoint");
    }


    /**
     * Mount Point
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setMountPoint(String newValue) throws DelphiException {
        setProperty("MountPoint", (Object) newValue );
    }


    /**
     * Percent Done
     * @return java.lang.Integer
     */

    public Integer getPercentDone(){
        return (Integer) getProperty("PercentDone");
    }


    /**
     * Percent Done
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setPercentDone(Integer newValue) throws DelphiException {
        setProperty("PercentDone", (Object) newValue );
    }


    /**
     * Array of raid5 component names
     * @return java.lang.String[]
     */

    public String[] getRaid5Components(){
        // The cast fails with ClassCastException if something other than a String array was
        // stored.
        return (String[]) getProperty("Raid5Components");
    }


    /**
     * Array of raid5 component names
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setRaid5Components(String[] newValue) throws DelphiException {
        // The array is handed to setProperty as is, with no length or content check.
        setProperty("Raid5Components", (Object) newValue );
    }


    /**
     * Size of the Metadevice
     * @return java.math.BigInteger
     */

    public BigInteger getSize(){
        return (BigInteger) getProperty("Size");
    }


    /**
     * Size of the Metadevice
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setSize(BigInteger newValue) throws DelphiException {
        setProperty("Size", (Object) newValue );
    }


    /**
     * Status
     * &lt;p&gt;values = {"Error","Hard Error","Initialization Failed","Initializing","Needs Maintenance","OK","Regen"},
     * Translation = English
     * @return java.lang.String
     */

    public String getStatus(){
        return (String) getProperty("Status");
    }


    /**
     * Status
     * &lt;p&gt;values = {"Error","Hard Error","Initialization Failed","Initializing","Needs Maintenance","OK","Regen"},
     * Translation = English
     * @return the English string for the current Status value
     */

    public String getStatusValue(){
        // Returns null when Status is unset, with no exception.
        return (String) StatusMap.get (getStatus());
    }


    /**
     * Status
     * &lt;p&gt;values = {"Error","Hard Error","Initialization Failed","Initializing","Needs Maintenance","OK","Regen"},
     * Translation = English
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setStatus(String newValue) throws DelphiException {
         // Exact, case-sensitive match against the seven statuses; null is accepted and stored.
         if (newValue != null &&
             !StatusMap.containsKey (newValue.toString())) {
            throw new InvalidValueException();
        }

        setProperty("Status", (Object) newValue );
    }


    /**
     * Update time
     * @return java.util.Date
     */

    public Date getUpdateTime(){
        return (Date) getProperty("UpdateTime");
    }


    /**
     * Update time
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setUpdateTime(Date newValue) throws DelphiException {
        setProperty("UpdateTime", (Object) newValue );
    }


}
