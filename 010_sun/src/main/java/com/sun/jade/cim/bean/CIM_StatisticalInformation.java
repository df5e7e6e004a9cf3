package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

/**
 * CIM bean of the class CIM_StatisticalInformation, a CIM_ManagedElement.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_StatisticalInformation extends CIM_ManagedElement {

    private String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("Name");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("Name", name);
    }
}
