package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_SystemDevice, a CIM_SystemComponent.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_SystemDevice extends CIM_SystemComponent {

    public String associatedClassName(String role) {
        if ("PartComponent".equals(role)) return "CIM_LogicalDevice";
        return super.associatedClassName(role);
    }
}
