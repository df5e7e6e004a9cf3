package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

import javax.wbem.cim.CIMObjectPath;

/**
 * CIM bean of the class CIM_Location, a CIM_ManagedElement.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_Location extends CIM_ManagedElement {

    private String name;
    private String physicalPosition;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhysicalPosition() { return physicalPosition; }
    public void setPhysicalPosition(String physicalPosition) { this.physicalPosition = physicalPosition; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("Name");
        names.add("PhysicalPosition");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("Name", name);
        values.put("PhysicalPosition", physicalPosition);
    }

    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"Name", "PhysicalPosition"});
    }
}
