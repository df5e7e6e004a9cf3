/*
 * Turns EventData objects into NSMEvent instances and posts them to the event service obtained
 * from BaseServiceFinder. generateEvent is the single entry point: it fills in a missing event ID
 * and description and logs warnings for incomplete alerts. It then either passes the caller's own
 * payload through or, for definition, modification, deletion and alert data, builds an XML payload
 * through buildPayload and its per-kind builders. generateCorrelatedEvents gives a batch fresh IDs
 * and cross-links them before sending each through generateEvent. The class keeps no mutable
 * state; the XML builders share the payloadExt, description and localized-string helpers, and main
 * subscribes a printing callback and then sends sample events of each kind.
 */
package com.sun.jade.event;

import com.sun.jade.cim.bean.NWS_Agent;
import com.sun.jade.cim.bean.NWS_DirectLink;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanBase;
import com.sun.jade.message.MessageCode;
import com.sun.jade.services.event.AbstractEventSubscriber;
import com.sun.jade.util.OID;
import com.sun.jade.util.jini.BaseServiceFinder;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.xml.XMLTag;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.util.Collection;
import java.util.HashMap;

/**
 * Helper class for generating events by services in the NWS.
 *
 * <p>
 * This is a stateless class with static utility methods for generating
 * events.  These methods correspond closely to the constructors for
 * the EventData, DefinitionEventData, ModificationEventData, and
 * AlertEventData classes in this package.
 * </p>
 *
 */

public class EventGenerator {
    /**
     * Log tag passed to Report.error when a payload builder fails to convert a CIMBean to MOF.
     */
    private static final String TAG = "EventGenerator";

    /**
     * Payload type identifiers; generateEvent stamps PAYLOAD_TYPE_STORADE on every payload it
     * builds itself, replacing whatever payload type the EventData carries.
     */
    public static final String PAYLOAD_TYPE_COMMON =
        "ESM/Common/XML/1.0";
    public static final String PAYLOAD_TYPE_STORADE =
        "ESM/Common/XML/1.0/StorADE";

    /**
     * The event type DeviceDiscovery.
     */
    public static final String DISCOVERY_EVENT =
        "DeviceDiscovery";
    /**
     * Further event type strings; they become the type field of the NSMEvent, and subscribers can
     * compare against them, as main does with DISCOVERY_EVENT and STATE_CHANGE_EVENT.
     */
    public static final String AGENT_DISCOVERY_EVENT =
        "AgentDiscovery";
    public static final String TOPOLOGY_DISCOVERY_EVENT =
        "TopologyDiscovery";
    public static final String TOPOLOGY_ADDITION_EVENT =
        "TopologyAddition";
    public static final String TOPOLOGY_REMOVAL_EVENT =
        "TopologyRemoval";
    public static final String AUDIT_EVENT =
        "Audit";

    /**
     * The event type Heartbeat.
     */
    public static final String HEARTBEAT_EVENT =
        "Heartbeat";

    /**
     * The event type StateChange.
     */
    public static final String STATE_CHANGE_EVENT =
        "StateChange";

    /**
     * The event type StateChangeAlert.
     */
    public static final String STATE_CHANGE_ALERT = "StateChangeAlert";
    
     /**
     * The event type DiagnosisStart.
     */
    public static final String DIAGNOSIS_START_EVENT = "DiagnosisStart";  
    
     /**
     * The event type DiagnosisStatus.
     */
    public static final String DIAGNOSIS_STATUS_EVENT = "DiagnosisStatus";

    /**
     * The event type CommunicationStateChange.
     */
    public static final String COMMUNICATION_STATE_CHANGE_EVENT =
        "CommunicationStateChange";


