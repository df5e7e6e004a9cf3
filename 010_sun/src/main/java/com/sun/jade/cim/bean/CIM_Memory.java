package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_Memory, a CIM_StorageExtent.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_Memory extends CIM_StorageExtent {
}
