/*
 * Gathers the computer-system beans of three classes from the blackboard: generic CIM, host and
 * HBA. It folds every bean that shares a Name value into a single CIM_UnitaryComputerSystem bean,
 * then points the related association beans at that merged bean. merge() is the only entry point.
 * It rebuilds the mergedInsts map, which is keyed by Name and shared by the three passes. It runs
 * the CIM, host and HBA passes in that fixed order and finally hands every merged bean back to the
 * blackboard through update. Errors are traced and logged for each instance, so one bad bean does
 * not stop the rest.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.hba;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBeanFactory;
import com.sun.netstorage.mgmt.component.model.domain.CIM_ParticipatingCS;
import com.sun.netstorage.mgmt.component.model.domain.CIM_RunningOS;
import com.sun.netstorage.mgmt.component.model.domain.CIM_System;
import com.sun.netstorage.mgmt.component.model.domain.CIM_SystemDevice;
import com.sun.netstorage.mgmt.component.model.domain.CIM_UnitaryComputerSystem;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_SystemDevice;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_UnitaryComputerSystem;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_Host_ParticipatingCS;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_Host_RunningOS;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_Host_UnitaryComputerSystem;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;
import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.AssociationByObjectPath;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.ByClassPredicate;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.ModelBeanMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

import org.mellenor.project.component.TraceFacility;

/**
 * Not bound to one run: each call to merge() replaces the map, so one instance can be reused as
 * long as its blackboard reference stays valid.
 */
public class UnitaryComputerSystemMerger {

    //for logging info
    private static TraceFacility.TraceOut out = HBASubComponent.getOutTraceChannel();
    /**
     * Error channel that every Tracer.trace call in this class writes to; the out channel is not
     * used by the code shown.
     */
    private static TraceFacility.TraceOut err = HBASubComponent.getErrTraceChannel();
    /**
     * Short class label passed to Tracer.trace, distinct from CLASSNAME, which is the fully
     * qualified name given to the localized logger.
     */
    private static final String SIMPLE_CLASSNAME = "UnitaryComputerSystemMerger";

    /**
     * Both the source of the beans to merge (inspect and take) and the sink for the merged results
     * (update).
     */
    private Blackboard blackboard;
    /**
     * Maps a Name string to its merged CIM_UnitaryComputerSystem bean; it is null until merge()
     * first runs, so the private passes must not be called before it.
     */
    private Map mergedInsts;

    /**
     * Shared by all instances of this class and configured with CIM_UnitaryComputerSystem; it
     * copies data from each source bean into the merged target.
     */
    private static ModelBeanMerger merger = new ModelBeanMerger(CIM_UnitaryComputerSystem.class);

    /**
     * Construct the UnitaryComputerSystemMerger with a reference to the blackboard
     * to be used for persistence.
     *
     * @param blackboard the persistence blackboard used for persistence.
     */
    public UnitaryComputerSystemMerger(Blackboard blackboard) {
        this.blackboard = blackboard;
    }

    /**
     * Merge all UnitaryComputerSystem related instances.
     */
    public void merge() {
        // A fresh map per run keeps beans merged by an earlier call from absorbing this run's
        // instances.
        mergedInsts = Collections.synchronizedMap(new HashMap());

        // Order matters: whichever pass first meets a given Name builds the merged bean from its
        // own properties, and later passes only merge into it. For example, a CIM bean and a host
        // bean both named "h1" produce one bean seeded from the CIM one.
        mergeCIMInstances();
        mergeHostInstances();
        mergeHBAInstances();

        // One timestamp shared by all update-failure traces in this loop.
        Date now = new Date();
        // update all the merged instances
        for (Iterator iter = mergedInsts.values().iterator(); iter.hasNext();) {
            // The try sits inside the loop so a failed update of one bean still lets the remaining
            // beans be written.
            try {
                Object obj = iter.next();
                blackboard.update(obj);
            } catch (Exception ex) {
                Tracer.trace(now, SIMPLE_CLASSNAME, "merge()",
                    err, "Error updating blackboard: ", ex);
                log(ERROR_UPDATING_BLACKBOARD, "merge()", ex);
            }
        }
    }

