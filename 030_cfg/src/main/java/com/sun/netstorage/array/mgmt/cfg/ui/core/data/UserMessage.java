/*
 * A user message that carries a severity besides the resource key and up to four replacement
 * values held by ActionError; UserMessages.add files an ERROR among the errors, a WARNING among
 * the warnings and any other value among the informational messages.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.core.data;

import org.apache.struts.action.ActionError;

/**
 * One message for the user: a resource key (with optional replacement values) and a
 * severity that decides where the page shows it.
 */
public class UserMessage extends ActionError {

    /**
     * These values are the cases of UserMessages.add; a severity outside 0 to 2 is filed like
     * INFO.
     */
    public static final int ERROR = 0;
    public static final int WARNING = 1;
    public static final int INFO = 2;

    private int severity;

    public UserMessage(int severity, String key) {
        super(key);
        this.severity = severity;
    }

    public UserMessage(int severity, String key, Object value0) {
        super(key, value0);
        this.severity = severity;
    }

    public UserMessage(int severity, String key, Object value0, Object value1) {
        super(key, value0, value1);
        this.severity = severity;
    }

    public UserMessage(int severity, String key, Object value0, Object value1,
                       Object value2) {
        super(key, value0, value1, value2);
        this.severity = severity;
    }

    public UserMessage(int severity, String key, Object value0, Object value1,
                       Object value2, Object value3) {
        super(key, value0, value1, value2, value3);
        this.severity = severity;
    }

    public int getSeverity() {
        return severity;
    }
}