    /**
     * Generates an event.
     * @param eventData data used to construct payload for event.
     */
    public static void generateEvent(EventData eventData) {
	// Filled by one of the two branches below; the builder branch ignores any payload set on the
	// EventData.
	Object payload = null;
	String payloadType = null;

        // A caller-supplied ID is kept, so events prepared by generateCorrelatedEvents keep the
        // IDs that their partners list as correlated.
        String eventID = eventData.getEventID();
        if (eventID == null) {
            // The generated ID stays local: it goes into the NSMEvent but is not written back to
            // eventData, so sending the same object twice without an ID yields two different event
            // IDs.
            eventID = createEventID();
        }

        /**
         * If this is an alert, then check a few things first.
         */
        if (eventData instanceof AlertEventData) {
            AlertEventData alertData =
                (AlertEventData) eventData;
            
            // create a dummy exception for tracing purposes.
            Exception e =
                new Exception("Dummy Exception for tracing.");
            
            // Topics beginning with .private skip these checks. Otherwise a missing cause or
            // enclosure IP only logs a warning carrying the dummy exception's stack trace, which
            // shows the calling code; the event is still sent, and buildAlertPayload later
            // supplies default cause information.
            if (!eventData.getTopic().startsWith(".private")) {
                // Warn when cause information or the subject enclosure IP is missing.
                if (alertData.getCauseInformation() == null) {
                    Report.warning.log(e,
                                       "Alert generated without"
                                       + " cause information."
                                       + "  Dummy exception for tracing"
                                       + " follows:");
                }
                

                if (alertData.getSubjectEnclosureIP() == null) {
                    Report.warning.log(e,
                                       "Alert generated without"
                                       + " subject enclosure ip."
                                       + "  Dummy exception for tracing"
                                       + " follows:");
                }
            }
            
        }
        
        // Same .private exemption. A public event without a description gets a fixed localized
        // MessageCode message, set on eventData itself, so the caller's object keeps it and
        // getDescriptionXMLTag finds it when the payload is built.
        if ((!eventData.getTopic().startsWith(".private")) &&
            (null == eventData.getDescription())) {
            eventData.setDescription
                (new MessageCode("app.sade3.general.error", 7)
		 .getLocalizedStringMessage());
            StringBuffer sb = new StringBuffer();
            sb.append("Event " + eventData.getType());
            sb.append( " for " + eventData.getSubject());
            sb.append (" on topic " + eventData.getTopic());
            // The warning names the type, subject and topic, for example "Event Audit for disk1 on
            // topic foo.bar", so the event without a description can be traced.
            Report.warning.log(new Exception("Event generated "
                    + "without description."), sb.toString());
        }

	// Only these four data kinds get a generated XML payload; plain EventData and any other
	// subclass pass their own payload and payload type through unchanged, which is how a custom
	// payload string is sent.
	if ((eventData instanceof DefinitionEventData) 
	    ||(eventData instanceof ModificationEventData)
	    ||(eventData instanceof DeletionEventData)
	    ||(eventData instanceof AlertEventData)) {
	    payload = buildPayload(eventData);
	    payloadType = PAYLOAD_TYPE_STORADE;
	} 
	else {
	    payload = eventData.getPayload();
	    payloadType = eventData.getPayloadType();
	}

	// Argument order must match the NSMEvent constructor: severity, source, sequence number,
	// subject, subject time, topic, type, payload, payload type, correlated IDs, event ID, source
	// time.
	NSMEvent event = new NSMEvent
            (eventData.getSeverity(),
             eventData.getSource(), 
             eventData.getSourceSequenceNumber(),
             eventData.getSubject(), 
             eventData.getSubjectTime(), 
             eventData.getTopic(), 
             eventData.getType(), 
             payload, payloadType, 
             eventData.getCorrelatedEvents(), 
             eventID,
             eventData.getSourceTime());

	postEvent(event);
    }

    /**
     * Creates an event ID to use for correlation.
     *
     * @return A unique event ID.
     */
    public static String createEventID() {
        // Delegates to OID.getKey; the key becomes an NSMEvent's event ID and is the value that
        // other events list among their correlated events.
        return OID.getKey();
    }


