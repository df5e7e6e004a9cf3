/*
 * Collects HBA data from one host and posts it to the session's blackboard. The constructor takes
 * a host UnitaryComputerSystem bean, looks up that host's HBA agents in the agent registry and
 * asks each agent to respawn. execute then asks each agent for its device paths and, for each
 * path, for the model beans at that path. It rewrites model names that start with T3 to exactly
 * "T3", and posts each non-empty result as a DiscoveryProfileEntry of type HBA, which is the type
 * HBADataMerger accepts. Failures are traced and logged for each agent and each path, and the
 * session's task count is decremented in every case.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.hba;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_PhysicalMedia;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_Host_UnitaryComputerSystem;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.Agent;
import com.sun.netstorage.mgmt.service.nsm.discovery.AgentType;
import com.sun.netstorage.mgmt.service.nsm.discovery.DiscoveryProfileEntry;
import com.sun.netstorage.mgmt.service.nsm.discovery.ProfileType;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Task;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.AgentController;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.RespawnAgentException;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;

import org.mellenor.project.component.TraceFacility;

/**
 * Task that interrogates a Host computer's storage interfaces.
 *
 */
public class HBATask extends Task {
    private static final String T3_MODEL = "T3";
    /**
     * One shared CIMString instance is set into every PhysicalMedia bean whose model is
     * normalized.
     */
    private static final CIMString T3_CIMSTRING = new CIMString(T3_MODEL);

    private static TraceFacility.TraceOut componentOut =
        DiscoveryServiceComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut out =
        HBASubComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut err =
        HBASubComponent.getErrTraceChannel();

    private static final String SIMPLE_CLASSNAME = "HBATask";

    /**
     * shouldRetry allows a retry only while the retry count is below this limit.
     */
    private static final int MAX_RETRIES = 5;

    /**
     * This stays null when the registry returns no agents for the host, and preconditionsSatisfied
     * tests exactly that.
     */
    private Agent[] agents;

    /**
     * Variables declared for internationalization
     * purposes
     */
    private static final String RES_BUNDLE_NAME =
        "com/sun/netstorage/mgmt/service/"
        + "nsm/discovery/hba/Localization";
    /**
     * The class object is loaded on first use and cached in hbaTaskClass, and its fully qualified
     * name is what log passes to the logger.
     */
    private static final String CLASSNAME = (HBATask.hbaTaskClass == null ? (hbaTaskClass
            = classForName("com.sun.netstorage.mgmt.service.nsm.discovery.hba.HBATask"))
            : HBATask.hbaTaskClass).getName();


    /**
     * Constant for a msg id
     */
    private static final String ERROR_PROCESSING_PROFILE
        = "`error_processing_profile`";


    /**
     * Constant for a msg id
     */
    private static final String ERROR_RESPAWNING_AGENT
        = "`error_respawning_agent`";

    /**
     * SCCS version
     */
    private static final String sccs_id =
        "@(#)HBATask.java"
        + " 1.10    02/05/28 SMI";

    /**
     * Creates an instance and populates the task
     * with information needed for successful execution.<p>
     *
     * &quot;Looks for&quot; HBA interface objects.
     *
     * @param component the discovery service component
     * @param session the controlling session
     * @param profile the common host profile UnitaryComputerSystem
     *        object
     */
    public HBATask(DiscoveryServiceComponent component,
        Session session, CIMModelBean profile) {

        super(session, component);

        // The profile must be a Sun_NWS_Host_UnitaryComputerSystem; any other bean makes this cast
        // throw ClassCastException out of the constructor.
        String hostName = ((Sun_NWS_Host_UnitaryComputerSystem) profile)
                .getName().toString();

        Date timeStamp = new Date();

        if (componentOut.on()) {
            Tracer.trace(timeStamp,
                SIMPLE_CLASSNAME,
                "ctor",
                componentOut,
                err,
                "discovering HBA agents on host: " + hostName);
        } else {
            Tracer.trace(timeStamp,
                SIMPLE_CLASSNAME,
                "ctor",
                out,
                err,
                "discovering HBA agents on host: " + hostName);
        }

        // Agents are chosen by the HBA agent type and the host name read above, so each task only
        // covers the host it was built for.
        agents = component.getAgentRegistry().getAgents(
                AgentType.HBA_AGENT, hostName);

        // Respawning is done in the constructor, so agents are restarted when the task is created,
        // not when it runs.
        respawnHBAgent();
    }

    /**
     * Respawns all the HBA agents
     */
    private void respawnHBAgent() {
        // no agents; reported later by preconditionsSatisfied()
        if (agents == null) {
            return;
        }
        // One agent failing to respawn is traced and logged, and the loop still goes on to the
        // remaining agents.
        for (int i = 0; i < agents.length; i++) {
            HBAAgent agent = (HBAAgent) agents[i];
            try {
                // A fresh AgentController is made for each agent from that agent's URL.
                new AgentController(agents[i].getAgentURL()).respawnAgent();
            } catch (RespawnAgentException rae) {
                Tracer.trace(new Date(),
                    SIMPLE_CLASSNAME,
                    "respawnHBAgent()",
                    err,
                    "Failed to respawn agent: " + agents[i].getAgentURL(),
                    rae);

                log(ERROR_RESPAWNING_AGENT,
                    "respawnHBAgent()", rae);
            }
        }
    }

