package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_AlarmDevice, a CIM_LogicalDevice.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_AlarmDevice extends CIM_LogicalDevice {
}
