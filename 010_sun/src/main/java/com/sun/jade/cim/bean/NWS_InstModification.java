package com.sun.jade.cim.bean;

/**
 * CIM bean of the class NWS_InstModification, a CIM_InstModification.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class NWS_InstModification extends CIM_InstModification {
}