    /**
     * Generates related events.  This method generates events which
     * are all related to one another so that they are correlated.
     *
     * @param c A collection containing EventData objects representing
     * the events which should be correlated.
     */
    public static void generateCorrelatedEvents(Collection c) {
        /** To accomplish this task, first create a unique event ID for
            each event. */
        EventData[] edarray = new EventData[c.size()];

        // toArray fills the presized array, so edarray follows the collection's iteration order;
        // an empty collection gives a zero-length array, both loops are skipped and no event is
        // sent.
        c.toArray(edarray);
        
        // A lone event has nothing to cross-reference, so it keeps whatever ID and correlated list
        // it already carries, and generateEvent creates an ID if it has none.
        if (edarray.length == 1) {
            /* If there's only one event in the collection, don't
               bother with IDs, just generate the event. */
            generateEvent(edarray[0]);
            return;
        }

        // Every ID must exist before any event is sent, because each event lists the IDs of all
        // the others in the batch; this also overwrites any ID the caller had set.
        for (int i = 0; i < edarray.length; i++) {
            edarray[i].setEventID(createEventID());
        }
        
        /** For each event in the collection, see if correlated IDs
            have already been set (and if so, retain those IDs) and
            add in all the event IDs except for the current event's
            ID.  Then, generate the event. */
        for (int i = 0; i < edarray.length; i++) {
            String[] existingIds = edarray[i].getCorrelatedEvents();
            int existingCount = 0;
            if (existingIds != null) {
                existingCount = existingIds.length;
            }
            // The size is the number of other events plus the existing IDs. Example: three events
            // where event 0 already lists X gives length 2+1=3 and, for i=0, entries [id1, id2,
            // X]: sibling IDs first in array order, then the existing ones.
            String[] newIds = new String[edarray.length-1 + existingCount];
            int nn = 0;
            for (int j = 0; j < edarray.length; j++) {
                if (i != j) {
                    newIds[nn++] = edarray[j].getEventID();
                }
            }

            if (existingCount > 0) {
                for (int e = 0; e < existingIds.length; e++) {
                    // Existing IDs start right after the edarray.length-1 sibling slots that nn
                    // has just filled.
                    newIds[edarray.length-1+e] = existingIds[e];
                }
            }

            // The merged list replaces the one on the EventData, so the caller's objects still
            // hold the correlation after the call.
            edarray[i].setCorrelatedEvents(newIds);

            // Events are posted one at a time in array order; an earlier event is posted before
            // later ones get their lists, but its own list already names every later ID.
            generateEvent(edarray[i]);
        }
    }


    /**
     * Build a payload out of an EventData object.
     */
    private static String buildPayload(EventData d) {
	// The first matching instanceof wins, tested in the order definition, modification, alert,
	// deletion; generateEvent calls this only for those four kinds.
	if (d instanceof DefinitionEventData) {
	    return buildDefinitionPayload((DefinitionEventData) d);
	} 
	else if (d instanceof ModificationEventData) {
	    return buildModificationPayload((ModificationEventData) d);
	} 
	else if (d instanceof AlertEventData) {
	    return buildAlertPayload((AlertEventData) d);
	} 
	else if (d instanceof DeletionEventData) {
	    return buildDeletionPayload((DeletionEventData) d);
	}
	else {
	    return "eh?";
	}
    }

    /**
     * Build a payload out of a DefinitionEventData object.
     */
    private static String buildDefinitionPayload(DefinitionEventData d) {
	// The payload element holds, in this order, the optional payloadExt, the optional description,
	// then the definition element with one instance child per defined object.
	XMLTag payloadTag = new XMLTag("common:payload");

	// 2. add <common:payloadExt>

	XMLTag payloadExtTag = getStoradeExtXMLTag(d);
	if (payloadExtTag != null) {
	    payloadTag.addContent(payloadExtTag);
	}

	// 3. add <common:description>

	XMLTag descTag = getDescriptionXMLTag(d);
	if (descTag != null) {
	    payloadTag.addContent(descTag);
	}

	// 4. add <common:definition>

	HashMap defAttrs = new HashMap();
	// Attributes are added only when present, so a null definition type leaves the type attribute
	// off.
	String defType = d.getDefinitionType();
	if (defType != null) {
	    defAttrs.put("type", defType);
	}
	// isAudit is rendered as the text true or false for the audit attribute.
	String defAudit = d.isAudit()+"";
        if (!defAudit.equals("")) {
         defAttrs.put("audit", defAudit);
        }

	XMLTag defTag = new XMLTag ("common:definition", defAttrs);

	// Each CIMBean is cast to CIMBeanBase and written as MOF text. A bean that fails to convert is
	// logged and left out while the others are still added, so the payload can list fewer
	// instances than getDefinedObjects returned.
	CIMBean[] defInstances = d.getDefinedObjects();
	if (defInstances != null) {
	    for (int i=0; i<defInstances.length; i++) {
                try {
                    XMLTag instTag = new XMLTag ("common:instance");
                    instTag.addContent(
                        ((CIMBeanBase)defInstances[i]).toCIMInstance().toMOF());
                    defTag.addContent(instTag);
                }
                catch (Exception e) {
                    Report.error.log(TAG,
                        e, "Failed to convert CIMBean into MOF");
                }
	    }
	}
	// The definition element is added even when there are no defined objects, in which case it is
	// empty apart from its attributes.
	payloadTag.addContent(defTag);

	// done!
	return payloadTag.toString();
    }

