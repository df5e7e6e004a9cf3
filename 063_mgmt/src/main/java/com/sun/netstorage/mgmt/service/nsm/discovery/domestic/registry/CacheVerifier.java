package com.sun.netstorage.mgmt.service.nsm.discovery.domestic.registry;

import com.sun.netstorage.mgmt.event.nsm.discovery.AgentUnregisteredEvent;
import com.sun.netstorage.mgmt.facility.jmsconnect.JMSConnectionFacility;
import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;
import com.sun.netstorage.mgmt.service.event.JMSEventHandler;
import com.sun.netstorage.mgmt.service.nsm.discovery.Agent;
import com.sun.netstorage.mgmt.service.nsm.discovery.AgentAttributes;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.component.trace.StackTrace;

import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.jms.JMSException;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

import org.mellenor.project.component.TraceFacility;

/**
 * Remembers the agent attributes seen by the previous refresh and publishes an unregistered event
 * for each host whose agents vanished.
 */
final class CacheVerifier {

    /*=======================================================================*
     * Static Data
     *=======================================================================*/

    private static final TraceFacility.TraceOut componentErr =
            DiscoveryServiceComponent.getErrTraceChannel();

    private Set agentAttributes = new HashSet();

    /*=======================================================================*
     * Private Static Data
     *=======================================================================*/

    private static final String RES_BUNDLE_NAME =
            "com/sun/netstorage/mgmt/service/nsm/discovery/domestic/registry/Localization";

    private static final String CLASSNAME = CacheVerifier.class.getName();


    private static final String EVENT_GENERATION_FAILURE =
        "`event_generation_failure`";

    private static final Random random = new Random();

    /**
     * A single event object is shared by every publish; createEvent overwrites its fields each
     * time, so this depends on verify being synchronized.
     */
    private static AgentUnregisteredEvent event = new AgentUnregisteredEvent();
    static {
        ((AbstractEvent)event).setSubject("Topology Reporter Agent Discovery");
        ((AbstractEvent)event).setSource("Discovery Service");
        ((AbstractEvent)event).setTopic("discovery.asset.agent.registration");
        ((AbstractEvent)event).setSeverity(3);
    }

    static final String sccs_id =
            "@(#)CacheVerifier.java 1.2    02/02/13 SMI";

    /**
     * Agent attributes are compared through set membership, so the result relies on
     * AgentAttributes equality and hashing.
     */
    synchronized void verify(Agent[] agents) {

        // A null array is rejected, while an empty array is allowed and marks every previously
        // known agent as gone.
        if (agents == null)
            throw new IllegalArgumentException("agents == null");

        /*
         * Don't issue an event the first time the agent registry is
         * created
         */
        if (!agentAttributes.isEmpty()) {

            /*
             * Remove all survivors from the set of previous agents
             */
            for (int i = 0; i < agents.length; i++) {
                agentAttributes.remove(agents[i].getAgentAttributes());
            }

            /*
             * Send an unregistered event for any agents left over.
             */
            generateNotification();
        }

        /*
         * Clear the old set and install new set of agentAttributes.
         */
        agentAttributes.clear();

        for (int i = 0; i < agents.length; i++) {
            agentAttributes.add(agents[i].getAgentAttributes());
        }
    }

    /*=======================================================================*
     * Private Operations
     *=======================================================================*/

    /**
     * Generate one <code>AgentUnregisteredEvent</code> per host,
     * with each event containing all agents for that host.
     */
    private void generateNotification() {

        /*
         * First bundle up all of the agents into events by host.
         */
        Map events = new HashMap();
        String hostName;
        HashSet hostUrls;

        for (Iterator i = agentAttributes.iterator();
                i.hasNext();) {

            AgentAttributes retiredAgent = (AgentAttributes)i.next();
            URL retiredAgentUrl = retiredAgent.getAgentURL();
            // A URL with no host is grouped under the empty host name instead of being dropped.
            hostName = retiredAgentUrl.getHost() != null? retiredAgentUrl.getHost(): "";

            if (!events.containsKey(hostName)) {
                events.put(hostName, new HashSet());
            }

            hostUrls = (HashSet)events.get(hostName);
            hostUrls.add(retiredAgentUrl);

        }

        // Events are sent even when no agents were removed; with an empty map the session is
        // opened and closed, but nothing is published.
        sendEvents(events);
    }

    /**
     * Given a Map of Hosts -> Sets of AgentURLs, send one event per host.
     *
     * @param events a Map of Hosts -> Sets of AgentURLs
     */
    private static void sendEvents(final Map events) {
        TopicSession session = null;
        try {
            session = JMSConnectionFacility.Singleton.get().getTopicSession();
            TopicPublisher publisher =
                    session.createPublisher(
                            JMSConnectionFacility.Singleton.get().getTopic());

            for (Iterator i = events.keySet().iterator();
                    i.hasNext();) {
                // Errors are caught per host, so a failure for one host does not stop the events
                // for the others.
                try {
                    String hostName = (String)i.next();
                    HashSet hostUrls = (HashSet)events.get(hostName);
                    StringBuffer description = new StringBuffer();

                    for (Iterator j = hostUrls.iterator();
                            j.hasNext();) {
                        description.append("\n");
                        description.append(j.next().toString());
                    }

                    publisher.publish(
                            JMSEventHandler.toMessage(session,
                                    createEvent(hostName,
                                            description.toString()
                                    )
                            )
                    );
                } catch (Exception e) {
                    if (componentErr.on())
                        componentErr.trace("Exception while generating notification of dropped agents: "
                                + StackTrace.asString(e));
                    log(EVENT_GENERATION_FAILURE, "sendEvents()", e);
                }
            }
        } catch (JMSException e) {
            if (componentErr.on())
                componentErr.trace("JMSException while generating notification of dropped agents: "
                        + StackTrace.asString(e));
            log(EVENT_GENERATION_FAILURE, "sendEvents()", e);
        } finally {
            try {
                // If getting the session failed, session is null here; the resulting exception is
                // swallowed along with any close failure.
                session.close();
            } catch (Exception ignore) {}
        }
    }

    /**
     * Returns the shared <code>AgentUnregisteredEvent</code>, updated for
     * the specified host.
     *
     * @param hostid The host name.
     * @param description The description.
     * @return AgentUnregisteredEvent the updated event.
     */
    private static AgentUnregisteredEvent createEvent(String hostid,
            String description) {
        long millis =  new Date().getTime();

        ((AbstractEvent)event).setSubjectTime(millis);
        ((AbstractEvent)event).setSourceTime(millis);

        // Seconds in the high 32 bits, a random number in the low 32 bits.
        long misc = (((long)random.nextInt()) & 0xFFFFFFFFL);
        // A non-negative millis value shifted left by 32 fits in a long until far-future times,
        // and the random part is masked so that sign extension cannot clear the seconds.
        long sourceId = (millis/1000)<<32 | misc;

        ((AbstractEvent)event).setSourceSequenceNumber(sourceId);
        event.setHost(hostid);
        event.setDescription(description);

        return event;
    }

    /**
     * Log a message to the global logger with level = WARNING.
     *
     * @param key The resource bundle key.
     * @param method The name of the method to include in the log.
     * @param t The <code>Throwable</code> associated with this problem.
     */
    private static void log(String key, String method, Throwable t) {
        Logger.global.logrb(Level.WARNING, CLASSNAME, method, RES_BUNDLE_NAME, key, t);
    }
}
