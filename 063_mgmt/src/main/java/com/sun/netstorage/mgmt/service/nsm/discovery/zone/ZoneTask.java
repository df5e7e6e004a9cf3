/*
 * Runs one zone discovery pass and posts the result to the session blackboard. The agent is cast
 * to ZoneAgent and asked for CIM instances for the stored fabric name and switch addresses. Each
 * instance is converted to a model bean, and the beans are posted as a ZONE profile entry.
 * preconditionsSatisfied gates on the agent type, setFabricName and setSwitchIP supply the
 * arguments execute reads, and shouldRetry caps repeats using the base class's retry count.
 * Failures are traced and logged as warnings rather than thrown, and execute decrements the
 * session task count on every exit.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.zone;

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
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;

import org.mellenor.project.component.TraceFacility;

/**
 * Task that retrieves the agent profile and sends it to the Blackboard
 *
 */
public class ZoneTask extends Task {
    /**
     * Shared trace channels from the discovery component; execute writes its failure traces to
     * err.
     */
    private static TraceFacility.TraceOut out =
            DiscoveryServiceComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut err =
            DiscoveryServiceComponent.getErrTraceChannel();

    /**
     * Class label passed to Tracer.trace alongside the method name.
     */
    private final String className = "ZoneTask";

    private static final String CIMCLASSNAME =
            "Sun_NSM_OOBFAB_FabricDescriptor";

    /**
     * Resource bundle name handed to logrb together with the backquoted message keys below.
     */
    private static final String RES_BUNDLE_NAME =
        "com/sun/netstorage/mgmt/service/nsm/discovery/zone/Localization";

    /**
     * Resolved once during static initialisation: zoneTaskClass is still null then, so
     * classForName loads the class, caches it in zoneTaskClass, and its name becomes the logger's
     * source class.
     */
    private static final String CLASSNAME = (ZoneTask.zoneTaskClass == null
            ? (ZoneTask.zoneTaskClass =
                    classForName(
                        "com.sun.netstorage.mgmt.service.nsm.discovery.zone.ZoneTask")) : ZoneTask.zoneTaskClass).getName();

    // l10n
    private static final String ERROR_PROCESSING_SWITCH_PROFILE =
            "`error_processing_switch_profile`";

    private static final String GET_ZONE_PROFILE_FAILURE =
            "`get_zone_profile_failure`";

    /**
     * Held as the general Agent type; execute only works when it is a ZoneAgent, which
     * preconditionsSatisfied checks.
     */
    private Agent agent;
    /**
     * Both values are passed unchanged to ZoneAgent.getProfile, so the setters must be called
     * before execute or null is passed.
     */
    private String fabricName;
    private String[] switchIP;

    private static final String sccs_id =
            "@(#)ZoneTask.java 1.8    02/05/16 SMI";

/**
 * Constructor
 * @param session not null
 * @param discoveryService not null
 * @param agent not null
 */
    public ZoneTask(Session session, DiscoveryServiceComponent discoveryService,
            Agent agent) {
        // The base class keeps the session, which execute uses to reach the blackboard and the
        // task counter.
        super(session, discoveryService);
        this.agent = agent;
    }

/**
 * Returns true if the agent is a ZoneAgent
 * @return true if the agent is a ZoneAgent
 */
    protected boolean preconditionsSatisfied() {
        // A null agent fails the instanceof test as well, so null yields false.
        if (agent != null && agent instanceof ZoneAgent) {
            return true;
        }
        return false;
    }

/**
 * Set the fabric name
 * @param fabricName not null
 */
    protected void setFabricName(String fabricName) {
        this.fabricName = fabricName;
    }

    /**
     * Set the switch IPs
     * @param switchIP not null
     */
    protected void setSwitchIP(String[] switchIP) {
        this.switchIP = switchIP;
    }

/**
 * Query agent for zones
 */
    protected void execute() {

        try {
            // The local variable hides the field with the narrowed type; this cast relies on
            // preconditionsSatisfied having returned true.
            ZoneAgent agent = (ZoneAgent)this.agent;
            Date now = new Date();
            String method = "execute()";

            // Get the instances from the Agent
            CIMInstance[] es = null;
            try {
                // On CIMException, es stays null, so the block below is skipped and nothing is
                // posted.
                es = agent.getProfile(fabricName, switchIP);
            } catch (CIMException e) {
                Tracer.trace(now, className, method, err,
                        "CIMException while trying to get zone agent profile",
                        e);
                ZoneTask.log(GET_ZONE_PROFILE_FAILURE, method, e);
            }

            // Both a null result and an empty array leave the blackboard untouched.
            if (es != null && es.length != 0) {

                // Convert the CIMInstances into CIMModelBean's
                Vector modelBeans = new Vector();
                // Beans keep the instance order; an instance whose CIM class the factory does not
                // know is traced, logged and dropped.
                for (int count = 0; count < es.length; count++) {
                CIMModelBean model = null;
                    try {
                        model = CIMModelBeanFactory.createCimModelBeanFrom(
                                es[count]);
                    } catch (UnknownCIMClassException e) {
                        Tracer.trace(now, className, method, err,
                                "UnknownCIMClassException while trying to "
                                + "convert CIMInstance to CIMModelBean, "
                                + "CIMInstance = " + es[count], e);
                        ZoneTask.log(ERROR_PROCESSING_SWITCH_PROFILE, method,
                                e);
                        // Skipping means a profile can hold fewer beans than instances; if all are
                        // skipped, an empty array is still posted.
                        continue;
                    }
                    modelBeans.add(model);
                }

                // Send the instances to the Blackboard
                CIMModelBean[] profile = (CIMModelBean[])
                        modelBeans.toArray(new CIMModelBean[0]);
                DiscoveryProfileEntry profileEntry =
                        new DiscoveryProfileEntry(profile, ProfileType.ZONE);
                // The profile is posted only after all conversions finish, as one ZONE entry.
                getSession().getBlackboard().update(profileEntry);
            }
        } finally {
            // In finally, so the session's count of running tasks drops even when a runtime
            // exception escapes execute.
            getSession().decrementTaskCount();
        }
    }

/**
 * Whether execute should be retried
 * @return true while the retry count is below the maximum
 */
    protected boolean shouldRetry() {
        // This is also the max number of retries.
        if (getRetryCount() < 5) {
            // With counts starting at 0, counts 0 through 4 return true and count 5 returns false.
            return true;
        }
        return false;
    }

    /**
     * Sends a WARNING to the global logger with msg as a bundle key and the throwable attached.
     */
    private static void log(String msg, String method, Throwable t) {
        Logger.global.logrb(
                Level.WARNING,
                CLASSNAME,
                method,
                RES_BUNDLE_NAME,
                msg,
                t);
    }

    /**
     * A missing class is rethrown as NoClassDefFoundError, so the failure surfaces as an Error
     * during static initialisation.
     */
    static Class classForName(String className) {
        try {
                return Class.forName(className);
        } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Cache for the Class object, filled during CLASSNAME's initialisation.
     */
    static Class zoneTaskClass;
}
