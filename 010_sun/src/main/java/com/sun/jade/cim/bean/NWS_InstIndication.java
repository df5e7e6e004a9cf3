package com.sun.jade.cim.bean;

/**
 * CIM bean of the class NWS_InstIndication, a CIM_InstIndication.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class NWS_InstIndication extends CIM_InstIndication {
}
