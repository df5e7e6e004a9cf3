/*
 * Discovers one host by running its HostAgent query and turning the returned CIM instances into
 * CIMModelBeans. It posts them as a single HOST DiscoveryProfileEntry on the session blackboard,
 * which is the kind of entry HostDataMerger accepts. A failed query or an empty result posts
 * nothing. Every run, successful or not, decrements the session's task count exactly once in the
 * finally block. shouldRetry allows retries while the retry count is below five.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.host;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBeanFactory;
import com.sun.netstorage.mgmt.component.model.api.cim.UnknownCIMClassException;
import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.Agent;
import com.sun.netstorage.mgmt.service.nsm.discovery.DiscoveryProfileEntry;
import com.sun.netstorage.mgmt.service.nsm.discovery.ProfileType;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Task;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;

import org.mellenor.project.component.TraceFacility;

/**
 * Task that will attempt to discover a host profile data.
 */
public class HostTask extends Task
{

    private static TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();

    private static TraceFacility.TraceOut err = DiscoveryServiceComponent.getErrTraceChannel();
    private final String className = "HostTask";

    private static final String RES_BUNDLE_NAME = "com/sun/netstorage/mgmt/service/nsm/discovery/host/Localization";
    private static final String CLASSNAME = HostTask.class.getName();

    private static final String ERROR_PROCESSING_HOST_PROFILE = "`error_processing_host_profile`";


    private static final String GET_HOST_PROFILE_FAILURE = "`get_host_profile_failure`";

    /**
     * Set once at construction; execute casts it to HostAgent, so it must be a HostAgent for the
     * task to run.
     */
    private Agent agent;

    private static final String sccs_id = "@(#)HostTask.java 1.7    02/05/16 SMI";


    public HostTask(Session session, DiscoveryServiceComponent component, Agent agent)
    {
        super(session, component);
        this.agent = agent;
    }


    /**
     * @see Task.
     */
    protected boolean preconditionsSatisfied()
    {
        boolean returnValue = true;

        // Accepts only a non-null HostAgent, which is exactly what the cast in execute requires.
        if( (agent == null) || !(agent instanceof HostAgent))
        {
            returnValue = false;
        }

        return returnValue;
    }


    /**
     * Executes the CIM query to get the HostProfile and packages the results
     * in a DiscoveryProfileEntry object which is then added to the session
     * blackboard.
     */
    protected void execute()
    {
        try
        {

            CIMInstance[] profile = null;

            /* TODO: all these catches must do any rollback, release of
             * resources and log and propagate a message back to the client
             */

            Date now = new Date();
            String method = "execute()";
            try
            {
                HostAgent hostAgent = (HostAgent) agent;
                // HostAgent.getProfile has already traced and logged a CIMException before
                // rethrowing it, so a failure is reported by both classes and the task then ends
                // without posting.
                profile = agent.getProfile(hostAgent.getQuery());
            }
            catch(CIMException e)
            {
                Tracer.trace(now, className, method, err, "CIMException while getting host profile", e);
                log(GET_HOST_PROFILE_FAILURE, method, e);
                return;
            }

            // A null or empty result means there is nothing to post; the finally block still
            // decrements the task count.
            if( (profile == null) || (profile.length == 0))
            {
                return;
            }

            // Create a CIMModelBean array from the CIMInstance array.
            //
            CIMModelBean[] cimInsts = new CIMModelBean[profile.length];
            for(int i = 0; i < profile.length; i++)
            {
                try
                {
                    // If the factory does not know an instance's class, that slot stays null; the
                    // array keeps its full length and is posted with the gap.
                    cimInsts[i] = CIMModelBeanFactory.createCimModelBeanFrom(profile[i]);
                }
                catch(UnknownCIMClassException e)
                {
                    Tracer.trace(now, className, method, err,
                                 "UnknownCIMClassException while trying to convert CIMInstance to CIMModelBean, CIMInstance = "
                                 + profile[i], e);
                    log(ERROR_PROCESSING_HOST_PROFILE, method, e);
                }
            }
            // All converted beans travel as one entry tagged HOST rather than as separate
            // blackboard objects.
            getSession().getBlackboard().update(new DiscoveryProfileEntry(cimInsts, ProfileType.HOST));
        }
        finally
        {
            // Runs on every exit path, including the early returns above and any unchecked
            // exception, so the session's count of outstanding tasks stays balanced.
            getSession().decrementTaskCount();
        }
    }


    protected boolean shouldRetry()
    {
        // Example: retry counts 0 through 4 return true; at 5 this returns false.
        return (getRetryCount() < 5);
    }


    private static void log(String methodName, String converterMethodName, Throwable e)
    {
        // Same warning logger as the other host classes; the first argument is the bundle key and
        // the second the source method.
        Logger.global.logrb(Level.WARNING, CLASSNAME, converterMethodName,
                            RES_BUNDLE_NAME, methodName, e);
    }


    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so lookups need no checked handling.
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
