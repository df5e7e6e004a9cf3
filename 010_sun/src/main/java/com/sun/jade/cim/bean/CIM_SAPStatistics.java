package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_SAPStatistics, a CIM_Statistics.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_SAPStatistics extends CIM_Statistics {

    public String associatedClassName(String role) {
        if ("Stats".equals(role)) return "CIM_SAPStatisticalInformation";
        if ("Element".equals(role)) return "CIM_ServiceAccessPoint";
        return super.associatedClassName(role);
    }
}
