/*
 * Wraps the name/value properties of one agent event and derives typed values from them: mapped
 * severity codes, a simplified event type and its topic, the event host, a sequence number and a
 * time in milliseconds. An event can carry an earlier event under OriginalEvent. The constructor
 * resolves it once, and the caption, code and actionable lookups can then walk down that chain.
 * Host and sequence-number parsing change with the agent version read from renv_version, with 2.30
 * as the dividing point. Missing or malformed fields mostly yield a fixed default (null, 0, -1 or
 * "unknown") rather than an exception.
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
 *  A StorAde Agent Event
 */
public class AgentEvent {

    /**
     * Backing store for every getter; the reference passed in is kept and returned whole by
     * getProperties, so later changes to that object show through here.
     */
    private Properties properties;
    /**
     * Non-null only when the OriginalEvent property resolves to an event; isDerived reports
     * exactly this.
     */
    private AgentEvent originalEvent;
    /**
     * The keys below are looked up exactly as written, mixed-case and lower-case alike, because
     * Properties keys are case-sensitive.
     */
    public static final String ACTIONABLE           = "Actionable";
    public static final String CAPTION              = "Caption";
    public static final String COMPONENT            = "Component";
    public static final String CURRENTSTATE         = "CurrentState";
    public static final String CURRENTVALUE         = "CurrentValue";
    public static final String DATATYPE             = "DataType";
    public static final String DEBUGLEVEL           = "DebugLevel";
    public static final String DESCRIPTION          = "Description";
    public static final String EVENTGROUPID         = "EventGroupId";
    public static final String EVENTID              = "EventId";
    public static final String EVENTSOURCE          = "EventSource";
    public static final String EVENTTIME            = "EventTime";
    public static final String EVENTTYPE            = "EventType";
    public static final String MGMTLEVEL            = "MgmtLevel";
    public static final String PRIORSTATE           = "PriorState";
    public static final String PRIORVALUE           = "PriorValue";
    public static final String RUNID                = "RunId";
    public static final String SEVERITY             = "Severity";
    public static final String SOLUTIONID           = "SolutionId";
    public static final String SOURCEIP             = "SourceIP";
    public static final String TARGET               = "Target";
    public static final String TARGETNAME           = "TargetName";
    public static final String VERSION              = "Version";
    public static final String CATEGORY        = "category";
    public static final String GRID_ACTION     = "grid_action";
    public static final String GRID_CAUSE      = "grid_cause";
    public static final String GRID_CODE       = "grid_code";
    public static final String GRID_INFO       = "grid_info";
    public static final String RENV_VERSION    = "renv_version";
    public static final String SOURCE          = "source";
    public static final String PAYLOAD         = "payload";
    public static final String ORIGINALEVENT   = "OriginalEvent";
    public static final String HOST_ID         = "MasterHostid";
    public static final String sccs_id =
        "@(#)AgentEvent.java\t1.22 02/27/04 SMI";

    public AgentEvent(Properties props) {
        this.properties = props;
        // Resolved once here, so the chain below this event is fixed when it is built.
        this.originalEvent = ConversionHelper.getOriginalEvent(
            getProperty(ORIGINALEVENT));
    }

    public Properties getProperties() {
        return properties;
    }

    public String getProperty(String propName) {
        return properties.getProperty(propName);
    }

    /**
     * Note, returns the zero for unknown versions.
     */
    private float getAgentVersion() {
        // Stays 0 when the property is missing or not a number, which sends such an event down the
        // pre-2.3 paths in getEventHost and getSourceSequenceNumber.
        float nVersion = 0.0f;
        String version = getProperty(RENV_VERSION);
        //Keep only the first three characters so the patch
        //level is clipped off.

        try {
            if (version != null && version.length() > 3) {
                // For example, "2.3.1" becomes "2.3" and parses to 2.3; a text of three characters
                // or fewer is parsed whole.
                version = version.substring(0,3);
            }
            if (version != null) {
                nVersion = Float.parseFloat(version);
            }
        } catch (NumberFormatException ne) {
            Report.error.log("StorAde agent version " +
                             version + " is not a " +
                             "number");
        }
        return nVersion;
    }

