package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

/**
 * CIM bean of the class CIM_InstModification, a CIM_InstIndication.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_InstModification extends CIM_InstIndication {

    private String previousInstance;

    public String getPreviousInstance() { return previousInstance; }
    public void setPreviousInstance(String previousInstance) { this.previousInstance = previousInstance; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("PreviousInstance");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("PreviousInstance", previousInstance);
    }
}
