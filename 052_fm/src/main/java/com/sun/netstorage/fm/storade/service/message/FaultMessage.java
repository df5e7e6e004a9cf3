package com.sun.netstorage.fm.storade.service.message;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * This class represents a StorEdge Manager fault message.
 */
public class FaultMessage implements Message {

    /**
     * @see com.sun.netstorage.fm.storade.service.message.Message
     */
    public String getMessageID() {
	return(messageID);
    }

    /**
     * @see com.sun.netstorage.fm.storade.service.message.Message
     */
    public String getType() {
	return(type);
    }

    /**
     * Get the message version.
     * @return message version
     */
    public String getVersion() {
	return(version);
    }

    /**
     * Get the SEVERITY.
     * @see com.sun.netstorage.fm.storade.service.message.MessageSeverity
     * @return int severity
     */
    public int getSeverity() {
	return(severity);
    }

    /**
     * Get the time that this message was created.
     * @return message time stamp
     */
    public Date getMessageTime() {
	return(messageTime);
    }

    /**
     * Get the environment.
     * @return environment
     */
    public String getEnvironment() {
	return(environment);
    }

    /**
     * @see com.sun.netstorage.fm.storade.service.message.Message
     */
    public String getComponent() {
        // Returns the environment field, so for fault messages the component and the environment
        // (printed as DOMAIN-ID) are always the same value.
        return(environment);
    }

    /**
     * Get the SOURCE for this message.
     * @return source
     */
    public String getSource() {
	return(source);
    }

    /**
     * Get the EVENT ID for this message.
     * @return event ID
     */
    public String getEventID() {
	return(eventID);
    }

    /**
     * Get the DESCRIPTION for this message.
     * @return description
     */
    public String getDescription() {
	return(description);
    }

    /**
     * Get the KNOWLEDGE-LINK for this message.
     * @return knowledge-link
     */
    public String getKnowledgeLink() {
	return(knowledgeLink);
    }

    /**
     * Get the AUTO-RESPONSE for this message.
     * @return auto-response
     */
    public String getAutoResponse() {
	return(autoResponse);
    }

    /**
     * Get the IMPACT for this message.
     * @return impact
     */
    public String getImpact() {
	return(impact);
    }

    /**
     * Get the REQUIRED-ACTION for this message.
     * @return required-action
     */
    public String getRequiredAction() {
	return(requiredAction);
    }

    /**
     * Get the FaultMessage in string form.
     * @return string form of fault message
     */
    public String toString() {
	StringBuffer msg = new StringBuffer();

	msg.append("SUNW-MSG-ID:" + getMessageID());
	msg.append(", TYPE:" + getType());
	msg.append(", VER:" + getVersion());
	msg.append(", SEVERITY:" + MessageSeverity.toString(getSeverity())
		+ "\n");

	// Date.toString() uses the pattern that parseMessageTime reads, so this EVENT-TIME value can
	// be parsed back.
	msg.append("EVENT-TIME:" + getMessageTime() + "\n");
	msg.append("DOMAIN-ID:" + getEnvironment() + "\n");
	msg.append("SOURCE:" + getSource() + "\n");
	msg.append("EVENT-ID:" + getEventID() + "\n");
	// The knowledge link is appended directly after the description with no separator, so both
	// appear on the DESC line.
	msg.append("DESC:" + getDescription() + getKnowledgeLink() + "\n");
	msg.append("AUTO-RESPONSE:" + getAutoResponse() + "\n");
	msg.append("IMPACT:" + getImpact() + "\n");
	msg.append("REQ-ACTION:" + getRequiredAction() + "\n");

	return(msg.toString());
    }

    /**
     * Create a new fault message from its properties.
     *
     * @param props fault message data
     */
    public FaultMessage(Properties props) {
	// Any key missing from props leaves its field null; toString then prints the word "null" for
	// it.
	this.messageID		= props.getProperty(MessageName.MESSAGE_ID);
	this.type		= props.getProperty(MessageName.TYPE);
	this.version		= props.getProperty(MessageName.VERSION);
	// The raw severity string goes to MessageSeverity, which maps it to an int, including when the
	// property is absent.
	this.severity		= parseSeverity(props.getProperty(
						MessageName.SEVERITY));
	this.messageTime	= parseMessageTime(props.
						getProperty(
						MessageName.EVENT_TIME));
	this.environment	= props.getProperty(MessageName.ENVIRONMENT);
	this.source		= props.getProperty(MessageName.SOURCE);
	this.eventID		= props.getProperty(MessageName.EVENT_ID);
	this.description	= props.getProperty(MessageName.DESCRIPTION);
	this.knowledgeLink	= props.getProperty(MessageName.KNOWLEDGE_LINK);
	this.autoResponse	= props.getProperty(MessageName.AUTO_RESPONSE);
	this.impact		= props.getProperty(MessageName.IMPACT);
	this.requiredAction 	= props.getProperty(MessageName.REQUIRED_ACTION);
    }

    /**
     * Create a new fault message from component parts.
     *
     * @param messageID fault message ID
     * @param type fault message type
     * @param version of fault message structure
     * @param severity of fault message
     * @param eventTime at which this event occurred
     * @param environment this fault is from
     * @param source of this event
     * @param eventID of this event
     * @param description of this event
     */
    public FaultMessage(String messageID,
			String type,
			String version,
			int severity,
			Date eventTime,
			String environment,
			String source,
			String eventID,
			String description,
			String knowledgeLink,
			String autoResponse,
			String impact,
			String requiredAction) {
	this.messageID		= messageID;
	this.type		= type;
	this.version		= version;
	this.severity		= severity;
	this.messageTime	= eventTime;
	this.environment	= environment;
	this.source		= source;
	this.eventID		= eventID;
	this.description	= description;
	this.knowledgeLink	= knowledgeLink;
	this.autoResponse	= autoResponse;
	this.impact		= impact;
	this.requiredAction	= requiredAction;
    }

    /**
     * Turns a severity name into the int form used by getSeverity.
     */
    private static int parseSeverity(String sSeverity) {
        MessageSeverity ms = new MessageSeverity(sSeverity);
        return(ms.getSeverity());
    }

    /**
     * Parses a time such as "Wed Aug 11 22:55:37 PDT 2004". A parse failure with a ParsePosition
     * returns null rather than throwing, so the current-time fallback only covers exceptions such
     * as a null input.
     */
    private static Date parseMessageTime(String time) {
        try {
            // A new formatter is built on every call because SimpleDateFormat is not thread safe.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy");
            return(sdf.parse(time, new ParsePosition(0)));
        } catch (Exception e) {
            return(new Date());
        }
    }

    private String messageID;
    private String type;
    private String version;
    private int severity;
    private Date messageTime;
    private String environment;
    private String source;
    private String eventID;
    private String description;
    private String knowledgeLink;
    private String autoResponse;
    private String impact;
    private String requiredAction;

    public final String cvs_id =
	"$Id: FaultMessage.java,v 1.2 2004/08/11 22:55:37 builder Exp $";
}
