package com.sun.netstorage.mgmt.esm.model.cim.constants;

import com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap;
import javax.wbem.cim.UnsignedInt32;

/**
 * Names of the CIM_StorageCapabilities class and of its CreateSetting method.
 */
public interface CIM_StorageCapabilities extends CIM_Capabilities {
  String NAME = "CIM_StorageCapabilities";
  String PARENT = "CIM_Capabilities";
  boolean IS_ABSTRACT = false;

  // operations for StorageCapabilities
  interface CreateSetting {
    String NAME = "CreateSetting";
    Class TYPE = UnsignedInt32.class;
    String[] VALUE_MAP = {"0", "1", "2", "3", "4", "5..32767", "32768..65535"};
    String[] VALUES = {"Success", "Not Supported", "Unspecified Error", "Timeout", "Failed", "DMTF Reserved", "Vendor Specific"};

    /** Builds the argument maps of a call: the input names, and 1 output slot(s). */
    class Factory {
      public static final CimArgumentMap createInputs() {
        return new CimArgumentMap(new String[]{"SettingType"});
      }

      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(1);
      }
    }
  }
}
