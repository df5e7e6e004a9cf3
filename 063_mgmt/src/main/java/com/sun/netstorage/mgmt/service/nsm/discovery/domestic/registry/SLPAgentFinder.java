package com.sun.netstorage.mgmt.service.nsm.discovery.domestic.registry;

import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.Agent;
import com.sun.netstorage.mgmt.service.nsm.discovery.AgentAttributes;
import com.sun.netstorage.mgmt.service.nsm.discovery.AgentType;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;
import com.sun.slp.Locator;
import com.sun.slp.ServiceLocationAttribute;
import com.sun.slp.ServiceLocationEnumeration;
import com.sun.slp.ServiceLocationException;
import com.sun.slp.ServiceType;
import com.sun.slp.ServiceURL;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.mellenor.project.component.TraceFacility;

/**
 * SLP implementation of AgentFinder. Finds agents via the Service
 * Location Protocol.
 *
 * @version $Revision: 1.11 $
 */
final class SLPAgentFinder extends AgentFinder {

    // Trace channels.
    private static TraceFacility.TraceOut componentOut =
            DiscoveryServiceComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut out =
            AgentRegistry.getOutTraceChannel();
    private static TraceFacility.TraceOut err =
            AgentRegistry.getErrTraceChannel();

    /**
     * Class name without the package identifier. Used for log handling that
     * requires the simple name only.
     */
    private final static String SIMPLE_CLASSNAME = "SLPAgentFinder";

    /**
     * The SLP service type used for SLP user agent discovery
     */
    private static final String AGENT_SERVICETYPE = "service:nws-agent-sun";

    // The scope of the SLP agent user discovery request.
    // Scope strings cannot be null.
    private final Vector scopes = new Vector();

    // The discovery request initiator.
    private final Locator locator = SLPFinder.getLocator(null);

    // The agent factory used by the finder.
    private final AgentFactory factory = new AgentFactory();

    // The agent types known to the finder.
    private final Map agentTypes = new HashMap();

    /////////////////////////////////////////////////////////////////////////
    // Logging constants

    /**
     * Resource bundle name for logging
     */
    private static final String RES_BUNDLE_NAME =
        "com/sun/netstorage/mgmt/service/nsm/discovery/domestic/registry/Localization";

    /**
     * The FQN of this class
     */
    private static final String CLASSNAME = SLPAgentFinder.class.getName();

    /**
     * MessageID for failing to obtain the service URL of a discovered agent
     */
    private static final String FAILURE_OBTAINING_SERVICE_URL = "`failure_obtaining_service_url`";

    /**
     * MessageID for failing to create an Agent for a discovered agent
     */
    private static final String AGENT_CREATION_FAILURE = "`agent_creation_failure`";

    /**
     * MessageID for invalid URL
     */
    private static final String INVALID_SERVICE_URL = "`invalid_service_url`";

    /**
     * MessageID for failing to obtain attributes for a discovered agent
     */
    private static final String FAILURE_OBTAINING_ATTRIBUTES = "`failure_obtaining_attributes`";

    /**
     * MessageID for unrecognized agent types
     */
    private static final String UNRECOGNIZED_AGENT_TYPE = "`unrecognized_agent_type`";

    /**
     * MessageID for unexpected attributes
     */
    private static final String UNEXPECTED_ATTRIBUTES = "`unexpected_attributes`";

    /////////////////////////////////////////////////////////////////////////
    // Constructors

    /**
     * Configures the search scope of the finder.
     *
     * @param scope A valid SLP scope.
     *
     * @exception IllegalArgumentException Thrown if scope is null.
     */
    SLPAgentFinder(String scope) {
        Iterator agentTypeIterator;

        // Rejected here because SLP scope strings cannot be null.
        if (scope == null) {
            throw new IllegalArgumentException("scope == null");
        }

        // The finder searches this single scope for every lookup it makes.
        scopes.add(scope);

        // Put the previously loaded AgentTypes into an index
        // for later verification that an AgentType is recognized.
        for (
                agentTypeIterator = AgentType.iterator();
                agentTypeIterator.hasNext();) {
            // Built once at construction, so agent types loaded after this point are not
            // recognized by this finder.
            AgentType agentType = (AgentType)agentTypeIterator.next();
            String agentTypeName = agentType.getName();
            agentTypes.put(agentTypeName, agentType);
        }
    }

    ///////////////////////////////////////////////////////////////////////
    // Instance methods

