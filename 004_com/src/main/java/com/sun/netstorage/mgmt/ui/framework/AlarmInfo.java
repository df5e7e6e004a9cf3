package com.sun.netstorage.mgmt.ui.framework;

import java.io.Serializable;

/**
 * The alarms a property of a properties table shows: how many, of which severity (2 critical,
 * 3 major, 4 minor), and the action that the alarm link runs.
 */
public class AlarmInfo implements Serializable {

    private int alarmCount;
    private int severity;
    private Action alarmAction;

    public AlarmInfo() {
    }

    public int getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public int getSeverity() {
        return severity;
    }

    public void setSeverity(int severity) {
        this.severity = severity;
    }

    public Action getAlarmAction() {
        return alarmAction;
    }

    public void setAlarmAction(Action alarmAction) {
        this.alarmAction = alarmAction;
    }
}