    public boolean isDerived() {
        boolean derived = false;
        if (originalEvent != null) {
            derived = true;
        }
        return derived;
    }

    public boolean isActionable() {
        return isActionable(false);
    }

    public boolean isActionable(boolean original) {
        // Only the exact upper-case text TRUE counts; a missing property gives false.
        boolean actionable = "TRUE".equals(getProperty(ACTIONABLE));
        // With original set, the answer comes from the directly wrapped event's own flag, one
        // level down, and this event's flag is ignored.
        if (original && (originalEvent != null)) {
            actionable = originalEvent.isActionable();
        }
        return actionable;
    }

    public String getCaption() {
        return getProperty(CAPTION);
    }

    /**
     * Recurses down the original event chain until the caption
     * of the bottom level event is found.
     */
    public String getDeepestCaption() {
        if (isDerived()) {
            // Each level delegates to its original event, so the caption comes from the bottom
            // event, the one with no original.
            return getOriginalEvent().getDeepestCaption();
        } else {
            return getProperty(CAPTION);
        }
    }

    public String getComponent() {
        return getProperty(COMPONENT);
    }

    public String getEventDevice() {
        String eventType = getProperty(EVENTTYPE);
        String device = null;

        try {
            // For an EventType of "disk.AlarmEvent" the device is "disk". No dot or a leading dot
            // leaves null, and a missing EventType also gives null through the caught exception.
            int firstDot = eventType.indexOf(".");
            if (firstDot > 0) {
                device = eventType.substring(0, firstDot);
            }
        } catch (NullPointerException npe) {
            //For now we will just allow the
            //default null to be returned.
        }



        return device;
    }

    /*
     * This function returns the device's simplified event
     * type.
     *
     * @return the event type of the the event.  Will not be
     * null.
     */
    public String getEventType() {
        String eventType = getProperty(EVENTTYPE);
        String value = "unknown";
        if (eventType != null) {
            int firstDot = eventType.indexOf(".");
            if (firstDot > 0) {
                // The part after the first dot picks the category. Several raw kinds collapse into
                // one; for example, AlarmEvent, StateChangeEvent and ValueChangeEvent all give
                // StateChange. An unlisted kind is returned as it stands.
                String type = eventType.substring(firstDot+1);

                if (type.equals("AlarmEvent")) {
                    value = "StateChange";
                } else if (type.equals("StateChangeEvent")) {
                    value = "StateChange";
                } else if (type.equals("ValueChangeEvent")) {
                    value = "StateChange";
                } else if (type.equals("CommunicationEstablishedEvent")) {
                    value = "CommunicationStateChange";
                } else if (type.equals("CommunicationLostEvent")) {
                    value = "CommunicationStateChange";
                } else if (type.equals("DiagnosticTest")) {
                    value = "DiagnosisStatus";
                } else if (type.equals("LogEvent")) {
                    value = type;
                } else if (type.equals("ComponentInsertEvent")) {
                    value = "ComponentAddition";
                } else if (type.equals("ComponentRemoveEvent")) {
                    value = "ComponentRemoval";
                } else if (type.equals("TopologyEvent")) {
                    // Parse the caption to decide what kind of
                    // topology event it is.
                    String caption = getProperty(CAPTION);
                    try {
                        // A caption beginning with "add" is an addition, and any other caption,
                        // even an empty one, counts as a removal. A missing caption keeps the raw
                        // TopologyEvent name.
                        if (caption.startsWith("add")) {
                            value = "ComponentAddition";
                        } else {
                            value = "ComponentRemoval";
                        }
                    } catch (NullPointerException e) {
                        value = type;
                    }
                } else {
                    value = type;
                }
            }
        }

        return value;
    }

