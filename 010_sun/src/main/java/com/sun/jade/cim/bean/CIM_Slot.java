package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_Slot, a CIM_PhysicalConnector.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_Slot extends CIM_PhysicalConnector {
}
