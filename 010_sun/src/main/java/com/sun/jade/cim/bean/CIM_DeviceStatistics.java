package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_DeviceStatistics, a CIM_Statistics.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_DeviceStatistics extends CIM_Statistics {

    public String associatedClassName(String role) {
        if ("Stats".equals(role)) return "CIM_DeviceStatisticalInformation";
        if ("Element".equals(role)) return "CIM_LogicalDevice";
        return super.associatedClassName(role);
    }
}
