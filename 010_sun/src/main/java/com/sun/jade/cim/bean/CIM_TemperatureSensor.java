package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_TemperatureSensor, a CIM_Sensor.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_TemperatureSensor extends CIM_Sensor {
}