    /**
     * Build a payload out of a DeletionEventData object.
     */
    private static String buildDeletionPayload(DeletionEventData d) {
	// Same layout as the definition payload, with a deletion element carrying an optional type
	// attribute and one instance child per deleted object.
	XMLTag payloadTag = new XMLTag("common:payload");

	// 2. add <common:payloadExt>

	XMLTag payloadExtTag = getStoradeExtXMLTag(d);
	if (payloadExtTag != null) {
	    payloadTag.addContent(payloadExtTag);
	}

	// 3. add <common:description>

	XMLTag descTag = getDescriptionXMLTag(d);
	if (descTag != null) {
	    payloadTag.addContent(descTag);
	}

	// 4. add <common:deletion>

	HashMap delAttrs = new HashMap();
	String delType = d.getDeletionType();
	if (delType != null) {
	    delAttrs.put("type", delType);
	}

	XMLTag delTag = new XMLTag ("common:deletion", delAttrs);

	// A conversion failure is logged and only that bean is skipped, as in buildDefinitionPayload.
	CIMBean[] delInstances = d.getDeletedObjects();
	if (delInstances != null) {
	    for (int i=0; i<delInstances.length; i++) {
                try {
                    XMLTag instTag = new XMLTag ("common:instance");
                    instTag.addContent(
                        ((CIMBeanBase)delInstances[i]).toCIMInstance().toMOF());
                    delTag.addContent(instTag);
                }
                catch (Exception e) {
                    Report.error.log(TAG,
                        e, "Failed to convert CIMBean into MOF");
                }
	    }
	}
	payloadTag.addContent(delTag);

	// done!
	return payloadTag.toString();
    }


    /**
     * Build a payload out of a ModificationEventData object.
     */
    private static String buildModificationPayload(ModificationEventData d) {
	// Produces the payload with optional payloadExt and description, then a modification element
	// that may hold a prevInstance and a currInstance wrapper, each around one instance element.
	XMLTag payloadTag = new XMLTag("common:payload");

	// 2. add <common:payloadExt>

	XMLTag payloadExtTag = getStoradeExtXMLTag(d);
	if (payloadExtTag != null) {
	    payloadTag.addContent(payloadExtTag);
	}

	// 3. add <common:description>

	XMLTag descTag = getDescriptionXMLTag(d);
	if (descTag != null) {
	    payloadTag.addContent(descTag);
	}

	// 4. add <common:modification>

	HashMap modAttrs = new HashMap();
	String modType = d.getModificationType();
	if (modType != null) {
	    modAttrs.put("type", modType);
	}

	XMLTag modTag = new XMLTag ("common:modification", modAttrs);

	// optional <common:prevInstance>
	if (d.getPreviousInstance() != null) {
	    // The wrapper is attached to modTag only after the MOF conversion succeeds, so a failed
	    // previous instance leaves no empty prevInstance element behind.
	    XMLTag prevTag = new XMLTag ("common:prevInstance");

	    XMLTag prevInstTag = new XMLTag ("common:instance");
            try {
                prevInstTag.addContent(
                    ((CIMBeanBase)d.getPreviousInstance()).toCIMInstance().toMOF());
                prevTag.addContent(prevInstTag);
                modTag.addContent(prevTag);
            }
            catch (Exception e) {
                Report.error.log(TAG,
                    e, "Failed to convert CIMBean into MOF");
            }
	}

	// optional <common:currInstance>
	if (d.getCurrentInstance() != null) {
	    // Handled independently of the previous instance: either, both or neither wrapper can
	    // appear, and with both null the modification element carries only its type attribute.
	    XMLTag currTag = new XMLTag ("common:currInstance");

	    XMLTag currInstTag = new XMLTag ("common:instance");
            try {
                currInstTag.addContent(
                    ((CIMBeanBase)d.getCurrentInstance()).toCIMInstance().toMOF());
                currTag.addContent(currInstTag);
                modTag.addContent(currTag);
            }
            catch (Exception e) {
                Report.error.log(TAG,
                    e, "Failed to convert CIMBean into MOF");
            }
	}

	payloadTag.addContent(modTag);
	
	// done!
	return payloadTag.toString();
    }


