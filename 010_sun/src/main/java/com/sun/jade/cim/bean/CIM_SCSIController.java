package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_SCSIController, a CIM_Controller.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_SCSIController extends CIM_Controller {
}
