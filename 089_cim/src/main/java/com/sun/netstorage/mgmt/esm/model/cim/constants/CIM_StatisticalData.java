/*
 * Names the CIM_StatisticalData class and its parent, marked abstract; CIM_ManagedElement declares
 * no PARENT to hide.
 */
package com.sun.netstorage.mgmt.esm.model.cim.constants;

/**
 * Names of the CIM_StatisticalData class.
 */
public interface CIM_StatisticalData extends CIM_ManagedElement {
  String NAME = "CIM_StatisticalData";
  String PARENT = "CIM_ManagedElement";
  boolean IS_ABSTRACT = true;
}
