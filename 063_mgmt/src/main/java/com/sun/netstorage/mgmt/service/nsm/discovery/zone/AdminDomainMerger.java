/*
 * Folds admin-domain-like instances read from a shared blackboard into one CIM_AdminDomain bean
 * per Name value. merge() runs three passes in fixed order: plain CIM_AdminDomain instances, then
 * InfiniBand fabrics, then out-of-band fabrics. All three share the mergedInsts map, so a later
 * pass reuses the domain an earlier pass built for the same Name. Each pass calls take on every
 * source instance, merges it into its domain and repoints the association instances that
 * referenced the source's object path to the merged domain's path. merge() then calls blackboard
 * update with every merged domain; failures are traced and logged per item and never stop a loop.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.zone;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBeanFactory;
import com.sun.netstorage.mgmt.component.model.domain.CIM_AdminDomain;
import com.sun.netstorage.mgmt.component.model.domain.CIM_CollectedMSEs;
import com.sun.netstorage.mgmt.component.model.domain.CIM_Component;
import com.sun.netstorage.mgmt.component.model.domain.CIM_MemberOfCollection;
import com.sun.netstorage.mgmt.component.model.domain.CIM_System;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NSM_OOBFAB_ActiveZoneSet;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NSM_OOBFAB_Fabric;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_CollectedMSEs;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_Component;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_Fabric;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMRef;
import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.AssociationByObjectPath;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.ByClassPredicate;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.ModelBeanMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

import org.mellenor.project.component.TraceFacility;

/**
 * Per-run state lives in mergedInsts and is rebuilt by every merge() call, so one instance can be
 * run again against the same blackboard without results from the previous run leaking in.
 */
public class AdminDomainMerger {

    /**
     * The err channel receives every exception trace from the passes; mergeIBFABInstances
     * additionally checks err.on() before tracing and logging a failed fabric.
     */
    private static TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut err = DiscoveryServiceComponent.getErrTraceChannel();

    /**
     * Short label passed to Tracer as the class name, while CLASSNAME carries the fully qualified
     * name for the logger; merge() declares a local with the same value that shadows this field.
     */
    private final String className = "AdminDomainMerger";

    // ------------------------------------------------------------
    // Private constants
    // ------------------------------------------------------------
    private final static String RES_BUNDLE_NAME =
        "com/sun/netstorage/mgmt/service/nsm/discovery/zone/Localization";

    /**
     * Passed to the logger as the source class so warnings carry the fully qualified name.
     */
    private static final String CLASSNAME = AdminDomainMerger.class.getName();

    /* used by logger */
    private static final String ERROR_UPDATING_BLACKBOARD =
        "`error_updating_blackboard`";
    /**
     * Like the other error keys, this is a message key looked up in the RES_BUNDLE_NAME bundle by
     * log(), not literal text; it is used by both the CIM and IB passes for component association
     * failures.
     */
    private static final String ERROR_UPDATING_COMPONENT =
        "`error_updating_component`";
    private static final String ERROR_UPDATING_COLLECTED_MSES =
        "`error_updating_collected_mses`";
    private static final String ERROR_UPDATING_ACTIVE_ZONESET =
        "`error_updating_active_zoneset`";
    private static final String ERROR_UPDATING_MEMBER_OF_COLLECTION =
        "`error_updating_member_of_collection`";
    /**
     * Logged when a whole source instance fails in any of the three passes, as opposed to a single
     * association update.
     */
    private static final String ERROR_MERGING_ADMIN_DOMAIN =
        "`error_merging_admin_domain`";

    /**
     * Shared by all instances and all three passes; merge(source, target) folds each source bean
     * into its merged CIM_AdminDomain, including sources that are fabric classes rather than
     * CIM_AdminDomain.
     */
    private static ModelBeanMerger merger =
        new ModelBeanMerger(CIM_AdminDomain.class);
    /**
     * Both the source of the instances to merge and the destination the merged domains are written
     * back to.
     */
    private Blackboard blackboard;
    /**
     * Maps a Name value to the merged CIM_AdminDomain bean; it is null until merge() runs, so the
     * private passes depend on merge() creating it first.
     */
    private Map mergedInsts;
    private static final String sccs_id = "@(#)AdminDomainMerger.java 1.10 02/05/16 SMI";

    /**
     * Only stores the blackboard; nothing is read from it until merge() is called.
     */
    public AdminDomainMerger(Blackboard blackboard) {
        this.blackboard = blackboard;
    }

