/*
 * Turns an AgentEvent into the event objects the rest of the system consumes. State and
 * communication changes become modification events, added or removed components become definition
 * or deletion events, and alerts go to AlarmHelper. Every post method builds the same source
 * string: SOURCE_PREFIX, then the event host, a dot and the agent version. Callers supply the
 * subject and the CIM beans. The component methods pick a target from the payload and log an error
 * instead of posting when none fits. clearAlert removes an alert by subject alone.
 */
package com.sun.jade.device.protocol.agent;

import com.sun.jade.cim.bean.CIM_LogicalDevice;
import com.sun.jade.cim.bean.CIM_System;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.event.AlertEventData;
import com.sun.jade.event.DefinitionEventData;
import com.sun.jade.event.DeletionEventData;
import com.sun.jade.event.EventConstants;
import com.sun.jade.event.EventGenerator;
import com.sun.jade.event.ModificationEventData;
import com.sun.jade.message.MessageCode;
import com.sun.jade.policy.AlarmHelper;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;

public abstract class AgentEventConverter {

    protected static void postStateChangeEvent(AgentEvent event,
                                               String subject,
                                               CIMBean cur,
                                               CIMBean prior) {

        // A host "hostA" on version "2.3.1" gives SOURCE_PREFIX + "hostA.2.3.1"; a null host or
        // version appears as the text "null".
        String source = new StringBuffer().append(EventConstants.SOURCE_PREFIX)
            .append(event.getEventHost()).append(".").
            append(event.getStorAdeVersion()).toString();

        // The target is the prior bean's object path, and the beans go in as current then prior,
        // the reverse of the order used in postCommunicationEvent.
        ModificationEventData gevent =
                            new ModificationEventData(
                                event.getSeverity(),
                                source,
                                prior.getCIMObjectPath().toString(),
                                subject,
                                "StateChange",
                                "device",
                                cur,
                                prior);
        gevent.setEventID(event.getEventID());
        gevent.setSourceSequenceNumber(event.getSourceSequenceNumber());
        gevent.setSubjectTime(event.getEventTime());
        gevent.setDescription(event.getDescription());
        gevent.setEventCode(event.getEventCode());
        // The raw agent properties travel with this event; postCommunicationEvent does not attach
        // them.
        gevent.setAgentEvent(event.getProperties());

        EventGenerator.generateEvent(gevent);
    }


    protected static void postStateChangeAlert(AgentEvent event,
                                               String subject,
                                               String target,
                                               MessageCode msgCode,
                                               String[] correlatedEvents,
                                               String encIP) {

        String source = new StringBuffer().append(EventConstants.SOURCE_PREFIX)
            .append(event.getEventHost()).append(".").
            append(event.getStorAdeVersion()).toString();

        // Built without a payload; the severity is the mapped code from getSeverity.
        AlertEventData gevent =
                            new AlertEventData(
                                event.getSeverity(),
                                source,
                                target,
                                subject,
                                "StateChangeAlert",
                                "other",
                                null);
        gevent.setCorrelatedEvents(correlatedEvents);
        // The ".a" suffix separates the alert's id from the agent event's own id, which
        // postStateChangeEvent uses; "h.12.345" becomes "h.12.345.a".
        gevent.setEventID(new StringBuffer().append(event.getEventID())
                          .append(".").append("a").toString());
        gevent.setSourceSequenceNumber(event.getSourceSequenceNumber());
        gevent.setSubjectTime(event.getEventTime());
        gevent.setDescription(event.getDescription());
        gevent.setEventCode(event.getEventCode());
        gevent.setSubjectEnclosureIP(encIP);
        gevent.setAgentEvent(event.getProperties());
	LocalizedString probableCause = null;
	LocalizedString recommendedAction = null;
	// A message code, when given, supplies both cause and action, and the agent's grid fields are
	// not read. Without one, both come from the event, whose getters always return non-null
	// wrappers.
	if (msgCode != null) {
	    probableCause = msgCode.getLocalizedStringProperty("probableCause");
	    recommendedAction = msgCode.getLocalizedStringProperty("recommendedAction");
	}
	else {
	    probableCause = event.getProbableCause();
	    recommendedAction = event.getRecommendedAction();
	}
	// cause information is attached when either part is known
	if (probableCause != null || recommendedAction != null) {
	    // A missing cause becomes an empty array, while a missing action stays null; the pair is
	    // wrapped as a single CauseInformation entry.
	    LocalizedString[] pcs = new LocalizedString[0];
	    if (probableCause != null) {
	        pcs = new LocalizedString[] {probableCause};
	    }
	    LocalizedString[] ras = null;
	    if (recommendedAction != null) {
	        ras = new LocalizedString[] {recommendedAction};
	    }
	    AlertEventData.CauseInformation[] causeInformation =
	        new AlertEventData.CauseInformation[] {
	            new AlertEventData.CauseInformation(pcs, ras) };
	    gevent.setCauseInformation(causeInformation);
	}
        // Alerts go through AlarmHelper rather than EventGenerator; clearAlert removes them by
        // subject.
        AlarmHelper.handleAlert(gevent);
    }


