package com.sun.netstorage.mgmt.esm.model.cim.constants;

/**
 * Names of the CIM_System class.
 */
public interface CIM_System extends CIM_EnabledLogicalElement {
  String NAME = "CIM_System";
  String PARENT = "CIM_EnabledLogicalElement";
  boolean IS_ABSTRACT = true;
}
