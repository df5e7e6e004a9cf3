package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_ConnectorOnPackage, a CIM_Container.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_ConnectorOnPackage extends CIM_Container {

    public String associatedClassName(String role) {
        if ("PartComponent".equals(role)) return "CIM_PhysicalConnector";
        return super.associatedClassName(role);
    }
}
