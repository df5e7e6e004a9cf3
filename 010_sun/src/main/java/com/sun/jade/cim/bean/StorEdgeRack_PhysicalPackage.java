package com.sun.jade.cim.bean;

/**
 * CIM bean of the class StorEdgeRack_PhysicalPackage, a CIM_PhysicalPackage.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class StorEdgeRack_PhysicalPackage extends CIM_PhysicalPackage {
}
