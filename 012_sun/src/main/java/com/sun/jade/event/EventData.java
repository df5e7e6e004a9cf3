/*
 * Holds one event's header fields, payload and localized description. It can be filled three ways.
 * The numeric constructors chain down to the full one, which sets each field through its setter.
 * The AbstractEvent constructor copies the header and, for ESM XML payloads, parses the
 * description, event code and enclosure address out of the XML with getTag and
 * getLocalizedStringFromXMLTag. The device convenience constructor validates its arguments and
 * fills a second field group (device name, class, initiator, data list, timestamps). Each path
 * leaves the other group's fields at their defaults.
 */
package com.sun.jade.event;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.EmbeddedObject;
import com.sun.jade.util.SequenceNumberGenerator;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.xml.XMLTag;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMObjectPath;

public class EventData {
    
    /**
     * Tag passed to the error log when an embedded CIM instance cannot be parsed.
     */
    private static final String TAG = "EventData";

    // un-marshalled problem data
    private String source;
    private long sourceSequenceNumber;
    private long subjectTime;
    private String [] correlatedEvents;
    private long sourceTime;
    private String type;
    private String topic;
    private String subject;
    private int severity;
    private String payloadType;
    private Object payload;
    private LocalizedString description;
    private String eventCode;
    private String eventID;	
    private String subjectEnclosureIP;
    private String descriptionCode;
    private Object[] descriptionInfo;

    /**
     * Second field group, set by the device convenience constructor or the setters, separate from
     * the header fields above.
     */
    protected ArrayList data;
    protected String deviceName;
    protected String className;
    protected String initiator;
    protected ArrayList otherData;
    protected CIMDateTime cimTime;
    protected long eventTime;
    /**
     * Distinct from type: eventType is set only by the device constructor, type only by the other
     * constructors and setType.
     */
    protected String eventType;

    public EventData(int severity, String source, String subject, 
                        String topic, String type) {
    	// Delegates with no correlated events and no description.
    	this(severity,source,subject,topic,type,null,null);
    }

    public EventData(int severity, String source, String subject, 
                     String topic, String type, String[] correlatedEvents,
		     LocalizedString description ) {
        // Takes a fresh sequence number for this source and stamps subject and source time from
        // two separate clock reads, which can differ by a millisecond.
        this(severity, source,
		SequenceNumberGenerator.createSequenceNumber(source), 
		subject, System.currentTimeMillis(), topic, type, correlatedEvents, 
		description, System.currentTimeMillis());
    }

    public EventData(
            int severity, String source, long sourceSequenceNumber, 
            String subject, long subjectTime, String topic, String type, 
            String[] correlatedEvents, LocalizedString description, 
            long sourceTime) {
	// Delegates with a null event code.
	this(severity,source,sourceSequenceNumber,subject,subjectTime,
		topic,type,correlatedEvents, description,sourceTime, null);
    }

    /**
     * Sets only the header fields; the device field group keeps its defaults, so getEventTime
     * returns zero.
     */
    public EventData(
            int severity, String source, long sourceSequenceNumber, 
            String subject, long subjectTime, String topic, String type, 
            String[] correlatedEvents, LocalizedString description, 
            long sourceTime, String eventCode) {

        // Called by StorADE Events
        setSeverity(severity);
        setSource(source);
        setSourceSequenceNumber(sourceSequenceNumber);
        setSubject(subject);
        setSubjectTime(subjectTime);
        setTopic(topic);
        setType(type);
        setCorrelatedEvents(correlatedEvents);
        setDescription(description);
        setSourceTime(sourceTime);
	setEventCode(eventCode);
    }

    /**
     * True only for a non-null payload type starting with the ESM common XML prefix; it is a
     * prefix match, so longer type strings also pass.
     */
    public static boolean eventIsOfThisType(AbstractEvent e) {
	String pt = e.getPayloadType();
	if (pt != null && pt.startsWith("ESM/Common/XML/1.0")) {
	    return true;
	}
	return false;
    }

