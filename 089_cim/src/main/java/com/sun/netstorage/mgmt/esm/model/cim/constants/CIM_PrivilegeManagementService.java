package com.sun.netstorage.mgmt.esm.model.cim.constants;

import com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap;
import javax.wbem.cim.UnsignedInt32;

/**
 * Names of the CIM_PrivilegeManagementService class and of the arguments and return codes of its methods.
 */
public interface CIM_PrivilegeManagementService extends CIM_AuthorizationService {
  String NAME = "CIM_PrivilegeManagementService";
  String PARENT = "CIM_AuthorizationService";
  boolean IS_ABSTRACT = false;

  // operations for PrivilegeManagementService
  interface AssignAccess {
    String NAME = "AssignAccess";
    Class TYPE = UnsignedInt32.class;
    String[] VALUE_MAP = {"0", "1", "2", "3", "4", "5", "6..15999", "16000", "16001", "16002", "16003..31999", "32000..65535"};
    String[] VALUES = {"Success", "Not Supported", "Unknown", "Timeout", "Failed", "Invalid Parameter", "DMTF Reserved", "Unsupported Privilege", "Unsupported Target", "Authorization Error", "Method Reserved", "Vendor Specific"};

    /** Builds the argument maps of a call: the input names, and 1 output slot(s). */
    class Factory {
      public static final CimArgumentMap createInputs() {
        return new CimArgumentMap(new String[]{"Subject", "PrivilegeGranted", "Activities", "ActivityQualifiers", "QualifierFormats", "Target"});
      }

      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(1);
      }
    }
  }
  // operations for PrivilegeManagementService
  interface RemoveAccess {
    String NAME = "RemoveAccess";
    Class TYPE = UnsignedInt32.class;

    /** Builds the argument maps of a call: the input names, and 0 output slot(s). */
    class Factory {
      public static final CimArgumentMap createInputs() {
        return new CimArgumentMap(new String[]{"Subject", "Privilege", "Target"});
      }

      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(0);
      }
    }
  }
}
