/*
 * Collapses logical-network beans on a blackboard into one CIM_LogicalNetwork bean per network
 * name. merge() creates a fresh map keyed by the Name value, then runs three passes in a fixed
 * order: generic CIM, then HBA, then IB fabric. Each pass takes its matching beans off the
 * blackboard and finds or builds the merged bean for that name. It then merges the taken bean's
 * properties into it and repoints association references from the taken bean's object path to the
 * merged bean's path. Because the map is shared across the passes, a name seen in an earlier pass
 * is merged into the same bean, and the merged beans are written back at the end.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.ibFabric;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBeanFactory;
import com.sun.netstorage.mgmt.component.model.domain.CIM_Component;
import com.sun.netstorage.mgmt.component.model.domain.CIM_InLogicalNetwork;
import com.sun.netstorage.mgmt.component.model.domain.CIM_LogicalNetwork;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_InLogicalNetwork;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_LogicalNetwork;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_Component;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_InLogicalNetwork;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_LogicalNetwork;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.AssociationByObjectPath;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.ByClassPredicate;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.ModelBeanMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

import org.mellenor.project.component.TraceFacility;

/**
 * This class merges the various classes, CIM_LogicalNetwork,
 * Sun_NWS_IBFAB_LogicalNetwork, and Sun_NWS_HBA_LogicalNetwork.
 */

public class LogicalNetworkMerger {


    /**
     * Output trace channel.
     */
    private static TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();

    /**
     * Error trace channel.
     */
    private static TraceFacility.TraceOut err = DiscoveryServiceComponent.getErrTraceChannel();

    /**
     * The CONST CLASSNAME stores a String representation, the
     * Simple class name.
     */
    public static final String CLASSNAME = "LogicalNetworkMerger";

    /**
     * Static, so every LogicalNetworkMerger shares this one merger; each pass calls it as
     * merge(taken bean, merged bean).
     */
    private static ModelBeanMerger merger =
        new ModelBeanMerger(CIM_LogicalNetwork.class);

    /**
     * Blackboard we are working on.
     */
    private final Blackboard blackboard;

    /**
     * Merged networks keyed by network name.
     */
    private Map mergedInsts;

    //Begin code block for CVS revision lock
    /** String variable for SCCS identification. */
    private static final String sccs_id =
        "@(#)LogicalNetworkMerger.java 1.1   01/12/20 EXCO";
    //End code block for CVS revision lock

    /**
     * Constructor.
     * @param blackboard the CIM Forest needing to be merged.
     */
    public LogicalNetworkMerger(Blackboard blackboard) {
        // Not null-checked; every pass reads, takes and updates through this blackboard, so a null
        // here fails on the first inspect in merge().
        this.blackboard = blackboard;
    }

    /**
     * Perform merge to a non-duplicate tree that satisfies set-difference.
     */
    public void merge() {
        // Recreated on every merge() call, so a second call starts with no names and cannot reuse
        // beans built by an earlier run.
        this.mergedInsts = Collections.synchronizedMap(new HashMap());

        //merge the CIM instances first, then the HBA and IB fabric instances

        this.mergeCIMInstances();
        // The order matters because the first pass to see a name builds the merged bean from that
        // bean's properties. Later beans with the same name are then merged into it; for example,
        // a CIM network "n1" followed by an HBA network "n1" yields one bean seeded from the CIM
        // one.
        this.mergeHBAInstances();
        this.mergeIbFabricInstances();

         // Only the merged beans go back; the originals were taken off during the passes, so each
         // name ends up on the blackboard once.
         for (Iterator it = this.mergedInsts.values().iterator(); it.hasNext(); ) {
            this.blackboard.update(it.next());
        }
    }

