package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_Door, a CIM_LogicalDevice.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_Door extends CIM_LogicalDevice {
}
