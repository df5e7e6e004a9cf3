package com.sun.netstorage.mgmt.esm.model.cim.constants;

import com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap;
import javax.wbem.cim.UnsignedInt32;

/**
 * Names of the CIM_StorageHardwareIDManagementService class and of the arguments and return codes of its methods.
 */
public interface CIM_StorageHardwareIDManagementService extends CIM_AuthorizationService {
  String NAME = "CIM_StorageHardwareIDManagementService";
  String PARENT = "CIM_AuthorizationService";
  boolean IS_ABSTRACT = false;

  // operations for StorageHardwareIDManagementService
  interface CreateStorageHardwareID {
    String NAME = "CreateStorageHardwareID";
    Class TYPE = UnsignedInt32.class;
    String[] VALUE_MAP = {"0", "1", "2", "3", "4", "5", "6", "7..32767", "32768..65535"};
    String[] VALUES = {"Success", "Not Supported", "Unspecified Error", "Timeout", "Failed", "Invalid Parameter", "Already Exists", "DMTF Reserved", "Vendor Specific"};

    /** Builds the argument maps of a call: the input names, and 1 output slot(s). */
    class Factory {
      public static final CimArgumentMap createInputs() {
        return new CimArgumentMap(new String[]{"ElementName", "StorageID", "IDType", "OtherIDType", "Setting"});
      }

      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(1);
      }
    }
  }
  // operations for StorageHardwareIDManagementService
  interface DeleteStorageHardwareID {
    String NAME = "DeleteStorageHardwareID";
    Class TYPE = UnsignedInt32.class;
    String[] VALUE_MAP = {"0", "1", "2", "3", "4", "5", "6", "7..32767", "32768..65535"};
    String[] VALUES = {"Success", "Not Supported", "Unspecified Error", "Timeout", "Failed", "Invalid Parameter", "Already Exists", "DMTF Reserved", "Vendor Specific"};

    /** Builds the argument maps of a call: the input names, and 0 output slot(s). */
    class Factory {
      public static final CimArgumentMap createInputs() {
        return new CimArgumentMap(new String[]{"HardwareID"});
      }

      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(0);
      }
    }
  }
  // operations for StorageHardwareIDManagementService
  interface CreateHardwareIDCollection {
    String NAME = "CreateHardwareIDCollection";
    Class TYPE = UnsignedInt32.class;
    String[] VALUE_MAP = {"0", "1", "2", "3", "4", "5", "6", "7..32767", "32768..65535"};
    String[] VALUES = {"Success", "Not Supported", "Unspecified Error", "Timeout", "Failed", "Invalid Parameter", "Already Exists", "DMTF Reserved", "Vendor Specific"};

    /** Builds the argument maps of a call: the input names, and 1 output slot(s). */
    class Factory {
      public static final CimArgumentMap createInputs() {
        return new CimArgumentMap(new String[]{"ElementName", "HardwareIDs"});
      }

      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(1);
      }
    }
  }
  // operations for StorageHardwareIDManagementService
  interface AddHardwareIDsToCollection {
    String NAME = "AddHardwareIDsToCollection";
    Class TYPE = UnsignedInt32.class;
    String[] VALUE_MAP = {"0", "1", "2", "3", "4", "5", "6", "7..32767", "32768..65535"};
    String[] VALUES = {"Success", "Not Supported", "Unspecified Error", "Timeout", "Failed", "Invalid Parameter", "Already Exists", "DMTF Reserved", "Vendor Specific"};

    /** Builds the argument maps of a call: the input names, and 0 output slot(s). */
    class Factory {
      public static final CimArgumentMap createInputs() {
        return new CimArgumentMap(new String[]{"HardwareIDs", "Collection"});
      }

      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(0);
      }
    }
  }
}
