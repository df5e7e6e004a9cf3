package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_HostedAccessPoint, a CIM_Dependency.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_HostedAccessPoint extends CIM_Dependency {

    public String associatedClassName(String role) {
        if ("Antecedent".equals(role)) return "CIM_System";
        if ("Dependent".equals(role)) return "CIM_ServiceAccessPoint";
        return super.associatedClassName(role);
    }
}
