package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_Configuration, a CIM_ManagedElement.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_Configuration extends CIM_ManagedElement {
}
