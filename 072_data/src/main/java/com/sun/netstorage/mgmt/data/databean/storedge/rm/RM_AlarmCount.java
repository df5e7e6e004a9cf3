package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 * StorEdge_RM_AlarmCount.
 * The RM_AlarmCount class represents a collection of properties associated with the
 * records in RM_AlarmCount.  The following are the current properties:
 * <pre>
 * Name                           Type
 * ESMClassName                   string
 * ESMObjectPath                  string
 * UpdateTime                     datetime
 * applicationName                string
 * criticalAlarmCount             sint32
 * downAlarmCount                 sint32
 * infoAlarmCount                 sint32
 * majorAlarmCount                sint32
 * minorAlarmCount                sint32
 * </pre>
 */
public class RM_AlarmCount extends BaseDataBean {

    /**
     * Create the RM_AlarmCount object.
     *
     * @param    delphi An instance of the Delphi client.
     */
    public RM_AlarmCount(Delphi delphi) {
        // Descendants pass their own bean name through the protected constructor; this one uses
        // the StorEdge_RM_AlarmCount record name.
        this("StorEdge_RM_AlarmCount", delphi);
    }

    /**
     * Create the RM_AlarmCount object with no Delphi client.
     */
    public RM_AlarmCount() {
        // A bean built without a Delphi client can only hold properties until a client is
        // supplied.
        this("StorEdge_RM_AlarmCount", null);
    }

    /**
     * Create the RM_AlarmCount object with a Delphi client.
     *
     * @param    beanName Name of the descendent.
     * @param    delphi An instance of the Delphi client.
     */
    protected RM_AlarmCount(String beanName, Delphi delphi) {
        super(beanName, delphi);
        // applicationName is the only key property, so two records with the same application name
        // are treated as the same count record.
        keyNames.add("applicationName");
        // Marks the key list as complete so the base class does not build it again.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

// Property getters and setters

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

    public java.util.Date getUpdateTime() {
        return (java.util.Date)getProperty("UpdateTime");
    }

    public void setUpdateTime(java.util.Date value) throws DelphiException {
        setProperty("UpdateTime", value);
    }

    public String getApplicationName() {
        return (String)getProperty("applicationName");
    }

    public void setApplicationName(String value) throws DelphiException {
        setProperty("applicationName", value);
    }

    /**
     * Counts are Integer rather than int, so an unset count comes back as null, not zero.
     */
    public Integer getCriticalAlarmCount() {
        return (Integer)getProperty("criticalAlarmCount");
    }

    public void setCriticalAlarmCount(Integer value) throws DelphiException {
        setProperty("criticalAlarmCount", value);
    }

    public Integer getDownAlarmCount() {
        return (Integer)getProperty("downAlarmCount");
    }

    public void setDownAlarmCount(Integer value) throws DelphiException {
        setProperty("downAlarmCount", value);
    }

    public Integer getInfoAlarmCount() {
        return (Integer)getProperty("infoAlarmCount");
    }

    public void setInfoAlarmCount(Integer value) throws DelphiException {
        setProperty("infoAlarmCount", value);
    }

    public Integer getMajorAlarmCount() {
        return (Integer)getProperty("majorAlarmCount");
    }

    public void setMajorAlarmCount(Integer value) throws DelphiException {
        setProperty("majorAlarmCount", value);
    }

    public Integer getMinorAlarmCount() {
        return (Integer)getProperty("minorAlarmCount");
    }

    public void setMinorAlarmCount(Integer value) throws DelphiException {
        setProperty("minorAlarmCount", value);
    }

}