    /**
     * Takes each CIM_LogicalNetwork off the blackboard, merges it into the
     * network of the same name and repoints its associations there.
     */
    private void mergeCIMInstances() {
        // inspect only finds matches; each one is removed by the take in the loop body.
        Object[] cimLNs =
            this.blackboard.inspect(new ByClassPredicate(CIM_LogicalNetwork.class));

        for (int i = 0; i < cimLNs.length; i++) {
            try {
                // The take comes first, so if any later step throws, this bean is already off the
                // blackboard and is not put back.
                this.blackboard.take(cimLNs[i]);
                CIM_LogicalNetwork cimGPS = (CIM_LogicalNetwork) cimLNs[i]; // cast to appropriate type
                // The Name's value, cast to String, is the map key; a non-String value throws
                // ClassCastException, which the outer catch traces before the loop moves on.
                String path = (String) cimGPS.getName().getCIMValue();
                CIM_LogicalNetwork existentGPSInst = null;
                // A hit means an earlier bean, from this pass or an earlier one, already owns this
                // name.
                Object value = this.mergedInsts.get(path);

                if (value != null) {
                    existentGPSInst = (CIM_LogicalNetwork) value; // cast to appropriate type
                } else {
                    // No merged bean yet, so a new instance is seeded with this bean's properties
                    // under the class name CIM_LogicalNetwork. CreationClassName is also
                    // overwritten, so the merged bean is always typed as the generic class.
                    CIMInstance instance = ((CIMModelBean) cimGPS).getCIMInstance();
                    CIMInstance newInstance = new CIMInstance();
                    newInstance.setClassName("CIM_LogicalNetwork");
                    newInstance.setProperties(instance.getProperties());

                    //reset the creation class name to CIM_LogicalNetwork
                    newInstance.setProperty("CreationClassName", new CIMValue("CIM_LogicalNetwork"));

                    // If the factory cannot build a bean, nothing is stored for this name and the
                    // association repointing below is skipped. The next bean with the same name
                    // will then try to create it again.
                    try {
                        existentGPSInst =
                            (CIM_LogicalNetwork) CIMModelBeanFactory.createCimModelBeanFrom(newInstance); // cast to appropriate type
                    } catch (Exception e) {
                        Tracer.trace(new java.util.Date(),
                                "LogicalNetworkMerger", "mergeCIMInstances()",
                                err, "", e);
                        continue;
                    }

                    this.mergedInsts.put(path, existentGPSInst);
                }

                // SystemCreationClassName is read before the merge and written back after it, so
                // the value set when the merged bean was first created survives whatever the merge
                // copies in.
                CIMString sysCreClasName = existentGPSInst.getSystemCreationClassName();
                // For a newly built bean, this merges a bean into one seeded from its own
                // properties; for an existing one, it folds a second bean's values into the first.
                merger.merge(cimGPS, existentGPSInst);
                existentGPSInst.setSystemCreationClassName(sysCreClasName);

                // Finds CIM_Component associations whose PartComponent still holds the taken
                // bean's object path and repoints each to the merged bean. A failure on one
                // association is traced and the rest are still processed.
                Object[] relApCaseDevs =
                    this.blackboard.inspect(
                        new AssociationByObjectPath(CIM_Component.class, "PartComponent",
                            ((CIMModelBean) cimGPS).getObjectPath()));

                for (int j = 0; j < relApCaseDevs.length; j++) {
                    try {
                        ((CIM_Component)
                                             relApCaseDevs[j]).setPartComponent(new CIMRef(
                                ((CIMModelBean) existentGPSInst).getObjectPath())); // cast to appropriate type
                    } catch (Exception e) {
                        Tracer.trace(new java.util.Date(),
                                "LogicalNetworkMerger", "mergeCIMInstances()",
                                err, "", e);
                    }
                }

                // Does the same for CIM_InLogicalNetwork associations, matched on and rewritten
                // through their Collection reference.
                Object[] relInHostExBKs =
                    this.blackboard.inspect(
                        new AssociationByObjectPath(CIM_InLogicalNetwork.class,
                            "Collection", ((CIMModelBean) cimGPS).getObjectPath()));

                for (int j = 0; j < relInHostExBKs.length; j++) {
                    try {
                        ((CIM_InLogicalNetwork)
                                                 relInHostExBKs[j]).setCollection(new CIMRef(
                                ((CIMModelBean) existentGPSInst).getObjectPath())); // cast to appropriate type
                    } catch (Exception e) {
                        Tracer.trace(new java.util.Date(),
                                "LogicalNetworkMerger", "mergeCIMInstances()",
                                err, "", e);
                    }
                }
            } catch (Exception e) {
                // Any other failure for this bean is traced and the loop continues with the next
                // bean, so one bad network does not stop the pass.
                Tracer.trace(new java.util.Date(), "LogicalNetworkMerger",
                        "mergeCIMInstances()", err, "", e);
            }
        }
    }

