/*
 * Merges storage volume model beans reported for one array or host adapter into a single volume
 * per DeviceID. The constructor picks the device data for the given array type through
 * buildArrayData and refuses any type that has none. getKeyValue exposes DeviceID as the merge
 * key. createSuperBean turns a concrete volume into a bean of the configured superclass by copying
 * all of its properties. mergeNodeBeans then copies each non-null property of a sub bean onto that
 * super bean, but only when both carry the same DeviceID.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.array;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBeanFactory;
import com.sun.netstorage.mgmt.component.model.domain.CIM_LogicalDevice;
import com.sun.netstorage.mgmt.component.model.domain.CIM_ManagedElement;
import com.sun.netstorage.mgmt.component.model.domain.CIM_ManagedSystemElement;
import com.sun.netstorage.mgmt.component.model.domain.CIM_StorageExtent;
import com.sun.netstorage.mgmt.component.model.domain.CIM_StorageVolume;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.BeanUtil;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.GenericNodeMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;

import javax.wbem.cim.CIMInstance;

/**
 * This class is used to merge ArrayStorageVolume beans.
 */
public class ArrayStorageVolumeMerger
    extends ArrayNodeMerger {

    /* *
    * SCCS ID
    */
    private static final String sccs_id = "@(#)ArrayStorageVolumeMerger.java 1.30 02/05/16 SMI";
   
    /**
     * Constructor.
     *
     * @param beans a <code>CIMModelBean</code> value
     * @param session a <code>Session</code> value
     * @param arrayType a <code>String</code> value
     */
    public ArrayStorageVolumeMerger(final CIMModelBean[] beans, final Session session, final String arrayType) {
        // The superclass constructor runs first. curClassName is set right after it, so every
        // trace from here on names this class.
        super(beans, session, arrayType);
        curClassName =
            BeanUtil.getSimpleClassName(ArrayStorageVolumeMerger.class.getName());

        // buildArrayData returns null for any array type other than IBT3, IBHDS or HBA, so the
        // constructor fails at once and no merger exists without device data. For example, "IBT3"
        // yields class Sun_NWS_IBT3_StorageVolume, key DeviceID and superclass CIM_StorageVolume.
        arrayData = buildArrayData();
        if (arrayData == null) {
            throw new IllegalArgumentException
                (curClassName + ".ctor(): " + "Fail to build array data");
        }

        // The field receives the same three HBA roles (BasedOn, SCSIInterface, ControlledBy) for
        // every accepted array type.
        hbaAssocRoles = buildHBAAssocRoles();
    }


    /**
     * This method is used to retrieve the com.sun.netstorage.mgmt.component.model.api.cim implementation
     * specific key value of the <code>CIMModelBean</code>.
     *
     * @param bean a <code>CIMModelBean</code>
     * @return a <code>CIMString</code>
     */
    public CIMString getKeyValue(final CIMModelBean bean) {
        // Only a CIM_StorageVolume has a key here, and that key is its DeviceID.
        if (bean instanceof CIM_StorageVolume) {
            return ((CIM_StorageVolume)bean).getDeviceID();
        } else {
            // Any other bean type is traced and yields null, so callers must handle a null key.
            Tracer.trace(new Date(), curClassName, "getKeyValue()", out, err,
                         "bean type is wrong = " + bean.getBeanName());
            return null;
        }
    }

    /**
     * This method is used to create a super bean, based on the subBean.
     *
     * @param subBean a <code>CIMModelBean</code>
     * @return a <code>CIMModelBean</code>
     */
    public CIMModelBean createSuperBean(final CIMModelBean subBean) {
        // One timestamp is shared by every trace written during this call.
        Date now = new Date();
        CIM_LogicalDevice superBean = null;
        // A bean that is not a volume is traced and gives null, and no super bean is created.
        if (!(subBean instanceof CIM_StorageVolume)) {
          Tracer.trace(now, curClassName, "createSuperBean()", out, err,
                       "subBean type is wrong = " + subBean.getBeanName());
          return null;
        }
        // For each supported array type, buildArrayData sets this to CIM_StorageVolume.
        String superClassName = arrayData.getSuperClassName();
        try {
            CIMInstance subInstance = subBean.getCIMInstance();
            // The new instance takes every property of the sub instance, key included, and only
            // its class name is replaced. The super bean therefore starts with the same values as
            // the concrete volume.
            CIMInstance superInstance = new CIMInstance();
            superInstance.setProperties(subInstance.getProperties());
            superInstance.setClassName(superClassName);
            // The factory result is cast to CIM_StorageVolume. A different bean type raises
            // ClassCastException, which the catch below traces.
            superBean = (CIM_StorageVolume)
                CIMModelBeanFactory.createCimModelBeanFrom(superInstance);
            // Every super bean gets these fixed creation class names and the system name
            // "discovery", whichever array reported it. mergeNodeBeans writes the same two system
            // values again.
            superBean.setCreationClassName(new CIMString("CIM_StorageVolume"));
            superBean.setSystemCreationClassName
                (new CIMString("CIM_UnitaryComputerSystem"));
            superBean.setSystemName(new CIMString("discovery"));
        } catch (Exception e) {
            // Failures are only traced. The method then returns null if the factory step failed,
            // or a partly set bean if a later setter failed.
            Tracer.trace(now, curClassName, "createSuperBean()", err, "", e);
        }
        return superBean;
    }


    /**
     * This method is used to build common knowledge of array storage device.
     *
     */
    static GenericNodeMerger.DeviceData buildArrayData() {
        String className = null;
        String hbaClass = null; 
        String keyName = null; 
        String superClass = null;
        GenericNodeMerger.AssocRole[] hbaAssocRoles = null;

        // Each supported type maps to its own concrete volume class. All three share key DeviceID,
        // superclass CIM_StorageVolume and HBA class Sun_NWS_HBA_StorageVolume. Only "HBA" gets
        // association roles; the two array types get an empty role array.
        if (arrayType.equals("IBT3")) {
            className = "Sun_NWS_IBT3_StorageVolume";
            hbaClass = "Sun_NWS_HBA_StorageVolume";
            keyName = "DeviceID";
            superClass = "CIM_StorageVolume";
            hbaAssocRoles = new GenericNodeMerger.AssocRole[0];
        } else if (arrayType.equals("IBHDS")) {
            className = "Sun_NWS_IBHDS_StorageVolume";
            hbaClass = "Sun_NWS_HBA_StorageVolume";
            keyName = "DeviceID";
            superClass = "CIM_StorageVolume";
            hbaAssocRoles = new GenericNodeMerger.AssocRole[0];
        } else if (arrayType.equals("HBA")) {
            className = "Sun_NWS_HBA_StorageVolume";
            hbaClass = "Sun_NWS_HBA_StorageVolume";
            keyName = "DeviceID";
            superClass = "CIM_StorageVolume";
            hbaAssocRoles = buildHBAAssocRoles();
        } else {
            // An unsupported type is traced and null is returned, which makes the constructor
            // throw.
            Tracer.trace(new Date(), curClassName, "buildArrayData()", out, err,
                         "device type not supported" + arrayType);
            return null;
        }

        // The arguments are passed in the order class, key, superclass, HBA class, roles, which
        // differs from the order of the locals above.
        return new GenericNodeMerger.DeviceData(className, keyName, superClass, hbaClass, hbaAssocRoles);
    }


    /**
     * This method is used to retrieve the defined HBA association roles.
     *
     */
    static GenericNodeMerger.AssocRole[] buildHBAAssocRoles() {
        // Three roles in a fixed order, each given as role name, association name and role class
        // name. A new array is built on each call.
        GenericNodeMerger.AssocRole roleInfo[] = new GenericNodeMerger.AssocRole[3];
        roleInfo[0] = new GenericNodeMerger.AssocRole(
                    "Antecedent",    // Role Name
                    "Sun_NWS_HBA_BasedOn",                   // Association Name
                    "CIM_BasedOn"); // Role Class Name

        roleInfo[1] = new GenericNodeMerger.AssocRole(
                    "Dependent",    // Role Name
                    "Sun_NWS_HBA_SCSIInterface",                   // Association Name
                    "CIM_SCSIInterface"); // Role Class Name

        roleInfo[2] = new GenericNodeMerger.AssocRole(
                    "Dependent",    // Role Name
                    "Sun_NWS_HBA_ControlledBy",     // Association Name
                    "CIM_ControlledBy");  // Role Class Name

        return roleInfo;
    }

    /**
     * This method is used to merge bean2 into bean1.
     *
     * @param bean1 a <code>CIMModelBean</code>
     * @param bean2 a <code>CIMModelBean</code>
     
     * @throws Exception if an error occurs
     */
    public void mergeNodeBeans(final CIMModelBean bean1, 
                               final CIMModelBean bean2)
        throws Exception {

        Date now = new Date();
        // A null argument is traced and ignored rather than thrown.
        if (bean1 == null || bean2 == null) {
            Tracer.trace(now, curClassName, "mergeNodeBeans()", out, err,
                         "invalid parameters");
            return;
        }

        try {
            // Both beans are cast to CIM_StorageVolume. Any other type fails here and reaches the
            // catch below.
            CIM_StorageVolume superSV = (CIM_StorageVolume)bean1;
            CIM_StorageVolume subSV   = (CIM_StorageVolume)bean2;

            // both CIM_LogicalDevice, needs to check the key property
            if (superSV.getDeviceID() == null || subSV.getDeviceID() == null ||
                !superSV.getDeviceID().toString()
                .equals(subSV.getDeviceID().toString())) {
                // cannot merge
                Tracer.trace(now, curClassName, "mergeNodeBeans()", out, err,
                             "Can't merge due to different key values");
                // DeviceIDs are compared as strings. A null on either side, or a mismatch such as
                // "LUN0" against "LUN1", leaves superSV unchanged.
                return;
            }

            /*
             * CIM_ManagedElement
             */
            if (subSV.getCaption() != null)
                superSV.setCaption(subSV.getCaption());
            // Every property below follows the same rule. A non-null value in subSV overwrites
            // superSV, while a null keeps superSV's value, so when several sub beans are merged in
            // turn the last non-null value wins.
            if (subSV.getDescription() != null)
                superSV.setDescription(subSV.getDescription());

            /*
             * CIM_ManagedSystemElement
             */
            if (subSV.getInstallDate() != null)
                superSV.setInstallDate(subSV.getInstallDate());
            if (subSV.getStatus() != null)
                superSV.setStatus(subSV.getStatus());
            // A non-null Name in subSV only decides whether this runs. The value written is
            // superSV's own DeviceID, not subSV's Name.
            if (subSV.getName() != null)
                superSV.setName(superSV.getDeviceID());

            /*
             * CIM_LogicalDevice
             */
            if (subSV.getAdditionalAvailability() != null)
                superSV.setAdditionalAvailability(subSV.getAdditionalAvailability());
            if (subSV.getAvailability() != null)
                superSV.setAvailability(subSV.getAvailability());
            if (subSV.getErrorCleared() != null)
                superSV.setErrorCleared(subSV.getErrorCleared());
            if (subSV.getErrorDescription() != null)
                superSV.setErrorDescription(subSV.getErrorDescription());
            if (subSV.getIdentifyingDescriptions() != null)
                superSV.setIdentifyingDescriptions(subSV.getIdentifyingDescriptions());
            if (subSV.getLastErrorCode() != null)
                superSV.setLastErrorCode(subSV.getLastErrorCode());
            if (subSV.getMaxQuiesceTime() != null)
                superSV.setMaxQuiesceTime(subSV.getMaxQuiesceTime());
            if (subSV.getOtherIdentifyingInfo() != null)
                superSV.setOtherIdentifyingInfo(subSV.getOtherIdentifyingInfo());
            if (subSV.getPowerManagementCapabilities() != null)
                superSV.setPowerManagementCapabilities(
                    subSV.getPowerManagementCapabilities());
            if (subSV.getPowerManagementSupported() != null)
                superSV.setPowerManagementSupported(subSV.getPowerManagementSupported());
            if (subSV.getPowerOnHours() != null)
                superSV.setPowerOnHours(subSV.getPowerOnHours());
            if (subSV.getStatusInfo() != null)
                superSV.setStatusInfo(subSV.getStatusInfo());
            // These system keys are written on every merge, whatever subSV holds. They match the
            // values createSuperBean sets.
            superSV.setSystemCreationClassName
                (new CIMString("CIM_UnitaryComputerSystem"));
            superSV.setSystemName(new CIMString("discovery"));
            if (subSV.getTotalPowerOnHours() != null)
                superSV.setTotalPowerOnHours(subSV.getTotalPowerOnHours());

            /*
             * CIM_StorageExtent
             */
            if (subSV.getAccess() != null)
                superSV.setAccess(subSV.getAccess());
            // The extent's block geometry (BlockSize, NumberOfBlocks, ConsumableBlocks) is copied
            // field by field. A sub bean that reports only some of these fields leaves the others
            // from earlier merges in place.
            if (subSV.getBlockSize() != null)
                superSV.setBlockSize(subSV.getBlockSize());
            if (subSV.getConsumableBlocks() != null)
                superSV.setConsumableBlocks(subSV.getConsumableBlocks());
            if (subSV.getDataOrganization() != null)
                superSV.setDataOrganization(subSV.getDataOrganization());
            if (subSV.getErrorMethodology() != null)
                superSV.setErrorMethodology(subSV.getErrorMethodology());
            if (subSV.getIsBasedOnUnderlyingRedundancy() != null)
                superSV.setIsBasedOnUnderlyingRedundancy(
                    subSV.getIsBasedOnUnderlyingRedundancy());
            if (subSV.getNumberOfBlocks() != null)
                superSV.setNumberOfBlocks(subSV.getNumberOfBlocks());
            if (subSV.getPurpose() != null)
                superSV.setPurpose(subSV.getPurpose());            
            if (subSV.getSequentialAccess() != null) {
                superSV.setSequentialAccess(subSV.getSequentialAccess());
            }

        } catch (Exception e) {
            // Any failure inside the try, including the casts above, is traced with its exception.
            // It is then replaced by a new Exception whose message carries only the class name, so
            // the original cause appears only in the trace.
            Tracer.trace(now, curClassName, "mergeNodeBeans()", err, "", e);
            throw new Exception(curClassName + ".mergeBeans() failed");
        }
    }

}
