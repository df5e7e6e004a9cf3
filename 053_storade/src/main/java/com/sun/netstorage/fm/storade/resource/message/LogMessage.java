/*
 * Message type that passes all six constructor arguments unchanged to the service-layer LogMessage
 * and is the element type MessageList holds.
 */
package com.sun.netstorage.fm.storade.resource.message;

import java.util.Date;

/**
 * A class indicating a message.
 */
public class LogMessage extends com.sun.netstorage.fm.storade.service.message.LogMessage {
	public LogMessage(String id, int severity, String source, String component,
			  Date time, String description) {
		super(id, severity, source, component, time, description);
	}

	static final public String _SOURCE_REVISION = "$Revision: 1.3 $";
}
