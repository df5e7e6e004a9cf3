/*
 * Adapts the inherited node-merging machinery to array cluster beans and supplies the
 * cluster-specific steps it calls back. The constructor picks a DeviceData description by the
 * static arrayType (IBT3 or IBHDS) and an empty HBA role set, and fails fast on any other type.
 * getKeyValue yields the cluster Name used as the key. createSuperBean turns a vendor cluster bean
 * into a generic CIM_Cluster bean by copying its properties. mergeNodeBeans copies the non-null
 * cluster properties of a sub bean onto a super bean that has the same Name.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.array;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBeanFactory;
import com.sun.netstorage.mgmt.component.model.domain.CIM_Cluster;
import com.sun.netstorage.mgmt.component.model.domain.CIM_ComputerSystem;
import com.sun.netstorage.mgmt.component.model.domain.CIM_ManagedElement;
import com.sun.netstorage.mgmt.component.model.domain.CIM_ManagedSystemElement;
import com.sun.netstorage.mgmt.component.model.domain.CIM_System;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.BeanUtil;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.GenericNodeMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;

import javax.wbem.cim.CIMInstance;

public class ArrayClusterMerger extends ArrayNodeMerger {
    private static final String sccs_id =
        "@(#)ArrayClusterMerger.java 1.23 02/05/16 SMI";

    public ArrayClusterMerger(CIMModelBean[] beans,
                              Session session,
                              String accessAddr) {
        super(beans, session, accessAddr);
        // curClassName prefixes every trace message and exception text this class produces.
        curClassName = BeanUtil.getSimpleClassName(ArrayClusterMerger.class.getName());

        // initialize arrayData
        arrayData = buildArrayData();
        // buildArrayData returns null for any arrayType other than IBT3 or IBHDS; a merger without
        // device data cannot work, so construction is aborted instead of leaving a half-built
        // object.
        if (arrayData == null) {
            // invalid parameter, can't proceed
            throw new IllegalArgumentException(curClassName +
                                               ".ctor(): " +
                                               "Fail to build array data");
        }

        // initialize hbaAssocRoles
        hbaAssocRoles = buildHBAAssocRoles();
    }

    /**
     * method to get the key value of a CIMModelBean
     *
     * @param bean - CIMModelBean
     *
     * @return CIMString - value of the key property of a CIMModelBean
     */
    public CIMString getKeyValue(CIMModelBean bean) {
        // Only CIM_Cluster beans carry the Name key read here; any other bean is traced and
        // answered with null.
        if (!(bean instanceof CIM_Cluster)) {
            Tracer.trace(new Date(), curClassName, "getKeyValue()",
                         out, err, "bean type is wrong = " + bean.getBeanName());
            return null;
        }

        // The Name is returned as stored and may itself be null, a case mergeNodeBeans checks for.
        return (((CIM_Cluster)bean).getName());
    }

    /**
     * method to create a super bean instance from a given sub bean
     *
     * @param bean - sub CIMModelBean
     *
     * @return CIMModelBean - super CIMModelBean constructed or null on failure
     */
    public CIMModelBean createSuperBean(CIMModelBean bean) {
        Date tracedate = new Date();
        if (!(bean instanceof CIM_Cluster)) {
            Tracer.trace(tracedate, curClassName, "createSuperBean()",
                         out, err, "subBean type is wrong = " + bean.getBeanName());
            return null;    // system type is not correct
        }

        CIM_System superBean = null;
        // For both supported array types the configured super class is CIM_Cluster.
        String superClassName = arrayData.getSuperClassName();

        try {
            CIMInstance subInstance = bean.getCIMInstance();
            // A fresh instance receives the sub instance's properties under the super class name,
            // so the new bean has the same property values, including Name, but is typed as the
            // generic class.
            CIMInstance superInstance = new CIMInstance();
            superInstance.setProperties(subInstance.getProperties());
            superInstance.setClassName(superClassName);
            // If the factory result is not a CIM_Cluster, the cast throws, the catch below traces
            // it, and null is returned.
            superBean = (CIM_Cluster)
                CIMModelBeanFactory.createCimModelBeanFrom(superInstance);
            // CreationClassName is overwritten so it names CIM_Cluster rather than whatever value
            // was copied from the sub instance.
            superBean.setCreationClassName(new CIMString("CIM_Cluster"));
        } catch (Exception e) {
            Tracer.trace(tracedate, curClassName, "createSuperBean()", err, "", e);
        }

        // Null here means either a wrong bean type or a failure during the copy above.
        return superBean;
    }

    /**
     * build the array data
     *
     * @return DeviceData the array data
     */
    static GenericNodeMerger.DeviceData buildArrayData() {
        String subClass;
        String keyProperty;
        String superClass;
        String associationName;
        GenericNodeMerger.AssocRole[] assocRoles = new GenericNodeMerger.AssocRole[1];

        // arrayType is read as a static field. Both branches describe the same generic class with
        // Name as the key and no association name; they differ only in the vendor cluster class
        // and the vendor ParticipatingCS association given to the single role.
        if (arrayType.equals("IBT3")) {
            // CIM_Cluster - IBT3
            subClass = "Sun_NWS_IBT3_Cluster";
            keyProperty = "Name";
            superClass = "CIM_Cluster";
            associationName = null;
            assocRoles[0] = new GenericNodeMerger.AssocRole("Dependent",
                                          "Sun_NWS_IBT3_ParticipatingCS",
                                          "CIM_ParticipatingCS");
        } else if (arrayType.equals("IBHDS")) {
            // CIM_Cluster - IBHDS
            subClass = "Sun_NWS_IBHDS_Cluster";
            keyProperty = "Name";
            superClass = "CIM_Cluster";
            associationName = null;
            assocRoles[0] = new GenericNodeMerger.AssocRole("Dependent",
                                          "Sun_NWS_IBHDS_ParticipatingCS",
                                          "CIM_ParticipatingCS");
        } else {
            Tracer.trace(new Date(), curClassName, "buildArrayData()",
                         out, err, "device type not supported" + arrayType);
            // A null result makes the constructor throw IllegalArgumentException.
            return null;
        }

        return (new GenericNodeMerger.DeviceData(subClass,
                               keyProperty,
                               superClass,
                               associationName,
                               assocRoles));
    }

    /**
     * build the HBA related association roles
     *
     * @return AssocRole[] the hba associated roles array
     */
    static GenericNodeMerger.AssocRole[] buildHBAAssocRoles() {
        // no HBA classes are defined for the array blades, so there are no roles
        return (new GenericNodeMerger.AssocRole[0]);
    }

    /**
     * Merges a sub cluster into the super cluster in place. Null arguments and beans whose Name
     * keys are missing or differ are traced and the method simply returns without throwing. Each
     * property below is copied only when the sub bean has it, so a null in the sub bean never
     * erases a value already on the super bean; for example, a sub bean with Caption set and
     * Description null changes only Caption.
     */
    public void mergeNodeBeans(CIMModelBean superBean, CIMModelBean subBean)
    throws Exception {
        Date tracedate = new Date();

        if (superBean == null || subBean == null) {
            Tracer.trace(tracedate, curClassName, "mergeNodeBeans()",
                         out, err, "invalid parameters");
            return; // invalid parameters
        }

        try {
            // merge the properties not merged yet
            CIM_Cluster cimCluster = (CIM_Cluster)superBean;
            // Either cast throws ClassCastException for a non-cluster bean, and the catch turns
            // that into the generic failure exception.
            CIM_Cluster subCluster = (CIM_Cluster)subBean;
            // Names are compared by their string form, so two distinct CIMString objects with
            // equal text count as the same key.
            if ((cimCluster.getName() == null) ||
                (subCluster.getName() == null) ||
                (!cimCluster.getName().toString()
                 .equals(subCluster.getName().toString()))) {
                //one of the keys is null or key values are different
                Tracer.trace(tracedate, curClassName, "mergeNodeBeans()",
                    out, err, "Can't merge due to different key values");
                return;
            }

            // CIM_ManagedElement
            if (subCluster.getCaption() != null) {
                cimCluster.setCaption(subCluster.getCaption());
            }
            if (subCluster.getDescription() != null) {
                cimCluster.setDescription(subCluster.getDescription());
            }

            // CIM_ManagedSystemElement
            if (subCluster.getInstallDate() != null) {
                cimCluster.setInstallDate(subCluster.getInstallDate());
            }
            if (subCluster.getStatus() != null) {
                cimCluster.setStatus(subCluster.getStatus());
            }

            // CIM_ComputerSystem
            if (subCluster.getNameFormat() != null) {
                cimCluster.setNameFormat(subCluster.getNameFormat());
            }

            // CIM_System
            if (subCluster.getPrimaryOwnerContact() != null) {
                cimCluster.setPrimaryOwnerContact(subCluster.getPrimaryOwnerContact());
            }
            if (subCluster.getPrimaryOwnerName() != null) {
                cimCluster.setPrimaryOwnerName(subCluster.getPrimaryOwnerName());
            }
            // Array-valued properties such as Roles are replaced as a whole, not combined element
            // by element.
            if (subCluster.getRoles() != null) {
                cimCluster.setRoles(subCluster.getRoles());
            }

            // CIM_ComputerSystem (continued)
            if (subCluster.getDedicated() != null) {
                cimCluster.setDedicated(subCluster.getDedicated());
            }
            if (subCluster.getIdentifyingDescriptions() != null) {
                cimCluster.setIdentifyingDescriptions(
                    subCluster.getIdentifyingDescriptions());
            }
            if (subCluster.getOtherIdentifyingInfo() != null) {
                cimCluster.setOtherIdentifyingInfo(
                    subCluster.getOtherIdentifyingInfo());
            }

            // CIM_Cluster
            if (subCluster.getClusterState() != null) {
                cimCluster.setClusterState(subCluster.getClusterState());
            }
            if (subCluster.getInterconnect() != null) {
                cimCluster.setInterconnect(subCluster.getInterconnect());
            }
            if (subCluster.getInterconnectAddress() != null) {
                cimCluster.setInterconnectAddress(subCluster.getInterconnectAddress());
            }
            if (subCluster.getMaxNumberOfNodes() != null) {
                cimCluster.setMaxNumberOfNodes(subCluster.getMaxNumberOfNodes());
            }
            if (subCluster.getTypes() != null) {
                cimCluster.setTypes(subCluster.getTypes());
            }
        } catch (Exception e) {
            Tracer.trace(tracedate, curClassName, "mergeNodeBeans()", err, "", e);
            // The caught exception is only traced; the replacement Exception carries just the
            // class name and has no cause attached.
            throw new Exception(curClassName + ".mergeBeans() failed");
        }
    }
}
