package com.sun.netstorage.fm.storade.service.message;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 *  define the log message.
 *
 */
public class LogMessage implements Message 
{
    /**
     * A message is built either from separate fields or from one raw line, never both.
     */
    private String		messageID;
    private int			severity;
    private String		source;
    private String		component;
    private Date		messageTime;
    private String		description;
    private String line;
    
    /**
     *  CVS Revision
     */
    public static final String _SOURCE_REVISION = "$Revision: 1.7 $";
    
    /**
     *  Create message with given source, component, time and description
     *  string
     *  @param messageID The unique ID for the message
     *  @param severity The severity level of the message
     *  @param source The source of the message like Solaris
     *  @param component The component of the message like BIOS
     *  @param messageTime The date time of the message
     *  @param description The description of the message like Volume xxxx is 
     *          Empty.
     */
    public LogMessage(String messageID,
                      int severity,
                      String source,
                      String component,
                      Date messageTime,
                      String description) 
    {
	this.messageID = messageID;
	this.severity = severity;
	this.source = source;
	this.component= component;
	this.messageTime = messageTime;
	this.description = description;
    }

    /**
     * Raw-line form: only the line, the current time and severity -1 are set; the other fields
     * stay null.
     */
    public LogMessage(String line) {
	this.line=line;
	messageTime = new Date();
	severity = -1;
    }

    /**
     *  return message ID of this Message object.
     *  @return messageID of this message
     */
    public String getMessageID() 
    {
	return messageID;
    }
    
    /**
     *  return the type of this Message object.
     *  @return log message type 
     */
    public String getType() 
    {
	return MessageType.LOG;
    }
    
    
    /**
     *  return severity level of this Message object.
     *  @return severity level of this message
     */
    public int getSeverity() 
    {
	return severity;
    }

    /**
     *  return the source of this Message object.
     *  @return source of this message
     */
    public String getSource() 
    {
	return source;
    }

    /**
     *  return the component of this Message objecct.
     *  for example, bios and modem.
     *  @return the component of this Message objecct.
     */
    public String getComponent() 
    {
	return component;
    }

    /**
     *  return the message time of this Message object.
     *  @return message time of this message
     */
    public Date getMessageTime() 
    {
	return messageTime;
    }
    
    /**
     *  return the description for this Message object.
     *  @return description of this message
     */
    public String getDescription() 
    {
	return description;
    }

    /**
     *  Returns a nicely formatted representation
     *  of this Message object
     */
    public String toString() 
    {
	// A raw line is returned as is, ignoring every other field.
	if (this.line!=null) return this.line;
	
	StringBuffer buf = new StringBuffer();
	// A missing time is replaced with now and kept, so later calls print the same time.
	if ( messageTime == null )
	    messageTime = new Date();
	// Syslog-style stamp with no year, for example "Jan 05 13:04:22".
	SimpleDateFormat sdf = new SimpleDateFormat("MMM dd HH:mm:ss");
	sdf.format(messageTime, buf, new FieldPosition( 0 ));
	buf.append(" ");
	// A null source prints as "null"; component and ID are left out when null.
	buf.append(source);
	if (component != null) {
	    buf.append(" ");
	    buf.append(component);
	}
	buf.append(": ");
	if (messageID!= null) {
	    buf.append("[ID ");
	    buf.append(messageID);
	    buf.append("] ");
	}
	// Severity text comes from MessageSeverity, including the -1 used by raw-line messages.
	buf.append(MessageSeverity.toString(severity) + ": ");
	buf.append(description);
	
	return buf.toString();
    }
}
