package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_SystemStatistics, a CIM_Statistics.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_SystemStatistics extends CIM_Statistics {

    public String associatedClassName(String role) {
        if ("Stats".equals(role)) return "CIM_SystemStatisticalInformation";
        if ("Element".equals(role)) return "CIM_System";
        return super.associatedClassName(role);
    }
}