    /**
     * Pass order decides which source seeds a domain: if a CIM_AdminDomain and an IB fabric both
     * have Name "F1", the CIM pass creates the bean from its own properties and the fabric is
     * later merged into that existing bean.
     */
    public void merge() {
        // A fresh map per run, so domains from a previous merge() are neither reused nor written
        // back again.
        mergedInsts = Collections.synchronizedMap(new HashMap());

        mergeCIMInstances();
        mergeIBFABInstances();
        mergeOOBFABInstances();

        // The blackboard is updated only after all three passes, so each domain is written once
        // with contributions from every source that shared its Name.
        Collection coll = mergedInsts.values();
        Date start = new Date();
        String methodName = "merge()";

        final String className = "AdminDomainMerger";

        for (Iterator iter = coll.iterator(); iter.hasNext(); ) {
            // Each update has its own try, so a failure skips only that domain and the remaining
            // ones are still written.
            try {
                Object obj = iter.next();
                this.blackboard.update(obj);
            } catch (Exception exc) {
                Tracer.trace(start, className, methodName, err,
                    "Exception occurred updating blackboard", exc);
                log(ERROR_UPDATING_BLACKBOARD, methodName, exc);
            }
        }
    }

    /**
     * Handles sources of class CIM_AdminDomain, redirecting CIM_Component, CIM_CollectedMSEs and
     * CIM_MemberOfCollection associations that point at each source.
     */
    private void mergeCIMInstances() {
        Object[] regIsolatableCIMInsts =
            this.blackboard.inspect(
                new ByClassPredicate(
                    CIM_AdminDomain.class));

        Date start = new Date();
        String methodName = "mergeCIMInstances()";
        CIM_AdminDomain regIsolatableCIMInst;
        for (int i = 0; i < regIsolatableCIMInsts.length; i++) {
            try {
                // take is called before the cast and the Name read, so a source that then fails
                // here has already been passed to take and is only traced and logged by the outer
                // catch.
                this.blackboard.take(regIsolatableCIMInsts[i]);

                /*
                 * Get the model beans from blackboard
                 */
                regIsolatableCIMInst =
                    (CIM_AdminDomain) regIsolatableCIMInsts[i];

                /*
                 * Add to map
                 */
                String name = (String)
                    ((CIM_System) regIsolatableCIMInst).getName().getCIMValue();
                // The key is the source's Name value read through CIM_System; it must hold a
                // String, otherwise the ClassCastException skips this source via the outer catch.
                CIMModelBean mergedInst = (CIM_AdminDomain) mergedInsts.get(name);
                CIMModelBean previousInst = null;
                // First source seen with this Name in any pass: a new bean is built from a copy of
                // its property list.
                if (mergedInst == null) {
                    // Create new CIM_AdminDomain instance
                    CIMInstance cimInst =
                        regIsolatableCIMInst.getCIMInstance();
                    CIMInstance newCIMInst = new CIMInstance();
                    newCIMInst.setClassName("CIM_AdminDomain");
                    // setProperties runs before setProperty so the forced CreationClassName is not
                    // overwritten by the value copied from the source.
                    newCIMInst.setProperties(cimInst.getProperties());
                    newCIMInst.setProperty("CreationClassName",
                                           new CIMValue("CIM_AdminDomain"));
                    // The factory is given a CIMInstance whose class name is CIM_AdminDomain,
                    // which is why the IB and OOB passes can cast any map value to
                    // CIM_AdminDomain.
                    mergedInst = (CIM_AdminDomain)
                        CIMModelBeanFactory.createCimModelBeanFrom(newCIMInst);
                    // Stored under the source's Name so later sources with the same Name, in this
                    // or a later pass, merge into this bean.
                    mergedInsts.put(name, mergedInst);
                }

                // Runs for new and existing beans alike, so a newly created bean also has its own
                // source merged into it.
                merger.merge(regIsolatableCIMInst, mergedInst);

                /*
                 * Update the other CIM_Component associated to this
                 * CIM-admin-domain
                 */
                Object[] compInsts =
                    this.blackboard.inspect(
                        new AssociationByObjectPath(
                            CIM_Component.class, "GroupComponent",
                            regIsolatableCIMInst.getObjectPath()));
                // Every CIM_Component whose GroupComponent is the taken source's object path is
                // repointed at the merged domain; each association has its own try, so one failure
                // skips only that association.
                for (int j = 0; j < compInsts.length; j++) {
                    try {
                        ((CIM_Component) compInsts[j]).setGroupComponent(
                            new CIMRef(mergedInst.getObjectPath()));
                    } catch (Exception exc) {
                        Tracer.trace(start, className, methodName, err,
                            "Exception occurred updating CIM_Component GroupComponent association",
                            exc);
                        log(ERROR_UPDATING_COMPONENT, methodName, exc);
                    }
                }

                /*
                 * Update the other CIM_CollectedMSEs associated to this
                 * CIM-admin-domain.
                 */
                Object[] cMses =
                    this.blackboard.inspect(
                        new AssociationByObjectPath(
                            CIM_CollectedMSEs.class, "Collection",
                            regIsolatableCIMInst.getObjectPath()));
                // Same redirection for CIM_CollectedMSEs, matched and rewritten through the
                // Collection role.
                for (int j = 0; j < cMses.length; j++) {
                    try {
                        ((CIM_CollectedMSEs) cMses[j]).setCollection(
                            new CIMRef(mergedInst.getObjectPath()));
                    } catch (Exception exc) {
                        Tracer.trace(start, className, methodName, err,
                            "Exception occurred updating CIM_CollectedMSEs Collection association",
                            exc);
                        log(ERROR_UPDATING_COLLECTED_MSES, methodName, exc);
                    }
                }

                /*
                 * Update the other CIM_MemberOfCollection associated to this
                 * CIM-admin-domain.
                 */
                Object[] memberOfCollectionInsts =
                    this.blackboard.inspect(
                        new AssociationByObjectPath(
                            CIM_MemberOfCollection.class, "Collection",
                            regIsolatableCIMInst.getObjectPath()));
                // Same redirection for CIM_MemberOfCollection through the Collection role.
                for (int j = 0; j < memberOfCollectionInsts.length; j++) {
                    try {
                        ((CIM_MemberOfCollection) memberOfCollectionInsts[j]).
                            setCollection(
                                new CIMRef(mergedInst.getObjectPath()));
                    } catch (Exception exc) {

                        final String memberOfCollectionOperationName = "CIM_MemberOfCollection Collection association";

                        Tracer.trace(new Date(), className, methodName, err,
                                     "Exception occurred updating "+
                                     memberOfCollectionOperationName, exc);
                        log(ERROR_UPDATING_MEMBER_OF_COLLECTION, methodName, exc);
                    }
                }
            } catch (Exception exc) {
                // Any failure in take, the cast, the Name read, bean creation or merge skips the
                // rest of this source, including all of its association updates, and the loop
                // moves to the next source.
                Tracer.trace(start, className, methodName, err,
                    "Exception occurred merging CIM_AdminDomain instance",
                    exc);
                log(ERROR_MERGING_ADMIN_DOMAIN, methodName, exc);
            } /* try */
        } /* for */

    } /* mergeCIMInstances() */

