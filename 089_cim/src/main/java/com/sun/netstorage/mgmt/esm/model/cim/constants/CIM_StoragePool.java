package com.sun.netstorage.mgmt.esm.model.cim.constants;

import com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap;
import javax.wbem.cim.UnsignedInt32;

/**
 * Names of the CIM_StoragePool class and the arguments of its size methods.
 */
public interface CIM_StoragePool extends CIM_LogicalElement {
  String NAME = "CIM_StoragePool";
  String PARENT = "CIM_LogicalElement";
  boolean IS_ABSTRACT = false;

  // operations for StoragePool
  interface GetSupportedSizes {
    String NAME = "GetSupportedSizes";
    Class TYPE = UnsignedInt32.class;

    /** Builds the argument maps of a call: the input names, and 1 output slot(s). */
    class Factory {
      public static final CimArgumentMap createInputs() {
        return new CimArgumentMap(new String[]{"ElementType", "Goal"});
      }

      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(1);
      }
    }
  }
  // operations for StoragePool
  interface GetSupportedSizeRange {
    String NAME = "GetSupportedSizeRange";
    Class TYPE = UnsignedInt32.class;

    /** Builds the argument maps of a call: the input names, and 3 output slot(s). */
    class Factory {
      public static final CimArgumentMap createInputs() {
        return new CimArgumentMap(new String[]{"ElementType", "Goal"});
      }

      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(3);
      }
    }
  }
}
