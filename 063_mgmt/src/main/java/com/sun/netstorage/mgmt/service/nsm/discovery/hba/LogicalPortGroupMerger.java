/*
 * Collapses the LogicalPortGroup instances on a discovery Blackboard into one merged instance per
 * instanceID, and points their MemberOfCollection associations at the merged instance. merge()
 * takes each group off the blackboard and folds it into a map entry keyed by instanceID, using the
 * shared ModelBeanMerger. It then rewrites the Collection reference of each association found by
 * the original group's object path. Finally it updates the blackboard with every merged instance.
 * Failures are traced and logged, and processing goes on with the next item.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.hba;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBeanFactory;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_LogicalPortGroup;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_MemberOfCollection;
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

import org.mellenor.project.component.TraceFacility;

class LogicalPortGroupMerger {
    
    private static TraceFacility.TraceOut out =
        HBASubComponent.getOutTraceChannel();
    /**
     * Error channel that receives the trace of every caught exception in merge().
     */
    private static TraceFacility.TraceOut err =
        HBASubComponent.getErrTraceChannel();

    /**
     * Short name passed to Tracer; the fully qualified CLASSNAME below goes to the logger instead.
     */
    private static final String SIMPLE_CLASSNAME = "LogicalPortGroupMerger";

    /** ModelBeanMerger to handle merging LogicalPortGroups */
    private static ModelBeanMerger merger =
        new ModelBeanMerger(Sun_NWS_HBA_LogicalPortGroup.class);

    /** The Blackboard we are merging */
    private Blackboard blackboard;

    /**
     * Instances reflecting the current merge results.
     * Key = instanceID (String), Value = LogicalPortGroup.
     */
    private Map mergedInsts;

    /** RESOURCE BUNDLE NAME */
    private static final String RES_BUNDLE_NAME =
        "com/sun/netstorage/mgmt/service/nsm/discovery/hba/Localization";

    /** Class name used for logger */
    private static final String CLASSNAME =
        LogicalPortGroupMerger.class.getName();

    /** MESSAGE ID error_updating_mom */
    private static final String ERROR_UPDATING_MOM =
        "`error_updating_mom`";
    /** MESSAGE ID error_merging_lpg */
    private static final String ERROR_MERGING_LPG =
        "`error_merging_lpg`";
     /** MESSAGE ID error_updating_blackboard */
    private static final String ERROR_UPDATING_BLACKBOARD =
        "`error_updating_blackboard`";

    /**
     * The blackboard is both the source of the groups and the destination of the merged results.
     */
    LogicalPortGroupMerger(Blackboard b) {
        blackboard = b;
    }

    /**
     * Merges LogicalPortGroup instances sharing an instanceID and
     * repoints their MemberOfCollection associations.
     */
    void merge() {
        // Used only as the Tracer label; log() is passed the literal "merge()".
        String methodName = "merge()";
        // Synchronized map, iterated after the merge.
        mergedInsts =
            Collections.synchronizedMap(new HashMap());
        Sun_NWS_HBA_LogicalPortGroup lpg;
        Sun_NWS_HBA_LogicalPortGroup mergedLPG;
        String instID;
        CIMModelBean oldLPG;
        // The group list is captured before the loop, so taking entries off the blackboard inside
        // the loop does not change what is iterated.
        Object [] lpgInsts =
            blackboard.inspect(new ByClassPredicate
            (Sun_NWS_HBA_LogicalPortGroup.class));
        Object [] memOfCollLst;


        /* Loop thru LogicalPortGroup instances */
        for (int idx = 0; idx < lpgInsts.length; idx++) {
            try {
                // Free up entry in the blackboard
                blackboard.take(lpgInsts[idx]);
                lpg = (Sun_NWS_HBA_LogicalPortGroup)lpgInsts[idx];
                // instanceID is the merge key: for groups with IDs A, A and B, the map ends with
                // two merged beans, one for A and one for B.
                instID = (String)lpg.getInstanceID().
                    getCIMValue();
                // Get existing merged group from the map
                if ((oldLPG =
                    (Sun_NWS_HBA_LogicalPortGroup)mergedInsts.
                        get(instID)) != null) {
                    // A later group with an ID already seen is folded into the bean created for
                    // the first one.
                    mergedLPG = (Sun_NWS_HBA_LogicalPortGroup)oldLPG;
                } else {
                    // The first group for an ID seeds a new bean from its own CIMInstance;
                    // merger.merge below still runs against it, so every group goes through the
                    // same merge step.
                    mergedLPG =
                        (Sun_NWS_HBA_LogicalPortGroup)CIMModelBeanFactory.
                        createCimModelBeanFrom(lpg.getCIMInstance());
                    mergedInsts.put(instID,
                                    (CIMModelBean)mergedLPG);
                }
				
                // Perform the merge
                merger.merge(lpg, mergedLPG);

                // Find the Sun_NWS_HBA_MemberOfCollection objects referencing this group
                memOfCollLst =
                    blackboard.inspect(new AssociationByObjectPath(
                    Sun_NWS_HBA_MemberOfCollection.class,
                    "Collection",
                    ((CIMModelBean)lpg).getObjectPath()));

                // Update the Sun_NWS_HBA_MemberOfCollection associations
                for (int innerIdx = 0;
                    innerIdx < memOfCollLst.length;
                    innerIdx++) {
                    // Each failing association is logged on its own, so the remaining associations
                    // of this group are still repointed.
                    try {
                        ((Sun_NWS_HBA_MemberOfCollection)
                            memOfCollLst[innerIdx]).
                            setCollection(new CIMRef(mergedLPG.
                            getObjectPath()));
                    } catch (Exception e) {
                        Tracer.trace(new Date(), SIMPLE_CLASSNAME, methodName,
                                     err, "", e);
                        log(ERROR_UPDATING_MOM, "merge()", e);
		    }
		}
            } catch (Exception e) {
                    // An exception abandons the rest of this group's work. The group was already
                    // taken off the blackboard, so it returns only if its merged entry was created
                    // before the failure.
                    Tracer.trace(new Date(), SIMPLE_CLASSNAME, methodName,
                                 err, "", e);
                    log(ERROR_MERGING_LPG, "merge()", e);
            }
        }
        // Put the merged instances back on the blackboard.
        for (Iterator iter = mergedInsts.values().iterator();
            iter.hasNext(); ) {
            try {
		Object obj = iter.next();
                // Only the merged beans are written back; the original groups taken in the loop
                // are not returned.
                blackboard.update(obj);
            } catch (Exception e) {
                Tracer.trace(new Date(), SIMPLE_CLASSNAME, methodName, err,
                             "Error updating blackboard", e);
                log(ERROR_UPDATING_BLACKBOARD, "merge()", e);
            }
        }
    }

    /**
     * Writes a WARNING through the global logger, resolving messageID in the HBA Localization
     * resource bundle and attaching the throwable.
     */
    private static void log(String messageID, String methodName, Throwable t) {
        Logger.global.logrb(Level.WARNING, CLASSNAME, methodName,
                            RES_BUNDLE_NAME, messageID, t);
    }

}
