package com.sun.netstorage.mgmt.service.nsm.discovery.host;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.DiscoveryProfileEntry;
import com.sun.netstorage.mgmt.service.nsm.discovery.ProfileType;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.KnowledgeSource;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;
import com.sun.netstorage.mgmt.service.nsm.discovery.hba.UnitaryComputerSystemMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;

import org.mellenor.project.component.TraceFacility;

/**
 * Knowledge source that puts host profile members on the blackboard and then merges computer
 * systems and clusters.
 */
public class HostDataMerger implements KnowledgeSource
{
    private static TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut err = DiscoveryServiceComponent.getErrTraceChannel();

    private static final String RES_BUNDLE_NAME = "com/sun/netstorage/mgmt/service/nsm/discovery/host/Localization";
    private static final String CLASSNAME = HostDataMerger.class.getName();


    private static final String ERROR_PROCESSING_HOST_PROFILE = "`error_processing_host_profile`";
    private static final String className = "HostDataMerger";
    private Session session;

    private static final String sccs_id = "@(#)HostDataMerger.java 1.8 02/05/16 SMI";

    public HostDataMerger(Session session)
        throws IllegalArgumentException
    {
        // Rejected here so that activate never has to check session for null.
        if(session == null)
        {
            throw new IllegalArgumentException("session == null");
        }

        this.session = session;
    }


    /**
     * Determine whether this filter is applicable to the given DiscoveryProfileEntry.
     *
     * @param obj object that may be of type DiscoveryProfileEntry
     * @return true if this filter is applicable to the DiscoveryProfileEntry,
     * false otherwise.
     */
    public boolean isApplicable(Object obj)
    {
        boolean returnValue = false;

        // Anything other than a DiscoveryProfileEntry is ignored without logging.
        if(!(obj instanceof DiscoveryProfileEntry))
        {
            return false;
        }

        try
        {
            ProfileType type = ((DiscoveryProfileEntry)obj).getProfileType();
            returnValue = ProfileType.HOST.equals(type);
        }
        catch (Exception e)
        {
            // A failure while reading the profile type is logged and treated as not applicable.
            log(ERROR_PROCESSING_HOST_PROFILE, "isApplicable()", e);
            returnValue = false;
        }

        return returnValue;
    }


    /**
     * Apply this filter to the given DiscoveryProfileEntry object.
     * @param obj The DiscoveryProfileEntry object to filter
     * @return always false
     */
    public synchronized boolean activate(Object obj)
    {
        if(!isApplicable(obj))
        {
            return false;
        }

        Blackboard blackboard = session.getBlackboard();

        // Add all CIMModelBean Host data to shared blackboard
        //
        CIMModelBean[] cimModelBeans = ((DiscoveryProfileEntry) obj).getMembers();
        // All members are posted before merging, so the mergers below can see this profile's
        // clusters and systems.
        for(int i = 0; i < cimModelBeans.length; i++)
        {
            blackboard.update(cimModelBeans[i]);
        }

        Date now = new Date();
        String method = "activate()";

        // Merge UnitaryComputerSystems
        //
        Tracer.trace(now, className, method, out, err, "merging unitaryComputerSystem...");
        UnitaryComputerSystemMerger usMerger = new UnitaryComputerSystemMerger(session.getBlackboard());
        // Runs before cluster merging, as the cluster step comes after unitary computer systems in
        // this method.
        usMerger.merge();

        // Merge CIM_Cluster instances
        //
        Tracer.trace(now, className, method, out, err, "merging cluster...");
        ClusterMerger clusMerger = new ClusterMerger(session.getBlackboard());
        clusMerger.merge();
        // Always returns false, even after merging has been done.
        return false;
    }


    /**
     * Invoked by the blackboard just prior to an expert shutdown. This method
     * allows experts that have not completed operations due to inconsistencies
     * in the cooperative experts blackboard interaction to signal errors.
     */
    public void finalPass()
    {
        // N.B. Nothing to do.
    }

    private static void log(String methodName, String converterMethodName, Throwable e)
    {
        Logger.global.logrb(Level.WARNING, CLASSNAME, converterMethodName,
                            RES_BUNDLE_NAME, methodName, e);
    }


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
