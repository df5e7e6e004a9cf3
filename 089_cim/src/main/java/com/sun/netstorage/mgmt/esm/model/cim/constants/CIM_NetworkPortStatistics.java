/*
 * Names the CIM_NetworkPortStatistics class and its CIM_StatisticalData parent; IS_ABSTRACT set
 * false marks it concrete.
 */
package com.sun.netstorage.mgmt.esm.model.cim.constants;

/**
 * Names of the CIM_NetworkPortStatistics class.
 */
public interface CIM_NetworkPortStatistics extends CIM_StatisticalData {
  String NAME = "CIM_NetworkPortStatistics";
  String PARENT = "CIM_StatisticalData";
  boolean IS_ABSTRACT = false;
}