    /**
     * Same steps as mergeCIMInstances for Sun_NWS_IBFAB_Fabric sources, redirecting the IB
     * component and collected-MSEs associations plus Sun_NSM_OOBFAB_ActiveZoneSet associations
     * that point at each fabric.
     */
    private void mergeIBFABInstances() {

        /*
         * Get the fabrics from blackboard
         */
        Object[] ibAdminDomainInsts =
            this.blackboard.inspect(
                new ByClassPredicate(
                    Sun_NWS_IBFAB_Fabric.class));

        Date start = new Date();
        String methodName = "mergeIBFABInstances()";
        Sun_NWS_IBFAB_Fabric ibAdminDomainInst;
        for (int i = 0; i < ibAdminDomainInsts.length; i++) {
            try {
                this.blackboard.take(ibAdminDomainInsts[i]);

                /*
                 * Get the model beans from blackboard
                 */
                ibAdminDomainInst =
                    (Sun_NWS_IBFAB_Fabric) ibAdminDomainInsts[i];

                /*
                 * Add to map
                 */
                String name = (String)
                    ((CIM_System) ibAdminDomainInst).getName().getCIMValue();
                // A domain created by the CIM pass with the same Name is found here, so the fabric
                // is merged into it rather than creating a second domain.
                CIM_AdminDomain mergedInst =
                    (CIM_AdminDomain) mergedInsts.get(name);
                CIMModelBean previousInst = null;
                if (mergedInst == null) {
                    // Create new CIM_AdminDomain instance
                    CIMInstance cimInst =
                        ibAdminDomainInst.getCIMInstance();
                    CIMInstance newCIMInst = new CIMInstance();
                    newCIMInst.setClassName("CIM_AdminDomain");
                    newCIMInst.setProperties(cimInst.getProperties());
                    newCIMInst.setProperty("CreationClassName",
                                           new CIMValue("CIM_AdminDomain"));
                    mergedInst = (CIM_AdminDomain)
                        CIMModelBeanFactory.createCimModelBeanFrom(newCIMInst);
                    mergedInsts.put(name, mergedInst);
                }

                merger.merge(ibAdminDomainInst, mergedInst);

                /*
                 * Update the other Sun_NWS_IBFAB_Component associated to this
                 * infiniband-admin-domain.
                 */
                Object[] compInsts =
                    this.blackboard.inspect(
                        new AssociationByObjectPath(
                            Sun_NWS_IBFAB_Component.class, "GroupComponent",
                            ibAdminDomainInst.getObjectPath()));
                // Sun_NWS_IBFAB_Component associations are matched through GroupComponent and
                // repointed at the merged domain's object path.
                for (int j = 0; j < compInsts.length; j++) {
                    try {
                        ((Sun_NWS_IBFAB_Component) compInsts[j]).setGroupComponent(
                            new CIMRef(mergedInst.getObjectPath()));
                    } catch (Exception exc) {
                        Tracer.trace(start, className, methodName, err,
                            "Exception occurred updating Sun_NWS_IBFAB_Component GroupComponent association",
                            exc);
                        log(ERROR_UPDATING_COMPONENT, methodName, exc);
                    }
                }

                /*
                 * Update the other Sun_NWS_IBFAB_CollectedMSEs associated to this
                 * infiniband-admin-domain.
                 */
                Object[] cMses =
                    this.blackboard.inspect(
                        new AssociationByObjectPath(
                            Sun_NWS_IBFAB_CollectedMSEs.class, "Collection",
                            ibAdminDomainInst.getObjectPath()));
                // Sun_NWS_IBFAB_CollectedMSEs associations are matched and rewritten through the
                // Collection role.
                for (int j = 0; j < cMses.length; j++) {
                    try {
                        ((Sun_NWS_IBFAB_CollectedMSEs) cMses[j]).setCollection(
                            new CIMRef(mergedInst.getObjectPath()));
                    } catch (Exception exc) {
                        Tracer.trace(start, className, methodName, err,
                            "Exception occurred updating Sun_NWS_IBFAB_CollectedMSEs Collection association",
                            exc);
                        log(ERROR_UPDATING_COLLECTED_MSES, methodName, exc);
                    }
                }

                /*
                 * Update the other Sun_NSM_OOBFAB_ActiveZoneSet associated to this
                 * infiniband-admin-domain.
                 */
                Object[] activeZseSetInsts =
                    this.blackboard.inspect(
                        new AssociationByObjectPath(
                            Sun_NSM_OOBFAB_ActiveZoneSet.class, "Collection",
                            ibAdminDomainInst.getObjectPath()));
                // Out-of-band active zone set associations whose Collection is this IB fabric are
                // redirected as well; their failures use the active zone set message key.
                for (int j = 0; j < activeZseSetInsts.length; j++) {
                    try {
                        ((Sun_NSM_OOBFAB_ActiveZoneSet) activeZseSetInsts[j]).
                            setCollection(
                                new CIMRef(mergedInst.getObjectPath()));
                    } catch (Exception exc) {
                        Tracer.trace(start, className, methodName, err,
                            "Exception occurred updating Sun_NSM_OOBFAB_ActiveZoneSet Collection association",
                            exc);
                        log(ERROR_UPDATING_ACTIVE_ZONESET, methodName, exc);

                    }
                }
            } catch (Exception exc) {
                // Unlike the other two passes, a failed fabric is traced and logged only when the
                // err channel is on; otherwise the failure is silently skipped.
                if (err.on()) {
                    Tracer.trace(start, className, methodName, err,
                        "Exception occurred merging Sun_NWS_IBFAB_Fabric instance",
                        exc);
                    log(ERROR_MERGING_ADMIN_DOMAIN, methodName, exc);
                }
            }
        } /* for */
    } /* mergeIBFABInstances() */

