/*
 * Merges array computer-system beans for a discovery session and links related arrays into
 * clusters. The constructor picks device data by array type, accepting only IBT3 or IBHDS and
 * failing otherwise, so later calls can rely on arrayData being set. getKeyValue supplies the Name
 * used to match beans, and createSuperBean builds a generic unitary computer system from a
 * vendor-specific one. mergeNodeBeans copies set properties between two beans that share a Name.
 * createCluster looks up related systems on the session blackboard and writes cluster and
 * participation beans back to it.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.array;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBeanFactory;
import com.sun.netstorage.mgmt.component.model.domain.CIM_Cluster;
import com.sun.netstorage.mgmt.component.model.domain.CIM_ComputerSystem;
import com.sun.netstorage.mgmt.component.model.domain.CIM_ManagedElement;
import com.sun.netstorage.mgmt.component.model.domain.CIM_ManagedSystemElement;
import com.sun.netstorage.mgmt.component.model.domain.CIM_ParticipatingCS;
import com.sun.netstorage.mgmt.component.model.domain.CIM_System;
import com.sun.netstorage.mgmt.component.model.domain.CIM_UnitaryComputerSystem;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.BeanUtil;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.GenericNodeMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;

public class ArrayCSMerger extends ArrayNodeMerger {

    public ArrayCSMerger(CIMModelBean [] beans, Session session,
                         String arrayType) {
        super(beans, session, arrayType);
        // curClassName is assigned before buildArrayData runs, because that method writes it into
        // its trace when the array type is not supported.
        curClassName = BeanUtil.getSimpleClassName(ArrayCSMerger.class.getName());
        arrayData = buildArrayData();
        // A null result means buildArrayData matched no array type, and failing here stops a
        // merger from existing without device data.
        if (arrayData == null) {
            throw new IllegalArgumentException(curClassName + ".ctor(): " +
                "Fail to build array data");
        }
        // No HBA association roles are used for arrays, so this is a zero-length array rather than
        // null.
        hbaAssocRoles = buildHBAAssocRoles();
    }

    /**
     * Returns the Name property, the same key that mergeNodeBeans compares. Any bean that is not a
     * CIM_UnitaryComputerSystem is traced and yields null.
     */
    public CIMString getKeyValue(CIMModelBean bean) {
        if (!(bean instanceof CIM_UnitaryComputerSystem)) {
            Tracer.trace(new Date(), curClassName, "getKeyValue()",
                out, err, "bean type is wrong = " + bean.getBeanName());
            return null;
        }
        return ((CIM_UnitaryComputerSystem)bean).getName();
    }

    /**
     * Builds the generic form of a vendor-specific system. All properties of subBean's instance
     * are copied into a fresh instance whose class name comes from arrayData, and the factory
     * turns that instance into a bean.
     */
    public CIMModelBean createSuperBean(CIMModelBean subBean) {

        Date startTime = new Date();
        if (!(subBean instanceof CIM_UnitaryComputerSystem)) {
            Tracer.trace(startTime, curClassName, "createSuperBean()",
                out, err, "subBean type is wrong = " + subBean.getBeanName());
            return null;
        }
        CIM_UnitaryComputerSystem root = null;

        String arraySuperClassName = arrayData.getSuperClassName();

        try {
            CIMInstance subInst = subBean.getCIMInstance();
            CIMInstance rootInst = new CIMInstance();
            rootInst.setProperties(subInst.getProperties());
            rootInst.setClassName(arraySuperClassName);
            // The factory result is cast to CIM_UnitaryComputerSystem, so a mismatch throws and is
            // caught below. After the cast, CreationClassName is overwritten with
            // CIM_UnitaryComputerSystem and Dedicated is set to the single value 3, replacing what
            // was copied from subBean.
            root = (CIM_UnitaryComputerSystem)
                CIMModelBeanFactory.createCimModelBeanFrom(rootInst);
            ((CIM_System)root).setCreationClassName(
                new CIMString("CIM_UnitaryComputerSystem"));
            ((CIM_ComputerSystem)root).setDedicated(
                new CIMUint16[]{new CIMUint16(3)});
        } catch (Exception err) {
            // A failure is only traced, and root is returned as it stands. It is null if the
            // factory call failed, but may be a partly set bean if a later setter threw.
            Tracer.trace(startTime, curClassName, "createSuperBean()",
            this.err, "", err);
        }
        return root;
    }

    /**
     * This method builds the device data
     */
    static GenericNodeMerger.DeviceData buildArrayData() {
        String className = null;
        // Both supported types key on the Name property, and keyValue stays null.
        String keyName = "Name";
        String subClassName = null;
        String keyValue = null;
        // Each type gets two roles. Index 0 ties the system to its devices as GroupComponent, and
        // index 1 ties it to clusters as Antecedent, the role createCluster fills on
        // CIM_ParticipatingCS.
        GenericNodeMerger.AssocRole [] assocRoles = new GenericNodeMerger.AssocRole[2];
        // arrayType must already hold a value when this runs, since equals is called on it. The
        // match is exact and case-sensitive.
        if (arrayType.equals("IBT3")) {
            className = "Sun_NWS_IBT3_UnitaryComputerSystem";
            subClassName = "CIM_UnitaryComputerSystem";

            assocRoles[0] = new GenericNodeMerger.AssocRole("GroupComponent",
                "Sun_NWS_IBT3_SystemDevice",
                "CIM_SystemDevice");
            assocRoles[1] = new GenericNodeMerger.AssocRole("Antecedent",
                "Sun_NWS_IBT3_ParticipatingCS",
                "CIM_ParticipatingCS");
        } else if (arrayType.equals("IBHDS")) {
            className = "Sun_NWS_IBHDS_UnitaryComputerSystem";
            subClassName = "CIM_UnitaryComputerSystem";

            assocRoles[0] = new GenericNodeMerger.AssocRole("GroupComponent",
                "Sun_NWS_IBHDS_SystemDevice",
                "CIM_SystemDevice");
            assocRoles[1] = new GenericNodeMerger.AssocRole("Antecedent",
                "Sun_NWS_IBHDS_ParticipatingCS",
                "CIM_ParticipatingCS");
        } else {
            // An unsupported type returns null, which the constructor turns into
            // IllegalArgumentException.
            Tracer.trace(new Date(), curClassName, "buildArrayData()",
                out, err, "device type not supported" + arrayType);
            return null;
        }

        return new GenericNodeMerger.DeviceData(className,
            keyName, subClassName, keyValue, assocRoles);
    }

    static GenericNodeMerger.AssocRole [] buildHBAAssocRoles() {
        GenericNodeMerger.AssocRole [] roles = new GenericNodeMerger.AssocRole[0];
        return roles;
    }

    /**
     * This method is used to merge two array beans: root and child.
     * @param bean - root modelBean
     * @param subBean - child model bean
     */
    public void mergeNodeBeans(CIMModelBean bean, CIMModelBean subBean)
        throws Exception {

        Date startTime = new Date();
        // A null argument is traced and ignored rather than thrown, so callers get no sign that
        // nothing was merged.
        if ((bean == null) || (subBean == null)) {
            Tracer.trace(startTime, curClassName, "mergeNodeBeans()",
                out, err, "invalid parameters");
            return;
        }

        try {
            // 1. check key value
            CIM_UnitaryComputerSystem me = (CIM_UnitaryComputerSystem)bean;
            // Both casts throw for any other bean type. That exception is caught below and becomes
            // the generic failure.
            CIM_UnitaryComputerSystem another =
                (CIM_UnitaryComputerSystem)subBean;

            // Merging goes on only when both Names are set and their string forms are equal. A
            // mismatch returns after a trace and leaves bean unchanged.
            if ((((CIM_System)me).getName() == null) ||
                (((CIM_System)another).getName() == null) ||
                (!((CIM_System)me).getName().toString().equals(
                ((CIM_System)another).getName().toString()))) {
                Tracer.trace(startTime, curClassName, "mergeNodeBeans()",
                    out, err, "Can't merge due to different key values");
                return;
            }

            // 2. merge inherited properties
            if (((CIM_ManagedElement)another).getCaption() != null) {
                ((CIM_ManagedElement)me).setCaption(
                    ((CIM_ManagedElement)another).getCaption());
            }

            // Every property here follows one rule: a non-null value on subBean overwrites bean,
            // and a null one keeps bean's current value. Repeated merges therefore only fill in or
            // refresh data and never clear it.
            if (((CIM_ManagedElement)another).getDescription() != null) {
                ((CIM_ManagedElement)me).setDescription(
                    ((CIM_ManagedElement)another).getDescription());
            }

            if (((CIM_ManagedSystemElement)another).getInstallDate() != null)  {
                ((CIM_ManagedSystemElement)me).setInstallDate(
                    ((CIM_ManagedSystemElement)another).getInstallDate());
            }

            if (((CIM_ManagedSystemElement)another).getStatus() != null) {
                ((CIM_ManagedSystemElement)me).setStatus(
                    ((CIM_ManagedSystemElement)another).getStatus());
            }

            if (((CIM_ComputerSystem)another).getNameFormat() != null) {
                ((CIM_ComputerSystem)me).setNameFormat(
                    ((CIM_ComputerSystem)another).getNameFormat());
            }

            if (((CIM_System)another).getPrimaryOwnerContact() != null) {
                ((CIM_System)me).setPrimaryOwnerContact(
                    ((CIM_System)another).getPrimaryOwnerContact());
            }

            if (((CIM_System)another).getPrimaryOwnerName() != null) {
                ((CIM_System)me).setPrimaryOwnerName(
                    ((CIM_System)another).getPrimaryOwnerName());
            }

            if (((CIM_System)another).getRoles() != null) {
                ((CIM_System)me).setRoles(
                    ((CIM_System)another).getRoles());
            }

            if (((CIM_ComputerSystem)another).getIdentifyingDescriptions() !=
                null) {
                ((CIM_ComputerSystem)me).setIdentifyingDescriptions(
                    ((CIM_ComputerSystem)another).getIdentifyingDescriptions());
            }

            if (((CIM_ComputerSystem)another).getOtherIdentifyingInfo() !=
                null) {
                ((CIM_ComputerSystem)me).setOtherIdentifyingInfo(
                    ((CIM_ComputerSystem)another).getOtherIdentifyingInfo());
            }

            // 3. merge properties
            if (another.getInitialLoadInfo() != null) {
                me.setInitialLoadInfo(another.getInitialLoadInfo());
            }

            if (another.getLastLoadInfo() != null) {
                me.setLastLoadInfo(another.getLastLoadInfo());
            }

            if (another.getPowerManagementCapabilities() != null) {
                me.setPowerManagementCapabilities(
                    another.getPowerManagementCapabilities());
            }

            if (another.getPowerManagementSupported() != null) {
                me.setPowerManagementSupported(
                    another.getPowerManagementSupported());
            }

            if (another.getPowerState() != null) {
                me.setPowerState(another.getPowerState());
            }

            if (another.getResetCapability() != null) {
                me.setResetCapability(another.getResetCapability());
            }

            if (another.getWakeUpType() != null) {
                me.setWakeUpType(another.getWakeUpType());
            }

        } catch (Exception err) {
            // The cause is traced here but not chained, so the thrown Exception carries only the
            // message.
            Tracer.trace(startTime, curClassName, "mergeNodeBeans()",
                this.err, "", err);
            throw new Exception(curClassName + ".mergeBeans(): failed");
        }
    }

    /**
     * This mehtod is used to create a cluster holding different arrays.
     * @param bean - computer system modelBean
     */
    public void createCluster(CIMModelBean bean) {

        // Only unitary computer systems can join a cluster, and anything else is ignored without a
        // trace.
        if (!(bean instanceof CIM_UnitaryComputerSystem)) {
            return;
        }

        Date now = new Date();
        // 1. check SystemID property
        int index = BeanUtil.getInfoIndex(bean, "System ID");
        // An index of -1 ends the method after a trace, as does a null value below. The System ID
        // text becomes the Name of every cluster created.
        if (index == -1) {
            Tracer.trace(now, curClassName, "createCluster()", out,
                err, "invalid index for SystemID");
            return;
        }

        String systemID = BeanUtil.getInfo(bean, index);
        if (systemID == null) {
            Tracer.trace(now, curClassName, "createCluster()", out,
            err, "invalid data for SystemID");
            return;
        }

        try {
            Blackboard blackboard = session.getBlackboard();
            CIM_UnitaryComputerSystem cs =
                (CIM_UnitaryComputerSystem)bean;
            // The original bean's path is saved in op before cs is reused as the loop variable, so
            // each ParticipatingCS at index 0 still points at the original bean.
            String op = ((CIMModelBean) cs).getObjectPath();

            // 2. find all CS from blackboard
            Object [] array = blackboard.inspect(
                new ArrayClusterPredicate(cs));

            // If there are no related systems on the blackboard, no cluster is made.
            if ((array == null) || (array.length == 0)) {
                return;
            }

            Tracer.trace(now, curClassName, "createCluster()", out,
                err, "found ClusterCS = " + array.length);

            // 3. create cluster data and participatingCS data
            Vector beans = new Vector();
            CIM_ParticipatingCS partCS = null;
            // This array is reused on each pass, so after the loop it holds only the last pair.
            // The beans vector is what collects all output.
            CIM_ParticipatingCS [] participatingCSArr =
                new CIM_ParticipatingCS[2];
            // Each related system adds one cluster and two participation beans. For example, 3
            // matches give 3 clusters and 6 CIM_ParticipatingCS, 9 beans in all.
            for (int i = 0; i < array.length; i++) {
                try {
                    cs = (CIM_UnitaryComputerSystem)array[i];

                    // create system data
                    CIM_Cluster cluster = new CIM_Cluster();
                    ((CIM_System)cluster).setCreationClassName(
                        new CIMString("CIM_Cluster"));
                    ((CIM_System)cluster).setName(new CIMString(systemID));
                    beans.add(cluster);

                    // create participatingCS data
                    for (int j = 0; j < participatingCSArr.length; j++) {
                        partCS = new CIM_ParticipatingCS();
                        participatingCSArr[j] = partCS;
                        // Both beans of a pair depend on the same cluster. At j 0 the Antecedent
                        // is the original system, and at j 1 it is the matched one.
                        partCS.setDependent(new CIMRef(
                            ((CIMModelBean)cluster).getObjectPath()));
                        partCS.setAntecedent(
                            (j == 0)?
                            new CIMRef(op):
                            new CIMRef(((CIMModelBean)cs).getObjectPath()));
                        beans.add(partCS);
                    }
                } catch (Exception err) {
                    // A failure for one match is traced with its index and the loop goes on. Beans
                    // already added for that match, such as its cluster, stay in the vector.
                    Tracer.trace(now, curClassName, "createCluster()", this.err,
                        i + ": ",  err);
                }
            }

            // 4. update the model
            if (beans.size() > 0) {
                // All collected beans are handed to the blackboard in one call. A failure there is
                // caught by the outer handler and only traced.
                GenericNodeMerger.updateBlackboardAssocs((CIMModelBean[])
                    beans.toArray(new CIMModelBean[beans.size()]),
                    blackboard);
            }
        } catch (Exception err) {
            Tracer.trace(now, curClassName, "createCluster()", this.err, "", err);
        }
    }

    private static final String sccs_id =
        "@(#)ArrayCSMerger.java 1.32 02/05/16 SMI";
}