    /**
     * First pass, over generic CIM_UnitaryComputerSystem beans. It also repoints SystemDevice,
     * RunningOS and ParticipatingCS associations whose reference matches the original bean's
     * object path.
     */
    private void mergeCIMInstances() {
        String method = "mergeCIMInstances()";
        Object[] ucs =
            blackboard.inspect(new ByClassPredicate(CIM_UnitaryComputerSystem.class));
            for (int i = 0; i < ucs.length; i++) {
            try {
                // The bean is taken before any other step, so if a later step throws, it has
                // already been taken and is not put back by this method.
                blackboard.take(ucs[i]);
                CIM_UnitaryComputerSystem inst =
                    (CIM_UnitaryComputerSystem) ucs[i];
                // look up in the merged UCS collection
                String compositeId = (String) ((CIM_System) inst).getName().getCIMValue();
                // The Name property is the merge key. The ternary cast only turns a missing entry
                // into null, the same as casting the lookup result directly.
                Object obj = mergedInsts.get(compositeId);
                CIM_UnitaryComputerSystem ucsObj = (obj != null) ?
                    (CIM_UnitaryComputerSystem) obj : null;
                // No merged bean yet for this Name: copy all properties into a new instance typed
                // CIM_UnitaryComputerSystem and overwrite CreationClassName to match, then build a
                // model bean from it.
                if (ucsObj == null) {
                    // new UCS instance. convert it to a CIM_UnitaryComputerSystem instance
                    CIMInstance cimInst = inst.getCIMInstance();
                    CIMInstance newInst = new CIMInstance();
                    newInst.setClassName("CIM_UnitaryComputerSystem");
                    newInst.setProperties(cimInst.getProperties());
                    newInst.setProperty("CreationClassName", new CIMValue("CIM_UnitaryComputerSystem"));
                    // Only in this pass is a bean-creation failure caught on its own; continue
                    // skips merging and association repointing for this instance.
                    try {
                        ucsObj = (CIM_UnitaryComputerSystem)
                            CIMModelBeanFactory.createCimModelBeanFrom(newInst);
                    } catch (Exception ex) {
                        Tracer.trace(new Date(), SIMPLE_CLASSNAME, method, err,
                            "", ex);
                        continue;
                    }

                    // Registers the new bean so later instances with the same Name, in this pass
                    // or the next two, merge into it instead of creating another.
                    mergedInsts.put(compositeId,ucsObj);
                }

                // merge the UCS instance
                merger.merge(inst, ucsObj);

                // now process each one of the dependent class association instances
                Object[] assocs = null;
                // Finds SystemDevice associations whose GroupComponent references the source
                // bean's path and rewrites that reference to the merged bean's path. A failure on
                // one association is logged and the loop moves on.
                assocs = blackboard.inspect(new AssociationByObjectPath(
                    CIM_SystemDevice.class, "GroupComponent", ((CIMModelBean) inst).getObjectPath()));
                for (int j = 0; j < assocs.length; j++) {
                    try {
                        ((CIM_SystemDevice) assocs[j]).setGroupComponent(new CIMRef(
                            ucsObj.getObjectPath()));
                    } catch (Exception e) {
                        Tracer.trace(new Date(), SIMPLE_CLASSNAME, method, err, "", e);
                        log(ERROR_UPDATING_SYS_DEV, "mergeCIMInstances()", e);
                    }
                }

                // Same repointing for RunningOS, keyed on the Dependent role.
                assocs = blackboard.inspect(new AssociationByObjectPath(
                    CIM_RunningOS.class, "Dependent", ((CIMModelBean) inst).getObjectPath()));
                for (int j = 0; j < assocs.length; j++) {
                    try {
                        ((CIM_RunningOS) assocs[j]).setDependent(new CIMRef(
                            ucsObj.getObjectPath()));
                    } catch (Exception e) {
                        Tracer.trace(new Date(), SIMPLE_CLASSNAME, method, err, "", e);
                        log(ERROR_UPDATING_RUNNING_OS, "mergeCIMInstances()", e);
                    }
                }

                // Same repointing for ParticipatingCS, keyed on the Antecedent role.
                assocs = blackboard.inspect(new AssociationByObjectPath(
                    CIM_ParticipatingCS.class, "Antecedent", ((CIMModelBean) inst).getObjectPath()));
                for (int j = 0; j < assocs.length; j++) {
                    try {
                        ((CIM_ParticipatingCS) assocs[j]).setAntecedent(new CIMRef(
                            ucsObj.getObjectPath()));
                    } catch (Exception e) {
                        Tracer.trace(new Date(), SIMPLE_CLASSNAME, method, err, "", e);
                        log(ERROR_UPDATING_PARTICIPATING_CS, "mergeCIMInstances()", e);
                    }
                }
            } catch (Exception e) {
                // Catches failures from the cast, the Name lookup, the merge or inspect, and drops
                // only the current instance.
                Tracer.trace(new Date(), SIMPLE_CLASSNAME, method, err, "", e);
                log(ERROR_MERGING_UCS, "mergeCIMInstances()", e);
            }
        }
    }

