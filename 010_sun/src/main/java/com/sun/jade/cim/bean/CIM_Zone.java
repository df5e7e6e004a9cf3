package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

/**
 * CIM bean of the class CIM_Zone, a CIM_SystemSpecificCollection.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_Zone extends CIM_SystemSpecificCollection {

    private String otherZoneTypeDescription;

    public String getOtherZoneTypeDescription() { return otherZoneTypeDescription; }
    public void setOtherZoneTypeDescription(String otherZoneTypeDescription) { this.otherZoneTypeDescription = otherZoneTypeDescription; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("OtherZoneTypeDescription");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("OtherZoneTypeDescription", otherZoneTypeDescription);
    }
}