    /**
     * Takes each Sun_NWS_IBFAB_LogicalNetwork off the blackboard, merges it
     * into the network of the same name and repoints its associations there.
     */
    private void mergeIbFabricInstances() {
        // Runs last, so IB fabric networks named like earlier CIM or HBA networks are merged into
        // those beans.
        Object[] ibfabGpss =
            this.blackboard.inspect(new ByClassPredicate(Sun_NWS_IBFAB_LogicalNetwork.class));

        for (int i = 0; i < ibfabGpss.length; i++) {
            try {

                this.blackboard.take(ibfabGpss[i]);

                Sun_NWS_IBFAB_LogicalNetwork ibfabGps =
                    (Sun_NWS_IBFAB_LogicalNetwork) ibfabGpss[i]; // cast to appropriate type

                // The cast to CIM_LogicalNetwork is needed to reach getName(); the key is built
                // the same way as in the other passes so that names match across them.
                String path = (String) ((CIM_LogicalNetwork) ibfabGps).getName().getCIMValue();
                CIM_LogicalNetwork existentGPSInst = null;
                Object value = this.mergedInsts.get(path);

                if (value != null) {
                    existentGPSInst = (CIM_LogicalNetwork) value; // cast to appropriate type
                } else {
                    CIMInstance instance = ((CIMModelBean) ibfabGps).getCIMInstance();
                    CIMInstance newInstance = new CIMInstance();
                    newInstance.setClassName("CIM_LogicalNetwork");
                    newInstance.setProperties(instance.getProperties());

                    //reset the creation class name to CIM_LogicalNetwork
                    newInstance.setProperty("CreationClassName", new CIMValue("CIM_LogicalNetwork"));

                    try {
                        existentGPSInst =
                            (CIM_LogicalNetwork) CIMModelBeanFactory.createCimModelBeanFrom(newInstance); // cast to appropriate type
                    } catch (Exception e) {
                        Tracer.trace(new java.util.Date(),
                                "LogicalNetworkMerger",
                                "mergeIbFabricInstances()", err, "", e);
                        continue;
                    }

                    this.mergedInsts.put(path, existentGPSInst);
                }

                // The SystemCreationClassName is preserved as in the CIM pass: the value from the
                // bean that first created this name wins.
                CIMString sysCreClasName = existentGPSInst.getSystemCreationClassName();
                merger.merge(ibfabGps, existentGPSInst);
                existentGPSInst.setSystemCreationClassName(sysCreClasName);

                // Unlike the CIM pass, this matches only Sun_NWS_IBFAB_Component associations
                // whose PartComponent points at the taken IB fabric bean.
                Object[] relApCaseDevs =
                    this.blackboard.inspect(
                        new AssociationByObjectPath(Sun_NWS_IBFAB_Component.class,
                            "PartComponent",
                            ((CIMModelBean) ibfabGps).getObjectPath()));

                for (int j = 0; j < relApCaseDevs.length; j++) {
                    try {
                        ((Sun_NWS_IBFAB_Component)
                                             relApCaseDevs[j]).setPartComponent(new CIMRef(
                                ((CIMModelBean) existentGPSInst).getObjectPath())); // cast to appropriate type
                    } catch (Exception e) {
                        Tracer.trace(new java.util.Date(),
                                "LogicalNetworkMerger",
                                "mergeIbFabricInstances()", err, "", e);
                    }
                }

                // Repoints Sun_NWS_IBFAB_InLogicalNetwork associations from the IB fabric bean's
                // path to the merged bean's path.
                Object[] relInHostExBKs =
                    this.blackboard.inspect(
                        new AssociationByObjectPath(Sun_NWS_IBFAB_InLogicalNetwork.class,
                            "Collection",
                            ((CIMModelBean) ibfabGps).getObjectPath()));

                for (int j = 0; j < relInHostExBKs.length; j++) {
                    try {
                        ((Sun_NWS_IBFAB_InLogicalNetwork)
                                                 relInHostExBKs[j]).setCollection(new CIMRef(
                                ((CIMModelBean) existentGPSInst).getObjectPath())); // cast to appropriate type
                    } catch (Exception e) {
                        Tracer.trace(new java.util.Date(),
                                "LogicalNetworkMerger",
                                "mergeIbFabricInstances()", err, "", e);
                    }
                }
            } catch (Exception e) {
                // Failures are traced per bean, so the pass continues with the next IB fabric
                // network.
                Tracer.trace(new java.util.Date(), "LogicalNetworkMerger",
                        "mergeIbFabricInstances()", err, "", e);
            }
        }
    }

