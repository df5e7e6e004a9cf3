package com.sun.netstorage.mgmt.esm.model.cim.constants;

/**
 * Names of the CIM_ManagedElement class, the root of the CIM classes.
 */
public interface CIM_ManagedElement {
  String NAME = "CIM_ManagedElement";
  boolean IS_ABSTRACT = true;
}
