package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.HashMap;

/**
 * Generated base for set-based rules that adds the alarm severity and threshold type properties.
 * Both are checked against the enumeration maps below.
 */
public class RM_SetBasedRule_BASE extends RM_PolicyRule {

    // attributes

 /**
  * RM_SetBasedRule_BASE
  *
  * @param name String
  * @param delphi Delphi
  */
 protected RM_SetBasedRule_BASE(String name, Delphi delphi) {
        super(name, delphi);
        // No keys are added here, so the key names come from the parent class.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

 /**
  * RM_SetBasedRule_BASE
  *
  * @param delphi Delphi
  */
 public RM_SetBasedRule_BASE(Delphi delphi) {
        this("StorEdge_RM_SetBasedRule", delphi);
    }

 /**
  * RM_SetBasedRule_BASE
  */
 public RM_SetBasedRule_BASE() {
        this("StorEdge_RM_SetBasedRule", null);
    }

    /**
     * Accessor for ESMClassName
     * <P>Description:
     * ESMClassName - the Extrinsic ObjectModel class name of the representing object.
     *                Used to rebuild the expanded object class.
     * 
     * <P>Data qualities:
     * Name: ESMClassName
     * Type: String
     * Values: nullable
     *
     * @return String -  value
     */

    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }

    /**
     * Modification accessor for ESMClassName
     * 
     * @param str String to set
     * @throws DelphiException if there is a problem
     */

    public void setESMClassName(String str) throws DelphiException {
        setProperty("ESMClassName", str);
    } 

    /**
     * Accessor for ESMObjectPath
     * <P>Description:
     * ESMObjectPath  - Extrinsic 'where is the details for the rep object'
     * 
     * <P>Data qualities:
     * Name: ESMObjectPath
     * Type: String
     * Values: nullable
     *
     * @return String -  value
     */

    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }

    /**
     * Modification accessor for ESMObjectPath
     * 
     * @param str String to set
     * @throws DelphiException if there is a problem
     */

    public void setESMObjectPath(String str) throws DelphiException {
        setProperty("ESMObjectPath", str);
    } 

    /**
     * Accessor for UpdateTime
     * <P>Description:
     * UpdateTime - an extrinsic field. name is pretty self-evident.
     * 
     * <P>Data qualities:
     * Name: UpdateTime
     * Type: java.util.Date
     * Values: nullable
     *
     * @return java.util.Date value
     */

    public java.util.Date getUpdateTime() {
        return (java.util.Date)getProperty("UpdateTime");
    }

    /**
     * Modification accessor for UpdateTime
     * 
     * @param val java.util.Date the value to set
     * @throws DelphiException if there is a problem
     */

    public void setUpdateTime(java.util.Date val) throws DelphiException {
        setProperty("UpdateTime", val);
    } 

 /**
  * getAlarmSeverity
  *
  * @return Short
  */
 public Short getAlarmSeverity() {
        return (Short)getProperty("alarmSeverity");
    }

 /**
  * getAlarmSeverityValue
  *
  * @return String
  */
 public String getAlarmSeverityValue() {
        // The stored Short is looked up by its decimal string, for example 20 becomes "20" and
        // then "Major". A null severity throws NullPointerException here.
        return (String) alarmSeverityMap.get(getAlarmSeverity().toString());
    }

 /**
  * setAlarmSeverity
  *
  * @param val Short
  * @throws DelphiException if there is a problem
  */
 public void setAlarmSeverity(Short val) throws DelphiException {
        // Null clears the property. Any other value must be one of the mapped codes, so 15 throws
        // InvalidValueException.
        if (val == null ||
           alarmSeverityMap.containsKey(val.toString())) {
            setProperty("alarmSeverity", val);
        } else {
            throw new InvalidValueException();
        }
    }

 /**
  * getThresholdType
  *
  * @return Short
  */
 public Short getThresholdType() {
        return (Short)getProperty("ThresholdType");
    }

 /**
  * getThresholdTypeValue
  *
  * @return String
  */
 public String getThresholdTypeValue() {
        // A null threshold type throws NullPointerException here, which is why callers test
        // getThresholdType first.
        return (String) thresholdTypeMap.get(getThresholdType().toString());
    }

 /**
  * setThresholdType
  *
  * @param val Short
  * @throws DelphiException if there is a problem
  */
 public void setThresholdType(Short val) throws DelphiException {
        if (val == null ||
           thresholdTypeMap.containsKey(val.toString())) {
            setProperty("ThresholdType", val);
        } else {
            throw new InvalidValueException();
        }
    }

    //
    // enumerations
    //
    public static final short ALARMSEVERITY_Informational = 0;
    public static final short ALARMSEVERITY_Minor = 10;
    public static final short ALARMSEVERITY_Major = 20;
    public static final short ALARMSEVERITY_Critical = 30;
    public static final short ALARMSEVERITY_Down = 40;
    /**
     * The keys are the codes as strings, so they must match the short constants above.
     */
    protected static HashMap alarmSeverityMap = new HashMap();
    static {
        alarmSeverityMap.put("0", "Informational");
        alarmSeverityMap.put("10", "Minor");
        alarmSeverityMap.put("20", "Major");
        alarmSeverityMap.put("30", "Critical");
        alarmSeverityMap.put("40", "Down");
    }
    public static final short THRESHOLDTYPE_AvailableSpace = 0;
    public static final short THRESHOLDTYPE_PercentUsed = 1;
    protected static HashMap thresholdTypeMap = new HashMap();
    static {
        thresholdTypeMap.put("0", "AvailableSpace");
        thresholdTypeMap.put("1", "PercentUsed");
    }
}
