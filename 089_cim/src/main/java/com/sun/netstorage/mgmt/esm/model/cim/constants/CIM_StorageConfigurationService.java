package com.sun.netstorage.mgmt.esm.model.cim.constants;

import com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap;
import javax.wbem.cim.UnsignedInt32;

/**
 * Names of the CIM_StorageConfigurationService class and of the arguments and return codes of its methods.
 */
public interface CIM_StorageConfigurationService extends CIM_Service {
  String NAME = "CIM_StorageConfigurationService";
  String PARENT = "CIM_Service";
  boolean IS_ABSTRACT = false;

  // operations for StorageConfigurationService
  interface CreateOrModifyStoragePool {
    String NAME = "CreateOrModifyStoragePool";
    Class TYPE = UnsignedInt32.class;
    String[] VALUE_MAP = {"0", "1", "2", "3", "4", "5", "6..4095", "4096", "4097", "4098..32767", "32768..65535"};
    String[] VALUES = {"Job Completed with No Error", "Not Supported", "Unknown", "Timeout", "Failed", "Invalid Parameter", "DMTF Reserved", "Method Parameters Checked - Job Started", "Size Not Supported", "Method Reserved", "Vendor Specific"};

    /** Builds the argument maps of a call: the input names, and 3 output slot(s). */
    class Factory {
      public static final CimArgumentMap createInputs() {
        return new CimArgumentMap(new String[]{"ElementName", "Goal", "Size", "InPools", "InExtents", "Pool"});
      }

      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(3);
      }
    }
  }
  // operations for StorageConfigurationService
  interface DeleteStoragePool {
    String NAME = "DeleteStoragePool";
    Class TYPE = UnsignedInt32.class;
    String[] VALUE_MAP = {"0", "1", "2", "3", "4", "5", "6..4095", "4096", "4097..32767", "32768..65535"};
    String[] VALUES = {"Job Completed with No Error", "Not Supported", "Unknown", "Timeout", "Failed", "Invalid Parameter", "DMTF Reserved", "Method Parameters Checked - Job Started", "Method Reserved", "Vendor Specific"};

    /** Builds the argument maps of a call: the input names, and 1 output slot(s). */
    class Factory {
      public static final CimArgumentMap createInputs() {
        return new CimArgumentMap(new String[]{"Pool"});
      }

      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(1);
      }
    }
  }
  // operations for StorageConfigurationService
  interface CreateOrModifyElementFromStoragePool {
    String NAME = "CreateOrModifyElementFromStoragePool";
    Class TYPE = UnsignedInt32.class;
    String[] VALUE_MAP = {"0", "1", "2", "3", "4", "5", "6..4095", "4096", "4097", "4098..32767", "32768..65535"};
    String[] VALUES = {"Job Completed with No Error", "Not Supported", "Unknown", "Timeout", "Failed", "Invalid Parameter", "DMTF Reserved", "Method Parameters Checked - Job Started", "Size Not Supported", "Method Reserved", "Vendor Specific"};

    /** Builds the argument maps of a call: the input names, and 3 output slot(s). */
    class Factory {
      public static final CimArgumentMap createInputs() {
        return new CimArgumentMap(new String[]{"ElementName", "ElementType", "Goal", "Size", "InPool", "TheElement"});
      }

      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(3);
      }
    }
  }
  // operations for StorageConfigurationService
  interface ReturnToStoragePool {
    String NAME = "ReturnToStoragePool";
    Class TYPE = UnsignedInt32.class;
    String[] VALUE_MAP = {"0", "1", "2", "3", "4", "5", "6..4095", "4096", "4097..32767", "32768..65535"};
    String[] VALUES = {"Job Completed with No Error", "Not Supported", "Unknown", "Timeout", "Failed", "Invalid Parameter", "DMTF Reserved", "Method Parameters Checked - Job Started", "Method Reserved", "Vendor Specific"};

    /** Builds the argument maps of a call: the input names, and 1 output slot(s). */
    class Factory {
      public static final CimArgumentMap createInputs() {
        return new CimArgumentMap(new String[]{"TheElement"});
      }

      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(1);
      }
    }
  }
}
