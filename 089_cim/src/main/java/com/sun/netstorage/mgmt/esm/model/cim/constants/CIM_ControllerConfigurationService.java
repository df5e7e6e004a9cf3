package com.sun.netstorage.mgmt.esm.model.cim.constants;

import com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap;
import javax.wbem.cim.UnsignedInt32;

/**
 * Names of the CIM_ControllerConfigurationService class and of the arguments and return codes of its methods.
 */
public interface CIM_ControllerConfigurationService extends CIM_Service {
  String NAME = "CIM_ControllerConfigurationService";
  String PARENT = "CIM_Service";
  boolean IS_ABSTRACT = false;

  // operations for ControllerConfigurationService
  interface CreateProtocolControllerWithPorts {
    String NAME = "CreateProtocolControllerWithPorts";
    Class TYPE = UnsignedInt32.class;
    String[] VALUE_MAP = {"0", "1", "2", "3", "4", "5", "6..4095", "4096", "4097", "4098..32767", "32768..65535"};
    String[] VALUES = {"Success", "Not Supported", "Unspecified Error", "Timeout", "Failed", "Invalid Parameter", "DMTF Reserved", "ID Parameter Missing or Not Unique", "Hardware Implementation Requires Null Ports Parameter", "Method Reserved", "Vendor Specific"};

    /** Builds the argument maps of a call: the input names, and 1 output slot(s). */
    class Factory {
      public static final CimArgumentMap createInputs() {
        return new CimArgumentMap(new String[]{"ElementName", "Ports", "Protocol", "Privilege"});
      }

      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(1);
      }
    }
  }
  // operations for ControllerConfigurationService
  interface DeleteProtocolController {
    String NAME = "DeleteProtocolController";
    Class TYPE = UnsignedInt32.class;
    String[] VALUE_MAP = {"0", "1", "2", "3", "4", "5", "6..4095", "4096", "4097", "4098..32767", "32768..65535"};
    String[] VALUES = {"Success", "Not Supported", "Unspecified Error", "Timeout", "Failed", "Invalid Parameter", "DMTF Reserved", "Invalid Protocol Controller", "Object Not Empty", "Method Reserved", "Vendor Specific"};

    /** Builds the argument maps of a call: the input names, and 0 output slot(s). */
    class Factory {
      public static final CimArgumentMap createInputs() {
        return new CimArgumentMap(new String[]{"ProtocolController", "DeleteChildrenProtocolControllers", "DeleteUnits"});
      }

      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(0);
      }
    }
  }
  // operations for ControllerConfigurationService
  interface AttachDevice {
    String NAME = "AttachDevice";
    Class TYPE = UnsignedInt32.class;
    String[] VALUE_MAP = {"0", "1", "2", "3", "4", "5", "6..4095", "4096", "4097", "4098..32767", "32768..65535"};
    String[] VALUES = {"Success", "Not Supported", "Unspecified Error", "Timeout", "Failed", "Invalid Parameter", "DMTF Reserved", "Invalid LogicalDevice Instance", "Device Number Conflict", "Method Reserved", "Vendor Specific"};

    /** Builds the argument maps of a call: the input names, and 1 output slot(s). */
    class Factory {
      public static final CimArgumentMap createInputs() {
        return new CimArgumentMap(new String[]{"ProtocolController", "Device", "DeviceNumber"});
      }

      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(1);
      }
    }
  }
  // operations for ControllerConfigurationService
  interface DetachDevice {
    String NAME = "DetachDevice";
    Class TYPE = UnsignedInt32.class;
    String[] VALUE_MAP = {"0", "1", "2", "3", "4", "5", "6..4095", "4096", "4097", "4098..32767", "32768..65535"};
    String[] VALUES = {"Success", "Not Supported", "Unspecified Error", "Timeout", "Failed", "Invalid Parameter", "DMTF Reserved", "Invalid LogicalDevice Instance", "Device Not Attached", "Method Reserved", "Vendor Specific"};

    /** Builds the argument maps of a call: the input names, and 0 output slot(s). */
    class Factory {
      public static final CimArgumentMap createInputs() {
        return new CimArgumentMap(new String[]{"ProtocolController", "Device"});
      }

      public static final CimArgumentMap createOutputs() {
        return new CimArgumentMap(0);
      }
    }
  }
}
