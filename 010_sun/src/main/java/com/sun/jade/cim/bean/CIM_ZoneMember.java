package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_ZoneMember, a CIM_MemberOfCollection.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_ZoneMember extends CIM_MemberOfCollection {

    public String associatedClassName(String role) {
        if ("Collection".equals(role)) return "CIM_Zone";
        return super.associatedClassName(role);
    }
}
