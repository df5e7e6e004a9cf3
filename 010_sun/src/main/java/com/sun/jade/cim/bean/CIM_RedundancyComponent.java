package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_RedundancyComponent, a CIM_Component.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_RedundancyComponent extends CIM_Component {

    public String associatedClassName(String role) {
        if ("GroupComponent".equals(role)) return "CIM_RedundancyGroup";
        if ("PartComponent".equals(role)) return "CIM_ManagedSystemElement";
        return super.associatedClassName(role);
    }
}
