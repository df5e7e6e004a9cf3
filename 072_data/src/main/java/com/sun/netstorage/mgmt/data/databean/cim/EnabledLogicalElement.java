package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

/**
 * A DataBean that represents the CIM_EnabledLogicalElement class.
 */
public class EnabledLogicalElement extends LogicalElement {

    /**
     * Strings for enum EnabledDefault.
     */
    protected static HashMap EnabledDefaultMap = new HashMap();

    /**
     * Constant for enum EnabledDefault.Enabled.
     */
    public static final int ENABLEDDEFAULT_Enabled = 2;

    /**
     * Constant for enum EnabledDefault.Disabled.
     */
    public static final int ENABLEDDEFAULT_Disabled = 3;

    /**
     * Constant for enum EnabledDefault.NotApplicable.
     */
    public static final int ENABLEDDEFAULT_NotApplicable = 5;

    /**
     * Constant for enum EnabledDefault.EnabledbutOffline.
     */
    public static final int ENABLEDDEFAULT_EnabledbutOffline = 6;

    /**
     * Constant for enum EnabledDefault.NoDefault.
     */
    public static final int ENABLEDDEFAULT_NoDefault = 7;

    static {
        // There is no entry for 0, 1 or 4, so setEnabledDefault rejects those values although they
        // are valid in other enums here.
        EnabledDefaultMap.put("2", "Enabled");
        EnabledDefaultMap.put("3", "Disabled");
        EnabledDefaultMap.put("5", "Not Applicable");
        EnabledDefaultMap.put("6", "Enabled but Offline");
        // Keys are decimal strings so Integer.toString() lookups match; the display strings
        // contain spaces, unlike the constant names.
        EnabledDefaultMap.put("7", "No Default");
    }

    /**
     * Strings for enum EnabledStatus.
     */
    protected static HashMap EnabledStatusMap = new HashMap();

    /**
     * Constant for enum EnabledStatus.Unknown.
     */
    public static final int ENABLEDSTATUS_Unknown = 0;

    /**
     * Constant for enum EnabledStatus.Other.
     */
    public static final int ENABLEDSTATUS_Other = 1;

    /**
     * Constant for enum EnabledStatus.Enabled.
     */
    public static final int ENABLEDSTATUS_Enabled = 2;

    /**
     * Constant for enum EnabledStatus.Disabled.
     */
    public static final int ENABLEDSTATUS_Disabled = 3;

    /**
     * Constant for enum EnabledStatus.ShuttingDown.
     */
    public static final int ENABLEDSTATUS_ShuttingDown = 4;

    /**
     * Constant for enum EnabledStatus.NotApplicable.
     */
    public static final int ENABLEDSTATUS_NotApplicable = 5;

    /**
     * Constant for enum EnabledStatus.EnabledbutOffline.
     */
    public static final int ENABLEDSTATUS_EnabledbutOffline = 6;

    /**
     * Constant for enum EnabledStatus.InTest.
     */
    public static final int ENABLEDSTATUS_InTest = 7;

    static {
        // This enum is dense from 0 to 7; the others here start at 2 and EnabledDefault skips 4.
        EnabledStatusMap.put("0", "Unknown");
        EnabledStatusMap.put("1", "Other");
        EnabledStatusMap.put("2", "Enabled");
        EnabledStatusMap.put("3", "Disabled");
        EnabledStatusMap.put("4", "Shutting Down");
        EnabledStatusMap.put("5", "Not Applicable");
        EnabledStatusMap.put("6", "Enabled but Offline");
        // Eight entries, matching the ENABLEDSTATUS constants one for one.
        EnabledStatusMap.put("7", "In Test");
    }

    /**
     * Strings for enum RequestedStatus.
     */
    protected static HashMap RequestedStatusMap = new HashMap();

    /**
     * Constant for enum RequestedStatus.Enabled.
     */
    public static final int REQUESTEDSTATUS_Enabled = 2;

    /**
     * Constant for enum RequestedStatus.Disabled.
     */
    public static final int REQUESTEDSTATUS_Disabled = 3;

    /**
     * Constant for enum RequestedStatus.ShutDown.
     */
    public static final int REQUESTEDSTATUS_ShutDown = 4;

    /**
     * Constant for enum RequestedStatus.NoChange.
     */
    public static final int REQUESTEDSTATUS_NoChange = 5;

    /**
     * Constant for enum RequestedStatus.Offline.
     */
    public static final int REQUESTEDSTATUS_Offline = 6;

    /**
     * Constant for enum RequestedStatus.Test.
     */
    public static final int REQUESTEDSTATUS_Test = 7;

    static {
        // Starts at 2, so 0 and 1 are rejected by setRequestedStatus.
        RequestedStatusMap.put("2", "Enabled");
        RequestedStatusMap.put("3", "Disabled");
        RequestedStatusMap.put("4", "Shut Down");
        RequestedStatusMap.put("5", "No Change");
        RequestedStatusMap.put("6", "Offline");
        // Six entries, 2 to 7, matching the REQUESTEDSTATUS constants.
        RequestedStatusMap.put("7", "Test");
    }


