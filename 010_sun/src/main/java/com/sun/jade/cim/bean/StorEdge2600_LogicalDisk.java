package com.sun.jade.cim.bean;

/**
 * CIM bean of the class StorEdge2600_LogicalDisk, a CIM_LogicalDisk.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class StorEdge2600_LogicalDisk extends CIM_LogicalDisk {
}
