package com.sun.netstorage.fm.storade.service.message;

/**
 * The severity levels of agent messages, as numbers and names:
 * 1 INFO, 2 NOTICE, 3 WARNING, 4 ERROR, 5 FATAL.
 */
public class MessageSeverity {

    public static final int INFO	= 1;
    public static final int NOTICE	= 2;
    public static final int WARNING	= 3;
    public static final int ERROR	= 4;
    public static final int FATAL	= 5;

    private static final String[] NAMES =
	{ null, "INFO", "NOTICE", "WARNING", "ERROR", "FATAL" };

    private int severity = -1;

    /**
     * A severity from its name (any case) or its number; -1 when it is neither.
     */
    public MessageSeverity(String name) {
	if (name == null) return;
	name = name.trim();
	for (int i = 1; i < NAMES.length; i++) {
	    if (NAMES[i].equalsIgnoreCase(name)) {
		severity = i;
		return;
	    }
	}
	try {
	    severity = Integer.parseInt(name);
	} catch (NumberFormatException e) {
	}
    }

    public int getSeverity() {
	return severity;
    }

    /**
     * The name of a severity number, e.g. "WARNING" for 3; "UNKNOWN" for any other number.
     */
    public static String toString(int severity) {
	if (severity > 0 && severity < NAMES.length) return NAMES[severity];
	return "UNKNOWN";
    }
}
