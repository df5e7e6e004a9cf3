package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_UninterruptiblePowerSupply, a CIM_PowerSupply.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_UninterruptiblePowerSupply extends CIM_PowerSupply {
}