    /**
     * Second pass, over host beans. It uses the same keying and creation as the first pass, but a
     * bean-creation failure reaches the outer catch. It repoints only host RunningOS and
     * ParticipatingCS associations.
     */
    private void mergeHostInstances() {
        String method = "mergeHostInstances()";
        Object[] ucs = blackboard.inspect(
            new ByClassPredicate(Sun_NWS_Host_UnitaryComputerSystem.class));
        // The array was fetched once before the loop, so beans added to the blackboard during the
        // pass are not seen.
        for (int i = 0; i < ucs .length; i++) {
            try {
                blackboard.take(ucs [i]);
                Sun_NWS_Host_UnitaryComputerSystem inst =
                    (Sun_NWS_Host_UnitaryComputerSystem) ucs [i];

                // look up in the merged UCS collection
                String compositeId = (String) ((CIM_System) inst).getName().getCIMValue();
                // Finds beans created by the CIM pass, so host data with a matching Name joins
                // that existing bean.
                CIM_UnitaryComputerSystem ucsObj =
                    (CIM_UnitaryComputerSystem) mergedInsts.get(compositeId);
                if (ucsObj == null) {
                    // new UCS instance. convert it to a CIM_UnitaryComputerSystem instance
                    CIMInstance cimInst = inst.getCIMInstance();
                    CIMInstance newInst = new CIMInstance();
                    newInst.setClassName("CIM_UnitaryComputerSystem");
                    newInst.setProperties(cimInst.getProperties());
                    newInst.setProperty("CreationClassName", new CIMValue("CIM_UnitaryComputerSystem"));
                    // If this throws, the outer catch logs ERROR_MERGING_UCS and this instance is
                    // neither merged nor repointed.
                    ucsObj = (CIM_UnitaryComputerSystem)
                        CIMModelBeanFactory.createCimModelBeanFrom(newInst);

                    mergedInsts.put(compositeId,ucsObj);
                }
                // merge the UCS instance
                merger.merge(inst,ucsObj);

                Object[] assocs = null;
                // Repoints host RunningOS Dependent references from the host bean to the merged
                // bean.
                assocs = blackboard.inspect(new AssociationByObjectPath(
                    Sun_NWS_Host_RunningOS.class, "Dependent", ((CIMModelBean) inst).getObjectPath()));
                for (int j = 0; j < assocs.length; j++) {
                    try {
                        ((Sun_NWS_Host_RunningOS) assocs[j]).setDependent(new CIMRef(
                            ucsObj.getObjectPath()));
                    } catch (Exception e) {
                        Tracer.trace(new Date(), SIMPLE_CLASSNAME, method, err, "", e);
                        log(ERROR_UPDATING_RUNNING_OS, "mergeHostInstances()", e);
                    }
                }

                // Repoints host ParticipatingCS Antecedent references to the merged bean.
                assocs = blackboard.inspect(new AssociationByObjectPath(
                    Sun_NWS_Host_ParticipatingCS.class, "Antecedent", ((CIMModelBean) inst).getObjectPath()));
                for (int j = 0; j < assocs.length; j++) {
                    try {
                        ((Sun_NWS_Host_ParticipatingCS) assocs[j]).setAntecedent(new CIMRef(
                            ucsObj.getObjectPath()));
                    } catch (Exception e) {
                        Tracer.trace(new Date(), SIMPLE_CLASSNAME, method, err, "", e);
                        log(ERROR_UPDATING_PARTICIPATING_CS, "mergeHostInstances()", e);
                    }
                }
            } catch (Exception e) {
                Tracer.trace(new Date(), SIMPLE_CLASSNAME, method, err, "", e);
                log(ERROR_MERGING_UCS, "mergeHostInstances()", e);
            }
        }
    }