    public EventData(AbstractEvent event) {

	// The header is copied field by field; the description and event code are not read from the
	// event itself and stay null unless the payload supplies them.
	setSeverity(event.getSeverity());
	setSource(event.getSource());
	setSourceSequenceNumber(event.getSourceSequenceNumber());
	setSubject(event.getSubject());
	setSubjectTime(event.getSubjectTime());
	setTopic(event.getTopic());
	setType(event.getType());
	setCorrelatedEvents(event.getCorrelatedEvents());
	setSourceTime(event.getSourceTime());
        setPayload(event.getPayload());
        setPayloadType(event.getPayloadType());
	setEventID(event.getEventID());

	// if the payload is ESM XML, pick up the description, event code
	//  and enclosure IP from it
	String plt = event.getPayloadType();
        // The payload must then be a String holding the XML text, since it is cast before parsing.
        if ((event.getPayload() != null) && (plt != null)) {
		if (plt.startsWith("ESM/Common/XML/1.0")) {
			XMLTag tag = XMLTag.getTagFromString((String)event.getPayload());
			// A payload that does not parse leaves description, event code and enclosure address
			// unset.
			if (tag != null) {

				// getTag searches depth-first, so the first description tag in document order
				// wins; if it holds no I18NString tag the description is set to null.
				XMLTag dt = getTag("common:description",tag);
				if (dt != null) {
					LocalizedString ls = 
						getLocalizedStringFromXMLTag(
							getTag("common:I18NString",dt));
					setDescription(ls);
				}

				// Only attributes present on the extension tag overwrite the event code and
				// enclosure address; absent ones leave the fields as they were.
				XMLTag efait = getTag("storadeExt",tag);
				if (efait != null) {
					String ec = (String)efait.
								getAttributes().
								get("eventCode");
					if (ec != null) {
						setEventCode(ec);
					}
					String ip = (String)efait.getAttributes().
								get("subjectEnclosureIP");
					if (ip != null) {
						setSubjectEnclosureIP(ip);
					} 
				}
			}
		}
	}

    }

    /**
     * Depth-first, pre-order search: the tag itself matches first, then each child tag in content
     * order, returning the first hit. Text items are skipped and a null contents collection ends
     * that branch; null means no match anywhere.
     */
    protected XMLTag getTag(String name,XMLTag tag) {
	if (tag.getName().equals(name)) {
		return tag;
	}
	Collection c = tag.getContents();
	if (c == null) {
		return null;
	}
	Object o = null;
	for (Iterator itr = c.iterator(); itr.hasNext(); ) {

		o = itr.next();
		if (o instanceof XMLTag) {
			XMLTag t = (XMLTag)o;
			if ((t = getTag(name,t)) != null) {
				return t;
			}
		} else {
			continue;
		}
	}
	return null;
    }

    /**
     * Builds the string from the resBundleName and code attributes. With no contents the default
     * message is the two joined by a dot, e.g. bundle msgs and code 12 give msgs.12. Otherwise
     * each child tag adds its first content item as the next parameter, and each text item
     * replaces the default message, so the last text item wins.
     */
    protected static LocalizedString getLocalizedStringFromXMLTag(XMLTag tag) {
	 if (tag == null) {
		 return null;
	 }
	 String rbn = (String)tag.getAttributes().get("resBundleName");
	 String code = (String)tag.getAttributes().get("code");
	 Collection c = tag.getContents();
	 if (c == null) {
		 return new LocalizedString(rbn,code,rbn + "." + code);
	 }
	Iterator itr = c.iterator();
	String defaultMsg = null;
	Object o = null;
	Vector params = new Vector();
	while (itr.hasNext()) {   

		o = itr.next();
		if (o instanceof XMLTag) {

			// a param 
			XMLTag t = (XMLTag)o;
			Object[] vals = t.getContents().toArray();
			// A child tag with empty contents adds no parameter, so later parameters shift to
			// lower positions.
			if ( vals.length > 0) {
				params.add(vals[0]);
			}
			continue;

		} else {
			// we have the message -- turn it into a LS 
			defaultMsg = (String)o;
		}
	}
	Object[] oo = new Object[params.size()];
	params.copyInto(oo);
	return new LocalizedString(rbn,code,defaultMsg,oo);
    }

