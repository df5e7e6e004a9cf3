package com.sun.netstorage.mgmt.esm.model.cim.constants;

/**
 * Names of the CIM_Service class.
 */
public interface CIM_Service extends CIM_EnabledLogicalElement {
  String NAME = "CIM_Service";
  String PARENT = "CIM_EnabledLogicalElement";
  boolean IS_ABSTRACT = true;
}