    /**
     * Precondition for execution.
     *
     * @return true if the precondition of having
     *         non-null agents is satisfied
     */
    protected boolean preconditionsSatisfied() {
        // Only the failure case is traced, and the result below says whether execute may run.
        if (agents == null) {
            Tracer.trace(new Date(),
                SIMPLE_CLASSNAME,
                "preconditionsSatisfied()",
                err,
                err,
                "preconditions not satisfied");
        }

        // An empty agent array passes this check; execute then simply finds nothing to process.
        return (agents != null);
    }

    /**
     * Executes the task.
     */
    protected void execute() {

        HBAAgent agent = null;

        CIMModelBean[] profile = null;
        Date timeStamp = null;

        try {
            Blackboard blackboard = getSession().getBlackboard();

            // Each agent has its own try, so an exception for one agent, including a failed cast
            // to HBAAgent, skips only that agent.
            for (int i = 0; i < agents.length; i++) {
                try {
                    agent = (HBAAgent) agents[i];

                    // getDevPaths returns an empty array rather than null when its query fails, so
                    // the inner loop just does nothing.
                    String[] devPaths = agent.getDevPaths();

                    if (componentOut.on()) {
                        Tracer.trace(new Date(),
                            SIMPLE_CLASSNAME,
                            "execute()",
                            componentOut,
                            err,
                            "found " + devPaths.length + " dev paths");
                    } else {
                        Tracer.trace(new Date(),
                            SIMPLE_CLASSNAME,
                            "execute()",
                            out,
                            err,
                            "found " + devPaths.length + " dev paths");
                    }

                    for (int j = 0; j < devPaths.length; j++)  {

                        timeStamp = new Date();

                        // Each device path has its own try, so one bad path does not stop the rest
                        // of that agent's paths.
                        try {
                            profile =
                                agent.getModelBeanProfile(
                                    devPaths[j]);

                            // returns null if the profile could not be obtained
                            if ((profile == null) || (profile.length == 0)) {
                                // An empty array is skipped as well, so no entry without members
                                // is posted to the blackboard.
                                continue;
                            }

                            // normalize T3 model names
                            for (int k = 0; k < profile.length; k++) {
                                // Only PhysicalMedia beans are touched; every other bean in the
                                // profile is posted unchanged.
                                if (profile[k] instanceof
                                        Sun_NWS_HBA_PhysicalMedia) {
                                    CIMString model =
                                    ((Sun_NWS_HBA_PhysicalMedia) profile[k]).getModel();
                                    // The comparison ignores case, so for example a model "t3b"
                                    // becomes "T3B", starts with "T3" and is replaced by "T3". A
                                    // null model is left as it is.
                                    if (model != null &&  model.toString().
                                        toUpperCase().startsWith(T3_MODEL)) {
                                        ((Sun_NWS_HBA_PhysicalMedia)
                                            profile[k]).setModel(T3_CIMSTRING);
                                    }
                                }
                            }
                            // write/update data onto blackboard
                            blackboard.update(new DiscoveryProfileEntry(
                                profile, ProfileType.HBA));
                        } catch (Exception e) {
                            // The trace reuses the timestamp taken when this path began, so the
                            // time shown is the start of the path's work.
                            Tracer.trace(timeStamp,
                                SIMPLE_CLASSNAME,
                                "execute()",
                                err,
                                "", e);

                            log(ERROR_PROCESSING_PROFILE,
                                "execute()", e);
                        }
                    }
                } catch (Exception e) {
                    // This catch only sees exceptions thrown outside the per-path try, such as
                    // from the cast or from getDevPaths.
                    Tracer.trace(new Date(),
                        SIMPLE_CLASSNAME,
                        "execute()",
                        err,
                        "", e);

                    log(ERROR_PROCESSING_PROFILE,
                        "execute()", e);
                }
            }
        } finally {
            // The decrement runs whether the loops finish or throw, so each run of execute lowers
            // the session's count by exactly one.
            getSession().decrementTaskCount();
        }
    }

    /**
     * Returns true if the number of retries has not exceeded
     * the default max num of retries
     *
     * @return boolean
     */
    protected boolean shouldRetry() {
        // For example, with a retry count of 4 this returns true, and with 5 it returns false.
        return(getRetryCount() < MAX_RETRIES);

    }

    /**
     * call Logger
     *
     * @param  messageID    String message id
     * @param  inMethod     String method name
     * @param  t            Throwable
     */
    private static void log(
        String messageID,
        String inMethod,
        Throwable t) {
        // Each message is logged at WARNING level under this class's full name, with the
        // Localization bundle name and the message id passed along.
        Logger.global.logrb(
            Level.WARNING,
            CLASSNAME,
            inMethod,
            RES_BUNDLE_NAME,
            messageID,
            t);
    }
    /**
     * static class forName method
     *
     * @param  className String
     * @return  Class
     *
     */
    static Class classForName(String className) {
        // A missing class is turned into NoClassDefFoundError, an Error, so it escapes the static
        // initializer of CLASSNAME instead of needing a catch there.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }  // catch
    }
    /**
     * This caches the Class object used for CLASSNAME; it is null until the static initializer
     * first loads it.
     */
    static Class hbaTaskClass;
}
