package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_DiskDrive, a CIM_MediaAccessDevice.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_DiskDrive extends CIM_MediaAccessDevice {
}
