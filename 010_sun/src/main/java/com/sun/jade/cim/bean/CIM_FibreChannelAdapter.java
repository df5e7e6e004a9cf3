package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_FibreChannelAdapter, a CIM_NetworkAdapter.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_FibreChannelAdapter extends CIM_NetworkAdapter {
}
