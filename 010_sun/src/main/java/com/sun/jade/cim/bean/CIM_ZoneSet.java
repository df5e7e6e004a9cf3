package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_ZoneSet, a CIM_SystemSpecificCollection.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_ZoneSet extends CIM_SystemSpecificCollection {
}
