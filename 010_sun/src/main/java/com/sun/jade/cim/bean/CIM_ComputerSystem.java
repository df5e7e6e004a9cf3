package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

/**
 * CIM bean of the class CIM_ComputerSystem, a CIM_System.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_ComputerSystem extends CIM_System {

    private String[] identifyingDescriptions;
    private String[] otherIdentifyingInfo;

    public String[] getIdentifyingDescriptions() { return identifyingDescriptions; }
    public void setIdentifyingDescriptions(String[] identifyingDescriptions) { this.identifyingDescriptions = identifyingDescriptions; }
    public String[] getOtherIdentifyingInfo() { return otherIdentifyingInfo; }
    public void setOtherIdentifyingInfo(String[] otherIdentifyingInfo) { this.otherIdentifyingInfo = otherIdentifyingInfo; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("IdentifyingDescriptions");
        names.add("OtherIdentifyingInfo");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("IdentifyingDescriptions", identifyingDescriptions);
        values.put("OtherIdentifyingInfo", otherIdentifyingInfo);
    }
}
