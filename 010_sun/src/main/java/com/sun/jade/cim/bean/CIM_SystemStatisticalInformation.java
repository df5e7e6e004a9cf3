/*
 * Adds system and creation class names to the Name inherited from CIM_StatisticalInformation, and
 * builds its object path from all four. The names and values reported here extend those of the
 * parent, so the key array can refer to Name without declaring it.
 */
package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

import javax.wbem.cim.CIMObjectPath;

/**
 * CIM bean of the class CIM_SystemStatisticalInformation, a CIM_StatisticalInformation.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_SystemStatisticalInformation extends CIM_StatisticalInformation {

    private String systemCreationClassName;
    private String systemName;
    private String creationClassName;

    public String getSystemCreationClassName() { return systemCreationClassName; }
    public void setSystemCreationClassName(String systemCreationClassName) { this.systemCreationClassName = systemCreationClassName; }
    public String getSystemName() { return systemName; }
    public void setSystemName(String systemName) { this.systemName = systemName; }
    public String getCreationClassName() { return creationClassName; }
    public void setCreationClassName(String creationClassName) { this.creationClassName = creationClassName; }

    /**
     * After super runs the set already holds Name from CIM_StatisticalInformation, so it ends with
     * these three beside it.
     */
    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("SystemCreationClassName");
        names.add("SystemName");
        names.add("CreationClassName");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("SystemCreationClassName", systemCreationClassName);
        values.put("SystemName", systemName);
        values.put("CreationClassName", creationClassName);
    }

    /**
     * Of the four key names, SystemCreationClassName, SystemName and CreationClassName come from
     * this class and Name from the field of CIM_StatisticalInformation.
     */
    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"SystemCreationClassName", "SystemName", "CreationClassName", "Name"});
    }
}
