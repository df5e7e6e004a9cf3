package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_Fan, a CIM_CoolingDevice.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_Fan extends CIM_CoolingDevice {
}