    protected static void postComponentAdditionEvent(AgentEvent event,
                                                     String subject,
                                                     CIMBean[] payload) {
        String source = new StringBuffer().append(EventConstants.SOURCE_PREFIX)
            .append(event.getEventHost()).append(".").
            append(event.getStorAdeVersion()).toString();

        //Pull the first object in the payload that is the
        //correct type to be the "target" reference.
        String target = null;

        // Scans in order and stops at the first bean that is a logical device or a system; unlike
        // the other component methods, this overload also accepts a CIM_System.
        for(int ii = 0; ii < payload.length; ii++) {
            //The first object of the right type is used.

            if (payload[ii] instanceof CIM_LogicalDevice ||
                payload[ii] instanceof CIM_System) {
                target = payload[ii].getCIMObjectPath().toString();
                break;
            }
        }

        if ( target != null) {
            // Component events use a fixed severity of 2 instead of the agent's severity and carry
            // the whole payload, not only the target bean.
            DefinitionEventData gevent =
                    new DefinitionEventData(
                    2,
                    source,
                    target,
                    subject,
                    "ComponentAddition",
                    "device",
                    payload);
	    gevent.setDescription(event.getDescription());
            EventGenerator.generateEvent(gevent);
        } else {
            // An empty payload, or one with no matching bean, posts nothing; the deepest caption
            // identifies the event in the log.
            Report.error.log("No logical device in event payload. " +
                             event.getDeepestCaption());
        }

    }

    protected static void postComponentAdditionEvent(AgentEvent event,
                                                         String subject,
                                                         MessageCode msgCode,
                                                         CIMBean[] payload) {
        String source = new StringBuffer().append(EventConstants.SOURCE_PREFIX)
            .append(event.getEventHost()).append(".").
            append(event.getStorAdeVersion()).toString();

        //Pull the first object in the payload that is the
        //correct type to be the "target" reference.
        String target = null;

        for(int ii = 0; ii < payload.length; ii++) {
            //The first object of the right type is used.

            if (payload[ii] instanceof CIM_LogicalDevice) {
                target = payload[ii].getCIMObjectPath().toString();
                break;
            }
        }

        if ( target != null) {
            DefinitionEventData gevent =
                    new DefinitionEventData(
                    2,
                    source,
                    target,
                    subject,
                    "ComponentAddition",
                    "device",
                    payload);
	    // The description comes from the message code rather than the agent event.
	    gevent.setDescription(msgCode.getLocalizedStringMessage());
            EventGenerator.generateEvent(gevent);
        } else {
            Report.error.log("No logical device in event payload. " +
                             event.getDeepestCaption());
        }
    }

    protected static void postComponentRemovalEvent(AgentEvent event,
                                                    String subject,
                                                    MessageCode msgCode,
                                                    CIMBean[] payload) {
        String source = new StringBuffer().append(EventConstants.SOURCE_PREFIX)
            .append(event.getEventHost()).append(".").
            append(event.getStorAdeVersion()).toString();

        // Removal picks its target by the same first-logical-device rule as addition.
        String target = null;
        for(int ii = 0; ii < payload.length; ii++) {
            //The first object that we find of the right type is used.
            if (payload[ii] instanceof CIM_LogicalDevice) {
                target = payload[ii].getCIMObjectPath().toString();
                break;
            }
        }

        if ( target != null) {
            DeletionEventData gevent =
                    new DeletionEventData(
                    2,
                    source,
                    target,
                    subject,
                    "ComponentRemoval",
                    "device",
                    payload);
	    gevent.setDescription(msgCode.getLocalizedStringMessage());
            EventGenerator.generateEvent(gevent);
        } else {
            Report.error.log("No logical device in event payload. " +
                             event.getDeepestCaption());
        }
    }

    protected static void postComponentRemovalEvent(AgentEvent event,
                                                    String subject,
                                                    CIMBean[] payload) {
        String source = new StringBuffer().append(EventConstants.SOURCE_PREFIX)
            .append(event.getEventHost()).append(".").
            append(event.getStorAdeVersion()).toString();

        String target = null;
        for(int ii = 0; ii < payload.length; ii++) {
            //The first object that we find of the right type is used.
            if (payload[ii] instanceof CIM_LogicalDevice) {
                target = payload[ii].getCIMObjectPath().toString();
                break;
            }
        }

        if ( target != null) {
            DeletionEventData gevent =
                    new DeletionEventData(
                    2,
                    source,
                    target,
                    subject,
                    "ComponentRemoval",
                    "device",
                    payload);
	    // Without a message code, the agent event's own description is used.
	    gevent.setDescription(event.getDescription());
            EventGenerator.generateEvent(gevent);
        } else {
            Report.error.log("No logical device in event payload. " +
                             event.getDeepestCaption());
        }
    }

    protected static void postCommunicationEvent(AgentEvent event,
                                                 String subject,
                                                 CIMBean prior,
                                                 CIMBean current) {

        String source = new StringBuffer().append(EventConstants.SOURCE_PREFIX)
            .append(event.getEventHost()).append(".").
            append(event.getStorAdeVersion()).toString();

        // The target is the current bean's path, and no agent properties are attached.
        ModificationEventData gevent =
                            new ModificationEventData(
                                event.getSeverity(),
                                source,
                                current.getCIMObjectPath().toString(),
                                subject,
                                "CommunicationStateChange",
                                "device",
                                prior,
                                current);
        gevent.setEventID(event.getEventID());
        gevent.setSourceSequenceNumber(event.getSourceSequenceNumber());
        gevent.setSubjectTime(event.getEventTime());
        gevent.setDescription(event.getDescription());
        gevent.setEventCode(event.getEventCode());

        EventGenerator.generateEvent(gevent);
    }

    protected static String clearAlert(String subject) {
        Report.debug.log("Clearing Alert, subject = "+ subject);
        String result = null;

        // Passes severity -1 with the alert type used by postStateChangeAlert; the method always
        // returns null.
        AlarmHelper.clearAlarm(subject, -1,
                               "StateChangeAlert");
        return result;
    }
}
