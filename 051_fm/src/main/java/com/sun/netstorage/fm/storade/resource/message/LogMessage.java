/*
 * Makes the service-level log message type available in the resource message package, passing all
 * six fields unchanged to its parent constructor.
 */
package com.sun.netstorage.fm.storade.resource.message;

import java.util.Date;

public class LogMessage
    extends com.sun.netstorage.fm.storade.service.message.LogMessage {

    public static final String _SOURCE_REVISION = "$Revision: 1.4 $";

    public LogMessage(String messageID, int severity, String component,
        String deviceID, Date timestamp, String message) {

        super(messageID, severity, component, deviceID, timestamp, message);
    }

}
