package com.sun.netstorage.mgmt.esm.model.cim.constants;

/**
 * Names of the CIM_StorageVolume class and its NameFormat codes (VALUE_MAP) with their names (VALUES), index by index.
 */
public interface CIM_StorageVolume extends CIM_StorageExtent {
  String NAME = "CIM_StorageVolume";
  String PARENT = "CIM_StorageExtent";
  boolean IS_ABSTRACT = false;

  // properties for StorageVolume
  interface NameFormat {
    String NAME = "NameFormat";
    String[] VALUE_MAP = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
    String[] VALUES = {"Unknown", "Other", "VPD83NAA6", "VPD83NAA5", "VPD83Type2", "VPD83Type1", "VPD83Type0", "SNVM", "NodeWWN", "NAA", "EUI64", "T10VID"};
  }
}