    /*
     * This function returns the number associated the
     * the severity of the event.  The values that can be
     * returned are 2, 3, 6, 7, and 1 for unknown severities.
     */
    public int getSeverity() {
        String severity = getProperty(SEVERITY);
        // A missing property also lands here, because Integer.parseInt throws
        // NumberFormatException for null. So missing, unparseable and "0" all map to 2 below.
        int sev = 0;

        try {
            sev = Integer.parseInt(severity);
        } catch (NumberFormatException e) {
            //leave sev at 0.
        }


        // Agent codes map as -2 to 2, 1 to 3, 2 to 6 and 3 to 7; any other number, such as -1 or
        // 4, gives 1.
        switch (sev) {
            case 0: {
                sev = 2;
                break;
            }
            case -2: {
                //Critical
                sev = 2;
                break;
            }
            case 1: {
                //Degrade
                sev = 3;
                break;
            }
            case 2: {
                //Info
                sev = 6;
                break;
            }
            case 3: {
                //OK
                sev = 7;
                break;
            }
            default: {
                sev = 1;
            }
        }

        return sev;
    }

    public String getEventID() {
        return getProperty(EVENTID);
    }

    public String getEventHost() {
        //First try the 2.3 way of getting the Host ID from the event.
        String hostid = getProperty(HOST_ID);
        float version = getAgentVersion();

        // From 2.3 on, the host id is read from MasterHostid. Only when that is absent and the
        // version is below 2.30 is it taken from the event id.
        if (hostid == null && version < 2.30f) {
            //agent version is less than 2.3 so we must get the
            //string from the event id.

            //the host id is the first "." delimited token of the event id
            String eventid = getProperty(EVENTID);
            StringTokenizer tokenizer =
                new StringTokenizer(eventid, ".");

            // Only a three-part id such as "hostA.12.345" yields a host, here "hostA"; other
            // shapes leave null.
            if (tokenizer.countTokens() == 3) {
                hostid = tokenizer.nextToken();
            }
        }

        return hostid;
    }

    // convert from WBEM timestamp to the time in milliseconds
    public long getEventTime () {
        String eventTime = getProperty(EVENTTIME);
        long eventTimeInMS = 0;

        // The text is a 14-digit date-time, six fraction digits in microseconds and a sign with
        // the offset in minutes. Text that cannot be parsed gives 0.
        SimpleDateFormat sdf =
            new SimpleDateFormat("yyyyMMddHHmmss");
        // The date-time fields are read as GMT; the offset parsed below then shifts the value to
        // UTC.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        ParsePosition p = new ParsePosition(0);
        // Parsing stops after the fourteen date-time digits and leaves p at the first unread
        // character, where the fraction and offset steps start.
        Date date = (eventTime == null) ? null : sdf.parse(eventTime, p);
        if (date == null) {
            Report.error.log("StorAde event time " + eventTime + " could not be parsed");
            return eventTimeInMS;
        }
        eventTimeInMS = date.getTime();
        int i = p.getIndex();
        int sign = i;
        // Scans to the offset sign; if none is found, sign ends at the text length and no offset
        // is applied.
        while (sign < eventTime.length() && eventTime.charAt(sign) != '+' && eventTime.charAt(sign) != '-') {
            sign++;
        }
        if (i < sign && eventTime.charAt(i) == '.') {
            // The fraction is padded and cut to three digits, so ".123456" adds 123 ms and ".5"
            // adds 500 ms.
            eventTimeInMS += Long.parseLong((eventTime.substring(i + 1, sign) + "000").substring(0, 3));
        }
        if (sign + 1 < eventTime.length()) {
            long offset = Long.parseLong(eventTime.substring(sign + 1));
            // The offset is in minutes and is subtracted, so an offset of -480 adds 480 * 60000 =
            // 28,800,000 ms and +60 subtracts 3,600,000 ms.
            eventTimeInMS -= (eventTime.charAt(sign) == '-' ? -offset : offset) * 60000L;
        }
        return eventTimeInMS;
    }

    public String getSource() {
        return getProperty(SOURCE);
    }

    public String getTarget() {
        return getProperty(TARGET);
    }

    public String getTargetName() {
        return getProperty(TARGETNAME);
    }

