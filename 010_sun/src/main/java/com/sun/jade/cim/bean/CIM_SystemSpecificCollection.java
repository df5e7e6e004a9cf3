/*
 * Holds an instance ID plus system and name strings for a collection tied to one system, adding
 * them after its ancestors' properties. Only InstanceID is listed as key, so CIM_Zone and
 * CIM_ZoneSet, which extend this class, inherit that one-part key.
 */
package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

import javax.wbem.cim.CIMObjectPath;

/**
 * CIM bean of the class CIM_SystemSpecificCollection, a CIM_Collection.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_SystemSpecificCollection extends CIM_Collection {

    private String instanceID;
    private String systemCreationClassName;
    private String systemName;
    private String name;

    public String getInstanceID() { return instanceID; }
    public void setInstanceID(String instanceID) { this.instanceID = instanceID; }
    public String getSystemCreationClassName() { return systemCreationClassName; }
    public void setSystemCreationClassName(String systemCreationClassName) { this.systemCreationClassName = systemCreationClassName; }
    public String getSystemName() { return systemName; }
    public void setSystemName(String systemName) { this.systemName = systemName; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    /**
     * These four names must stay in step with readPropertyValues; a subclass such as CIM_Zone
     * calls this first and then adds its own name.
     */
    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("InstanceID");
        names.add("SystemCreationClassName");
        names.add("SystemName");
        names.add("Name");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("InstanceID", instanceID);
        values.put("SystemCreationClassName", systemCreationClassName);
        values.put("SystemName", systemName);
        values.put("Name", name);
    }

    /**
     * The key array lists only InstanceID; SystemCreationClassName, SystemName and Name travel as
     * ordinary property values.
     */
    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"InstanceID"});
    }
}
