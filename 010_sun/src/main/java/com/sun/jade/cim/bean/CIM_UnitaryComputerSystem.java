package com.sun.jade.cim.bean;

/**
 * CIM bean of the class CIM_UnitaryComputerSystem, a CIM_ComputerSystem.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_UnitaryComputerSystem extends CIM_ComputerSystem {
}