    /**
     * Build a payload out of an AlertEventData object.
     */
    private static String buildAlertPayload(AlertEventData d) {

	// Produces the payload with optional payloadExt and description, then an alert element with
	// one causeInfo child per CauseInformation entry.
	XMLTag payloadTag = new XMLTag("common:payload");

	// 2. add <common:payloadExt>

	XMLTag payloadExtTag = getStoradeExtXMLTag(d);
	if (payloadExtTag != null) {
	    payloadTag.addContent(payloadExtTag);
	}

	// 3. add <common:description>

	XMLTag descTag = getDescriptionXMLTag(d);
	if (descTag != null) {
	    payloadTag.addContent(descTag);
	}

	// 4. add <common:alert>

	HashMap alertAttrs = new HashMap();
	String alertType = d.getAlertType();
	if (alertType != null) {
	    alertAttrs.put("type", alertType);
	}

	XMLTag alertTag = new XMLTag ("common:alert", alertAttrs);
	
	/**
	 * Fill in default cause information when none is given.
	 */
	if (d.getCauseInformation() == null) {
	    // With no cause information from the caller, a default is built from the url,
	    // probableCause and recommendedAction properties of a fixed MessageCode and stored on d
	    // itself, so the caller's alert data reports this default afterwards.
	    MessageCode mCode = new MessageCode
		("app.sade3.general.error", 6);
	    String url = mCode.getProperty("url");
	    LocalizedString probableCause = 
		mCode.getLocalizedStringProperty("probableCause");
	    LocalizedString recommendedAction = 
		mCode.getLocalizedStringProperty("recommendedAction");

	    // An array is created only when the property exists; a missing probableCause or
	    // recommendedAction becomes a null array, which the loop below treats as zero probCause or
	    // recAction children.
	    LocalizedString[] props = probableCause == null ? null
		: new LocalizedString[1];
	    LocalizedString[] acts = recommendedAction == null ? null
		: new LocalizedString[1];

	    if (props != null) {
		props[0] = probableCause;
	    }
	    if (acts != null) {
		acts[0] = recommendedAction;
	    }

	    d.setCauseInformation
		(new AlertEventData.CauseInformation[] 
		 {new AlertEventData.CauseInformation 
		  (props, acts, url) });					
	}

	// <common:causeInfo>+    (1 or more)
	if (d.getCauseInformation() != null) {
	    // Each entry becomes a causeInfo element with a url attribute when one is present,
	    // followed by all its probCause elements and then all its recAction elements, each
	    // wrapping one I18NString element.
	    AlertEventData.CauseInformation[] ci = d.getCauseInformation();
	    for (int i=0; i<ci.length; i++) {
		HashMap causeAttrs = new HashMap();
		String causeURL = ci[i].getURL();
		if (causeURL != null) {
		    causeAttrs.put("url", causeURL);
		}
		XMLTag causeTag = 
		    new XMLTag ("common:causeInfo", causeAttrs);

		// <common:probCause>* (0 or more)
		LocalizedString[] causes = ci[i].getProbableCauses();
		if (causes != null) {
		    for (int j=0; j<causes.length; j++) {
			XMLTag probCauseTag = 
			    new XMLTag ("common:probCause");
			probCauseTag.addContent
			    (getLocalizedStringXMLTag(causes[j]));

			causeTag.addContent(probCauseTag);
		    }
		}

		// <common:recAction>* (0 or more)
		LocalizedString[] actions = ci[i].getRecommendedActions();
		if (actions != null) {
		    for (int j=0; j<actions.length; j++) {
			XMLTag recActionTag = 
			    new XMLTag ("common:recAction");
			recActionTag.addContent
			    (getLocalizedStringXMLTag(actions[j]));

			causeTag.addContent(recActionTag);
		    }
		}

		alertTag.addContent(causeTag);
	    }
	}
	
	payloadTag.addContent(alertTag);

	// done!
	return payloadTag.toString();
    }


    /**
     * retrieves the common:description XML events.
     */
    private static XMLTag getDescriptionXMLTag(EventData d) {

	// Returns null when there is no description, and the builders then omit the element;
	// generateEvent sets a default description before building except on .private topics.
	XMLTag descTag = new XMLTag ("common:description");
	LocalizedString desc = d.getDescription();
	if (desc == null) {
	    return null;
	}
	descTag.addContent (getLocalizedStringXMLTag(desc));

	return descTag;
    }


