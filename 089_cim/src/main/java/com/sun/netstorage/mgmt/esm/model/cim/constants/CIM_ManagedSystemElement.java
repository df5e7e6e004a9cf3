package com.sun.netstorage.mgmt.esm.model.cim.constants;

/**
 * Names of the CIM_ManagedSystemElement class and its Status property.
 */
public interface CIM_ManagedSystemElement extends CIM_ManagedElement {
  String NAME = "CIM_ManagedSystemElement";
  String PARENT = "CIM_ManagedElement";
  boolean IS_ABSTRACT = true;

  // properties for ManagedSystemElement
  interface Status {
    String NAME = "Status";
    /** The Status string an element reports when its state is not known. */
    String _UNKNOWN_ = "Unknown";
  }
}
