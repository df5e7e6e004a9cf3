package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.cim.StorageRedundancyGroup;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;

/**
 * Mirror metadevice bean; Pass, ReadOption, Status and WriteOption are checked against the static
 * maps below before being stored.
 */
public class Solaris_VMMirror extends StorageRedundancyGroup {

    /**
     * This HashMap is used to validate and retrieve English strings that correspond
     * to the internal representation for 'Pass' property.
     */
    protected static HashMap PassMap = new HashMap ();

    public static final long PASS_0 = 0;
    static {
        // Each static block registers one allowed value; a constant added without its put is
        // rejected by the setter.
        PassMap.put ("0", "0");
    }

    public static final long PASS_1 = 1;
    static {
        PassMap.put ("1", "1");
    }

    public static final long PASS_2 = 2;
    static {
        PassMap.put ("2", "2");
    }

    public static final long PASS_3 = 3;
    static {
        PassMap.put ("3", "3");
    }

    public static final long PASS_4 = 4;
    static {
        PassMap.put ("4", "4");
    }

    public static final long PASS_5 = 5;
    static {
        PassMap.put ("5", "5");
    }

    public static final long PASS_6 = 6;
    static {
        PassMap.put ("6", "6");
    }

    public static final long PASS_7 = 7;
    static {
        PassMap.put ("7", "7");
    }

    public static final long PASS_8 = 8;
    static {
        PassMap.put ("8", "8");
    }

    public static final long PASS_9 = 9;
    static {
        PassMap.put ("9", "9");
    }


    /**
     * This HashMap is used to validate and retrieve English strings that correspond
     * to the internal representation for 'ReadOption' property.
     */
    protected static HashMap ReadOptionMap = new HashMap ();

    public static final int READOPTION_RoundRobin = 1;
    static {
        ReadOptionMap.put ("1", "RoundRobin");
    }

    public static final int READOPTION_Geometric = 2;
    static {
        ReadOptionMap.put ("2", "Geometric");
    }

    public static final int READOPTION_First = 3;
    static {
        ReadOptionMap.put ("3", "First");
    }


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

    public static final String STATUS_OK = "OK";
    static {
        StatusMap.put ("OK", "OK");
    }


    /**
     * This HashMap is used to validate and retrieve English strings that correspond
     * to the internal representation for 'WriteOption' property.
     */
    protected static HashMap WriteOptionMap = new HashMap ();

    public static final int WRITEOPTION_Parallel = 1;
    static {
        WriteOptionMap.put ("1", "Parallel");
    }

    public static final int WRITEOPTION_Serial = 2;
    static {
        WriteOptionMap.put ("2", "Serial");
    }


    public Solaris_VMMirror(Delphi delphi) {
        this("Solaris_VMMirror", delphi);
    }



    public Solaris_VMMirror() {
         this("Solaris_VMMirror", null);
    }



