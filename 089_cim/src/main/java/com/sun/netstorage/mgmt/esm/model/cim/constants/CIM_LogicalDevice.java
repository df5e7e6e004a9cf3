/*
 * Names the CIM_LogicalDevice class and its CIM_EnabledLogicalElement parent, and marks the class
 * as abstract.
 */
package com.sun.netstorage.mgmt.esm.model.cim.constants;

/**
 * Names of the CIM_LogicalDevice class.
 */
public interface CIM_LogicalDevice extends CIM_EnabledLogicalElement {
  String NAME = "CIM_LogicalDevice";
  String PARENT = "CIM_EnabledLogicalElement";
  boolean IS_ABSTRACT = true;
}
