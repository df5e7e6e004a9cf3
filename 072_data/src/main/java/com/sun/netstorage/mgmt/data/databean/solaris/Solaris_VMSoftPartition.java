package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.cim.StorageExtent;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;

/**
 * Soft partition extent bean keyed by DeviceID; Status and StatusInfo are checked against the maps
 * below.
 */
public class Solaris_VMSoftPartition extends StorageExtent {

    /**
     * This HashMap is used to validate and retrieve English strings that correspond
     * to the internal representation for 'Status' property.
     */
    protected static HashMap StatusMap = new HashMap ();

    public static final String STATUS_Creating = "Creating";
    static {
        StatusMap.put ("Creating", "Creating");
    }

    public static final String STATUS_Deleting = "Deleting";
    static {
        StatusMap.put ("Deleting", "Deleting");
    }

    public static final String STATUS_Errored = "Errored";
    static {
        StatusMap.put ("Errored", "Errored");
    }

    public static final String STATUS_Growing = "Growing";
    static {
        StatusMap.put ("Growing", "Growing");
    }

    public static final String STATUS_OK = "OK";
    static {
        StatusMap.put ("OK", "OK");
    }

    public static final String STATUS_Recovering = "Recovering";
    static {
        StatusMap.put ("Recovering", "Recovering");
    }


    /**
     * This HashMap is used to validate and retrieve English strings that correspond
     * to the internal representation for 'StatusInfo' property.
     */
    protected static HashMap StatusInfoMap = new HashMap ();

    public static final int STATUSINFO_Other = 1;
    static {
        StatusInfoMap.put ("1", "Other");
    }

    public static final int STATUSINFO_Unknown = 2;
    static {
        StatusInfoMap.put ("2", "Unknown");
    }

    public static final int STATUSINFO_Enabled = 3;
    static {
        StatusInfoMap.put ("3", "Enabled");
    }

    public static final int STATUSINFO_Disabled = 4;
    static {
        StatusInfoMap.put ("4", "Disabled");
    }

    public static final int STATUSINFO_NotApplicable = 5;
    static {
        StatusInfoMap.put ("5", "Not Applicable");
    }


    public Solaris_VMSoftPartition(Delphi delphi) {
        this("Solaris_VMSoftPartition", delphi);
    }



    public Solaris_VMSoftPartition() {
         this("Solaris_VMSoftPartition", null);
    }



    protected Solaris_VMSoftPartition(String className, Delphi delphi) {
        super(className, delphi);
        // DeviceID is added as a key before keyNamesInitialized is set, so the key list is
        // complete once marked ready.
        keyNames.add("DeviceID");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }


    /**
     * Component
     * @return java.lang.String
     */

    public String getComponent(){
        return (String) getProperty("Component");
    }


    /**
     * Component
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setComponent(String newValue) throws DelphiException {
        setProperty("Component", (Object) newValue );
    }


    /**
     * Device ID
     * @return java.lang.String
     */

    public String getDeviceID(){
        return (String) getProperty("DeviceID");
    }


    /**
     * Device ID
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setDeviceID(String newValue) throws DelphiException {
        // DeviceID is a key property, yet it is stored with no check for null or empty.
        setProperty("DeviceID", (Object) newValue );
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
     * Is Available As Component
     * @return java.lang.Boolean
     */

    public Boolean getIsAvailableAsComponent(){
        return (Boolean) getProperty("IsAvailableAsComponent");
    }


    /**
     * Is Available As Component
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setIsAvailableAsComponent(Boolean newValue) throws DelphiException {
        setProperty("IsAvailableAsComponent", (Object) newValue );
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
     * Re-partition flag
     * @return java.lang.Boolean
     */

    public Boolean getRePartition(){
        return (Boolean) getProperty("RePartition");
    }


    /**
     * Re-partition flag
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setRePartition(Boolean newValue) throws DelphiException {
        setProperty("RePartition", (Object) newValue );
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
     * &lt;p&gt;values = {"Creating","Deleting","Errored","Growing","OK","Recovering"},
     * Translation = English
     * @return java.lang.String
     */

    public String getStatus(){
        return (String) getProperty("Status");
    }


    /**
     * Status
     * &lt;p&gt;values = {"Creating","Deleting","Errored","Growing","OK","Recovering"},
     * Translation = English
     * @return the English string for the current Status value
     */

    public String getStatusValue(){
        // Returns null when Status is unset, with no exception.
        return (String) StatusMap.get (getStatus());
    }


    /**
     * Status
     * &lt;p&gt;values = {"Creating","Deleting","Errored","Growing","OK","Recovering"},
     * Translation = English
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setStatus(String newValue) throws DelphiException {
         // Only the six listed strings pass, matched exactly; null is accepted and stored.
         if (newValue != null &&
             !StatusMap.containsKey (newValue.toString())) {
            throw new InvalidValueException();
        }

        setProperty("Status", (Object) newValue );
    }


    /**
     * Additional status information
     * &lt;p&gt;values = {"1","2","3","4","5"},
     * Translation = English
     * @return java.lang.Integer
     */

    public Integer getStatusInfo(){
        return (Integer) getProperty("StatusInfo");
    }


    /**
     * Additional status information
     * &lt;p&gt;values = {"1","2","3","4","5"},
     * Translation = English
     * @return the English string for the current StatusInfo value
     */

    public String getStatusInfoValue(){
        // Throws NullPointerException when StatusInfo is unset; an unknown stored value yields
        // null.
        return (String) StatusInfoMap.get (getStatusInfo().toString());
    }


    /**
     * Additional status information
     * &lt;p&gt;values = {"1","2","3","4","5"},
     * Translation = English
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setStatusInfo(Integer newValue) throws DelphiException {
         // Only 1 to 5 pass; null is allowed through to clear the property.
         if (newValue != null &&
             !StatusInfoMap.containsKey (newValue.toString())) {
            throw new InvalidValueException();
        }

        setProperty("StatusInfo", (Object) newValue );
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
