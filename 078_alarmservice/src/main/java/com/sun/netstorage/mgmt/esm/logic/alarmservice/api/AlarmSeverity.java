/*
 * Integer severity codes; Alarm defaults to UNKNOWN, and AlarmService.ALL_SEVERITIES lists every
 * code except UNKNOWN.
 */
package com.sun.netstorage.mgmt.esm.logic.alarmservice.api;

public interface AlarmSeverity {
    static final String sccs_id = "@(#)AlarmSeverity.java 1.3   03/05/22 SMI";

    static final int UNKNOWN = -1;
    static final int MINOR = 1;
    static final int MAJOR = 2;
    static final int CRITICAL = 3;
    static final int DOWN = 4;
}
