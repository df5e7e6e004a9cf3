/*
 * Serializable pair of a LogMessage array and a marker string; getLogLines renders each message
 * through toString.
 */
package com.sun.netstorage.fm.storade.resource.message;

import java.io.Serializable;

public class MessageList implements Serializable {
	public MessageList(LogMessage[] msgs, String marker) {
		this.msgs = msgs;
		this.marker = marker;
	}

	public LogMessage[] getMessages() {
		return msgs;
	}

	public String getMarker() {
		return marker;
	}

	public String[] getLogLines() {
		if(msgs == null) {
			return new String[0];
		}

		String []lines = new String[msgs.length];
		for(int i = 0; i < lines.length; ++i) {
			// Null entries become empty strings so each array slot keeps its line; a null array
			// gives an empty result.
			lines[i] = (msgs[i] == null ? "" : msgs[i].toString());
		}
		return lines;
	}

	private LogMessage[] msgs;
	private String marker;

	static final public String _SOURCE_REVISION = "$Revision: 1.3 $";
}
