/*
 * Integer state codes; Alarm starts at UNKNOWN, and AlarmService.ALL_OPEN holds only
 * UNACKNOWLEDGED.
 */
package com.sun.netstorage.mgmt.esm.logic.alarmservice.api;

public interface AlarmState {
    static final String sccs_id = "@(#)AlarmState.java 1.3   03/05/22 SMI";

    static final int UNKNOWN = -1;
    static final int UNACKNOWLEDGED = 0;
    static final int ACKNOWLEDGED = 1;
    static final int CLEARED = 2;
}
