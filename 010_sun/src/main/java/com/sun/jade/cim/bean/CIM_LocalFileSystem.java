package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_LocalFileSystem, a CIM_LogicalElement.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_LocalFileSystem extends CIM_LogicalElement {
}
