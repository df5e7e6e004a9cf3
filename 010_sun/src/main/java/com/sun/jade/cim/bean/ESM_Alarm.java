/*
 * Describes an alarm on a managed element: an unsigned 64-bit ID, unsigned 16-bit severity and
 * state codes, and strings for the element's model, vendor and flavor, the source time, subject
 * and alarm type. These are reported after the ancestor properties under matching names, and
 * AlarmID alone forms the object path.
 */
package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

/**
 * CIM bean of the class ESM_Alarm, a CIM_ManagedElement.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class ESM_Alarm extends CIM_ManagedElement {

    /**
     * AlarmID is the only key name, so it needs a value before getCIMObjectPath is useful;
     * UnsignedInt64 reaches values beyond the maximum of a Java long.
     */
    private UnsignedInt64 alarmID;
    private UnsignedInt16 severity;
    private UnsignedInt16 state;
    private String elementModel;
    private String elementVendor;
    private String elementFlavor;
    /**
     * Kept as a String, so this bean does no date parsing or checking.
     */
    private String sourceTime;
    private String subject;
    private String alarmType;

    public UnsignedInt64 getAlarmID() { return alarmID; }
    public void setAlarmID(UnsignedInt64 alarmID) { this.alarmID = alarmID; }
    public UnsignedInt16 getSeverity() { return severity; }
    public void setSeverity(UnsignedInt16 severity) { this.severity = severity; }
    public UnsignedInt16 getState() { return state; }
    public void setState(UnsignedInt16 state) { this.state = state; }
    public String getElementModel() { return elementModel; }
    public void setElementModel(String elementModel) { this.elementModel = elementModel; }
    public String getElementVendor() { return elementVendor; }
    public void setElementVendor(String elementVendor) { this.elementVendor = elementVendor; }
    public String getElementFlavor() { return elementFlavor; }
    public void setElementFlavor(String elementFlavor) { this.elementFlavor = elementFlavor; }
    public String getSourceTime() { return sourceTime; }
    public void setSourceTime(String sourceTime) { this.sourceTime = sourceTime; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getAlarmType() { return alarmType; }
    public void setAlarmType(String alarmType) { this.alarmType = alarmType; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("AlarmID");
        names.add("Severity");
        names.add("State");
        names.add("ElementModel");
        names.add("ElementVendor");
        names.add("ElementFlavor");
        names.add("SourceTime");
        names.add("Subject");
        names.add("AlarmType");
    }

    /**
     * Nine puts, one per field, in the same order as readPropertyNames; the key strings here must
     * match those names exactly for the two views to agree.
     */
    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("AlarmID", alarmID);
        values.put("Severity", severity);
        values.put("State", state);
        values.put("ElementModel", elementModel);
        values.put("ElementVendor", elementVendor);
        values.put("ElementFlavor", elementFlavor);
        values.put("SourceTime", sourceTime);
        values.put("Subject", subject);
        values.put("AlarmType", alarmType);
    }

    /**
     * Severity, State and the descriptive strings are not in the key array, so changing them does
     * not change the key values of an alarm.
     */
    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"AlarmID"});
    }
}
