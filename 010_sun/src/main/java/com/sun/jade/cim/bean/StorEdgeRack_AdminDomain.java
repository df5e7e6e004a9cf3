package com.sun.jade.cim.bean;

/**
 * CIM bean of the class StorEdgeRack_AdminDomain, a CIM_System.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class StorEdgeRack_AdminDomain extends CIM_System {
}
