/*
 * Reads one agent event out of a Properties table and turns its raw strings into the values the
 * converters need: an event category and topic, a rescaled severity, a host, a sequence number and
 * a GMT time in milliseconds. An event can carry an earlier event in its OriginalEvent property,
 * which the constructor resolves once; the caption, code and actionable flag can then come from
 * that earlier event. Host and sequence number are read differently for agents older than version
 * 2.3, taken from renv_version.
 */
package com.sun.jade.device.protocol.agent;

import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * Wraps the properties of an Agent event.
 */

public class AgentEvent {

    /**
     * The caller's table is stored as given, so every getter reads it as it currently stands.
     */
    private Properties properties;
    /**
     * Non-null exactly when the event is derived; it is set only in the constructor.
     */
    private AgentEvent originalEvent;

    public static final String ACTIONABLE = "Actionable";
    public static final String CAPTION = "Caption";
    public static final String COMPONENT = "Component";
    public static final String CURRENTSTATE = "CurrentState";
    public static final String CURRENTVALUE = "CurrentValue";
    public static final String DATATYPE = "DataType";
    public static final String DEBUGLEVEL = "DebugLevel";
    public static final String DESCRIPTION = "Description";
    public static final String EVENTGROUPID = "EventGroupId";
    public static final String EVENTID = "EventId";
    public static final String EVENTSOURCE = "EventSource";
    public static final String EVENTTIME = "EventTime";
    public static final String EVENTTYPE = "EventType";
    public static final String MGMTLEVEL = "MgmtLevel";
    public static final String PRIORSTATE = "PriorState";
    public static final String PRIORVALUE = "PriorValue";
    public static final String RUNID = "RunId";
    public static final String SEVERITY = "Severity";
    public static final String SOLUTIONID = "SolutionId";
    public static final String SOURCEIP = "SourceIP";
    public static final String TARGET = "Target";
    public static final String TARGETNAME = "TargetName";
    public static final String VERSION = "Version";
    public static final String CATEGORY = "category";
    public static final String GRID_ACTION = "grid_action";
    public static final String GRID_CAUSE = "grid_cause";
    public static final String GRID_CODE = "grid_code";
    public static final String GRID_INFO = "grid_info";
    public static final String RENV_VERSION = "renv_version";
    public static final String SOURCE = "source";
    public static final String PAYLOAD = "payload";
    public static final String ORIGINALEVENT = "OriginalEvent";
    public static final String HOST_ID = "MasterHostid";

    public static final String sccs_id = "@(#)AgentEvent.java\t1.17 08/28/03 SMI";

    /**
     * The original event is resolved here, so OriginalEvent must already be in the table when the
     * event is built.
     */
    public AgentEvent(Properties properties) {
        this.properties = properties;
        this.originalEvent = ConversionHelper.getOriginalEvent(getProperty(ORIGINALEVENT));
    }

    private String getProperty(String name) {
        return this.properties.getProperty(name);
    }

    /**
     * A non-numeric version is logged and also gives 0.0, which counts as older than 2.3 for the
     * host and sequence number rules.
     */
    private float getAgentVersion() {
        float version = (float) 0.0;
        String tmpV = getProperty(RENV_VERSION);
        try {
            // Only the first three characters are parsed, so "2.31" is read as 2.3. A missing
            // value leaves the version at 0.0.
            if (tmpV != null && tmpV.length() > 3) {
                tmpV = tmpV.substring(0,3);
           }
            if (tmpV != null) {
                version = Float.parseFloat(tmpV);
            }
        } catch (NumberFormatException nfe) {
            Report.error.log("StorAde agent version " 
                + tmpV + " is not a number");
        }
        return version;
    }

    public boolean isDerived() {
        boolean result = false;

        if (this.originalEvent != null) {
            result = true;
        }
        return result;
    }

    public boolean isActionable() {
        return isActionable(false);
    }

    /**
     * Only the exact string TRUE counts as actionable. With getOriginal set and an original
     * present, the original's own flag replaces this one; that call passes false, so only one
     * level down is consulted.
     */
    public boolean isActionable(boolean getOriginal) {
        boolean result = false;

        result = ("TRUE".equals(getProperty(AgentEvent.ACTIONABLE)) ? true : false);
        
        if (getOriginal) {
            if (this.originalEvent != null)
                result = this.originalEvent.isActionable();
        }
        
        return result;
    }

    public String getCaption() {
        return getProperty(CAPTION);
    }
    
    /**
     * Follows the chain of original events recursively and returns the caption of the oldest one,
     * which may be null.
     */
    public String getDeepestCaption() {
        if (this.isDerived())
            return this.getOriginalEvent().getDeepestCaption();
        return getProperty(CAPTION);
    }

    public String getComponent() {
        return getProperty(COMPONENT);
    }

