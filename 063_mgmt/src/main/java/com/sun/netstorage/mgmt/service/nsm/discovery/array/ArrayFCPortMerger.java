/*
 * Merges Fibre Channel port beans found by discovery into one port record per DeviceID, for IBT3
 * or IBHDS arrays and for host bus adapters. The constructor picks the per-type DeviceData in
 * buildArrayData, which reads the static arrayType after super has run. That DeviceData holds the
 * superclass, the key property, the creation class, the subclass and the association roles.
 * getKeyValue gives the DeviceID used to match beans, and createSuperBean re-types a subclass port
 * bean as the superclass. mergeNodeBeans copies the non-null properties of one matching bean onto
 * another.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.array;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBeanFactory;
import com.sun.netstorage.mgmt.component.model.domain.CIM_FCPort;
import com.sun.netstorage.mgmt.component.model.domain.CIM_LogicalDevice;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.BeanUtil;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.GenericNodeMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.UnsignedInt16;

/**
 * Port-specific merger: curClassName, arrayData and hbaAssocRoles are set in the constructor and
 * read by every method below.
 */
public class ArrayFCPortMerger extends ArrayNodeMerger {
  private
      static final String sccs_id = "@(#)ArrayFCPortMerger.java 1.27 02/05/16 SMI";

      public ArrayFCPortMerger(CIMModelBean[] merge_nodes, Session s,
                               String arr_type) {
    super(merge_nodes, s, arr_type);

    curClassName =
        BeanUtil.getSimpleClassName(ArrayFCPortMerger.class.getName());

    // An unsupported arrayType makes buildArrayData return null, so construction fails at once
    // rather than leaving a merger with no DeviceData.
    arrayData = buildArrayData();
    if (arrayData == null) {
      throw new IllegalArgumentException(curClassName + ".ctor(): " +
                                         "Fail to build array data");
    }

    // hbaAssocRoles always gets the six HBA roles, even for IBT3 or IBHDS, where arrayData carries
    // only the single SystemDevice role.
    hbaAssocRoles = buildHBAAssocRoles();
  }

  /**
   * Returns the DeviceID as the merge key; any bean that is not a CIM_FCPort is traced and yields
   * null.
   */
  public CIMString getKeyValue(CIMModelBean parameterCIBean) {
    if (!(parameterCIBean instanceof CIM_FCPort)) {
      Tracer.trace(new Date(), curClassName, "getKeyValue()", out, err,
                   "" + "bean type is wrong = " +
                   parameterCIBean.getBeanName());
      return null;
    }

    CIM_FCPort bean = (CIM_FCPort)parameterCIBean;
    return bean.getDeviceID();
  }

  /**
   * Builds a bean of the configured superclass with the same property values as the given port. On
   * success, only the three creation and system properties differ from the source.
   */
  public CIMModelBean createSuperBean(CIMModelBean subCIBean) {
    Date date = new Date();
    if (!(subCIBean instanceof CIM_FCPort)) {
      Tracer.trace(date, curClassName, "createSuperBean()", out, err,
                   "" + "subBean type is wrong = " + subCIBean.getBeanName());
      return null;
    }

    CIM_LogicalDevice superbean = null;
    String superClassName = arrayData.getSuperClassName();
    try {
      CIMInstance cimInstance = subCIBean.getCIMInstance();
      // A fresh CIMInstance is used so that changing the class name leaves the source bean's
      // instance untouched; only the properties are carried over.
      CIMInstance newInstance = new CIMInstance();
      newInstance.setProperties(cimInstance.getProperties());
      newInstance.setClassName(superClassName);

      // If the factory returns a bean that is not a CIM_FCPort, the cast throws and is caught
      // below, so the caller gets null.
      superbean =
          (CIM_FCPort)CIMModelBeanFactory.createCimModelBeanFrom(newInstance);

      // These three values are the same constants that mergeNodeBeans writes onto the target. The
      // system keys of a superbean and of a merged port therefore agree.
      superbean.setCreationClassName(new CIMString("CIM_FCPort"));
      superbean.setSystemCreationClassName(new CIMString(
          "CIM_UnitaryComputerSystem"));
      superbean.setSystemName(new CIMString("discovery"));
    }
    catch (Exception ex) {
      // The error is only traced. If the failure comes after the factory call, the partly updated
      // bean is still returned.
      Tracer.trace(date, curClassName, "createSuperBean()", err, "", ex);
    }
    return superbean;
  }