    /**
     * Third pass, for Sun_NSM_OOBFAB_Fabric sources; its only association step repoints
     * Sun_NSM_OOBFAB_ActiveZoneSet instances whose Collection is the fabric.
     */
    private void mergeOOBFABInstances() {
        Date start = new Date();
        String methodName = "mergeOOBFABInstances()";

        /*
         * Get the fabrics from blackboard
         */
        final Class adminDomainClass = Sun_NSM_OOBFAB_Fabric.class;
        // Runs after the CIM and IB passes, so an out-of-band fabric whose Name matches either
        // earlier source is merged into that existing domain.
        Object[] oobAdminDomainInsts =
            this.blackboard.inspect(
                new ByClassPredicate(
                    adminDomainClass));

        final String instanceTypeName = "Sun_NSM_OOBFAB_Fabric";
        for (int i = 0; i < oobAdminDomainInsts.length; i++) {
            try {
                this.blackboard.take(oobAdminDomainInsts[i]);
                /*
                 * Get the model beans from blackboard
                 */
                Sun_NSM_OOBFAB_Fabric oobAdminDomainInst =
                    (Sun_NSM_OOBFAB_Fabric) oobAdminDomainInsts[i];
                /*
                 * Add to map
                 */
                String name = (String)((CIM_System)oobAdminDomainInst).getName().getCIMValue();
                // A domain created by either earlier pass under the same Name is reused here; a
                // new domain is created only if neither saw that Name.
                CIM_AdminDomain mergedInst =
                    (CIM_AdminDomain) mergedInsts.get(name);

                CIMModelBean previousInst = null;
                if (mergedInst == null) {
                    // Create new CIM_AdminDomain instance
                    CIMInstance cimInst =
                        oobAdminDomainInst.getCIMInstance();
                    CIMInstance newCIMInst = new CIMInstance();
                    newCIMInst.setClassName("CIM_AdminDomain");
                    newCIMInst.setProperties(cimInst.getProperties());
                    newCIMInst.setProperty("CreationClassName",
                                           new CIMValue("CIM_AdminDomain"));
                    mergedInst = (CIM_AdminDomain)
                        CIMModelBeanFactory.createCimModelBeanFrom(newCIMInst);
                    mergedInsts.put(name, mergedInst);
                }

                merger.merge(oobAdminDomainInst, mergedInst);

                /*
                 * Update the other Sun_NSM_OOBFAB_ActiveZoneSet associated to this
                 * out-of-band admin domain.
                 */
                final String sunNsmOOBFabricAzsClassName =
                  "Sun_NSM_OOBFAB_ActiveZoneSet";
                final Class sunNsmOOBFabricAzsClass =
                    Sun_NSM_OOBFAB_ActiveZoneSet.class;
                Object[] activeZseSetInsts =
                    this.blackboard.inspect(
                        new AssociationByObjectPath(
                            sunNsmOOBFabricAzsClass, "Collection",
                            oobAdminDomainInst.getObjectPath()));
                // Each active zone set has its own try, so one failure leaves the others
                // redirected.
                for (int j = 0; j < activeZseSetInsts.length; j++) {
                    try {
                        ((Sun_NSM_OOBFAB_ActiveZoneSet) activeZseSetInsts[j]).
                            setCollection(
                                new CIMRef(mergedInst.getObjectPath()));
                    } catch (Exception exc) {
                        Tracer.trace(start, className, methodName, err,
                            "Exception occurred updating "+
                                sunNsmOOBFabricAzsClassName+
                                " Collection association",
                            exc);
                        log(ERROR_UPDATING_ACTIVE_ZONESET, methodName, exc);
                    }
                }

            } catch (Exception exc) {
                // A failure before or during merge skips this fabric's zone set redirection
                // entirely.
                Tracer.trace(start, className, methodName, err,
                    "Exception occurred merging "+instanceTypeName+" instance",
                    exc);
                log(ERROR_MERGING_ADMIN_DOMAIN, methodName, exc);
            }
        } /* for */

    } /* mergeOOBFABInstances() */

    /**
     * Writes a WARNING through the global logger with the resource bundle, so msgName is resolved
     * to localized text there and the Throwable is attached to the record.
     */
    private static void log(String msgName, String methodName, Throwable t) {
        Logger.global.logrb(Level.WARNING, CLASSNAME, methodName,
                            RES_BUNDLE_NAME, msgName, t);
    }

} /* AdminDomainMerger */
