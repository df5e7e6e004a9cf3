package com.sun.netstorage.mgmt.fm.storade.ui.common;

import com.sun.web.ui.view.alarm.CCAlarmObject;

/**
 * The alarm icons of the pages: the agent's severity of an event (1 to 3) as the alarm of a row.
 */
public class AlarmConstants {

    public static CCAlarmObject getSeverityObject(int severity) {
        return new CCAlarmObject(severity);
    }
}
