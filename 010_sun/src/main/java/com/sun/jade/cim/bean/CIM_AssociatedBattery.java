package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_AssociatedBattery, a CIM_Dependency.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_AssociatedBattery extends CIM_Dependency {

    public String associatedClassName(String role) {
        if ("Antecedent".equals(role)) return "CIM_Battery";
        if ("Dependent".equals(role)) return "CIM_LogicalDevice";
        return super.associatedClassName(role);
    }
}
