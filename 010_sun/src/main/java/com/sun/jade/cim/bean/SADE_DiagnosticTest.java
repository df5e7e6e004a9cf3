package com.sun.jade.cim.bean;

/**
 * CIM bean of the class SADE_DiagnosticTest, a CIM_DiagnosticTest.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class SADE_DiagnosticTest extends CIM_DiagnosticTest {
}
