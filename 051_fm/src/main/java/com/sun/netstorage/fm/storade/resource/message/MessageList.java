/*
 * Carries a batch of log messages together with the marker to pass on the next read, and can turn
 * the messages into plain text lines.
 */
package com.sun.netstorage.fm.storade.resource.message;

import java.io.Serializable;

public class MessageList
    implements Serializable {

    public static final String _SOURCE_REVISION = "$Revision: 1.4 $";

    private String marker;

    private LogMessage[] msgs;
    
    public MessageList(LogMessage[] Msgs, String nextmarker) {
        this.msgs = Msgs;
        this.marker = nextmarker;
    }

    public LogMessage[] getMessages() {
        return this.msgs;
    }

    public String getMarker() {
        return this.marker;
    }

    // return the messages as an array of strings
    public String[] getLogLines() {
        // A null array gives an empty result and a null entry gives an empty line, so the result
        // has one line per slot.
        if (msgs == null) {
            return new String[0];
        } else {
            String[] lines = new String[msgs.length];
            for (int count = 0; count < lines.length; count++) {
                lines[count] = msgs[count] == null ? "" : msgs[count]
                .toString();
            }
            return lines;
        }

    }
}
