package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_ControlledBy, a CIM_DeviceConnection.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_ControlledBy extends CIM_DeviceConnection {

    public String associatedClassName(String role) {
        if ("Antecedent".equals(role)) return "CIM_Controller";
        return super.associatedClassName(role);
    }
}
