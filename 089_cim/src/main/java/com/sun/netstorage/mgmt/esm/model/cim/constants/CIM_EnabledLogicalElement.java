/*
 * Names the CIM_EnabledLogicalElement class and its parent and marks it abstract; these constants
 * hide the inherited ones.
 */
package com.sun.netstorage.mgmt.esm.model.cim.constants;

/**
 * Names of the CIM_EnabledLogicalElement class.
 */
public interface CIM_EnabledLogicalElement extends CIM_LogicalElement {
  String NAME = "CIM_EnabledLogicalElement";
  String PARENT = "CIM_LogicalElement";
  boolean IS_ABSTRACT = true;
}
