package com.sun.netstorage.fm.storade.service.message;

import java.io.Serializable;
import java.util.Date;

/**
 *
 *  define the interface of message in events framework.
 *
 */
public interface Message extends Serializable {
    /**
     * Common read-only view of an event message; being Serializable, implementations must keep
     * their fields serializable.
     */
    public static final String cvs_id =
    "$Id: Message.java,v 1.3 2005/01/18 16:28:31 devuser Exp $";

    /**
     *  return message ID of this Message object.
     *  @return messageID of this message
     */
    public String getMessageID();

    /**
     *  return the type of this Message object.
     *  @return type of this message
     */
    public String getType();

    
    /**
     *  return severity level of this Message object.
     *  @return severity level of this message
     */
    public int getSeverity();

    /**
     *  return the source of this Message object.
     *  @return source of this message
     */
    public String getSource();

    /**
     *  return the component of this Message objecct.
     *  for example, bios and modem.
     *  @return the component of this Message objecct.
     */
    public String getComponent();

    /**
     *  return the message time of this Message object.
     *  @return message time of this message
     */
    public Date getMessageTime();
    
    /**
     *  return the description for this Message object.
     *  @return description of this message
     */
    public String getDescription();
} // end of Message interface
