package com.sun.netstorage.mgmt.esm.model.cim.constants;

/**
 * Names of the CIM_ComputerSystem class and the NameFormat values that tell how its Name is built.
 */
public interface CIM_ComputerSystem extends CIM_System {
  String NAME = "CIM_ComputerSystem";
  String PARENT = "CIM_System";
  boolean IS_ABSTRACT = false;

  // properties for ComputerSystem
  interface NameFormat {
    String NAME = "NameFormat";
    String _OTHER_ = "Other";
    String _IP_ = "IP";
    String _WWN_ = "WWN";
  }
}
