package com.sun.netstorage.mgmt.esm.logic.event.api;

/**
 * Localization keys for event summary information in the system.  These are
 * necessary for translating the event summary information within the client
 * applications.
 *
 *
 */
public class EventLocalizationConstants {

    /*
     * Severity constants for sorting and display properly.
     */

    /**
     * Constant for severity where none is known
     */
    public static final String SEVERITY_OTHER = "severity.other";

    /**
     * Constant for an informational severity
     */
    public static final String SEVERITY_INFORMATION = "severity.information";

    /**
     * Constant for warning severity
     */
    public static final String SEVERITY_WARNING = "severity.warning";

    /**
     * Constant for minor severity
     */
    public static final String SEVERITY_MINOR = "severity.minor";

    /**
     * Constant for major severity
     */
    public static final String SEVERITY_MAJOR = "severity.major";

    /**
     * Constant for critical severity
     */
    public static final String SEVERITY_CRITICAL = "severity.critical";

    /**
     * Constant for fatal severity
     */
    public static final String SEVERITY_FATAL = "severity.fatal";

    /*
     * Constants for the types used in storing events for localizing
     * properly on the client side.
     */

    /**
     * Event Type -- <code>Boot</code> -- constant
     */
    public static final String EVENT_TYPE_BOOT = "Boot";

    /**
     * Event Type -- <code>DeviceDiscovery</code> -- constant
     */
    public static final String EVENT_TYPE_DEVICE_DISCOVERY = "DeviceDiscovery";

    /**
     * Event Type -- <code>DeviceRemoval</code> -- constant
     */
    public static final String EVENT_TYPE_DEVICE_REMOVAL = "DeviceRemoval";

    /**
     * Event Type -- <code>AgentDiscovery</code> -- constant
     */
    public static final String EVENT_TYPE_AGENT_DISCOVERY = "AgentDiscovery";

    /**
     * Event Type -- <code>HostDiscovery</code> -- constant
     */
    public static final String EVENT_TYPE_HOST_DISCOVERY = "HostDiscovery";

    /**
     * Event Type -- <code>DiscoveryStatus</code> -- constant
     */
    public static final String EVENT_TYPE_DISCOVERY_STATUS = "DiscoveryStatus";

    /**
     * Event Type -- <code>QuiesceAction</code> -- constant
     */
    public static final String EVENT_TYPE_QUIESCE_ACTION = "QuiesceAction";

    /**
     * Event Type -- <code>TopologyDiscovery</code> -- constant
     */
    public static final String EVENT_TYPE_TOPOLOGY_DISCOVERY =
        "TopologyDiscovery";

    /**
     * Event Type -- <code>TopologyAddition</code> -- constant
     */
    public static final String EVENT_TYPE_TOPOLOGY_ADDITION =
        "TopologyAddition";

    /**
     * Event Type -- <code>TopologyRemoval</code> -- constant
     */
    public static final String EVENT_TYPE_TOPOLOGY_REMOVAL =
        "TopologyRemoval";

    /**
     * Event Type -- <code>Audit</code> -- constant
     */
    public static final String EVENT_TYPE_AUDIT = "Audit";

    /**
     * Event Type -- <code>Heartbeat</code> -- constant
     */
    public static final String EVENT_TYPE_HEARTBEAT = "Heartbeat";

    /**
     * Event Type -- <code>StateChange</code> -- constant
     */
    public static final String EVENT_TYPE_STATE_CHANGE = "StateChange";

    /**
     * Event Type -- <code>DiagnosisStart</code> -- constant
     */
    public static final String EVENT_TYPE_DIAGNOSIS_START = "DiagnosisStart";

    /**
     * Event Type -- <code>DiagnosisEnd</code> -- constant
     */
    public static final String EVENT_TYPE_DIAGNOSIS_END = "DiagnosisEnd";

    /**
     * Event Type -- <code>Communication State Change</code> -- constant
     */
    public static final String EVENT_TYPE_COMMUNICATION_STATE_CHANGE =
        "CommunicationStateChange";

    /**
     * Event Type -- <code>Component Addition</code> -- constant
     */
    public static final String EVENT_TYPE_COMPONENT_ADDITION =
        "ComponentAddition";

    /**
     * Event Type -- <code>Component Removal</code> -- constant
     */
    public static final String EVENT_TYPE_COMPONENT_REMOVAL =
        "ComponentRemoval";

    /**
     * Event Type -- <code>Log Entry</code> -- constant
     */
    public static final String EVENT_TYPE_LOG_ENTRY = "LogEntry";

    /**
     * Event Type -- <code>FRU Addition</code> -- constant
     */
    public static final String EVENT_TYPE_FRU_ADDITION = "FruAddition";

    /**
     * Event Type -- <code>FRU Removal</code> -- constant
     */
    public static final String EVENT_TYPE_FRU_REMOVAL = "FruRemoval";

