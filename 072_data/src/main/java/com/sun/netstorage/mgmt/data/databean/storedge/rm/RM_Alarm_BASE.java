package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.HashMap;

/**
 * StorEdge_RM_Alarm.
 * The RM_Alarm class represents a collection of properties associated with the
 * records in RM_Alarm.  The following are the current properties:
 * <pre>
 * Name                           Type
 * AssetName                      string
 * AssetObjectPath                string
 * AssetType                      string
 * CloseTime                      datetime
 * CloseType                      sint16
 * CreateTime                     datetime
 * ESMClassName                   string
 * ESMObjectPath                  string
 * IsHidden                       boolean
 * IsUserClosable                 boolean
 * Notes                          string
 * Owner                          string
 * Severity                       sint16
 * State                          sint16
 * Type                           string
 * UpdateTime                     datetime
 * </pre>
 */
public class RM_Alarm_BASE extends BaseDataBean {

    /**
     * Each map turns the decimal string of a short code into its name; the constants and map
     * entries must stay in step.
     */
    protected static HashMap CloseTypeMap = new HashMap();
    public static final short CLOSETYPE_User = 0;
    public static final short CLOSETYPE_SystemValueChange = 1;
    public static final short CLOSETYPE_SystemPolicyChange = 2;
    protected static HashMap SeverityMap = new HashMap();
    public static final short SEVERITY_Informational = 0;
    public static final short SEVERITY_Minor = 10;
    public static final short SEVERITY_Major = 20;
    public static final short SEVERITY_Critical = 30;
    public static final short SEVERITY_Down = 40;
    protected static HashMap StateMap = new HashMap();
    public static final short STATE_Unacknowledged = 0;
    public static final short STATE_Acknowledged = 1;
    public static final short STATE_Closed = 2;
    static {
        CloseTypeMap.put("0", "User");
        CloseTypeMap.put("1", "SystemValueChange");
        CloseTypeMap.put("2", "SystemPolicyChange");
        // Severity codes go up in steps of ten, from Informational at 0 to Down at 40; they are
        // the same codes as alarm severity on RM_AlarmStateCondition.
        SeverityMap.put("0", "Informational");
        SeverityMap.put("10", "Minor");
        SeverityMap.put("20", "Major");
        SeverityMap.put("30", "Critical");
        SeverityMap.put("40", "Down");
        StateMap.put("0", "Unacknowledged");
        StateMap.put("1", "Acknowledged");
        StateMap.put("2", "Closed");
    }

    /**
     * Create the RM_Alarm object.
     *
     * @param    delphi An instance of the Delphi client.
     */
    public RM_Alarm_BASE(Delphi delphi) {
        this("StorEdge_RM_Alarm", delphi);
    }

    /**
     * Create the RM_Alarm object with no Delphi client.
     */
    public RM_Alarm_BASE() {
        this("StorEdge_RM_Alarm", null);
    }

    /**
     * Create the RM_Alarm object with a Delphi client.
     *
     * @param    beanName Name of the descendent.
     * @param    delphi An instance of the Delphi client.
     */
    protected RM_Alarm_BASE(String beanName, Delphi delphi) {
        super(beanName, delphi);
        // An alarm is identified by the asset it is raised on together with its creation time, so
        // two alarms on one asset need different CreateTime values.
        keyNames.add("AssetObjectPath");
        keyNames.add("CreateTime");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

// Property getters and setters

    public String getAssetName() {
        return (String)getProperty("AssetName");
    }

    public void setAssetName(String value) throws DelphiException {
        setProperty("AssetName", value);
    }

    public String getAssetObjectPath() {
        return (String)getProperty("AssetObjectPath");
    }

    public void setAssetObjectPath(String value) throws DelphiException {
        setProperty("AssetObjectPath", value);
    }

    public String getAssetType() {
        return (String)getProperty("AssetType");
    }

    public void setAssetType(String value) throws DelphiException {
        setProperty("AssetType", value);
    }

    public java.util.Date getCloseTime() {
        return (java.util.Date)getProperty("CloseTime");
    }

    public void setCloseTime(java.util.Date value) throws DelphiException {
        setProperty("CloseTime", value);
    }

    public Short getCloseType() {
        return (Short)getProperty("CloseType");
    }

    /**
     * Returns string value of the RM_Alarm CloseType property.
     * @return String value of the RM_Alarm CloseType property.
     */
    public String getCloseTypeValue() {
        // Throws NullPointerException while CloseType is unset, which is the case for an alarm
        // that has not been closed.
        return (String)CloseTypeMap.get(getCloseType().toString());
    }

    /**
     * Null is accepted so that the close type can be cleared; any other value must be 0, 1 or 2.
     */
    public void setCloseType(Short value) throws DelphiException {
        if (value != null) {
            if (!CloseTypeMap.containsKey(value.toString())) {
                throw new InvalidValueException();
            }
        }
        setProperty("CloseType", value);
    }

    public java.util.Date getCreateTime() {
        return (java.util.Date)getProperty("CreateTime");
    }

    public void setCreateTime(java.util.Date value) throws DelphiException {
        setProperty("CreateTime", value);
    }

    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }

    public void setESMClassName(String value) throws DelphiException {
        setProperty("ESMClassName", value);
    }

    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String value) throws DelphiException {
        setProperty("ESMObjectPath", value);
    }

    public Boolean getIsHidden() {
        return (Boolean)getProperty("IsHidden");
    }

    public void setIsHidden(Boolean value) throws DelphiException {
        setProperty("IsHidden", value);
    }

    public Boolean getIsUserClosable() {
        return (Boolean)getProperty("IsUserClosable");
    }

    public void setIsUserClosable(Boolean value) throws DelphiException {
        setProperty("IsUserClosable", value);
    }

    public String getNotes() {
        return (String)getProperty("Notes");
    }

    public void setNotes(String value) throws DelphiException {
        setProperty("Notes", value);
    }

    public String getOwner() {
        return (String)getProperty("Owner");
    }

    public void setOwner(String value) throws DelphiException {
        setProperty("Owner", value);
    }

    public Short getSeverity() {
        return (Short)getProperty("Severity");
    }

    /**
     * Returns string value of the RM_Alarm Severity property.
     * @return String value of the RM_Alarm Severity property.
     */
    public String getSeverityValue() {
        // Throws NullPointerException if Severity is unset; an unknown code returns null.
        return (String)SeverityMap.get(getSeverity().toString());
    }

    public void setSeverity(Short value) throws DelphiException {
        if (value != null) {
            if (!SeverityMap.containsKey(value.toString())) {
                throw new InvalidValueException();
            }
        }
        setProperty("Severity", value);
    }

    public Short getState() {
        return (Short)getProperty("State");
    }

    /**
     * Returns string value of the RM_Alarm State property.
     * @return String value of the RM_Alarm State property.
     */
    public String getStateValue() {
        // Throws NullPointerException if State is unset.
        return (String)StateMap.get(getState().toString());
    }

    /**
     * Null clears the state without a check; other values must be 0, 1 or 2.
     */
    public void setState(Short value) throws DelphiException {
        if (value != null) {
            if (!StateMap.containsKey(value.toString())) {
                throw new InvalidValueException();
            }
        }
        setProperty("State", value);
    }

    /**
     * Type is stored here as a free string, unchecked, unlike the coded Type of RM_AlarmType.
     */
    public String getType() {
        return (String)getProperty("Type");
    }

    public void setType(String value) throws DelphiException {
        setProperty("Type", value);
    }

    public java.util.Date getUpdateTime() {
        return (java.util.Date)getProperty("UpdateTime");
    }

    public void setUpdateTime(java.util.Date value) throws DelphiException {
        setProperty("UpdateTime", value);
    }

// Methods to handle Collections of each relationship.

    /**
     * Returns an array of StorEdge_RM_ElementHasAlarm relationships in which
     * this bean is the Alarm.
     * @return array of RM_ElementHasAlarm relationships
     * @param props the sort properties for the query
     * @throws DelphiException on errors
     */
    public RM_ElementHasAlarm[] getRM_ElementHasAlarm(SortProperty[] props)
                               throws DelphiException {

        // This bean plays the Alarm role in the association; the two boolean flags are passed
        // through to the base query unchanged.
        DataBean[] val = super.getAssociations(
                                "StorEdge_RM_ElementHasAlarm",
                                "Alarm",
                                props,
                                true,
                                false);

        // The base returns plain DataBeans; each one is cast, so an association of another class
        // fails with ClassCastException.
        RM_ElementHasAlarm[] out = new RM_ElementHasAlarm[val.length];
        for (int i = 0; i < val.length; i++) {
            // An empty result gives an empty array, not null.
            out[i] = (RM_ElementHasAlarm)val[i];
        }
        return out;
    }

    /**
     * Get instances associated via StorEdge_RM_ElementHasAlarm, with this
     * bean as the Alarm.
     * @return ManagedSystemElement[] array of ManagedSystemElement.
     * @param props the sort properties for the query
     * @throws DelphiException on errors
     */
    public com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement[]
        getInstancesByRM_ElementHasAlarm(SortProperty[] props)
            throws DelphiException {

        // Unlike getRM_ElementHasAlarm, this returns the elements at the other end of the
        // association rather than the association records.
        DataBean[] val = super.getInstancesBy(
                                "StorEdge_RM_ElementHasAlarm",
                                "Alarm",
                                props,
                                true,
                                null);

        com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement[] out =
            new com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement[val.length];
        for (int i = 0; i < val.length; i++) {
            out[i] =
                (com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement)val[i];
        }
        return out;
    }

    /**
     * Adds a StorEdge_RM_ElementHasAlarm relationship with this bean as the Alarm.
     * @param managedSystemElement the element to associate
     * @return RM_ElementHasAlarm the relationship
     * @throws DelphiException on errors
     */
    public RM_ElementHasAlarm addInstanceByRM_ElementHasAlarm(
        com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement
                                      managedSystemElement)
        throws DelphiException {

        // This bean becomes the Alarm end of the new association.
        return (RM_ElementHasAlarm)super.addInstanceBy(
            "StorEdge_RM_ElementHasAlarm",
            "Alarm",
            managedSystemElement);
    }
}
