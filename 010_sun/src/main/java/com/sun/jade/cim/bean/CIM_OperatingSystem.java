package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_OperatingSystem, a CIM_LogicalElement.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_OperatingSystem extends CIM_LogicalElement {
}