  /**
   * Maps arrayType to its DeviceData. For example, "IBHDS" gives superclass Sun_NWS_IBHDS_FCPort,
   * subclass Sun_NWS_HBA_FCPort, key DeviceID and a single PartComponent role.
   */
  static GenericNodeMerger.DeviceData buildArrayData() {
    GenericNodeMerger.DeviceData dd = null;
    String superClass;
    String subClass;
    String deviceName;
    String creationClass;
    GenericNodeMerger.AssocRole[]
        roles;

    if (arrayType.equals("IBT3")) {
      superClass = "Sun_NWS_IBT3_FCPort";
      // Every supported type takes Sun_NWS_HBA_FCPort as its subclass, so adapter ports are what
      // get folded into array ports.
      subClass = "Sun_NWS_HBA_FCPort";
      deviceName = "DeviceID";
      creationClass = "CIM_FCPort";
      roles = new GenericNodeMerger.AssocRole[1];
      roles[0] =
          new GenericNodeMerger.AssocRole("PartComponent",
                                          "Sun_NWS_IBT3_SystemDevice",
                                          "CIM_SystemDevice");
    }
    else if (arrayType.equals("IBHDS")) {
      superClass = "Sun_NWS_IBHDS_FCPort";
      subClass = "Sun_NWS_HBA_FCPort";
      deviceName = "DeviceID";
      creationClass = "CIM_FCPort";
      roles = new GenericNodeMerger.AssocRole[1];
      roles[0] =
          new GenericNodeMerger.AssocRole("PartComponent",
                                          "Sun_NWS_IBHDS_SystemDevice",
                                          "CIM_SystemDevice");
    }
    else if (arrayType.equals("HBA")) {
      // For HBA the superclass and subclass are the same class, so merging only joins adapter
      // ports that share a DeviceID.
      superClass = "Sun_NWS_HBA_FCPort";
      subClass = "Sun_NWS_HBA_FCPort";
      deviceName = "DeviceID";
      creationClass = "CIM_FCPort";
      roles = buildHBAAssocRoles();
    }
    else {
      // The type name is appended to the message with no separator.
      Tracer.trace(new Date(), curClassName, "buildArrayData()", out, err,
                   "device type not supported" + arrayType);
      return null;
    }

    dd = new GenericNodeMerger.DeviceData(superClass, deviceName,
                                          creationClass, subClass, roles);
    return dd;
  }

  /**
   * Lists the six HBA association roles. Each role names the end the port plays, the
   * adapter-specific association class and the generic CIM class it specialises. A new array is
   * built on every call.
   */
  static GenericNodeMerger.AssocRole[] buildHBAAssocRoles() {
    GenericNodeMerger.AssocRole[] roles =
        new GenericNodeMerger.AssocRole[6];
    roles[0] =
        new GenericNodeMerger.AssocRole("SystemElement",
                                        "Sun_NWS_HBA_DeviceIdentity",
                                        "CIM_DeviceIdentity");
    roles[1] =
        new GenericNodeMerger.AssocRole("SameElement",
                                        "Sun_NWS_HBA_DeviceIdentity",
                                        "CIM_DeviceIdentity");
    roles[2] =
        new GenericNodeMerger.AssocRole("Antecedent",
                                        "Sun_NWS_HBA_DeviceSAPImplementation",
                                        "CIM_DeviceSAPImplementation");
    roles[3] =
        new GenericNodeMerger.AssocRole("Member",
                                        "Sun_NWS_HBA_MemberOfCollection",
                                        "CIM_MemberOfCollection");
    roles[4] =
        new GenericNodeMerger.AssocRole("PartComponent",
                                        "Sun_NWS_HBA_SystemDevice",
                                        "CIM_SystemDevice");
    roles[5] =
        new GenericNodeMerger.AssocRole("Dependent",
                                        "Sun_NWS_HBA_DeviceSoftware",
                                        "CIM_DeviceSoftware");
    return roles;
  }

