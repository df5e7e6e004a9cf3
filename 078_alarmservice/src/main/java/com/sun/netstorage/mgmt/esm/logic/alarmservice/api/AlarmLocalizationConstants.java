/*
 * Holds the lookup keys for localized text of alarm severities, states and types, each key
 * prefixed by its group, plus the name of the bundle that holds the texts. Every value is a
 * compile-time constant that is inlined into callers, so changing a key means recompiling its
 * users.
 */
package com.sun.netstorage.mgmt.esm.logic.alarmservice.api;

public class AlarmLocalizationConstants {
    
    private static final String sccs_id =
        "@(#)AlarmLocalizationConstants.java 1.11 04/01/22 SMI";

    /**
     * Has the same form as the fully qualified name of the Alarm class in this package.
     */
    public static final String BUNDLE_NAME = "com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm";


    /**
     * The all key has no matching code in AlarmSeverity.
     */
    public static final String SEVERITY_ALL =
            "alarmseverity.all";
    public static final String SEVERITY_UNKNOWN =
            "alarmseverity.unknown";
    public static final String SEVERITY_MINOR =
            "alarmseverity.minor";
    public static final String SEVERITY_MAJOR =
            "alarmseverity.major";
    public static final String SEVERITY_CRITICAL =
            "alarmseverity.critical";
    public static final String SEVERITY_DOWN =
            "alarmseverity.down";
    
    /**
     * The all key has no matching code in AlarmState.
     */
    public static final String STATE_ALL =
            "alarmstate.all";
    public static final String STATE_UNKNOWN =
            "alarmstate.unknown";
    /**
     * The key for UNACKNOWLEDGED ends in open, which matches AlarmService.ALL_OPEN holding only
     * the unacknowledged state.
     */
    public static final String STATE_UNACKNOWLEDGED =
            "alarmstate.open";
    public static final String STATE_ACKNOWLEDGED =
            "alarmstate.acknowledged";
    public static final String STATE_CLEARED =
            "alarmstate.cleared";

    public static final String TYPE_ALL =
            "alarmType.all";
    public static final String TYPE_STATE_CHANGE =
            "alarmType.stateChange";
    public static final String TYPE_COMMUNICATION_STATE_CHANGE =
            "alarmType.communicationStateChange";
    public static final String TYPE_DATAPATH_STATE_CHANGE =
            "alarmType.datapathStateChange";
    public static final String TYPE_REVISION_ANALYSIS =
            "alarmType.revisionAnalysis";
    public static final String TYPE_MONITOR =
            "alarmType.monitor";
    public static final String TYPE_LOG_ENTRY =
            "alarmType.logEntry";
}