    /**
     * Returns the part of EventType before the first dot, so X.AlarmEvent gives X. A missing type,
     * no dot or a leading dot gives null.
     */
    public String getEventDevice() {
        String str = getProperty(EVENTTYPE);
        String device = null;
        try {
            int index = str.indexOf(".");
            if (index > 0) {
                device = str.substring(0, index);
            }
        } catch (NullPointerException npe) {
        }
        
        return device;
    }
    
    /**
     * Maps the part after the first dot to a category: AlarmEvent and StateChangeEvent both give
     * StateChange, and both communication events give CommunicationStateChange. A missing type, or
     * one with no dot or a leading dot, gives unknown, and an unlisted suffix is returned as it
     * stands.
     */
    public String getEventType() {
        String str = getProperty(EVENTTYPE);

        String event = "unknown";
        if (str != null) {
            int index = str.indexOf(".");
            if (index > 0) {
		String type = str.substring(index + 1);
		if (type.equals("AlarmEvent")) {
		    event = "StateChange";
		} else if (type.equals("StateChangeEvent")) {
                    event = "StateChange";
		} else if (type.equals("CommunicationEstablishedEvent")) {
                    event = "CommunicationStateChange";
		} else if (type.equals("CommunicationLostEvent")) {
                    event = "CommunicationStateChange";
		} else if (type.equals("DiagnosticTest")) {
		    event = "DiagnosisStatus";
                } else if (type.equals("LogEvent")) {
                    event = type;
		} else if (type.equals("ComponentInsertEvent")) {
                    event = "ComponentAddition";
		} else if (type.equals("ComponentRemoveEvent")) {
                    event = "ComponentRemoval";
		} else if (type.equals("TopologyEvent")) {
		    // A topology event counts as an addition when its caption starts with add and as a
		    // removal otherwise. With no caption the raw suffix TopologyEvent is returned.
		    String caption = getProperty(AgentEvent.CAPTION);
		    try {
			if (caption.startsWith("add")) {
			    event = "ComponentAddition";
			} else {
			    event = "ComponentRemoval";
			}
		    } catch (NullPointerException npe) {
			event = type;
		    }
		} else {
		    event = type;
		}
            }
        }
	
        return event;
    }
    
    /**
     * Rescales the agent severity: 0 and -2 become 2, 1 becomes 3, 2 and 3 become 5, and any other
     * number becomes 1. A missing or non-numeric value leaves the input at 0 and so gives 2, not
     * 1.
     */
    public int getSeverity() {
        String str = getProperty(SEVERITY);
        int iSeverity = 0;
        try {
            iSeverity = Integer.parseInt(str);
        } catch (NumberFormatException nfe) {
        }

	// map the agent severity onto the event severity scale
	int fmSeverity = 0;
        switch (iSeverity) {
        case 0:
        case -2:
	    fmSeverity = 2;
	    break;
	case 1:
	    fmSeverity = 3;
	    break;
	case 2:
	    fmSeverity = 5;
	    break;
        case 3:
	    fmSeverity = 5;
	    break;
        default:
	    fmSeverity = 1;
	    break;
        }
	
        return fmSeverity;
    }
    
    public String getEventID() {
        String str = getProperty(EVENTID);

        return str;
    }

    /**
     * Prefers MasterHostid. Only when that is missing and the agent is older than 2.3 does it fall
     * back to the first token of a three-part EventId, so h.42.7 gives h. Otherwise the result can
     * be null.
     */
    public String getEventHost() {
        String host = getProperty(AgentEvent.HOST_ID);
	float agentVersion = getAgentVersion();

	if (host == null && agentVersion < (float)2.3) {
	    String eventId = getProperty(EVENTID);
	    StringTokenizer st = new StringTokenizer(eventId, ".");
	    if (st.countTokens() == 3) {
		String token = st.nextToken();
		host = token;
	    }
	}
        
        return host;
    }
    