    /**
     * Creates a new instance of the EnabledLogicalElement class.
     * @param engine The Delphi object to use.
     */
    public EnabledLogicalElement(final Delphi engine) {
        this("CIM_EnabledLogicalElement", engine);
    }

    /**
     * Creates a new instance of the EnabledLogicalElement class without a Delphi object.
     */
    public EnabledLogicalElement() {
        this("CIM_EnabledLogicalElement", null);
    }

    /**
     * Used by subclasses to supply a class name other than
     * CIM_EnabledLogicalElement.
     * @param className The class name
     * @param engine The Delphi object to use.
     */
    protected EnabledLogicalElement(final String className, final Delphi engine) {
        // No key is added, so keys come from LogicalElement and its parents.
        super(className, engine);
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Gets the ESMClassName property.
     * @return A String
     */
    public String getESMClassName() {
        return  (String) getProperty("ESMClassName");
    }

    /**
     * Sets the ESMClassName property.
     * @param esmclassname A String
     * @throws DelphiException if the property can't be set.
     */
    public void setESMClassName(final String esmclassname)
        throws DelphiException {
        setProperty("ESMClassName", esmclassname);
    }

    /**
     * Gets the ESMObjectPath property.
     * @return A String
     */
    public String getESMObjectPath() {
        return  (String) getProperty("ESMObjectPath");
    }

    /**
     * Sets the ESMObjectPath property.
     * @param esmobjectpath A String
     * @throws DelphiException if the property can't be set.
     */
    public void setESMObjectPath(final String esmobjectpath)
        throws DelphiException {
        setProperty("ESMObjectPath", esmobjectpath);
    }

    /**
     * Gets the EnabledDefault property.
     * @return A Integer
     */
    public Integer getEnabledDefault() {
        return  (Integer) getProperty("EnabledDefault");
    }

    /**
     * Gets the String for the enum property EnabledDefault. Valid values are:
     * <ul>
     * <li> EnabledLogicalElement.ENABLEDDEFAULT_Enabled
     * <li> EnabledLogicalElement.ENABLEDDEFAULT_Disabled
     * <li> EnabledLogicalElement.ENABLEDDEFAULT_NotApplicable
     * <li> EnabledLogicalElement.ENABLEDDEFAULT_EnabledbutOffline
     * <li> EnabledLogicalElement.ENABLEDDEFAULT_NoDefault
     * </ul>
     * @return A String, or null if the property isn't set
     */
    public String getEnabledDefaultValue() {
        // An unset property gives null, and the lookup below is skipped.
        Integer enableddefault = getEnabledDefault();
        if (enableddefault == null)
            return null;
        // Gives null for a stored number with no entry, for example 4.
        return  (String) EnabledDefaultMap.get(enableddefault.toString());
    }

    /**
     * Sets the EnabledDefault property.
     * @param enableddefault A Integer
     * <p>Valid values are:
     * <ul>
     * <li> EnabledLogicalElement.ENABLEDDEFAULT_Enabled
     * <li> EnabledLogicalElement.ENABLEDDEFAULT_Disabled
     * <li> EnabledLogicalElement.ENABLEDDEFAULT_NotApplicable
     * <li> EnabledLogicalElement.ENABLEDDEFAULT_EnabledbutOffline
     * <li> EnabledLogicalElement.ENABLEDDEFAULT_NoDefault
     * </ul>
     * @throws DelphiException if the property can't be set.
     * @throws InvalidValueException if the value isn't one of the allowed values.
     */
    public void setEnabledDefault(final Integer enableddefault)
        throws DelphiException {
        // Null passes through to clear the property; 4 throws because "4" is not a key.
        if (enableddefault != null && (!EnabledDefaultMap.containsKey(enableddefault.toString())))
            throw new InvalidValueException();

        setProperty("EnabledDefault", enableddefault);
    }

    /**
     * Gets the EnabledStatus property.
     * @return A Integer
     */
    public Integer getEnabledStatus() {
        return  (Integer) getProperty("EnabledStatus");
    }

    /**
     * Gets the String for the enum property EnabledStatus. Valid values are:
     * <ul>
     * <li> EnabledLogicalElement.ENABLEDSTATUS_Unknown
     * <li> EnabledLogicalElement.ENABLEDSTATUS_Other
     * <li> EnabledLogicalElement.ENABLEDSTATUS_Enabled
     * <li> EnabledLogicalElement.ENABLEDSTATUS_Disabled
     * <li> EnabledLogicalElement.ENABLEDSTATUS_ShuttingDown
     * <li> EnabledLogicalElement.ENABLEDSTATUS_NotApplicable
     * <li> EnabledLogicalElement.ENABLEDSTATUS_EnabledbutOffline
     * <li> EnabledLogicalElement.ENABLEDSTATUS_InTest
     * </ul>
     * @return A String, or null if the property isn't set
     */
    public String getEnabledStatusValue() {
        // The raw value is read first so the null check can happen before the lookup.
        Integer enabledstatus = getEnabledStatus();
        if (enabledstatus == null)
            return null;
        // With 8 stored, the lookup finds no key and returns null.
        return  (String) EnabledStatusMap.get(enabledstatus.toString());
    }

    /**
     * Sets the EnabledStatus property.
     * @param enabledstatus A Integer
     * <p>Valid values are:
     * <ul>
     * <li> EnabledLogicalElement.ENABLEDSTATUS_Unknown
     * <li> EnabledLogicalElement.ENABLEDSTATUS_Other
     * <li> EnabledLogicalElement.ENABLEDSTATUS_Enabled
     * <li> EnabledLogicalElement.ENABLEDSTATUS_Disabled
     * <li> EnabledLogicalElement.ENABLEDSTATUS_ShuttingDown
     * <li> EnabledLogicalElement.ENABLEDSTATUS_NotApplicable
     * <li> EnabledLogicalElement.ENABLEDSTATUS_EnabledbutOffline
     * <li> EnabledLogicalElement.ENABLEDSTATUS_InTest
     * </ul>
     * @throws DelphiException if the property can't be set.
     * @throws InvalidValueException if the value isn't one of the allowed values.
     */
    public void setEnabledStatus(final Integer enabledstatus)
        throws DelphiException {
        // Any value from 0 to 7 is accepted; negative values and values above 7 throw
        // InvalidValueException.
        if (enabledstatus != null && (!EnabledStatusMap.containsKey(enabledstatus.toString())))
            throw new InvalidValueException();

        setProperty("EnabledStatus", enabledstatus);
    }

    /**
     * Gets the OtherEnabledStatus property.
     * @return A String
     */
    public String getOtherEnabledStatus() {
        return  (String) getProperty("OtherEnabledStatus");
    }

    /**
     * Sets the OtherEnabledStatus property.
     * @param otherenabledstatus A String
     * @throws DelphiException if the property can't be set.
     */
    public void setOtherEnabledStatus(final String otherenabledstatus)
        throws DelphiException {
        // Free text with no check against any map.
        setProperty("OtherEnabledStatus", otherenabledstatus);
    }

    /**
     * Gets the RequestedStatus property.
     * @return A Integer
     */
    public Integer getRequestedStatus() {
        return  (Integer) getProperty("RequestedStatus");
    }

    /**
     * Gets the String for the enum property RequestedStatus. Valid values are:
     * <ul>
     * <li> EnabledLogicalElement.REQUESTEDSTATUS_Enabled
     * <li> EnabledLogicalElement.REQUESTEDSTATUS_Disabled
     * <li> EnabledLogicalElement.REQUESTEDSTATUS_ShutDown
     * <li> EnabledLogicalElement.REQUESTEDSTATUS_NoChange
     * <li> EnabledLogicalElement.REQUESTEDSTATUS_Offline
     * <li> EnabledLogicalElement.REQUESTEDSTATUS_Test
     * </ul>
     * @return A String, or null if the property isn't set
     */
    public String getRequestedStatusValue() {
        Integer requestedstatus = getRequestedStatus();
        // An unset property gives null rather than a map lookup.
        if (requestedstatus == null)
            return null;
        // Stored values 0 or 1 have no entry and give null.
        return  (String) RequestedStatusMap.get(requestedstatus.toString());
    }

    /**
     * Sets the RequestedStatus property.
     * @param requestedstatus A Integer
     * <p>Valid values are:
     * <ul>
     * <li> EnabledLogicalElement.REQUESTEDSTATUS_Enabled
     * <li> EnabledLogicalElement.REQUESTEDSTATUS_Disabled
     * <li> EnabledLogicalElement.REQUESTEDSTATUS_ShutDown
     * <li> EnabledLogicalElement.REQUESTEDSTATUS_NoChange
     * <li> EnabledLogicalElement.REQUESTEDSTATUS_Offline
     * <li> EnabledLogicalElement.REQUESTEDSTATUS_Test
     * </ul>
     * @throws DelphiException if the property can't be set.
     * @throws InvalidValueException if the value isn't one of the allowed values.
     */
    public void setRequestedStatus(final Integer requestedstatus)
        throws DelphiException {
        // Only null or 2 to 7 get past this check.
        if (requestedstatus != null && (!RequestedStatusMap.containsKey(requestedstatus.toString())))
            throw new InvalidValueException();

        setProperty("RequestedStatus", requestedstatus);
    }

    /**
     * Gets the UpdateTime property.
     * @return A Date
     */
    public Date getUpdateTime() {
        return  (Date) getProperty("UpdateTime");
    }

    /**
     * Sets the UpdateTime property.
     * @param updatetime A Date
     * @throws DelphiException if the property can't be set.
     */
    public void setUpdateTime(final Date updatetime)
        throws DelphiException {
        setProperty("UpdateTime", updatetime);
    }

}
