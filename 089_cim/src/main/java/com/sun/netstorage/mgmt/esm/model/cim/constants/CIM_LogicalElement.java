/*
 * Names the CIM_LogicalElement class and its CIM_ManagedSystemElement parent, and marks the class
 * as abstract.
 */
package com.sun.netstorage.mgmt.esm.model.cim.constants;

/**
 * Names of the CIM_LogicalElement class.
 */
public interface CIM_LogicalElement extends CIM_ManagedSystemElement {
  String NAME = "CIM_LogicalElement";
  String PARENT = "CIM_ManagedSystemElement";
  boolean IS_ABSTRACT = true;
}
