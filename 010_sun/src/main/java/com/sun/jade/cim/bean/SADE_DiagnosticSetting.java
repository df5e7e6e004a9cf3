package com.sun.jade.cim.bean;

/**
 * CIM bean of the class SADE_DiagnosticSetting, a CIM_DiagnosticSetting.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class SADE_DiagnosticSetting extends CIM_DiagnosticSetting {
}
