/*
 * Property keys under which a fault message's fields are stored, one per field. FaultMessage's
 * Properties constructor reads each of its thirteen fields by one of these keys. A key that is
 * absent from the Properties leaves that field null.
 */
package com.sun.netstorage.fm.storade.service.message;

/**
 * This interface is for all StorEdge Manager message names.
 */
public interface MessageName {

    public static final String MESSAGE_ID	= "MessageID";
    public static final String TYPE		= "Type";
    public static final String VERSION		= "Version";
    public static final String SEVERITY		= "Severity";
    /**
     * The value under this key is parsed with the pattern "EEE MMM d HH:mm:ss z yyyy".
     */
    public static final String EVENT_TIME	= "Event-Time";
    /**
     * Its value is returned by both getEnvironment and getComponent, and is printed as DOMAIN-ID.
     */
    public static final String ENVIRONMENT	= "Environment";
    public static final String SOURCE		= "Source";
    public static final String EVENT_ID		= "EventID";
    public static final String DESCRIPTION	= "Description";
    public static final String KNOWLEDGE_LINK	= "Knowledge-Link";
    public static final String AUTO_RESPONSE	= "Auto-Response";
    public static final String IMPACT		= "Impact";
    public static final String REQUIRED_ACTION	= "Required-Action";

    public static final String cvs_id =
	"$Id: MessageName.java,v 1.1 2004/06/17 19:36:05 builder Exp $";
}