    /**
     * The fixed-width pattern is parsed in GMT. After parsing, p points just past the seconds, and
     * the rest of the string supplies the fraction and the zone offset.
     */
    public long getEventTime() {
        String str = getProperty(EVENTTIME);
        /* Valid formats
         *  yyyyMMddhhmmss.ssssss+ooo
         *  yyyyMMddhhmmss.ssssss-ooo
         * Parse the time stamp and return the Java time in milliseconds.
         */
        SimpleDateFormat sdf =
            new SimpleDateFormat("yyyyMMddHHmmss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        ParsePosition p = new ParsePosition(0);
        // A time that is missing or does not parse is logged and gives 0.
        Date d = (str == null) ? null : sdf.parse(str, p);
        if (d == null) {
            Report.error.log("StorAde event time " + str + " could not be parsed");
            return 0;
        }
        long time = d.getTime();
        // the fraction is in microseconds and the offset is in minutes
        int i = p.getIndex();
        // Scans forward to the first plus or minus sign, or to the end of the string when there is
        // no offset.
        int sign = i;
        while (sign < str.length() && str.charAt(sign) != '+' && str.charAt(sign) != '-') {
            sign++;
        }
        if (i < sign && str.charAt(i) == '.') {
            // Only the first three digits of the fraction are kept, padded with zeros, and added
            // as milliseconds: .123456 adds 123 and .5 adds 500.
            String frac = (str.substring(i + 1, sign) + "000").substring(0, 3);
            time += Long.parseLong(frac);
        }
        // The offset is removed to reach GMT. A trailing -420 therefore adds 420 times 60000,
        // which is 25200000 ms. A sign with nothing after it is ignored.
        if (sign + 1 < str.length()) {
            long offset = Long.parseLong(str.substring(sign + 1));
            time -= (str.charAt(sign) == '-' ? -offset : offset) * 60000L;
        }
        
        return time;
    }
    
    public String getSource() {
        String str = getProperty(SOURCE);
        
        return str;
    }
    
    public String getTarget() {
        String str = getProperty(TARGET);
        
        return str;
    }
    
    public String getTargetName() {
        String str = getProperty(TARGETNAME);

        return str;
    }
    
    /**
     * Builds the number by joining two EventId tokens as text. Before 2.3 it needs exactly three
     * tokens and joins the second and third, so h.42.7 gives 427. From 2.3 on it needs exactly
     * four and joins the first and last, so 12.a.b.34 gives 1234. Any other token count, or a
     * non-numeric result, gives 0.
     */
    public long getSourceSequenceNumber() {
	String eventId = "";
	float agentVersion = getAgentVersion();
        eventId = getProperty(EVENTID);
        long seqNum = 0;
	int expectedTokens = 0;
        StringTokenizer st = new StringTokenizer(eventId, ".");
	String token = "";
 
        if (agentVersion < (float)2.3) {
            expectedTokens = 3;
	    if (st.countTokens() == expectedTokens) {
		token = st.nextToken(); // host ID
		token = st.nextToken(); // eventID
		token = token + st.nextToken(); // sequence number
		try {
		    seqNum = Long.parseLong(token);
		} catch (NumberFormatException nfe) {
		}
	    }			        
        } else {
	    expectedTokens = 4;
	    if (st.countTokens() == expectedTokens) {
		// sequence number is built from the first and the last token
		token = st.nextToken();
		st.nextToken();
		st.nextToken();
		token = token + st.nextToken();
		try {
		    seqNum = Long.parseLong(token);
		} catch (NumberFormatException nfe) {
		}
	    }
        }

        return seqNum;
    }

    public String getStorAdeVersion() {
	return getProperty(RENV_VERSION);
    }

    /**
     * Prefers the original event's code whenever that is non-null. Because that call applies the
     * same rule, the code of the deepest event that has one wins.
     */
    public String getEventCode() {
        String code = getProperty(GRID_CODE);

        if (this.originalEvent != null) {
            String tmp = this.originalEvent.getEventCode();
            if (tmp != null)
                code = tmp;
        }
        
        return code;
    }
    
    /**
     * The == tests compare references and match only because getEventType returns these category
     * names as string literals. Every other category gets a null topic.
     */
    public String getTopic() {
        String eventCode = getProperty(AgentEvent.GRID_CODE);
        String eventType = getEventType();
        String topic = null;

        if (eventType == "StateChange") {
            topic = ".state.update.device";
        } else if (eventType == "CommunicationStateChange") {
            topic = ".state.update.topology.sanzonepath";
        } else if (eventType == "DiagnosisStatus") {
	    topic = "action.update.diagnosis";
	} else if (eventType == "ComponentAddition") {
            topic = ".definition.create.fru";
        } else if (eventType == "ComponentRemoval") {
            topic = ".definition.delete.fru";
        } 

	return topic;
    }
    
    public AgentEvent getOriginalEvent() {
        return this.originalEvent;
    }
    
    public String getPayload() {
        String str = getProperty(AgentEvent.PAYLOAD);        
        return str;
    }
    
    /**
     * Gives -1 when CurrentState is missing or not an integer, since Integer.parseInt throws
     * NumberFormatException for null as well.
     */
    public int getCurrentState() {
	String str = getProperty(CURRENTSTATE);
	int ret = -1;
        
	try {
	    ret = Integer.parseInt(str);
	} catch (NumberFormatException nfe) {
	}
        
        return ret;
    }
    
    /**
     * Same rule as getCurrentState: a missing or non-integer PriorState gives -1.
     */
    public int getPriorState() {
        String str = getProperty(PRIORSTATE);
	int ret = -1;
        
	try {
	    ret = Integer.parseInt(str);
	} catch (NumberFormatException nfe) {
	}

        return ret;
    }
   
    public String getManagementLevel() {
	return getProperty(MGMTLEVEL);
    }

    /**
     * A new LocalizedString is created even when Description is missing.
     */
    public LocalizedString getDescription() {
        String s = getProperty(DESCRIPTION);
	return new LocalizedString(s);
    }
}
