/*
 * Collapses cluster objects on the discovery blackboard that share a Name into one CIM_Cluster per
 * name, and re-points their participation associations at that surviving instance. merge() drives
 * the pass. It resets the name-keyed map, folds plain CIM_Cluster objects first and
 * Sun_NWS_Host_Cluster objects second, then writes every map value back with blackboard.update.
 * Because CIM_Cluster objects are folded first, a host cluster whose name was already seen is
 * merged into that existing instance. Only a host cluster with an unmatched name causes a fresh
 * CIM_Cluster to be built from its properties. Failures are traced and logged per object or per
 * association, and never stop the pass.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.host;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.domain.CIM_Cluster;
import com.sun.netstorage.mgmt.component.model.domain.CIM_ParticipatingCS;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_Host_Cluster;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_Host_ParticipatingCS;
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

class ClusterMerger
{
    /**
     * Every Tracer.trace call in this class writes to err; out is declared alongside it from the
     * same discovery component.
     */
    private static TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut err = DiscoveryServiceComponent.getErrTraceChannel();
    private final String className = "ClusterMerger";


    private Blackboard blackboard;
    /**
     * Maps each cluster Name string to the CIM_Cluster that survives for that name; merge()
     * replaces it with a new map on every call, so nothing carries over between passes.
     */
    private Map mergedInsts;

    private static final String RES_BUNDLE_NAME = "com/sun/netstorage/mgmt/service/nsm/discovery/host/Localization";
    private static final String CLASSNAME = ClusterMerger.class.getName();

    /**
     * These are message keys that log() resolves against RES_BUNDLE_NAME, not literal message
     * text.
     */
    private static final String ERROR_MERGING_CLUSTER = "`error_merging_cluster`";
    private static final String ERROR_UPDATING_BLACKBOARD = "`error_updating_blackboard`";
    private static final String ERROR_UPDATING_PARTICIPATING_CS = "`error_updating_participating_cs`";

    private static final String sccs_id = "@(#)ClusterMerger.java 1.4 02/05/16 SMI";


    /**
     * A single merger shared by every ClusterMerger; it is called as merge(current, survivor),
     * with the object being folded first and the target second.
     */
    private static ModelBeanMerger merger = new ModelBeanMerger(CIM_Cluster.class);

    ClusterMerger(Blackboard blackboard)
    {
        this.blackboard = blackboard;
    }

    void merge()
    {
        mergedInsts = Collections.synchronizedMap(new HashMap());
        mergeCIMInstances();
        // Must run after mergeCIMInstances so that host clusters find CIM_Cluster survivors of the
        // same name instead of each building a new one.
        mergeHostInstances();

        // Insert off the merged CIM_Cluster objects onto the blackboard
        //
        Collection values = mergedInsts.values();
        Date now = new Date();
        String method = "merge()";
        // Only the map's survivors are written back; an object that was merged into another of the
        // same name gets no update here.
        for(Iterator i = values.iterator(); i.hasNext();)
        {
            try
            {
                // Each update has its own try, so one failing object is traced and logged and the
                // remaining survivors are still written.
                blackboard.update(i.next());
            }
            catch (Exception e)
            {
                Tracer.trace(now, className, method, err, "Exception updating blackboard", e);
                log(ERROR_UPDATING_BLACKBOARD, method, e);
            }
        }
    }

    private void mergeCIMInstances()
    {
        // Collects every object matched by a ByClassPredicate on CIM_Cluster before the loop
        // starts.
        Object[] objects = blackboard.inspect(new ByClassPredicate(CIM_Cluster.class));
        Date now = new Date();
        String method = "mergeCIMInstances()";
        for(int i  = 0; i < objects.length; i++)
        {
            try
            {

                // take is called before the cast and the merge; any exception in this iteration
                // lands in the outer catch, and the loop moves on to the next object.
                blackboard.take(objects[i]);
                CIM_Cluster currentCluster = (CIM_Cluster) objects[i];

                // Attempt to get the merged instance from merged map
                // if not yet there put the current instance on the
                // merged map
                //
                String clusterName = (String) currentCluster.getName().getCIMValue();
                // Example: objects named A, A, B leave two map entries; the first A becomes the
                // survivor and the second A is merged into it.
                Object obj = mergedInsts.get(clusterName);
                CIM_Cluster mergedCluster = null;
                if (obj != null)
                {
                    mergedCluster = (CIM_Cluster) obj;
                }
                else
                {
                    // The first object seen for a name becomes its own survivor, so the merge call
                    // below receives the same object as both source and target.
                    mergedCluster = currentCluster;
                    mergedInsts.put(clusterName, currentCluster);
                }

                // Is merge needed at all??????????????
                //
                merger.merge(currentCluster, mergedCluster);

                // Update any active CIM_ParticipatingCS Dependent associations from the currentCluster
                // to point to the mergedCluster.

                // Get all active associations for which the currentCluster is the Dependent object
                //
                Object[] assocs = blackboard.inspect(
                    new AssociationByObjectPath(
                        CIM_ParticipatingCS.class,
                        "Dependent",
                        ((CIMModelBean) currentCluster).getObjectPath()));
                // The associations found are those whose Dependent holds the current cluster's
                // object path, and each is rewritten to the survivor's path; for the first object
                // of a name both paths are the same.
                for(int ndx = 0; ndx < assocs.length; ndx++)
                {
                    // Each association has its own try, so one bad association is logged and the
                    // rest are still re-pointed.
                    try
                    {
                        CIM_ParticipatingCS dependentAssoc = (CIM_ParticipatingCS) assocs[ndx];
                        dependentAssoc.setDependent(new CIMRef(((CIMModelBean) mergedCluster).getObjectPath()));
                        ((CIMModelBean) dependentAssoc).getCIMInstance();
                        // TODO: Need to update the blackboard?
                    }
                    catch (Exception e)
                    {
                        Tracer.trace(now, className, method, err,
                                "Exception updating CIM_ParticipatingCS Dependent association",e);
                        log(ERROR_UPDATING_PARTICIPATING_CS, method, e);
                    }
                }
            }
            catch (Exception e)
            {
                // A failure anywhere for this cluster, including a missing or non-String Name,
                // skips the rest of its work, including re-pointing its associations.
                Tracer.trace(now, className, method, err, "Exception merging CIM_Cluster instance",e);
                log(ERROR_MERGING_CLUSTER, method, e);
            }
        }
    }


    private void mergeHostInstances()
    {
        Date now = new Date();
        String method = "mergeHostInstances()";
        // Runs after the CIM_Cluster pass, so lookups below can hit survivors from that pass as
        // well as ones built earlier in this loop.
        Object[] objects = blackboard.inspect(new ByClassPredicate(Sun_NWS_Host_Cluster.class));
        for(int i  = 0; i < objects.length; i++)
        {
            try
            {

                blackboard.take(objects[i]);
                Sun_NWS_Host_Cluster currentCluster = (Sun_NWS_Host_Cluster) objects[i];

                // Attempt to get the target merged instance from merged map
                // if not yet there put the current instance on the
                // merged map
                //
                String clusterName = (String) currentCluster.getName().getCIMValue();
                Object obj = mergedInsts.get(clusterName);
                CIM_Cluster mergedCluster = null;
                if (obj != null)
                {
                    mergedCluster = (CIM_Cluster) obj;
                }
                else
                {
                    // Create a new CIM_Cluster instance from the current CIMInstance
                    //
                    CIMInstance currentInstance = ((CIMModelBean) currentCluster).getCIMInstance();
                    // Builds a CIM_Cluster copy of the host cluster. It copies all properties,
                    // then sets the class name and CreationClassName to CIM_Cluster. The new bean
                    // exists only in the map until merge() writes it to the blackboard.
                    CIMInstance newInstance = new CIMInstance();
                    newInstance.setClassName("CIM_Cluster");
                    newInstance.setProperties(currentInstance.getProperties());
                    newInstance.setProperty("CreationClassName", new CIMValue("CIM_Cluster"));
                    mergedCluster = new CIM_Cluster(newInstance);
                    mergedInsts.put(clusterName, mergedCluster);
                }

                // The host cluster is folded into the survivor whether that survivor was found or
                // was just built from this same host cluster.
                merger.merge(currentCluster, mergedCluster);

                // Update any active CIM_ParticipatingCS Dependent associations from the currentCluster
                // to point to the mergedCluster.

                // Get all active associations for which the currentCluster is the Dependent object
                //
                Object[] assocs = blackboard.inspect(
                    new AssociationByObjectPath(
                        Sun_NWS_Host_ParticipatingCS.class,
                        "Dependent",
                        ((CIMModelBean) currentCluster).getObjectPath()));
                // Same re-pointing as the CIM pass, but over Sun_NWS_Host_ParticipatingCS
                // associations that reference the host cluster's object path.
                for(int ndx = 0; ndx < assocs.length; ndx++)
                {
                    try
                    {
                        Sun_NWS_Host_ParticipatingCS dependentAssoc = (Sun_NWS_Host_ParticipatingCS) assocs[ndx];
                        dependentAssoc.setDependent(new CIMRef(((CIMModelBean) mergedCluster).getObjectPath()));
                        ((CIMModelBean) dependentAssoc).getCIMInstance();
                        // TODO: ?? Do we update the blackboard at this point?
                    }
                    catch (Exception e)
                    {
                        Tracer.trace(now, className, method, err,
                            "Exception updating Sun_NWS_Host_ParticipatingCS Dependent association",e);
                        log(ERROR_UPDATING_PARTICIPATING_CS, "mergeHostInstances()", e);
                    }
                }
            }
            catch (Exception e)
            {
                Tracer.trace(now, className, method, err, "Exception merging Sun_NWS_Host_Cluster instance",e);
                log(ERROR_MERGING_CLUSTER, "mergeHostInstances()", e);
            }
        }
    }


    /**
     * The first parameter carries the bundle message key, such as ERROR_MERGING_CLUSTER, and the
     * second the reporting method; both go to logrb at WARNING level together with the bundle name
     * and the exception.
     */
    private static void log(String methodName, String converterMethodName, Throwable e)
    {
        Logger.global.logrb(Level.WARNING, CLASSNAME, converterMethodName,
                            RES_BUNDLE_NAME, methodName, e);
    }


    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, an Error, so callers
     * need neither a catch nor a throws clause.
     */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