    /**
     * Last pass, over HBA beans. By now the map may already hold beans from both earlier passes
     * for a given Name. Only HBA SystemDevice associations are repointed.
     */
    private void mergeHBAInstances() {
        String method = "mergeHBAInstances()";
        Object[] ucs =
            blackboard.inspect(new ByClassPredicate(Sun_NWS_HBA_UnitaryComputerSystem.class));
        for (int i = 0; i < ucs .length; i++) {
                 try {
                blackboard.take(ucs[i]);
                Sun_NWS_HBA_UnitaryComputerSystem inst =
                    (Sun_NWS_HBA_UnitaryComputerSystem) ucs[i];

                // look up in the merged UCS collection
                String compositeId = (String) ((CIM_System) inst).getName().getCIMValue();
                CIM_UnitaryComputerSystem ucsObj =
                    (CIM_UnitaryComputerSystem) mergedInsts.get(compositeId);
                // Only reached for a Name that neither the CIM pass nor the host pass produced.
                if (ucsObj == null) {
                    // new UCS instance. convert it to a CIM_UnitaryComputerSystem instance
                    CIMInstance cimInst = inst.getCIMInstance();
                    CIMInstance newInst = new CIMInstance();
                    newInst.setClassName("CIM_UnitaryComputerSystem");
                    newInst.setProperties(cimInst.getProperties());
                    newInst.setProperty("CreationClassName", new CIMValue("CIM_UnitaryComputerSystem"));
                    ucsObj = (CIM_UnitaryComputerSystem)
                        CIMModelBeanFactory.createCimModelBeanFrom(newInst);

                    mergedInsts.put(compositeId,ucsObj);
                }
                // merge the UCS instance
                merger.merge(inst,ucsObj);

                Object[] assocs = null;
                // Rewrites the GroupComponent of HBA SystemDevice associations so HBA devices hang
                // off the merged system.
                assocs = blackboard.inspect(new AssociationByObjectPath(
                    Sun_NWS_HBA_SystemDevice.class, "GroupComponent", ((CIMModelBean) inst).getObjectPath()));
                for (int j = 0; j < assocs.length; j++) {
                    try {
                        ((Sun_NWS_HBA_SystemDevice) assocs[j]).setGroupComponent(new CIMRef(
                            ucsObj.getObjectPath()));
                    } catch (Exception e) {
                        Tracer.trace(new Date(), SIMPLE_CLASSNAME, method, err, "", e);
                        log(ERROR_UPDATING_SYS_DEV, "mergeHBAInstances()", e);
                    }
                }
            } catch (Exception e) {
                Tracer.trace(new Date(), SIMPLE_CLASSNAME, method, err, "", e);
                log(ERROR_MERGING_UCS, "mergeHBAInstances()", e);
            }
        }
    }

    //
    // Error strings from localization file
    //
    private static final String RES_BUNDLE_NAME =
        "com/sun/netstorage/mgmt/service/nsm/discovery/hba/Localization";
    /**
     * Fully qualified class name, passed to the logger as the source class.
     */
    private static final String CLASSNAME =
        UnitaryComputerSystemMerger.class.getName();
    /**
     * The backquoted values are message keys looked up in RES_BUNDLE_NAME, not the message text
     * itself.
     */
    private static final String ERROR_UPDATING_BLACKBOARD =
        "`error_updating_blackboard`";
    private static final String ERROR_UPDATING_SYS_DEV =
        "`error_updating_sys_dev`";
    private static final String ERROR_UPDATING_RUNNING_OS =
        "`error_updating_running_os`";
    private static final String ERROR_UPDATING_PARTICIPATING_CS =
        "`error_updating_participating_cs`";
    private static final String ERROR_MERGING_UCS =
        "`error_merging_ucs`";

    /**
     * Writes a localized WARNING through the shared global logger; the caller's method name and
     * the exception travel with the record.
     */
    private static void log(String msgKey, String method, Throwable cause) {
        Logger.global.logrb(Level.WARNING, CLASSNAME, method, RES_BUNDLE_NAME, msgKey, cause);
    }

    private static final String sccs_id = "@(#)UnitaryComputerSystemMerger.java 1.14 02/05/15 ACME";
}