    /**
     * Finds the agents registered in SLP and notifies the observers of
     * each agent found.
     */
    void findAgents() {
        // Fetch the SLP Service Type
        ServiceType slpServiceType = SLPFinder.getServiceType(AGENT_SERVICETYPE);

        // Fetch the SLP Service URL Enumeration
        ServiceLocationEnumeration urlEnum =
                SLPFinder.findServices(slpServiceType, scopes, locator);

        // Enumerate and process all agents found via SLP discovery
        if (urlEnum == null) {
            if (componentOut.on()) {
                Tracer.trace(new Date(), SIMPLE_CLASSNAME,
                        "findAgents()", componentOut, err,
                        "No agents found in SLP");
            } else {
                Tracer.trace(new Date(), SIMPLE_CLASSNAME,
                        "findAgents()", out, err,
                        "No agents found in SLP");
            }

            return;
        }

        int agentCount = 0;
        // serviceURL is kept outside the loop so that a failed next() can still report the last
        // URL read; on the first element it is still null.
        ServiceURL serviceURL = null;
        while (urlEnum.hasMoreElements()) {

            try {
                // A failed next() skips only this entry; the loop goes on with the remaining
                // services.
                serviceURL = (ServiceURL)urlEnum.next();
            } catch (ServiceLocationException sle) {
                SLPFinder.handleServiceLocationException(
                        "ServiceLocationException obtaining ServiceURL: " + serviceURL, sle);
                log(FAILURE_OBTAINING_SERVICE_URL, "findAgents()", sle);
                continue;
            }

            try {
                AgentAttributes agentAttributes = getAttributes(serviceURL);

                // A null result means the agent has deregistered or has an unrecognized
                // agent-type, so no Agent is created and no observer is told.
                if (agentAttributes == null) continue;

                Agent agent = factory.createAgent(agentAttributes);

                if (componentOut.on()) {
                    Tracer.trace(new Date(), SIMPLE_CLASSNAME,
                            "findAgents()", componentOut, err,
                            "Found agent: " + agent.getAgentURL());
                } else {
                    Tracer.trace(new Date(), SIMPLE_CLASSNAME,
                            "findAgents()", out, err,
                            "Found agent: " + agent.getAgentURL());
                }

                // setChanged() must come before notifyObservers(), or Observable sends nothing to
                // the observers.
                setChanged();
                notifyObservers(agent);
                // Counts only agents actually passed to observers, not every service URL
                // enumerated.
                agentCount++;
            } catch (Exception exception) {
                Tracer.trace(new Date(), SIMPLE_CLASSNAME, "findAgents()", err,
                             "Exception creating Agent: ", exception);
                log(AGENT_CREATION_FAILURE, "findAgents()", exception);
            }
        }

        // The summary goes to the component channel when that is on, and otherwise to the registry
        // channel only if that is on; with both off nothing is traced.
        if (componentOut.on()) {
            Tracer.trace(new Date(), SIMPLE_CLASSNAME,
                    "findAgents()", componentOut, err,
                    "Found " + Integer.toString(agentCount) + " agents");
        } else if (out.on()) {
            Tracer.trace(new Date(), SIMPLE_CLASSNAME,
                    "findAgents()", out, err,
                    "Found " + Integer.toString(agentCount) + " agents");
        }
    }


    /**
     * Converts and SLP service url to a URL.
     *
     * @param serviceURL The SLP service url on which to convert.
     *
     * @return The URL, or null if the service url gives no valid URL.
     *
     * @exception IllegalArgumentException Thrown if the serviceURL is null.
     */
    private static URL getURL(ServiceURL serviceURL) {
        if (serviceURL == null) {
            throw new IllegalArgumentException("serviceURL == null");
        }

        URL url = null;

        try {
            url = new URL("http://" + serviceURL.getHost() + ":"
                          + serviceURL.getPort()
                          + serviceURL.getURLPath());
        } catch (MalformedURLException me) {
            Tracer.trace(new Date(), SIMPLE_CLASSNAME, "findAgents()", err,
                         "Invalid ServiceURL: ", me);
            log(INVALID_SERVICE_URL, "getURL()", me);
        }

        // Null when the URL is malformed; the null is passed on into AgentAttributes as is.
        return url;
    }