    /**
     * retrieves the common:payloadExt XML events.
     */
    private static XMLTag getStoradeExtXMLTag (EventData d) {

            // Returns null when both the event code and the enclosure IP are missing, so
            // payloadExt is left out; otherwise a single storadeExt child carries whichever of the
            // two attributes are present.
            String eCode = d.getEventCode();
            String ip = d.getSubjectEnclosureIP();
            if ((eCode == null) && (ip == null)) {
                return null;
            }

	    XMLTag payloadExtTag = new XMLTag ("common:payloadExt");
	    XMLTag storadeExtTag = new XMLTag ("storadeExt");

            if (eCode != null) {
                storadeExtTag.addAttribute
                    ("eventCode","" + eCode);
            }

            if (ip != null) {
                storadeExtTag.addAttribute
                    ("subjectEnclosureIP",""+ip);
            }

            payloadExtTag.addContent(storadeExtTag);

	    return payloadExtTag;
    }


    /**
     * renders a LocalizedString into an XML tag.
     */
    private static XMLTag getLocalizedStringXMLTag(LocalizedString str) {

	// A null input yields null rather than an empty element.
	if (str == null) {
	    return null;
	}
	// XMLTag begin
	HashMap istrAttrs = new HashMap();
	// Resource bundle name and property code become attributes, so a receiver can localize the
	// text again; the arguments follow as typed children, and the already-localized message is
	// appended last as text.
	String res = str.getResource();
	String prop = str.getProperty();
	if (res != null) {
	    istrAttrs.put("resBundleName", res);
	}
	if (prop != null) {
	    istrAttrs.put("code", prop);
	}
	XMLTag istrTag = new XMLTag ("common:I18NString", istrAttrs);

	// <common:I18NStringArg>*
	Object[] args = str.getArgs();
	if (args != null) {
	    for (int i=0; i<args.length; i++) {
		HashMap arg = new HashMap();
		// Each argument records its runtime class name and its value; for main's ls4 this gives
		// one child of type java.lang.String with the content quickly.
		arg.put("type", args[i].getClass().getName());
		XMLTag istrArgTag = new XMLTag 
		    ("common:I18NStringArg", arg);
		istrArgTag.addContent(args[i]);
		istrTag.addContent(istrArgTag);
	    }
	}

	istrTag.addContent(str.getLocalizedMessage());

	return istrTag;
    }


    /**
     * post an event to the Event Service.
     */
    private static void postEvent(NSMEvent event) {
	// Logs the topic and source at debug level, then posts through the event service returned by
	// BaseServiceFinder.getEventService2, which is called again on every post.
	Report.debug.log("EventMsg", "Posting a " 
	    + event.getTopic() + " event for " + event.getSource());
	BaseServiceFinder.getEventService2().post(event);
    }