    /**
     * Takes each Sun_NWS_HBA_LogicalNetwork off the blackboard, merges it
     * into the network of the same name and repoints its associations there.
     */
    private void mergeHBAInstances() {
        // Runs between the CIM and IB fabric passes, so HBA networks join any same-named bean
        // built from a CIM network.
        Object[] hbaGpss =
            this.blackboard.inspect(new ByClassPredicate(Sun_NWS_HBA_LogicalNetwork.class));

        for (int i = 0; i < hbaGpss.length; i++) {
            try {

                this.blackboard.take(hbaGpss[i]);

                Sun_NWS_HBA_LogicalNetwork hbaGps =
                    (Sun_NWS_HBA_LogicalNetwork) hbaGpss[i]; // cast to appropriate type

                // The key is the same String Name value as in the other passes; an HBA network
                // named like a CIM network shares that map entry.
                String path = (String) ((CIM_LogicalNetwork) hbaGps).getName().getCIMValue();
                CIM_LogicalNetwork existentGPSInst = null;
                Object value = this.mergedInsts.get(path);

                if (value != null) {
                    existentGPSInst = (CIM_LogicalNetwork) value; // cast to appropriate type
                } else {
                    CIMInstance instance = ((CIMModelBean) hbaGps).getCIMInstance();
                    CIMInstance newInstance = new CIMInstance();
                    newInstance.setClassName("CIM_LogicalNetwork");
                    newInstance.setProperties(instance.getProperties());

                    //reset the creation class name to CIM_LogicalNetwork
                    newInstance.setProperty("CreationClassName", new CIMValue("CIM_LogicalNetwork"));

                    try {
                        existentGPSInst =
                            (CIM_LogicalNetwork) CIMModelBeanFactory.createCimModelBeanFrom(newInstance); // cast to appropriate type
                    } catch (Exception e) {
                        Tracer.trace(new java.util.Date(),
                                "LogicalNetworkMerger", "mergeHBAInstances()",
                                err, "", e);
                        continue;
                    }

                    this.mergedInsts.put(path, existentGPSInst);
                }

                // Saving and restoring SystemCreationClassName keeps the first creator's value, as
                // in the other passes.
                CIMString sysCreClasName = existentGPSInst.getSystemCreationClassName();
                merger.merge(hbaGps, existentGPSInst);
                existentGPSInst.setSystemCreationClassName(sysCreClasName);

                // This pass repoints only Sun_NWS_HBA_InLogicalNetwork Collection references; no
                // component associations are rewritten for HBA networks.
                Object[] relInHostExps =
                    this.blackboard.inspect(
                        new AssociationByObjectPath(Sun_NWS_HBA_InLogicalNetwork.class,
                            "Collection", ((CIMModelBean) hbaGps).getObjectPath()));

                for (int j = 0; j < relInHostExps.length; j++) {
                    try {
                        ((Sun_NWS_HBA_InLogicalNetwork)
                                             relInHostExps[j]).setCollection(new CIMRef(
                                ((CIMModelBean) existentGPSInst).getObjectPath())); // cast to appropriate type
                    } catch (Exception e) {
                        Tracer.trace(new java.util.Date(),
                                "LogicalNetworkMerger", "mergeHBAInstances()",
                                err, "", e);
                    }
                }
            } catch (Exception e) {
                // Failures are traced per bean, so the remaining HBA networks are still merged.
                Tracer.trace(new java.util.Date(), "LogicalNetworkMerger",
                        "mergeHBAInstances()", err, "", e);
            }
        }
    }

}
