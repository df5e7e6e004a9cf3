package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

/**
 * CIM bean of the class StorAdeHBA_DevicePath, a CIM_LogicalDevice.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class StorAdeHBA_DevicePath extends CIM_LogicalDevice {

    private String available;

    public String getAvailable() { return available; }
    public void setAvailable(String available) { this.available = available; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("Available");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("Available", available);
    }
}
