package com.sun.netstorage.mgmt.esm.model.cim.constants;

/**
 * Names of the CIM_SecurityService class.
 */
public interface CIM_SecurityService extends CIM_Service {
  String NAME = "CIM_SecurityService";
  String PARENT = "CIM_Service";
  boolean IS_ABSTRACT = false;
}
