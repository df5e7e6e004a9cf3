/*
 * Names the CIM_AuthorizationService class and its parent and marks it concrete; these constants
 * hide the ones it inherits.
 */
package com.sun.netstorage.mgmt.esm.model.cim.constants;

/**
 * Names of the CIM_AuthorizationService class.
 */
public interface CIM_AuthorizationService extends CIM_SecurityService {
  String NAME = "CIM_AuthorizationService";
  String PARENT = "CIM_SecurityService";
  boolean IS_ABSTRACT = false;
}
