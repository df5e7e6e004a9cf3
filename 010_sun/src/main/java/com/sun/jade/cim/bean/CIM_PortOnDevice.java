package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_PortOnDevice, a CIM_Dependency.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_PortOnDevice extends CIM_Dependency {

    public String associatedClassName(String role) {
        if ("Antecedent".equals(role)) return "CIM_LogicalDevice";
        if ("Dependent".equals(role)) return "CIM_LogicalPort";
        return super.associatedClassName(role);
    }
}