    /**
     * Returns the CIM bean encoded in an instance tag, or null when the tag or its contents are
     * null or the text fails to parse.
     */
    protected CIMBean getCIMBeanFromInstanceTag(XMLTag tag) {
	if (tag == null) {
		return null;
	}
	String package1 = null;
	Object o = null;
	if (tag.getAttributes() != null) {
		package1 = (String)tag.getAttributes().get("package");
	} 
	// the one item in the contents of the instance is the 
	//  source used for the eo
	Collection c =  tag.getContents();
	if (c != null) {
		Iterator itr = c.iterator();
		// Only the first content item is read, and it must be a String holding the embedded object
		// source.
		String s = (String)itr.next();
		try {

			EmbeddedObject eo = new EmbeddedObject(s);
			return eo.getBean();

		} catch (Exception e) {

			// The parse failure is logged with the whole tag and reported to the caller as null.
			Report.error.log(TAG,e,"Failed to parse CIMBean from " + 
						"XMLTag: " + tag);
			return null;
		}
	}
	return null;
    }

    public void setSubjectEnclosureIP(String subjectEnclosureIP) {
	this.subjectEnclosureIP = subjectEnclosureIP;
    }

    /**
     * Called with the properties of the agent event this event was converted
     * from; the event keeps none of them.
     */
    public void setAgentEvent(java.util.Properties properties) {
    }

    public String getSubjectEnclosureIP() {
	return subjectEnclosureIP;
    }

    public void setEventID(String eventID) {
	this.eventID = eventID;
    }

    public String getEventID() {
	return this.eventID;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
	return this.payload;
    }

    public void setSourceSequenceNumber(long sourceSequenceNumber) {
	this.sourceSequenceNumber = sourceSequenceNumber;
    }

    public long getSourceSequenceNumber() {
	return sourceSequenceNumber;
    }

    public void setSubjectTime(long subjectTime) {
	this.subjectTime = subjectTime;
    }

    public long getSubjectTime() {
	return subjectTime;
    }

    public void setCorrelatedEvents(String[] correlatedEvents) {
	this.correlatedEvents = correlatedEvents;
    }

    public String[] getCorrelatedEvents() {
	return correlatedEvents;
    }

    public void setSourceTime(long sourceTime) {
	this.sourceTime = sourceTime;
    }

    public long getSourceTime() {
	return sourceTime;
    }

    public String getTopic() {
	return topic;
    }

    public void setTopic(String topic) {
	this.topic = topic;
    }

    public String getSubject() {
	return subject;
    }

    public void setSubject(String subject) {
	this.subject = subject;
    }

    public int getSeverity() {
	return severity;
    }

    public void setSeverity(int severity) {
	this.severity = severity;
    }

    protected String getSource() {
	return source;
    }

    public void setSource(String source) {
	this.source = source;
    }

    public String getType() {
	return type;
    }

    public void setType(String type) {
	this.type = type;
    }

    public String getPayloadType() {
	return payloadType;
    }

    public void setPayloadType(String payloadType) {
	this.payloadType = payloadType;
    }

    public LocalizedString getDescription() {
	return description;
    }

    public void setDescription(LocalizedString description) {
	this.description = description;
    }

    public String getEventCode() {
	return eventCode;
    }

    public void setEventCode(String eventCode) {
	this.eventCode = eventCode;
    }

