package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_LogicalElement, a CIM_ManagedSystemElement.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_LogicalElement extends CIM_ManagedSystemElement {
}
