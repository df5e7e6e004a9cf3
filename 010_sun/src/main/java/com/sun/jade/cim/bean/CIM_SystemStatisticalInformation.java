package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_SystemStatisticalInformation, a CIM_StatisticalInformation.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_SystemStatisticalInformation extends CIM_StatisticalInformation {
}
