package com.sun.netstorage.mgmt.esm.model.cim.constants;

import com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap;
import javax.wbem.cim.UnsignedInt32;

/**
 * Names of the CIM_Job class and of its KillJob method.
 */
public interface CIM_Job extends CIM_LogicalElement {
  String NAME = "CIM_Job";
  String PARENT = "CIM_LogicalElement";
  boolean IS_ABSTRACT = true;

  // operations for Job
  interface KillJob {
    String NAME = "KillJob";
    Class TYPE = UnsignedInt32.class;
    String[] VALUE_MAP = {"0", "1", "2", "3", "4", "6", "7", "8..32767", "32768..65535"};
    String[] VALUES = {"Success", "Not Supported", "Unknown", "Timeout", "Failed", "Access Denied", "Not Found", "DMTF Reserved", "Vendor Specific"};

    /** Builds the argument maps of a call: the input names, and 0 output slot(s). */
    class Factory {
      public static final CimArgumentMap createInputs() {
        return new CimArgumentMap(new String[]{"DeleteOnKill"});
      }

      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(0);
      }
    }
  }
}
