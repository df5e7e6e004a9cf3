package com.sun.netstorage.mgmt.service.nsm.discovery.ibFabric;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBeanFactory;
import com.sun.netstorage.mgmt.component.model.api.cim.UnknownCIMClassException;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.Agent;
import com.sun.netstorage.mgmt.service.nsm.discovery.AgentType;
import com.sun.netstorage.mgmt.service.nsm.discovery.DiscoveryProfileEntry;
import com.sun.netstorage.mgmt.service.nsm.discovery.ProfileType;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Task;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;

import org.mellenor.project.component.TraceFacility;

/**
 * A Task which will retrieve the Profile from the associated agent,
 * merge into the Blackboard, and return.
 */

public final class IBFabTask
    extends Task {

    //Begin code block for CVS revision lock
    /** String variable for SCCS identification. */
    private static final String sccs_id =
        "@(#)IBFabTask.java 1.3   01/12/24 EXCO";
    //End code block for CVS revision lock

    private static final TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();
    private static final TraceFacility.TraceOut err = DiscoveryServiceComponent.getErrTraceChannel();
    private static final String SIMPLE_CLASSNAME =  "IBFabTask";

    /**
     * Upper bound on retries; shouldRetry answers true for the first 30 calls and false from the
     * 31st on.
     */
    private static final int MAX_RETRIES = 30;

    /**
     * Logging Strings
     */
    private static final String GET_PROFILE_ERROR = "`get_profile_failure`";
    private static final String MALFORMED_PROFILE_ERROR = "`bad_profile_error`";

    private CIMString devicePath;
    //the host name that the device lives in
    private String host;
    private Agent ibFabAgent;
    /**
     * Counts calls to shouldRetry; starts at zero in the constructor and is never reset, so the
     * budget covers the whole life of the task.
     */
    private int retries;
    private static final String RES_BUNDLE_NAME =
        "com/sun/netstorage/mgmt/service/nsm/discovery/ibFabric/Localization";

    /**
     *
     * @param session - The Session to associate with.
     * @param component DiscoveryServiceComponent to process needed agents and
     * assoicate primary exposed interfaces.
     * @param hostName - The host to look up agents for.
     * @param devicePath - The CIMString which represents the OBJECTPATH of
     * the IBFAB LogicalNetwork
     */
    public IBFabTask(Session session, DiscoveryServiceComponent component, String hostName, CIMString devicePath) {
        // Both setters below reject null, so a task can never exist without a device path and a
        // host name.
        super(session, component);
        setDevicePath(devicePath);
        setHostName(hostName);
        // No agent is chosen until preconditionsSatisfied finds one for the host.
        setAgent(null);
        retries = 0;
    }

    /**
     * Looks up the IB switch agents registered for the host and keeps one for execute; returns
     * false if none are registered.
     */
    protected boolean preconditionsSatisfied() {
        Agent[] agents;

        //get the IBFab switch agents registered for this host
        agents = this.getComponent().getAgentRegistry().getAgents(
            AgentType.IB_SWITCH_AGENT, getHostName());
        // A null or empty registry answer means there is nothing to query yet, so the task reports
        // itself not ready instead of failing.
        if (agents == null || agents.length == 0) {
            Tracer.trace(new Date(), SIMPLE_CLASSNAME, "preconditionsSatisfied()", err, err,
                "No agents found for IBFabTask");
            return false;
         }

        // The pool is known to be non-empty here, so the selector may index it directly.
        Agent temp = this.selectIBAgent(agents);

        //check if we have an agent to use
        if (temp != null) {
            this.setAgent(temp);
            return true;
        }
        else {
            return false;
        }
    }


    //always picks the first agent in the pool
    private Agent selectIBAgent(Agent[] pool) {
        // Callers must pass a non-empty array; an empty one throws ArrayIndexOutOfBoundsException.
        return pool[0];
    }


    /**
     * Queries the chosen agent for the profile of the device path and posts the result to the
     * blackboard. Every failure is traced and logged, never thrown.
     */
    protected void execute() {
        try {
            // With no agent set, nothing is queried, but the session task count is still
            // decremented below.
            if (null != this.getAgent()) {
                String buffer = null;
                //query the agent
                Tracer.trace(new Date(), SIMPLE_CLASSNAME,
                    "execute()", out, this.err, "Getting profile from Agent");
                CIMInstance[] cimObjs = this.getAgent().getProfile(this.buildQueryString());

                // A null or empty profile leaves the blackboard untouched.
                if (cimObjs != null && cimObjs.length != 0) {
                    this.updateBlackBoardWithProfile(cimObjs);
                }
            }
        }
        catch (CIMException e) {
            Tracer.trace(new Date(), SIMPLE_CLASSNAME, "execute()", err,
                "Unable to retrieve profile from agent", e );
            this.log(GET_PROFILE_ERROR, "execute()", e);
        } catch (Exception e) {
            Tracer.trace(new Date(), SIMPLE_CLASSNAME, "execute()", err,
                "Unable to retrieve profile from agent", e );
            this.log(GET_PROFILE_ERROR, "execute()", e);
        } finally {
            // Runs on every path, including failures, so the session's count of outstanding tasks
            // always drops by one per execute call.
            this.getSession().decrementTaskCount();
        }
    }

    protected boolean shouldRetry() {
        // Post-increment: the check uses the count before this call, so calls with counts 0 to 29
        // retry.
        if (retries++ < MAX_RETRIES) {
            return true;
        }
        return false;
    }

    /**
     * Builds a query based on the Agent's Attributes.
     * select * from &lt;agent CIM class&gt; where path = '&lt;device path&gt;'
     * @return the constructed query as a String
     */
    private String buildQueryString() {
        // Produces, for example, "select *  from <class> where path = '<path>'" with a double
        // space before from. The path goes in verbatim, so a quote inside it ends the literal
        // early.
        StringBuffer query = new StringBuffer();
        query.append("select * ");
        query.append(" from ");
        query.append(this.getAgent().getAgentAttributes().getCIMClassname());
        //where path
        query.append(" where path = '");
        //value
        query.append(this.getDevicePath().toString());
        query.append("'");

        return query.toString();
    }

    /**
     * Wraps each returned instance in a model bean and posts them all as one FABRIC profile.
     * Instances of unknown classes are logged and dropped, so the profile may hold fewer beans
     * than returned, even none.
     */
    private void updateBlackBoardWithProfile(CIMInstance[] cimObjs) {
        List beans = new ArrayList();

        for (int i = 0; i < cimObjs.length; i++) {
            try {
                beans.add(CIMModelBeanFactory.createCimModelBeanFrom(cimObjs[i]));
            } catch (UnknownCIMClassException  e) {
                Tracer.trace(new Date(), CLASSNAME, "updateBlackBoardWithProfile()",
                    err, "Model exception ", e);
                this.log(MALFORMED_PROFILE_ERROR, "updateBlackBoardWithProfile()", e);
                //we skip this one
            }
        }
        // A typed array is needed because the profile entry takes CIMModelBean[], not a raw list.
        CIMModelBean[] toUpdate = (CIMModelBean[]) beans.toArray(new CIMModelBean[0]);

         DiscoveryProfileEntry newProfile =
                    new DiscoveryProfileEntry(toUpdate, ProfileType.FABRIC);
        this.getSession().getBlackboard().update(newProfile);
    }

    /**
     * our string version of the unique IBFAB LogicalNetwork key, used only once to
     * query the agent
     * @param devPath
     */
    private void setDevicePath(CIMString devPath) {
        // Failing here makes the constructor throw, so no task is built without a path to query.
        if (devPath == null) {
            throw new IllegalArgumentException("null device path param");
        }

        this.devicePath = devPath;
    }

    /**
     * host name to query the agent registry for our agents with
     * @param host
     */
    private void setHostName(String host) {
        // The host is the key for the agent registry lookup, so null is refused at construction.
        if (host == null) {
            throw new IllegalArgumentException("null host name param");
        }

        this.host = host;
    }

    private DiscoveryServiceComponent getComponent() {
        return this.component;
    }

    private CIMString getDevicePath() {
        return this.devicePath;
    }

    private String getHostName() {
        return this.host;
    }

    private void setAgent(Agent agent) {
        this.ibFabAgent = agent;
    }
    private Agent getAgent() {
        return this.ibFabAgent;
    }

    /**
     * Warnings are resolved through the Localization bundle, so msgKey must be a key present
     * there.
     */
    private static void log(String msgKey, String methodName, Throwable e) {
        Logger.global.logrb(Level.WARNING, CLASSNAME, methodName, RES_BUNDLE_NAME, msgKey, e);

    }

    /**
     * Fully qualified name, unlike SIMPLE_CLASSNAME, used for logging and for tracing in
     * updateBlackBoardWithProfile.
     */
    private static final String CLASSNAME = IBFabTask.class.getName();

}
