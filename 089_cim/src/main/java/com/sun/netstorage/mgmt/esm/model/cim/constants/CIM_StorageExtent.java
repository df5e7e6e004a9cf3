/*
 * Constants naming the concrete CIM_StorageExtent class and its CIM_LogicalDevice parent.
 */
package com.sun.netstorage.mgmt.esm.model.cim.constants;

/**
 * Names of the CIM_StorageExtent class.
 */
public interface CIM_StorageExtent extends CIM_LogicalDevice {
  String NAME = "CIM_StorageExtent";
  String PARENT = "CIM_LogicalDevice";
  boolean IS_ABSTRACT = false;
}