    public void addCorrelatedEvent(String correlatedEvent) {
      // Grows the array by one instead of keeping a list; a null array counts as empty.
      String[] ce = getCorrelatedEvents();
      int lenPlusOne = 0;
      if(ce != null) {
	lenPlusOne = ce.length;
      }
      lenPlusOne += 1;
      // Example: with a, b stored, adding c makes a new array of length 3 holding a, b, c; the old
      // array is not modified, only replaced.
      String[] ce2 = new String[lenPlusOne];
      for(int i =0; i < lenPlusOne-1; i++) {
        ce2[i] = ce[i];
      }
      ce2[lenPlusOne-1] = correlatedEvent;
      setCorrelatedEvents(ce2);
    }

    /**
     * Convenience constructor for managed device events.
     *
     * @param deviceName This is the instanceName of the device which
     * generated the event.
     * @param eventType This value identifies the type of event.
     * @param topic The standard ESM topic describing the event.
     * @param path The CIMObjectPath of the device which generated the event.
     * @param severity The severity level of the event from the severity
     * constants defined in EventConstants.
     * @param className The type of the EventData.
     * @param initiator A String describing the source of the event.
     * @param data  The ArrayList containing the event's metadata.
     * @throws IllegalArgumentException if any object parameter is null.
     */
    public EventData(String deviceName, String eventType, String topic,
                     CIMObjectPath path, int severity,
                     String className, String initiator, ArrayList data)
                   throws IllegalArgumentException {
        // Arguments are checked in a fixed order and only the first null one is named; a null path
        // is reported as subject. Severity is not checked.
        String paramError = null;
        if (deviceName == null) {
            paramError = "deviceName";
        } else if (eventType == null) {
            paramError = "eventType";
        } else if (topic == null) {
            paramError = "topic";
        } else if (path == null) {
            paramError = "subject";
        } else if (className == null) {
            paramError = "className";
        } else if (initiator == null) {
            paramError = "initiator";
        } else if (data == null) {
            paramError = "data";
        }

        if(paramError != null) {
            throw(new IllegalArgumentException("EventData parameter is " +
                  "null: " + paramError));
        } else {
            // Only this constructor sets deviceName, className, initiator and the timestamps;
            // source, sequence number, type and the times of the header group are left unset.
            this.deviceName = deviceName;
            this.eventType = eventType;
            this.topic = topic;
            this.subject = path.toString();
            this.severity = severity;
            this.className = className;
            this.initiator = initiator;
            this.data = data;
            // cimTime and eventTime both record when this object was built, as a CIM date and as
            // milliseconds.
            this.cimTime = new CIMDateTime();
            this.eventTime = System.currentTimeMillis();
        }
    }

    public String getDescriptionCode() {
	return descriptionCode;
    }

    public void setDescriptionCode(String descriptionCode) {
	this.descriptionCode = descriptionCode;
    }

    public Object[] getDescriptionInfo() {
	return descriptionInfo;
    }

    public void setDescriptionInfo(Object[] descriptionInfo) {
	this.descriptionInfo = descriptionInfo;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show through in this event.
     */
    public ArrayList getData() {
        return(this.data);
    }

    public void setData(ArrayList data) {
        this.data = data;
    }

    public void setSubject(CIMObjectPath path) {
        // Stores the path's string form, the same form the device constructor stores.
        this.subject = path.toString();
    }

    public String getDeviceName() {
        return(this.deviceName);
	}

    public String getEventType() {
        return(this.eventType);
    }

        /**
         * Sets the list of additional event data.
         */
        public void setOtherData(ArrayList otherData) {
                this.otherData = otherData;
        }

        public ArrayList getOtherData() {
                return(this.otherData);
        }

        public CIMDateTime getCimTime() {
                return(this.cimTime);
        }

        public long getEventTime() {
                // Zero unless the device convenience constructor built this event.
                return(this.eventTime);
        }

        public String getClassName() {
                return(this.className);
        }

        public String getInitiator() {
                return(this.initiator);
        }



}
