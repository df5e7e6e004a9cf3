/*
 * Data bean for alarm-state policy conditions, adding severity, state and type properties to the
 * inherited policy-condition properties. Static maps turn numeric codes, keyed by their decimal
 * string, into display names. Each coded setter rejects a code that is not a key, and each *Value
 * getter uses the same map to turn the stored code into its name. All values are read and written
 * through the inherited getProperty and setProperty under fixed property names.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.HashMap;

/**
 * StorEdge_RM_AlarmStateCondition.
 * The RM_AlarmStateCondition class represents a collection of properties associated
 * with the records in RM_AlarmStateCondition.  The following are the current properties:
 * <pre>
 * Name                           Type
 * ESMClassName                   string
 * ESMObjectPath                  string
 * UpdateTime                     datetime
 * alarmSeverity                  sint16
 * alarmState                     sint16[]
 * alarmType                      string
 * </pre>
 */
public class RM_AlarmStateCondition_BASE extends RM_PolicyCondition {

    /**
     * Keys are the decimal strings of the ALARMSEVERITY_ constants, so Short 20 becomes "20" and
     * maps to "Major". The map serves both validation and display.
     */
    protected static HashMap alarmSeverityMap = new HashMap();
    public static final short ALARMSEVERITY_Informational = 0;
    public static final short ALARMSEVERITY_Minor = 10;
    public static final short ALARMSEVERITY_Major = 20;
    public static final short ALARMSEVERITY_Critical = 30;
    public static final short ALARMSEVERITY_Down = 40;
    /**
     * Built the same way as the severity map, so Short 1 becomes "1" and maps to "acknowledged".
     */
    protected static HashMap alarmStateMap = new HashMap();
    public static final short ALARMSTATE_unacknowledged = 0;
    public static final short ALARMSTATE_acknowledged = 1;
    public static final short ALARMSTATE_closed = 2;
    static {
        alarmSeverityMap.put("0", "Informational");
        alarmSeverityMap.put("10", "Minor");
        alarmSeverityMap.put("20", "Major");
        alarmSeverityMap.put("30", "Critical");
        alarmSeverityMap.put("40", "Down");
        alarmStateMap.put("0", "unacknowledged");
        alarmStateMap.put("1", "acknowledged");
        alarmStateMap.put("2", "closed");
    }

    /**
     * Create the RM_AlarmStateCondition object.
     *
     * @param    delphi An instance of the Delphi client.
     */
    public RM_AlarmStateCondition_BASE(Delphi delphi) {
        this("StorEdge_RM_AlarmStateCondition", delphi);
    }

    /**
     * Create the RM_AlarmStateCondition object w/o a Delphi client.
     */
    public RM_AlarmStateCondition_BASE() {
        this("StorEdge_RM_AlarmStateCondition", null);
    }

    /**
     * Create the RM_AlarmStateCondition object w/ a Delphi client.
     *
     * @param    beanName Name of the descendent.
     * @param    delphi An instance of the Delphi client.
     */
    protected RM_AlarmStateCondition_BASE(String beanName, Delphi delphi) {
        super(beanName, delphi);
        // This constructor adds no key names of its own before setting the flag.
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

    public Short getAlarmSeverity() {
        return (Short)getProperty("alarmSeverity");
    }

    public String getAlarmSeverityValue() {
        // Needs a stored severity, since toString on null throws NullPointerException. A stored
        // code that is not in the map yields null.
        return (String)alarmSeverityMap.get(getAlarmSeverity().toString());
    }

    public void setAlarmSeverity(Short value) throws DelphiException {
        if (value != null) {
            // Null skips validation and is stored as is. Any other code must be a map key, so 15
            // becomes "15", which is not a key, and InvalidValueException is thrown.
            if (!alarmSeverityMap.containsKey(value.toString())) {
                throw new InvalidValueException();
            }
        }
        setProperty("alarmSeverity", value);
    }

    public Short[] getAlarmState() {
        return (Short[])getProperty("alarmState");
    }

    public String[] getAlarmStateValue() {
        Short[] states = getAlarmState();
        // Needs a stored array with non-null elements. For example, {0, 1} becomes
        // {"unacknowledged", "acknowledged"}.
        String[] tmp = new String[states.length];
        for (int i = 0; i < tmp.length; i++) {
            tmp[i] = (String)alarmStateMap.get(states[i].toString());
        }
        return tmp;
    }

    public void setAlarmState(Short[] value) throws DelphiException {
        if (value != null) {
            for (int i = 0; i < value.length; i++) {
                // Null elements pass the check, but getAlarmStateValue calls toString on every
                // element.
                if (value[i] != null) {
                    if (!alarmStateMap.containsKey(value[i].toString())) {
                        throw new InvalidValueException();
                    }
                }
            }
        }
        // The whole array is checked before it is stored, so one bad code leaves the stored
        // property unchanged.
        setProperty("alarmState", value);
    }

    public String getAlarmType() {
        return (String)getProperty("alarmType");
    }

    public void setAlarmType(String value) throws DelphiException {
        setProperty("alarmType", value);
    }

}
