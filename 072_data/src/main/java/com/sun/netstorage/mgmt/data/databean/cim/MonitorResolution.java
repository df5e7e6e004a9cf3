package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.HashMap;

/**
 * This is the Data bean type for the CIM class CIM_MonitorResolution.
 */
public class MonitorResolution extends Setting {
    /**
     * Maps each ScanMode code, as a decimal string, to its display text. Codes run from 1 to 5, so
     * 0 is not a valid value.
     */
    protected static HashMap ScanModeMap = new HashMap();

    public static final int SCANMODE_Other = 1;
    public static final int SCANMODE_Unknown = 2;
    public static final int SCANMODE_NotSupported = 3;
    public static final int SCANMODE_Non_InterlacedOperation = 4;
    public static final int SCANMODE_InterlacedOperation = 5;

    static {
        ScanModeMap.put(new Integer(SCANMODE_Other).toString(),"Other");
        ScanModeMap.put(new Integer(SCANMODE_Unknown).toString(),"Unknown");
        ScanModeMap.put(new Integer(SCANMODE_NotSupported).toString(),"Not Supported");
        ScanModeMap.put(new Integer(SCANMODE_Non_InterlacedOperation).toString(),"Non-Interlaced Operation");
        ScanModeMap.put(new Integer(SCANMODE_InterlacedOperation).toString(),"Interlaced Operation");

    }

    public MonitorResolution(Delphi delphi) {
        this("CIM_MonitorResolution", delphi);
    }

    public MonitorResolution() {
        this("CIM_MonitorResolution", null);
    }

    protected MonitorResolution(String cimClassName, Delphi delphi) {
        // SettingID is registered as the only key name for this bean.
        super(cimClassName, delphi);
        // setup key naming
        keyNames.add("SettingID");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

/* ****************************************************
 * CIM_MonitorResolution property accessor methods
 * ****************************************************
 */

    /**
     * gets value of property ESMClassName.
     * @return value of property
     */
    public java.lang.String getESMClassName() {
        return (java.lang.String)getProperty("ESMClassName");
    }

    /**
     * sets value of property ESMClassName.
     * @param value - java.lang.String
     */
    public void setESMClassName(java.lang.String value)
        throws DelphiException {

        setProperty("ESMClassName", value);
    }

    /**
     * gets value of property ESMObjectPath.
     * @return value of property
     */
    public java.lang.String getESMObjectPath() {
        return (java.lang.String)getProperty("ESMObjectPath");
    }

    /**
     * sets value of property ESMObjectPath.
     * @param value - java.lang.String
     */
    public void setESMObjectPath(java.lang.String value)
        throws DelphiException {

        setProperty("ESMObjectPath", value);
    }

    /**
     * gets value of property HorizontalResolution.
     * @return value of property
     */
    public java.lang.Long getHorizontalResolution() {
        return (java.lang.Long)getProperty("HorizontalResolution");
    }

    /**
     * sets value of property HorizontalResolution.
     * @param value - java.lang.Long
     */
    public void setHorizontalResolution(java.lang.Long value)
        throws DelphiException {

        setProperty("HorizontalResolution", value);
    }

    /**
     * gets value of property MaxRefreshRate.
     * @return value of property
     */
    public java.lang.Long getMaxRefreshRate() {
        return (java.lang.Long)getProperty("MaxRefreshRate");
    }

    /**
     * sets value of property MaxRefreshRate.
     * @param value - java.lang.Long
     */
    public void setMaxRefreshRate(java.lang.Long value)
        throws DelphiException {

        setProperty("MaxRefreshRate", value);
    }

    /**
     * gets value of property MinRefreshRate.
     * @return value of property
     */
    public java.lang.Long getMinRefreshRate() {
        return (java.lang.Long)getProperty("MinRefreshRate");
    }

    /**
     * sets value of property MinRefreshRate.
     * @param value - java.lang.Long
     */
    public void setMinRefreshRate(java.lang.Long value)
        throws DelphiException {

        setProperty("MinRefreshRate", value);
    }

    /**
     * gets value of property RefreshRate.
     * @return value of property
     */
    public java.lang.Long getRefreshRate() {
        return (java.lang.Long)getProperty("RefreshRate");
    }

    /**
     * sets value of property RefreshRate.
     * @param value - java.lang.Long
     */
    public void setRefreshRate(java.lang.Long value)
        throws DelphiException {

        setProperty("RefreshRate", value);
    }

    /**
     * gets value of property ScanMode.
     * @return value of property
     */
    public java.lang.Integer getScanMode() {
        return (java.lang.Integer)getProperty("ScanMode");
    }

    /**
     * gets the description of the value of property ScanMode.
     * @return description of the value
     */
    public String getScanModeValue() {
        // If ScanMode is unset, keyValue is null and the following toString call throws
        // NullPointerException.
        Integer keyValue = getScanMode();
        // Returns null when the stored code has no entry in ScanModeMap.
        return (String)ScanModeMap.get(keyValue.toString());
    }

    /**
     * sets value of property ScanMode.
     * @param value - java.lang.Integer
     */
    public void setScanMode(java.lang.Integer value)
        throws DelphiException {
        // Null clears the property. For example, 6 becomes the key "6", which is not in
        // ScanModeMap, so InvalidValueException is thrown and nothing is stored.
        if (value != null && ScanModeMap.containsKey(value.toString()) == false)
            throw new InvalidValueException();

        setProperty("ScanMode", value);
    }

    /**
     * gets value of property SettingID.
     * @return value of property
     */
    public java.lang.String getSettingID() {
        return (java.lang.String)getProperty("SettingID");
    }

    /**
     * sets value of property SettingID.
     * @param value - java.lang.String
     */
    public void setSettingID(java.lang.String value)
        throws DelphiException {

        setProperty("SettingID", value);
    }

    /**
     * gets value of property UpdateTime.
     * @return value of property
     */
    public java.util.Date getUpdateTime() {
        return (java.util.Date)getProperty("UpdateTime");
    }

    /**
     * sets value of property UpdateTime.
     * @param value - java.util.Date
     */
    public void setUpdateTime(java.util.Date value)
        throws DelphiException {

        setProperty("UpdateTime", value);
    }

    /**
     * gets value of property VerticalResolution.
     * @return value of property
     */
    public java.lang.Long getVerticalResolution() {
        return (java.lang.Long)getProperty("VerticalResolution");
    }

    /**
     * sets value of property VerticalResolution.
     * @param value - java.lang.Long
     */
    public void setVerticalResolution(java.lang.Long value)
        throws DelphiException {

        setProperty("VerticalResolution", value);
    }

}
