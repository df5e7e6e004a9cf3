package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_FCPort, a CIM_LogicalPort.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_FCPort extends CIM_LogicalPort {
}