    protected Solaris_VMMirror(String className, Delphi delphi) {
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
     * Mount Point associated with mirror
     * @return java.lang.String
     */

    public String getMountPoint(){
        return (String) getProperty("MountPoint");
    }


    /**
     * Mount Point associated with mirror
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setMountPoint(String newValue) throws DelphiException {
        setProperty("MountPoint", (Object) newValue );
    }


    /**
     * Pass
     * &lt;p&gt;values = {"0","1","2","3","4","5","6","7","8","9"},
     * Translation = English
     * @return java.lang.Long
     */

    public Long getPass(){
        return (Long) getProperty("Pass");
    }


    /**
     * Pass
     * &lt;p&gt;values = {"0","1","2","3","4","5","6","7","8","9"},
     * Translation = English
     * @return the English string for the current Pass value
     */

    public String getPassValue(){
        // Throws NullPointerException when Pass has not been set, because toString is called on
        // the null result.
        return (String) PassMap.get (getPass().toString());
    }


    /**
     * Pass
     * &lt;p&gt;values = {"0","1","2","3","4","5","6","7","8","9"},
     * Translation = English
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setPass(Long newValue) throws DelphiException {
         // A null value skips the check and is stored, so clearing the property is allowed; a
         // non-null value outside 0 to 9 throws InvalidValueException and nothing is stored.
         if (newValue != null &&
             !PassMap.containsKey (newValue.toString())) {
            throw new InvalidValueException();
        }

        setProperty("Pass", (Object) newValue );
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
     * Read Option
     * &lt;p&gt;values = {"1","2","3"},
     * Translation = English
     * @return java.lang.Integer
     */

    public Integer getReadOption(){
        return (Integer) getProperty("ReadOption");
    }


    /**
     * Read Option
     * &lt;p&gt;values = {"1","2","3"},
     * Translation = English
     * @return the English string for the current ReadOption value
     */

    public String getReadOptionValue(){
        // Throws NullPointerException when ReadOption is unset; an unknown stored value yields
        // null.
        return (String) ReadOptionMap.get (getReadOption().toString());
    }


    /**
     * Read Option
     * &lt;p&gt;values = {"1","2","3"},
     * Translation = English
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setReadOption(Integer newValue) throws DelphiException {
         // Only 1, 2 or 3 pass; null is allowed through to clear the property.
         if (newValue != null &&
             !ReadOptionMap.containsKey (newValue.toString())) {
            throw new InvalidValueException();
        }

        setProperty("ReadOption", (Object) newValue );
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
     * &lt;p&gt;values = {"Error","Hard Error","OK"},
     * Translation = English
     * @return java.lang.String
     */

    public String getStatus(){
        return (String) getProperty("Status");
    }


    /**
     * Status
     * &lt;p&gt;values = {"Error","Hard Error","OK"},
     * Translation = English
     * @return the English string for the current Status value
     */

    public String getStatusValue(){
        // Returns null for an unset Status instead of throwing, since the lookup uses the String
        // directly.
        return (String) StatusMap.get (getStatus());
    }


    /**
     * Status
     * &lt;p&gt;values = {"Error","Hard Error","OK"},
     * Translation = English
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setStatus(String newValue) throws DelphiException {
         // Matching is exact and case sensitive, so "ok" or "HardError" is rejected; null is
         // accepted.
         if (newValue != null &&
             !StatusMap.containsKey (newValue.toString())) {
            throw new InvalidValueException();
        }

        setProperty("Status", (Object) newValue );
    }


    /**
     * Sub Mirror
     * @return java.lang.String
     */

    public String getSubMirror(){
        return (String) getProperty("SubMirror");
    }


    /**
     * Sub Mirror
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setSubMirror(String newValue) throws DelphiException {
        setProperty("SubMirror", (Object) newValue );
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


    /**
     * Write Option
     * &lt;p&gt;values = {"1","2"},
     * Translation = English
     * @return java.lang.Integer
     */

    public Integer getWriteOption(){
        return (Integer) getProperty("WriteOption");
    }


    /**
     * Write Option
     * &lt;p&gt;values = {"1","2"},
     * Translation = English
     * @return the English string for the current WriteOption value
     */

    public String getWriteOptionValue(){
        // Throws NullPointerException when WriteOption is unset.
        return (String) WriteOptionMap.get (getWriteOption().toString());
    }


    /**
     * Write Option
     * &lt;p&gt;values = {"1","2"},
     * Translation = English
     * @param newValue the new value
     * @exception com.sun.netstorage.mgmt.data.databean.DelphiException
     */

    public void setWriteOption(Integer newValue) throws DelphiException {
         // Only 1 or 2 pass; null is allowed through to clear the property.
         if (newValue != null &&
             !WriteOptionMap.containsKey (newValue.toString())) {
            throw new InvalidValueException();
        }

        setProperty("WriteOption", (Object) newValue );
    }


}
