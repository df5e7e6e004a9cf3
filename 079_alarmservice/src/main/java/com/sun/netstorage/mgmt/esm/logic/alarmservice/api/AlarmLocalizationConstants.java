package com.sun.netstorage.mgmt.esm.logic.alarmservice.api;

/**
 * Constants for Alarm Component's resource bundle.
 * 
 *
 * @see com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm
 */
public class AlarmLocalizationConstants {

    private static final String sccs_id = "@(#)AlarmLocalizationConstants.java 1.6 03/06/12 SMI";

    /**
     * Resource bundle name.
     *
     */
    public static final String BUNDLE_NAME =
        "com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm";

    /**
     * Alarm severity - all.
     *
     */
    public static final String SEVERITY_ALL = "alarmseverity.all";
    
    /**
     * Alarm severity - unknown.
     * 
     */
    public static final String SEVERITY_UNKNOWN = "alarmseverity.unknown";
    
    /**
     * Alarm severity - minor.
     * 
     */
    public static final String SEVERITY_MINOR = "alarmseverity.minor";
    
    /**
     * Alarm severity - major.
     *
     */
    public static final String SEVERITY_MAJOR = "alarmseverity.major";
    
    /**
     * Alarm severity - critical.
     *
     */
    public static final String SEVERITY_CRITICAL = "alarmseverity.critical";
    
    /**
     * Alarm severity - down.
     *
     */
    public static final String SEVERITY_DOWN = "alarmseverity.down";
    
    /**
     * Alarm state - all.
     *
     */
    public static final String STATE_ALL = "alarmstate.all";
    
    /**
     * Alarm state - unknown.
     * 
     */
    public static final String STATE_UNKNOWN = "alarmstate.unknown";
    
    /**
     * Alarm state - unacknowledged.
     *
     */
    public static final String STATE_UNACKNOWLEDGED = "alarmstate.open";
    
    /**
     * Alarm state - acknowledged.
     *
     */
    public static final String STATE_ACKNOWLEDGED = "alarmstate.acknowledged";
    
    /**
     * Alarm state - cleared.
     *
     */
    public static final String STATE_CLEARED = "alarmstate.cleared";
    
    /**
     * Alarm Type - all.
     *
     */
    public static final String TYPE_ALL = "alarmType.all";
    
    /**
     * Alarm Type - state change.
     *
     */
    public static final String TYPE_STATE_CHANGE = "alarmType.stateChange";
    
    /**
     * Alarm Type - com state change.
     * 
     */
    public static final String TYPE_COMMUNICATION_STATE_CHANGE =
        "alarmType.communicationStateChange";
    
    /**
     * Alarm Type - log entry.
     *
     */
    public static final String TYPE_LOG_ENTRY = "alarmType.logEntry";
}
