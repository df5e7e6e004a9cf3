package com.sun.jade.cim.bean;

/**
 * CIM bean of the class StorEdgeRack_SCSIController, a CIM_Controller.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class StorEdgeRack_SCSIController extends CIM_Controller {
}
