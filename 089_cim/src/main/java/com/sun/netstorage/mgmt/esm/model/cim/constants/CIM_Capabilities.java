package com.sun.netstorage.mgmt.esm.model.cim.constants;

/**
 * Names of the CIM_Capabilities class.
 */
public interface CIM_Capabilities extends CIM_ManagedElement {
  String NAME = "CIM_Capabilities";
  String PARENT = "CIM_ManagedElement";
  boolean IS_ABSTRACT = true;
}