    /**
     * Gets the well known attributes for the given SLP service url.
     *
     * @param serviceURL The SLP service url on which to find service attributes.
     *
     * @return An AgentAttributes encapsulating the SLP attributes, or null
     *         if the agent has no attributes or an unrecognized agent type.
     */
    private AgentAttributes getAttributes(ServiceURL serviceURL) {
        // Unspecified attributes are set to their defaults.
        AgentType agentType = null;
        String cimClass = null;
        boolean supportsEvents = false;
        // -1 marks an agent that gave no unique-id attribute.
        int uniqueID = -1;
        String version = null;
        String vendor = null;

        Vector vectAttr = null;
        ServiceLocationEnumeration attrEnum;
        String messageID = null;

        // Get Attributes for the service
        attrEnum =
                SLPFinder.findAttributes(serviceURL, scopes, locator);
        // If the agent has deregistered there will be no attributes,
        // and the agent should not be created.
        if (attrEnum == null ||
            !attrEnum.hasMoreElements()) {
            Tracer.trace(new Date(), SIMPLE_CLASSNAME, "findAgents()", out,
                         err, "Finding attributes for deregistered agent: " + serviceURL);
            return null;
        }

        // Look at the attributes to record them locally.
        while (attrEnum.hasMoreElements()) {
            ServiceLocationAttribute sla = null;
            String serviceLocationID = null;
            Object value = null;

            try {
                // Set before next() so the catch blocks below log this message ID.
                messageID = FAILURE_OBTAINING_ATTRIBUTES;

                // The possible agent attribute IDs
                sla = (ServiceLocationAttribute)attrEnum.next();
                // Reset on each pass so that a trace from the catch block never shows the previous
                // attribute's ID or value.
                serviceLocationID = null;
                value = null;
            } catch (ServiceLocationException sle) {
                SLPFinder.handleServiceLocationException(
                        "ServiceLocationException getting attribute", sle);
                log(messageID, "getAttributes()", sle);
                continue;
            }

            try {
                serviceLocationID = sla.getId();

                vectAttr = sla.getValues();
                // Only the first value is used; an attribute with no values makes firstElement()
                // throw, which the catch below logs before going on.
                value = vectAttr.firstElement();
                // Log if Agent specified multiple values.
                if (vectAttr.size() > 1) {
                    Tracer.trace(new Date(), SIMPLE_CLASSNAME, "findAgents()", err,
                                 err, "Unexpected value in agent attributes: " + serviceLocationID);
                    log(UNEXPECTED_ATTRIBUTES, "getAttributes()");
                }

                // serviceLocationID must not be null here; a null ID throws and is logged by the
                // catch below like any other bad attribute.
                if (serviceLocationID.equals("agent-type")) {
                    // Determine if this agent type is known.
                    agentType = (AgentType)agentTypes.get(value);

                    // Skip unrecognized agent types.
                    if (agentType == null && value != null) {
                        if (err.on()) {
                            Tracer.trace(new Date(), SIMPLE_CLASSNAME, "findAgents()",
                                         err, err, "Unrecognized agent-type in SLP attributes: [" + value + "]");
                        }
                        log(UNRECOGNIZED_AGENT_TYPE, "getAttributes()");
                        return null;
                    }
                } else if (serviceLocationID.equals("cim-class"))
                    cimClass = (String)value;
                else if (serviceLocationID.equals("supports-events"))
                    supportsEvents = ((Boolean)value).booleanValue();
                else if (serviceLocationID.equals("unique-id"))
                    uniqueID = ((Integer)value).intValue();
                else if (serviceLocationID.equals("version"))
                    version = (String)value;
                else if (serviceLocationID.equals("vendor"))
                    vendor = (String)value;
                else {
                    Tracer.trace(new Date(), SIMPLE_CLASSNAME, "findAgents()", err,
                                 err, "Unexpected agent attribute: " + sla);
                    log(UNEXPECTED_ATTRIBUTES, "getAttributes()");
                }
            } catch (Exception e) {
                Tracer.trace(new Date(), SIMPLE_CLASSNAME, "findAgents()", err,
                             "Exception obtaining agent attribute:\n"
                             + "\tServiceURL: " + serviceURL + "\n"
                             + "\tAttribute: " + serviceLocationID + "\n"
                             + "\tValue: " + value, e);
                log(messageID, "getAttributes()", e);
            }
        }


        // Attributes that were never seen keep the defaults set at the top of this method.
        AgentAttributes agentAttributes = new AgentAttributes(getURL(serviceURL),
                                                              agentType, cimClass, supportsEvents,
                                                              uniqueID, version, vendor);

        return agentAttributes;
    }

    /**
     * Routes log messages to the global logger.
     *
     * @param messageID Id of the message to log. Id does not include
     *                  current locale information.
     * @param methodName The name of the method to triggering the
     *                   logging.
     */
    private static void log(String messageID, String methodName) {
        Logger.global.logrb(Level.WARNING, CLASSNAME, methodName,
                            RES_BUNDLE_NAME, messageID);
    }

    /**
     * Routes log messages with their exception to the global logger.
     */
    private static void log(String messageID, String methodName, Throwable exception) {
        Logger.global.logrb(Level.WARNING, CLASSNAME, methodName,
                            RES_BUNDLE_NAME, messageID, exception);
    }

    /**
     * SCCS information
     */
    static final String sccs_id =
            "@(#)SLPAgentFinder.java 1.11    02/05/15 SMI";
}
