package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.UnsignedInt16;

/**
 * CIM bean of the class CIM_RedundancyGroup, a CIM_LogicalElement.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_RedundancyGroup extends CIM_LogicalElement {

    private String creationClassName;
    private UnsignedInt16 redundancyStatus;

    public String getCreationClassName() { return creationClassName; }
    public void setCreationClassName(String creationClassName) { this.creationClassName = creationClassName; }
    public UnsignedInt16 getRedundancyStatus() { return redundancyStatus; }
    public void setRedundancyStatus(UnsignedInt16 redundancyStatus) { this.redundancyStatus = redundancyStatus; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("CreationClassName");
        names.add("RedundancyStatus");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("CreationClassName", creationClassName);
        values.put("RedundancyStatus", redundancyStatus);
    }

    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"CreationClassName", "Name"});
    }
}