    //The sequence number is built from tokens of the event id
    public long getSourceSequenceNumber() {

        // The version decides the id layout: below 2.30 the id has three dot-separated tokens,
        // otherwise four.
        float version = getAgentVersion();
        String id = getProperty(EVENTID);
        long seqnum = 0;

        StringTokenizer tokenizer = new StringTokenizer( id, ".");

        if (version < 2.30f) {

            // For "hostA.12.345" the second and third tokens join to "12345". A non-numeric join
            // or any other token count gives 0.
            if (tokenizer.countTokens() == 3) {
                //skip the host id
                tokenizer.nextToken();

                //join the second and third tokens
                String pseqnum = new StringBuffer(tokenizer.nextToken()).
                                     append(tokenizer.nextToken()).toString();

                try {
                    seqnum = Long.parseLong(pseqnum);
                } catch (NumberFormatException ne) {
                    //return 0 for number format problems.
                }
            }
        } else {
            // For "7.x.y.89" the first and fourth tokens join to 789, and the middle two are
            // dropped.
            if (tokenizer.countTokens() == 4) {
                //keep the first token, skip the next two

                String hostip = tokenizer.nextToken();
                tokenizer.nextToken();
                tokenizer.nextToken();


                //join the first and fourth tokens
                String pseqnum = new StringBuffer(hostip).
                                     append(tokenizer.nextToken()).toString();
                try {
                    seqnum = Long.parseLong(pseqnum);
                } catch (NumberFormatException ne) {
                    //return 0 for number format problems.
                }
            }
        }

        return seqnum;
    }

    public String getStorAdeVersion() {
        return getProperty(RENV_VERSION);
    }

    public String getEventCode() {
        String code = getProperty(GRID_CODE);
        // The original's code, itself resolved down its own chain, wins when non-null, so the
        // deepest event that has a grid_code supplies it.
        if (originalEvent != null) {
            String ocode = originalEvent.getEventCode();
            if (ocode != null) {
                code = ocode;
            }
        }
        return code;
    }

    public String getTopic() {
        String value = getEventType();
        String topic = null;

        // The values compared are the literals assigned in getEventType. Any other type, including
        // LogEvent or an unlisted kind, gives null.
        if (value == "StateChange") {
            topic = ".state.update.device";
        } else if (value == "CommunicationStateChange") {
            topic = ".state.update.topology.sanzonepath";
        } else if (value == "DiagnosisStatus") {
            topic = "action.update.diagnosis";
        } else if (value == "ComponentAddition") {
            topic = ".definition.create.fru";
        } else if (value == "ComponentRemoval") {
            topic = ".definition.delete.fru";
        } else {
            topic = null;
        }

        return topic;
    }

    public AgentEvent getOriginalEvent() {
        return originalEvent;
    }

    public String getPayload() {
        return getProperty(PAYLOAD);
    }

    public int getCurrentState() {
        String state = getProperty(CURRENTSTATE);
        // -1 stands for a missing or non-numeric state; getPriorState uses the same rule.
        int value = -1;
        try {
            value = Integer.parseInt(state);
        } catch (NumberFormatException e) {
        }
        return value;
    }

    public int getPriorState() {
        String state = getProperty(PRIORSTATE);
        int value = -1;
        try {
            value = Integer.parseInt(state);
        } catch (NumberFormatException e) {
        }
        return value;
    }

    public String getManagementLevel() {
        return getProperty(MGMTLEVEL);
    }

    public LocalizedString getDescription() {
        LocalizedString l = null;
        String value = getProperty(DESCRIPTION);
        // The value is wrapped even when the property is missing, so the result is never null.
        l = new LocalizedString(value);
        return l;
    }

    public LocalizedString getProbableCause() {
        LocalizedString l = null;
        String value = getProperty(GRID_CAUSE);
        // A missing or blank grid_cause falls back to grid_info.
        if (value == null || value.trim().length() <= 0) {
            value = getProperty(GRID_INFO);
        }
        l = new LocalizedString(value);
        return l;
    }

    public LocalizedString getRecommendedAction() {
        LocalizedString l = null;
        String value = getProperty(GRID_ACTION);
        l = new LocalizedString(value);
        return l;
    }

}
