package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

/**
 * CIM bean of the class CIM_InstIndication, a CIM_Indication.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_InstIndication extends CIM_Indication {

    private String sourceInstance;

    public String getSourceInstance() { return sourceInstance; }
    public void setSourceInstance(String sourceInstance) { this.sourceInstance = sourceInstance; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("SourceInstance");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("SourceInstance", sourceInstance);
    }
}
