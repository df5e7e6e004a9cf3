package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_Card, a CIM_PhysicalPackage.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_Card extends CIM_PhysicalPackage {
}
