package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_PhysicalConnector, a CIM_PhysicalElement.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_PhysicalConnector extends CIM_PhysicalElement {
}