    /**
     * Event Type -- <code>Log Entry Alert</code> -- constant
     */
    public static final String EVENT_TYPE_LOG_ENTRY_ALERT = "LogEntryAlert";

    /**
     * Event Type -- <code>State Change Alert</code> -- constant
     */
    public static final String EVENT_TYPE_STATE_CHANGE_ALERT = "StateChangeAlert";

    /**
     * Event Type -- <code>Communication State Change Alert</code> -- constant
     */
    public static final String EVENT_TYPE_COM_STATE_CHANGE_ALERT =
        "CommunicationStateChangeAlert";

    /**
     * Event Type -- <code>State Change Alarm Creation</code> -- constant
     */
    public static final String EVENT_TYPE_STATE_CHANGE_ALARM_CREATE =
        "AlarmCreation.stateChange";

    /**
     * Event Type -- <code>State Change Alarm Deletion</code> -- constant
     */
    public static final String EVENT_TYPE_STATE_CHANGE_ALARM_DELETE =
        "AlarmDeletion.stateChange";

    /**
     * Event Type -- <code>State Change Alarm Update</code> -- constant
     */
    public static final String EVENT_TYPE_STATE_CHANGE_ALARM_UPDATE =
        "AlarmUpdate.stateChange";

    /**
     * Event Type -- <code>Communication State Change Alarm Creation</code> --
     * constant
     */
    public static final String EVENT_TYPE_COM_STATE_CHANGE_ALARM_CREATE =
        "AlarmCreation.comStateChange";

    /**
     * Event Type -- <code>Communication State Change Alarm Deletion</code> --
     * constant
     */
    public static final String EVENT_TYPE_COM_STATE_CHANGE_ALARM_DELETE =
        "AlarmDeletion.comStateChange";

    /**
     * Event Type -- <code>Communication State Change Alarm Update</code> --
     * constant
     */
    public static final String EVENT_TYPE_COM_STATE_CHANGE_ALARM_UPDATE =
        "AlarmUpdate.comStateChange";

    /**
     * Event Type -- <code>Log Entry Alarm Creation</code> -- constant
     */
    public static final String EVENT_TYPE_LOG_ENTRY_ALARM_CREATE =
        "AlarmCreation.logEntry";

    /**
     * Event Type -- <code>Log Entry Alarm Deletion</code> -- constant
     */
    public static final String EVENT_TYPE_LOG_ENTRY_ALARM_DELETE =
        "AlarmDeletion.logEntry";

    /**
     * Event Type -- <code>Log Entry Alarm Update</code> -- constant
     */
    public static final String EVENT_TYPE_LOG_ENTRY_ALARM_UPDATE =
        "AlarmUpdate.logEntry";

    /**
     * Array of all event types defined in this class.
     */
    public static final String[] EVENT_TYPES = {
        EVENT_TYPE_BOOT,
        EVENT_TYPE_DEVICE_DISCOVERY,
        EVENT_TYPE_DEVICE_REMOVAL,
        EVENT_TYPE_AGENT_DISCOVERY,
        EVENT_TYPE_HOST_DISCOVERY,
        EVENT_TYPE_DISCOVERY_STATUS,
        EVENT_TYPE_QUIESCE_ACTION,
        EVENT_TYPE_TOPOLOGY_DISCOVERY,
        EVENT_TYPE_TOPOLOGY_ADDITION,
        EVENT_TYPE_TOPOLOGY_REMOVAL,
        EVENT_TYPE_AUDIT,
        EVENT_TYPE_HEARTBEAT,
        EVENT_TYPE_STATE_CHANGE,
        EVENT_TYPE_DIAGNOSIS_START,
        EVENT_TYPE_DIAGNOSIS_END,
        EVENT_TYPE_COMMUNICATION_STATE_CHANGE,
        EVENT_TYPE_COMPONENT_ADDITION,
        EVENT_TYPE_COMPONENT_REMOVAL,
        EVENT_TYPE_LOG_ENTRY,
        EVENT_TYPE_FRU_ADDITION,
        EVENT_TYPE_FRU_REMOVAL,
        EVENT_TYPE_LOG_ENTRY_ALERT,
        EVENT_TYPE_STATE_CHANGE_ALERT,
        EVENT_TYPE_COM_STATE_CHANGE_ALERT,
        EVENT_TYPE_STATE_CHANGE_ALARM_CREATE,
        EVENT_TYPE_STATE_CHANGE_ALARM_DELETE,
        EVENT_TYPE_STATE_CHANGE_ALARM_UPDATE,
        EVENT_TYPE_COM_STATE_CHANGE_ALARM_CREATE,
        EVENT_TYPE_COM_STATE_CHANGE_ALARM_DELETE,
        EVENT_TYPE_COM_STATE_CHANGE_ALARM_UPDATE,
        EVENT_TYPE_LOG_ENTRY_ALARM_CREATE,
        EVENT_TYPE_LOG_ENTRY_ALARM_DELETE,
        EVENT_TYPE_LOG_ENTRY_ALARM_UPDATE
        };

}