    public static void main(String[] args)
{
        // Sends generateEvent one sample of each data kind: it subscribes a printing callback on
        // topic foo.bar, then posts plain, custom-payload, definition, modification and alert
        // events built through the various constructors.
        final int severity = 3;
        final String source =  
            EventConstants.SOURCE_PREFIX +
            "EventGenerator/TestCode";
        final long sourceSequenceNumber = 123;
        final String subject = "the subject";
        final long subjectTime = System.currentTimeMillis();
        final String topic = "foo.bar";
        final String type = "the type";
        final String[] correlatedEvents = { "124" };
        final LocalizedString description =
            new LocalizedString("foo.resource", "foo.property", "default msg");
        final long sourceTime =  System.currentTimeMillis();
        final String eventCode = "1";
        
        // Two beans that differ only in type serve both as defined objects and as previous and
        // current instances.
        NWS_DirectLink obj1 = new NWS_DirectLink();
        NWS_DirectLink obj2 = new NWS_DirectLink();
        obj1.setType("oldValue");
        obj2.setType("newValue");
        
        // The callback rebuilds an EventData from each received event and prints its XML and
        // common fields, then decodes the kind-specific part by matching the event type against
        // DISCOVERY_EVENT, STATE_CHANGE_EVENT or the literal alert.
        AbstractEventSubscriber cb = new AbstractEventSubscriber() {
            public void notify(AbstractEvent e)
            {
                System.out.println("received event " + e.getEventID());
                System.out.println("XML:");
                System.out.println(((NSMEvent)e).toXML());
                EventData ed = new EventData(e);
                System.out.println("FIELDS:");
                System.out.println("eventID=" + ed.getEventID());
                System.out.println("severity=" + ed.getSeverity());
                System.out.println("source=" + ed.getSource());
                System.out.println("sourceSequenceNumber=" + 
                    ed.getSourceSequenceNumber());
                System.out.println("subject=" + ed.getSubject());
                System.out.println("subjectTime=" + ed.getSubjectTime());
                System.out.println("topic=" + ed.getTopic());
                System.out.println("type=" + ed.getType());
                System.out.println("correlatedEvents=" + 
                    ed.getCorrelatedEvents());
                if (ed.getDescription() != null) {
                    System.out.println("description=" + 
                        ed.getDescription().getLocalizedMessage());
                } else {
                    System.out.println("description=null");
                }
                System.out.println("sourceTime=" + 
                    ed.getSourceTime());
                System.out.println("eventCode=" + ed.getEventCode());
                System.out.println("payloadType=" + 
                    ed.getPayloadType());
                System.out.println("payload=" + ed.getPayload());
                if (e.getType().equals(DISCOVERY_EVENT)) {
                    DefinitionEventData ded = new DefinitionEventData(e);
                    try {
                        CIMBean[] ba = ded.getDefinedObjects();
                        for (int i=0; i<ba.length; i++) {
                            System.out.println("definedInstances[" + 
                                i + "]=" + 
                                ((CIMBeanBase)ba[i]).toCIMInstance().toMOF());
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (e.getType().equals(STATE_CHANGE_EVENT)) {
                    ModificationEventData med = new ModificationEventData(e);
                    try {
                        CIMBean b = med.getPreviousInstance();
                        if (b == null) {
                            System.out.println("previousInstance=null");
                        } else {
                            System.out.println("previousInstance=" + 
                                ((CIMBeanBase)b).toCIMInstance().toMOF());
                        }
                        b = med.getCurrentInstance();
                        if (b == null) {
                            System.out.println("currentInstance=null");
                        } else {
                            System.out.println("currentInstance=" + 
                                ((CIMBeanBase)b).toCIMInstance().toMOF());
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    
                } else if (e.getType().equals("alert")) {
                    
                    // Cause information is read back from the received event, so the printed URLs,
                    // causes and actions show what survived the XML round trip.
                    AlertEventData.CauseInformation[] ci =
                        new AlertEventData(e).getCauseInformation();
                    if (ci != null) {
                    for (int i=0; i<ci.length; i++) {
                        String url = ci[i].getURL();
                        String prefix = "causeInformation[" + i + "].";
                        System.out.println(prefix + "url=" + url);
                        LocalizedString[] pc = ci[i].getProbableCauses();
                        LocalizedString[] ra = ci[i].getRecommendedActions();
                        if (pc == null) {
                            System.out.println(prefix + ".probCauses=null");
                        } else {
                            for (int j=0; j<pc.length; j++) {
                                System.out.println((prefix + "probCauses[" +
                                    j + "]=" + 
                                    pc[j].getLocalizedMessage()).trim());
                            }
                        }
                        if (ra == null) {
                            System.out.println(prefix + ".recActions=null");
                        } else {
                            for (int j=0; j<ra.length; j++) {
                                System.out.println((prefix + "recActions[" +
                                    j + "]=" + 
                                    ra[j].getLocalizedMessage()).trim());
                            }
                        }
                    } // for (each CauseInformation)
                    }
                } // else-if ALERT
            }
        };
        
        // The subscription is made before any event is generated, on the same topic every sample
        // uses, so the callback can receive all of them.
        BaseServiceFinder.getEventService2().subscribe(cb, "foo.bar");

        // general test 1.
        EventData ed1 = new EventData(severity,
                                      source,
                                      subject,
                                      topic,
                                      type);

        // Plain EventData with no description: generateEvent sets the default description on ed1
        // and passes on ed1's own payload unchanged.
        generateEvent(ed1);

        // custom payload test
        ed1.setPayload("custom payload");
        ed1.setPayloadType("custom");
        
        // Reuses ed1, which now carries the default description from the previous call, to send a
        // caller-chosen payload and payload type unchanged.
        generateEvent(ed1);
        
        // definition test 1.
        DefinitionEventData ded1 = 
            new DefinitionEventData(severity,
                                    source,
                                    subject,
                                    topic,
                                    DISCOVERY_EVENT,
                                    "topology",
                                    new CIMBean[] { obj1 });
        generateEvent(ded1);
        // definition test 2.
        DefinitionEventData ded2 =
            new DefinitionEventData(severity,
                                    source,
                                    subject,
                                    topic,
                                    DISCOVERY_EVENT,
                                    correlatedEvents,
                                    description,
                                    "topology",
                                    new CIMBean[] { obj1, obj2 });
        generateEvent(ded2);

        // definition test 3.
        DefinitionEventData ded3 =
            new DefinitionEventData(severity,
                                    source,
                                    sourceSequenceNumber,
                                    subject,
                                    subjectTime,
                                    topic,
                                    DISCOVERY_EVENT,
                                    correlatedEvents,
                                    description,
                                    sourceTime,
                                    true,
                                    "topology",
                                    new CIMBean[] { obj1, obj2 });
        generateEvent(ded3);

        // modification test 1.
        ModificationEventData med1 =
            new ModificationEventData(severity,
                                      source,
                                      subject,
                                      topic,
                                      STATE_CHANGE_EVENT,
                                      "topology",
                                      obj1,
                                      obj2);
        generateEvent(med1);

        // modification test 2.
        ModificationEventData med2 =
            new ModificationEventData(severity,
                                      source,
                                      subject,
                                      topic,
                                      STATE_CHANGE_EVENT,
                                      correlatedEvents,
                                      description,
                                      "topology",
                                      obj1,
                                      obj2);
        generateEvent(med2);

        // modification test 3.
        ModificationEventData med3 =
            new ModificationEventData(severity,
                                      source,
                                      sourceSequenceNumber,
                                      subject,
                                      subjectTime,
                                      topic,
                                      type,
                                      correlatedEvents,
                                      description,
                                      sourceTime,
                                      "topology",
                                      obj1,
                                      obj2);
        // Uses the generic type value instead of STATE_CHANGE_EVENT, so the callback prints the
        // common fields but does not decode the instances.
        generateEvent(med3);

        // modification test 4 (allow null previous and current instance)
        ModificationEventData med4 =
            new ModificationEventData(severity,
                                      source,
                                      sourceSequenceNumber,
                                      subject,
                                      subjectTime,
                                      topic,
                                      STATE_CHANGE_EVENT,
                                      correlatedEvents,
                                      description,
                                      sourceTime,
                                      "topology",
                                      null,
                                      null);
        // Both instances are null, so the modification element carries only its type attribute.
        generateEvent(med4);

        // alert test 1.
        LocalizedString ls1 =
            new LocalizedString("foo.resource", "foo.property", "fire");
        LocalizedString ls2 =
            new LocalizedString("foo.resource", "foo.property", "flood");
        LocalizedString ls3 =
            new LocalizedString("foo.resource", "foo.property", "run");
        // ls4 carries one argument, which becomes an I18NStringArg child in the payload.
        LocalizedString ls4 =
            new LocalizedString("foo.resource", "foo.property", "swim $1",
                                new Object[] { "quickly" });
        LocalizedString ls5 =
            new LocalizedString("foo.resource", "foo.property", "hide");

        AlertEventData.CauseInformation[] cis =
            new AlertEventData.CauseInformation[] {
                new AlertEventData.CauseInformation
                (new LocalizedString[] { ls1 },
                 new LocalizedString[] { ls3, ls5 },
                 "http://www.firedepartment.com"),
                new AlertEventData.CauseInformation
                (new LocalizedString[] { ls2 },
                 new LocalizedString[] { ls4 },
                 "http://www.coastguard.com")
                    };
        
        // All three alert samples share cis, so none of them gets the default cause information.
        AlertEventData aed1 = 
            new AlertEventData(severity,
                               source,
                               subject,
                               topic,
                               "alert",
                               "other",
                               cis);
        generateEvent(aed1);

        // alert test 2.
        AlertEventData aed2 = 
            new AlertEventData(severity,
                               source,
                               subject,
                               topic,
                               "alert",
                               correlatedEvents,
                               description,
                               "other",
                               cis);
        generateEvent(aed2);

        // alert test 3.
        AlertEventData aed3 = 
            new AlertEventData(severity,
                               source,
                               sourceSequenceNumber,
                               subject,
                               subjectTime,
                               topic,
                               "alert",
                               correlatedEvents,
                               description,
                               sourceTime,
                               eventCode,
                               "other",
                               cis);
        // This sample also passes eventCode, which getStoradeExtXMLTag writes as an eventCode
        // attribute inside payloadExt.
        generateEvent(aed3);
    }

    /**
     * Returns a new NWS_Agent on each call; nothing is cached.
     */
    public static NWS_Agent createAgent(){
        return new NWS_Agent();
    }
}