  /**
   * Copies each non-null property of sourceBean onto targetBean, so a null in the source keeps the
   * target's value. Null arguments are only traced, while cast or setter failures are rethrown.
   */
  public void mergeNodeBeans(CIMModelBean targetBean,
                             CIMModelBean sourceBean) throws Exception {
    Date date = new Date();
    if (targetBean != null && sourceBean != null) {
      try {
        CIM_FCPort ftarget = (CIM_FCPort)targetBean;
        CIM_FCPort fsource = (CIM_FCPort)sourceBean;

        // Both DeviceIDs must be present and equal as strings. For example, source "2000" against
        // target "2001" is traced and nothing is copied.
        if (ftarget.getDeviceID() == null ||
            fsource.getDeviceID() == null ||
            !ftarget.getDeviceID().toString().
            equals(fsource.getDeviceID().toString())) {
          Tracer.trace(date, curClassName, "mergeNodeBeans()", out, err,
                       "" + "Can't merge due to different key values");
          return;
        }


        // copy CIM_ManagedElement
        if (fsource.getCaption() != null) {
          ftarget.setCaption(fsource.getCaption());
        }
        if (fsource.getDescription() != null) {
          ftarget.setDescription(fsource.getDescription());
        }

        // copy CIM_ManagedSystemElement
        if (fsource.getInstallDate() != null) {
          ftarget.setInstallDate(fsource.getInstallDate());
        }
        if (fsource.getStatus() != null) {
          ftarget.setStatus(fsource.getStatus());
        }
        if (fsource.getName() != null) {
          // The Name is set from the source DeviceID, not from the source Name. Because the keys
          // matched above, this equals the target's own DeviceID.
          ftarget.setName(fsource.getDeviceID());
        }

        // copy CIM_LogicalDevice
        if (fsource.getAdditionalAvailability() != null) {
          ftarget.
              setAdditionalAvailability(fsource.getAdditionalAvailability());
        }
        if (fsource.getAvailability() != null) {
          ftarget.setAvailability(fsource.getAvailability());
        }
        if (fsource.getErrorCleared() != null) {
          ftarget.setErrorCleared(fsource.getErrorCleared());
        }
        if (fsource.getErrorDescription() != null) {
          ftarget.setErrorDescription(fsource.getErrorDescription());
        }
        if (fsource.getIdentifyingDescriptions() != null) {
          ftarget.
              setIdentifyingDescriptions(fsource.getIdentifyingDescriptions());
        }
        if (fsource.getLastErrorCode() != null) {
          ftarget.setLastErrorCode(fsource.getLastErrorCode());
        }
        if (fsource.getMaxQuiesceTime() != null) {
          ftarget.setMaxQuiesceTime(fsource.getMaxQuiesceTime());
        }
        if (fsource.getOtherIdentifyingInfo() != null) {
          ftarget.setOtherIdentifyingInfo(fsource.getOtherIdentifyingInfo());
        }
        if (fsource.getPowerManagementCapabilities() != null) {
          ftarget.
              setPowerManagementCapabilities(fsource.
                                             getPowerManagementCapabilities());
        }
        if (fsource.getPowerManagementSupported() != null) {
          ftarget.
              setPowerManagementSupported(fsource.
                                          getPowerManagementSupported());
        }
        if (fsource.getPowerOnHours() != null) {
          ftarget.setPowerOnHours(fsource.getPowerOnHours());
        }
        if (fsource.getStatusInfo() != null) {
          ftarget.setStatusInfo(fsource.getStatusInfo());
        }
        // These two are set on every merge, whatever the source holds, matching the values
        // createSuperBean gives a new superbean.
        ftarget.setSystemCreationClassName(new CIMString(
            "CIM_UnitaryComputerSystem"));
        ftarget.setSystemName(new CIMString("discovery"));
        if (fsource.getTotalPowerOnHours() != null) {
          ftarget.setTotalPowerOnHours(fsource.getTotalPowerOnHours());
        }

        // copy CIM_NetworkAdapter
        if (fsource.getAutoSense() != null) {
          ftarget.setAutoSense(fsource.getAutoSense());
        }
        if (fsource.getFullDuplex() != null) {
          ftarget.setFullDuplex(fsource.getFullDuplex());
        }
        if (fsource.getMaxSpeed() != null) {
          ftarget.setMaxSpeed(fsource.getMaxSpeed());
        }
        if (fsource.getOctetsReceived() != null) {
          ftarget.setOctetsReceived(fsource.getOctetsReceived());
        }
        if (fsource.getOctetsTransmitted() != null) {
          ftarget.setOctetsTransmitted(fsource.getOctetsTransmitted());
        }
        if (fsource.getPermanentAddress() != null) {
          // As with Name, PermanentAddress takes the shared DeviceID whenever the source has any
          // address.
          ftarget.setPermanentAddress(fsource.getDeviceID());
        }
        if (fsource.getNetworkAddresses() != null) {
          ftarget.setNetworkAddresses(fsource.getNetworkAddresses());
        }
        if (fsource.getSpeed() != null) {
          ftarget.setSpeed(fsource.getSpeed());
        }

        // copy CIM_Port
        if (fsource.getInstanceName() != null) {
          ftarget.setInstanceName(fsource.getInstanceName());
        }
        if (fsource.getLinkTechnology() != null) {
          ftarget.setLinkTechnology(fsource.getLinkTechnology());
        }
        if (fsource.getOtherLinkTechnology() != null) {
          ftarget.setOtherLinkTechnology(fsource.getOtherLinkTechnology());
        }
        if (fsource.getOtherPortType() != null) {
          ftarget.setOtherPortType(fsource.getOtherPortType());
        }
        if (fsource.getPortNumber() != null) {
          ftarget.setPortNumber(fsource.getPortNumber());
        }
        if (fsource.getPortType() != null) {
          UnsignedInt16 sourceUI = null;
          UnsignedInt16 targetUI = null;
          // A missing type on either side counts as 0, which the check below treats as unknown.
          int portType = 0;
          int targetPortType = 0;

          sourceUI = fsource.getPortType();
          if (sourceUI != null) {
            portType = sourceUI.intValue();
          }
          targetUI = ftarget.getPortType();
          if (targetUI != null) {
            targetPortType = targetUI.intValue();
          }

          // a zero source port type never overwrites a known target type
          if (portType != 0 || targetPortType == 0) {
            ftarget.setPortType(new CIMUint16(portType));
          }
        }

        // copy CIM_FCPort
        if (fsource.getActiveCOS() != null) {
          ftarget.setActiveCOS(fsource.getActiveCOS());
        }
        if (fsource.getActiveFC4Types() != null) {
          ftarget.setActiveFC4Types(fsource.getActiveFC4Types());
        }
        if (fsource.getSupportedCOS() != null) {
          ftarget.setSupportedCOS(fsource.getSupportedCOS());
        }
        if (fsource.getSupportedFC4Types() != null) {
          ftarget.setSupportedFC4Types(fsource.getSupportedFC4Types());
        }
      }
      catch (Exception ex) {
        Tracer.trace(date, curClassName, "mergeNodeBeans()", err, "", ex);
        // The original exception goes only to the trace. Callers get a new Exception with a fixed
        // message and no cause attached.
        throw new Exception(curClassName + ".mergeBeans(): failed");
      }
    }
    else {
      // Null arguments are not an error to the caller: the call returns normally with the target
      // unchanged.
      Tracer.trace(date, curClassName, "mergeNodeBeans()", out, err,
                   "invalid parameters");
    }
  }

}
