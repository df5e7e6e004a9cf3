/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The alarm of a row: its severity.
 */
package com.sun.web.ui.view.alarm;

import java.io.Serializable;

public class CCAlarmObject implements Serializable {

    public static final int SEVERITY_OK = 0;

    private final int severity;

    public CCAlarmObject(int severity) {
        this.severity = severity;
    }

    public int getSeverity() {
        return severity;
    }

    public String toString() {
        return Integer.toString(severity);
    }
}
