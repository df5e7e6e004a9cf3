package com.sun.jade.event;

import com.sun.jade.util.StoradeEnvironment;

import java.lang.reflect.Field;

/**
 *
 * constants  used on events.
 */
public class EventConstants {

    /**
     * Every fingerprint below is a dot-joined list of fields, indexed by the *_FIELD constants,
     * with a leading delimiter.
     */
    public static final String DELIMITER = ".";
    /**
     * Indexes of the fields in an event fingerprint.
     */
    /**
     * index for field 0
     */
    public static final int EVENT_TYPE_FIELD = 0;
    /**
     * index for field 1
     */
    public static final int EVENT_QUAL_FIELD = 1;
    /**
     * index for field 2
     */
    public static final int MGMT_ASPECT_FIELD = 2;
    /**
     * index for field 3
     */
    public static final int RES_TYPE_FIELD = 3;
    /**
     * index for field 4
     */
    public static final int RES_MODEL_FIELD = 4;
    /**
     * index for field 5
     */
    public static final int COMP_TYPE_FIELD = 5;
    /**
     * Event Types
     */
    public static final String EVENT_TYPE_ACTION = "action";
    public static final String EVENT_TYPE_ALERT = "alert";
    public static final String EVENT_TYPE_DEFINITION = "definition";
    public static final String EVENT_TYPE_PROPERTY = "property";
    public static final String EVENT_TYPE_STATE = "state";
    public static final String EVENT_TYPE_STATISTICS = "statistics";
    public static final String EVENT_TYPE_PRIVATE = "private";
    /**
     * Event Qualifiers
     */
    public static final String EVENT_QUAL_START = "start";
    public static final String EVENT_QUAL_UPDATE = "update";
    public static final String EVENT_QUAL_END = "end";
    public static final String EVENT_QUAL_CREATE = "create";
    public static final String EVENT_QUAL_DELETE = "delete";
    public static final String EVENT_QUAL_RESTORE = "restore";
    public static final String EVENT_QUAL_CLEAR = "clear";
    public static final String EVENT_QUAL_AUDIT = "audit";
    public static final String EVENT_QUAL_QUIESCE = "quiesce";
    public static final String EVENT_QUAL_BOOT = "boot";
    /**
     * Management Aspect values
     */
    public static final String MGMT_ASPECT_DEVICE = "device";
    public static final String MGMT_ASPECT_HOST = "host";
    public static final String MGMT_ASPECT_PLATFORM = "platform";
    public static final String MGMT_ASPECT_TOPOLOGY = "topology";
    public static final String MGMT_ASPECT_DATAPATH = "datapath";
    public static final String MGMT_ASPECT_HEALTH = "health";
    public static final String MGMT_ASPECT_DIAGNOSIS = "diagnosis";
    public static final String MGMT_ASPECT_LOGENTRY = "logEntry";
    public static final String MGMT_ASPECT_FRU = "fru";
    public static final String MGMT_ASPECT_SOFTWARE = "software";
    public static final String MGMT_ASPECT_ALARM = "alarm";
    public static final String MGMT_ASPECT_MONITOR = "monitor";
    /**
     * Resource Types
     */
    public static final String RES_TYPE_AGENT = "agent";
    public static final String RES_TYPE_SANZONEPATH = "sanzonepath";
    public static final String RES_TYPE_CONTACT = "contact";
    /**
     * Fingerprint for any event:<br>
     * Typically used as a registration subject when registering
     * as a listener for ALL events.
     */
    public static final String ANY_EVENT = "."; //the delimiter
    /**
     * Event Fingerprints.
     * The
     * format is: <br>type.qualifier.mgmtAspect.resourceType(.resModel).(.?)<br>
     * e.g. <b>definition.create.device</b><br>
     * The last field, for resource model, is optional, and indicated thus: (.?)<br>
     */
    /**
     * Fingerprint for contact info events
     */
    public static final String CONTACT_INFO_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER
            + EVENT_QUAL_CREATE + DELIMITER + MGMT_ASPECT_SOFTWARE + DELIMITER + RES_TYPE_CONTACT;
    /**
     * A private fingerprint has only the type field, e.g. ".private".
     */
    public static final String PRIVATE_EVENT = ANY_EVENT + EVENT_TYPE_PRIVATE;
    /**
     * Registration subject prefixes for building Management Aspect related
     * registration subjects.
     */
    public static final String DISCOVERY_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER + EVENT_QUAL_CREATE;
    public static final String REMOVAL_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER + EVENT_QUAL_DELETE;
    public static final String RESTORE_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER + EVENT_QUAL_RESTORE;
    /**
     * Quiesce has three fields, ".action.start.quiesce", so appending a resource filter yields
     * ".action.start.quiesce.type.model".
     */
    public static final String QUIESCE_EVENT = ANY_EVENT + EVENT_TYPE_ACTION + DELIMITER + EVENT_QUAL_START + DELIMITER +
            EVENT_QUAL_QUIESCE;
    public static final String BOOT_EVENT = ANY_EVENT + EVENT_TYPE_ACTION + DELIMITER + EVENT_QUAL_END + DELIMITER +
            EVENT_QUAL_BOOT;
    /**
     * Restart is the end of a quiesce action, ".action.end.quiesce", differing from QUIESCE_EVENT
     * only in the qualifier.
     */
    public static final String RESTART_EVENT = ANY_EVENT + EVENT_TYPE_ACTION + DELIMITER + EVENT_QUAL_END + DELIMITER +
            EVENT_QUAL_QUIESCE;

    /**
     * Fingerprint for a Device Discovery event
     */
    public static final String DEVICE_DISCOVERY_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER + EVENT_QUAL_CREATE + DELIMITER + MGMT_ASPECT_DEVICE;
    public static final String DEVICE_REMOVAL_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER + EVENT_QUAL_DELETE + DELIMITER + MGMT_ASPECT_DEVICE;

    public static final String HOST_DISCOVERY_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER + EVENT_QUAL_CREATE + DELIMITER + MGMT_ASPECT_HOST;
    public static final String HOST_REMOVAL_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER + EVENT_QUAL_DELETE + DELIMITER + MGMT_ASPECT_HOST;
    /**
     * Fingerprint for an Agent Discovery event
     */
    public static final String AGENT_DISCOVERY_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER + EVENT_QUAL_CREATE + DELIMITER + MGMT_ASPECT_PLATFORM + DELIMITER + RES_TYPE_AGENT;
    /**
     * Fingerprint for a Topology Discovery event
     */
    public static final String TOPOLOGY_DISCOVERY_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER +
            EVENT_QUAL_CREATE + DELIMITER + MGMT_ASPECT_TOPOLOGY + DELIMITER + RES_TYPE_SANZONEPATH;
    /**
     * Fingerprint for a device discovery status event
     */
    public static final String DISCOVERY_STATUS_EVENT = ANY_EVENT + EVENT_TYPE_ACTION + DELIMITER +
            EVENT_QUAL_UPDATE + DELIMITER + MGMT_ASPECT_DEVICE;
    /**
     * Fingerprint for a Datapath Discovery event
     */
    public static final String DATAPATH_DISCOVERY_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER +
            EVENT_QUAL_CREATE + DELIMITER + MGMT_ASPECT_DATAPATH + DELIMITER + RES_TYPE_SANZONEPATH;
    /**
     * Fingerprint for a State Change event
     */
    public static final String STATE_CHANGE_EVENT = ANY_EVENT + EVENT_TYPE_STATE + DELIMITER + EVENT_QUAL_UPDATE;
    public static final String STATE_CHANGE_EVENT_MF = ANY_EVENT + EVENT_TYPE_STATE + DELIMITER + EVENT_QUAL_UPDATE + DELIMITER + MGMT_ASPECT_DEVICE;
    public static final String STATE_CHANGE_EVENT_HM = ANY_EVENT + EVENT_TYPE_STATE + DELIMITER + EVENT_QUAL_UPDATE + DELIMITER + MGMT_ASPECT_HEALTH;
    /**
     * Fingerprint for a Communication State Change event
     */
    public static final String COMMUNICATION_STATE_CHANGE_EVENT = ANY_EVENT + EVENT_TYPE_STATE + DELIMITER +
            EVENT_QUAL_UPDATE + DELIMITER + MGMT_ASPECT_TOPOLOGY + DELIMITER + RES_TYPE_SANZONEPATH;
    /**
     * fingerprint for a Communication Alert create Alert
     */
    public static final String COMMUNICATION_STATE_CHANGE_ALERT_CREATE = ANY_EVENT + EVENT_TYPE_ALERT + DELIMITER +
            EVENT_QUAL_CREATE + DELIMITER + MGMT_ASPECT_TOPOLOGY + DELIMITER + RES_TYPE_SANZONEPATH;
    /**
     * fingerprint for a Communication Alert clear Alert
     */
    public static final String COMMUNICATION_STATE_CHANGE_ALERT_CLEAR = ANY_EVENT + EVENT_TYPE_ALERT + DELIMITER +
            EVENT_QUAL_CLEAR + DELIMITER + MGMT_ASPECT_TOPOLOGY + DELIMITER + RES_TYPE_SANZONEPATH;
    /**
     * Fingerprint for a Datapath State Change event
     */
    public static final String DATAPATH_STATE_CHANGE_EVENT = ANY_EVENT + EVENT_TYPE_STATE + DELIMITER +
            EVENT_QUAL_UPDATE + DELIMITER + MGMT_ASPECT_DATAPATH + DELIMITER + RES_TYPE_SANZONEPATH;
    /**
     * Fingerprint for a FRU Addition event
     */
    public static final String FRU_ADDITION_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER +
            EVENT_QUAL_CREATE + DELIMITER + MGMT_ASPECT_FRU;
    /**
     * Fingerprint for a FRU Discovery event
     */
    public static final String FRU_DISCOVERY_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER + EVENT_QUAL_CREATE + DELIMITER + MGMT_ASPECT_FRU;
    /**
     * Fingerprint for a FRU Removal event
     */
    public static final String FRU_REMOVAL_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER +
            EVENT_QUAL_DELETE + DELIMITER + MGMT_ASPECT_FRU;
    /**
     * Fingerprint for a Topology Addition event
     */
    public static final String TOPOLOGY_ADDITION_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER + EVENT_QUAL_RESTORE +
            DELIMITER + MGMT_ASPECT_TOPOLOGY + DELIMITER + RES_TYPE_SANZONEPATH;
    /**
     * Fingerprint for a Topology Removal event
     */
    public static final String TOPOLOGY_REMOVAL_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER +
            EVENT_QUAL_DELETE + DELIMITER + MGMT_ASPECT_TOPOLOGY + DELIMITER + RES_TYPE_SANZONEPATH;
    /**
     * Fingerprint for the base audit event
     */
    public static final String AUDIT_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER +
            EVENT_QUAL_AUDIT;
    /**
     * Fingerprint for the base heartbeat event
     */
    public static final String HEARTBEAT_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER +
            EVENT_QUAL_AUDIT + DELIMITER + MGMT_ASPECT_PLATFORM + DELIMITER + RES_TYPE_AGENT;
    /**
     * Fingerprint for a device Audit event
     */
    public static final String DEVICE_AUDIT_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER +
            EVENT_QUAL_AUDIT + DELIMITER + MGMT_ASPECT_DEVICE;
    /**
     * Fingerprint for a host Audit event
     */
    public static final String HOST_AUDIT_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER +
            EVENT_QUAL_AUDIT + DELIMITER + MGMT_ASPECT_HOST;
    /**
     * Fingerprint for a Topology Audit event
     */
    public static final String TOPOLOGY_AUDIT_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER +
            EVENT_QUAL_AUDIT + DELIMITER + MGMT_ASPECT_TOPOLOGY;
    /**
     * Fingerprint for a diagnosis start event
     */
    public static final String DIAGNOSIS_START_EVENT = ANY_EVENT + EVENT_TYPE_ACTION + DELIMITER + EVENT_QUAL_START + DELIMITER +
            MGMT_ASPECT_DIAGNOSIS;
    /**
     * Fingerprint for a diagnosis status event
     */
    public static final String DIAGNOSIS_STATUS_EVENT = ANY_EVENT + EVENT_TYPE_ACTION + DELIMITER + EVENT_QUAL_UPDATE + DELIMITER +
            MGMT_ASPECT_DIAGNOSIS;
    /**
     * Fingerprint for a log entry creation
     */
    public static final String LOG_ENTRY_CREATION_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER + 
            EVENT_QUAL_CREATE + DELIMITER + MGMT_ASPECT_LOGENTRY;
    /**
     * Fingerprint for a log entry alert
     */
    public static final String LOG_ENTRY_ALERT = ANY_EVENT + EVENT_TYPE_ALERT + DELIMITER +
            EVENT_QUAL_CREATE + DELIMITER + MGMT_ASPECT_LOGENTRY;
    /**
     * Fingerprint for Alarm creation.
     */
    public static final String ALARM_CREATE_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER +
            EVENT_QUAL_CREATE + DELIMITER + MGMT_ASPECT_ALARM;
    /**
     * Fingerprint for Alarm update
     */
    public static final String ALARM_UPDATE_EVENT = ANY_EVENT + EVENT_TYPE_STATE + DELIMITER +
            EVENT_QUAL_UPDATE + DELIMITER + MGMT_ASPECT_ALARM;
    /**
     * Fingerprint for Alarm delete
     */
    public static final String ALARM_DELETE_EVENT = ANY_EVENT + EVENT_TYPE_DEFINITION + DELIMITER +
            EVENT_QUAL_DELETE + DELIMITER + MGMT_ASPECT_ALARM;
    /**
     * Fingerprint for Monitoring session start.
     */
    public static final String MONITOR_START_EVENT = ANY_EVENT + EVENT_TYPE_ACTION + DELIMITER +
            EVENT_QUAL_START + DELIMITER + MGMT_ASPECT_MONITOR;
    /**
     * Fingerprint for Monitoring session end.
     */
    public static final String MONITOR_END_EVENT = ANY_EVENT + EVENT_TYPE_ACTION + DELIMITER +
            EVENT_QUAL_END + DELIMITER + MGMT_ASPECT_MONITOR;
    /**
     * EVENT TYPE CONSTANTS
     * These are the constants used as the "eventType" of events.
     */
    /**
     * boot EventTypes
     */
    public static final String BOOT_EVENT_TYPE = "Boot";
    /**
     * contact info EventTypes
     */
    public static final String CONTACT_INFO_EVENT_TYPE = "ContactInfo";
    /**
     * Discovery EventTypes
     */
    public static final String DISCOVERY_EVENT_TYPE = "DeviceDiscovery";
    /**
     * Discovery/Audit status change event type
     */
    public static final String DISCOVERY_STATUS_EVENT_TYPE = "DiscoveryStatus";

    /**
     * Device removal event type
     */
    public static final String REMOVAL_EVENT_TYPE = "DeviceRemoval";
    /**
     * Agent Discovery EventTypes
     */
    public static final String AGENT_DISCOVERY_EVENT_TYPE = "AgentDiscovery";

    /**
     * Host discovery event type
     */
    public static final String HOST_DISCOVERY_EVENT_TYPE = "HostDiscovery";
    /**
     * Host removal event type
     */
    public static final String HOST_REMOVAL_EVENT_TYPE = "HostRemoval";
    /*
     * ACTION qualifier EventTypes
     */
    public static final String ACTION_QUIESCE_EVENT_TYPE = "QuiesceAction";
    /**
     * Topology Discovery EventTypes
     */
    public static final String TOPOLOGY_DISCOVERY_EVENT_TYPE = "TopologyDiscovery";
    /**
     * Topology Addition event type
     */
    public static final String TOPOLOGY_ADDITION_EVENT_TYPE = "TopologyAddition";
    /**
     * Topology Removal event type
     */
    public static final String TOPOLOGY_REMOVAL_EVENT_TYPE = "TopologyRemoval";
    /**
     * Datapath Discovery EventTypes
     */
    public static final String DATAPATH_DISCOVERY_EVENT_TYPE = "DatapathDiscovery";
    /**
     * Audit EventTypes
     */
    public static final String AUDIT_EVENT_TYPE = "Audit";
    /**
     * Heartbeat EventTypes
     */
    public static final String HEARTBEAT_EVENT_TYPE = "Heartbeat";
    /**
     * State Change EventTypes
     */
    public static final String STATE_CHANGE_EVENT_TYPE = "StateChange";
    public static final String STATE_CHANGE_ALERT_TYPE = "StateChangeAlert";
    /**
     * Diagnosis EventTypes
     */
    public static final String DIAGNOSIS_START_EVENT_TYPE = "DiagnosisStart";
    public static final String DIAGNOSIS_STATUS_EVENT_TYPE = "DiagnosisStatus";
    /**
     * Communication State Change EventTypes
     */
    public static final String COMMUNICATION_STATE_CHANGE_EVENT_TYPE = "CommunicationStateChange";
    /**
     * Communication State Change alert EventTypes
     */
    public static final String COMMUNICATION_STATE_CHANGE_ALERT_TYPE = "CommunicationStateChangeAlert";
    /**
     * Datapath State Change EventTypes
     */
    public static final String DATAPATH_STATE_CHANGE_EVENT_TYPE = "DatapathStateChange";
    /**
     * Datapath State Change alert EventTypes
     */
    public static final String DATAPATH_STATE_CHANGE_ALERT_TYPE = "DatapathStateChangeAlert";
    /**
     * Component Addition EventTypes
     */
    public static final String COMPONENT_ADDITION_EVENT_TYPE = "ComponentAddition";
    /**
     * Component Removal EventTypes
     */
    public static final String COMPONENT_REMOVAL_EVENT_TYPE = "ComponentRemoval";
    /**
     * Log Entry creation EventTypes
     */
    public static final String LOG_EVENT_TYPE = "LogEntry";
    /**
     * Log Entry alert EventTypes
     */
    public static final String LOG_ALERT_TYPE = "LogEntryAlert";
    /**
     * FRU Addition EventTypes
     */
    public static final String FRU_ADDITION_EVENT_TYPE = "FruAddition";
    /**
     * FRU Removal EventTypes
     */
    public static final String FRU_REMOVAL_EVENT_TYPE = "FruRemoval";
    /**
     * Monitoring session start event type
     */
    public static final String MONITOR_START_EVENT_TYPE = "MonitorStart";
    /**
     * Monitoring session end event type
     */
    public static final String MONITOR_END_EVENT_TYPE = "MonitorEnd";
    /**
     * Event Type constants for the definition type of events
     */
    public static final String DEVICE_DEF_TYPE = "device";
    public static final String HOST_DEF_TYPE = "host";
    public static final String TOPOLOGY_DEF_TYPE = "topology";
    public static final String DATAPATH_DEF_TYPE = "datapath";
    public static final String SOFTWARE_DEF_TYPE = "software";
    public static final String LOG_ENTRY_DEF_TYPE = "logEntry";
    /**
     * Event Type constants for the Modification type of events
     */
    public static final String DEVICE_MOD_TYPE = "device";
    public static final String TOPOLOGY_MOD_TYPE = "topology";
    public static final String DATAPATH_MOD_TYPE = "datapath";
    /**
     * Event Type constants for the Discovery type of events
     */
    public static final String DISCOVERY_DEF_TYPE = "discovery";
    /**
     * Event Type constants for alarm creation
     */
    public static final String ALARM_DEF_TYPE = "Alarm";
    /**
     * Event Type constants for alarm modification
     */
    public static final String ALARM_MOD_TYPE = "Alarm";
    /**
     * Event Type constants for alarm deletion
     */
    public static final String ALARM_DEL_TYPE = "Alarm";
    /**
     * Event Type constants for alarm events
     */
    public static final String ALARM_CREATE_TYPE = "AlarmCreation";
    public static final String ALARM_UPDATE_TYPE = "AlarmUpdate";
    public static final String ALARM_DELETE_TYPE = "AlarmDeletion";
    /**
     * Event Type constant for other alerts
     */
    public static final String OTHER_ALERT_TYPE = "other";
    /**
     *  Severity Levels
     */
    public static final int UNKNOWN_SEVERITY = 0x00;
    public static final int OTHER_SEVERITY = 0x01;
    public static final int INFORMATION_SEVERITY = 0x02;
    public static final int WARNING_SEVERITY = 0x03;
    public static final int MINOR_SEVERITY = 0x04;
    public static final int MAJOR_SEVERITY = 0x05;
    public static final int CRITICAL_SEVERITY = 0x06;
    public static final int FATAL_SEVERITY = 0x07;
    /**
     *  Unique event source prefix.
     */
    public static final String SOURCE_PREFIX = new StringBuffer().append(StoradeEnvironment.getHostID()).append("/ESM/").toString();
    /**
     *  SCCS id.
     */
    public static final String sccs_id = "@(#)EventConstants.java\t1.31 11/11/03 SMI";

    /**
     * Utility method to print the contents of the constants.
     */
    public static final void printConstants() {

        try {
            // getFields returns only public fields, so private members would not be printed.
            Field [] fields = EventConstants.class.getFields();

            for (int i = 0; i < fields.length; i++) {
                String fieldName = fields[i].getName();
                // Static fields are read with a null instance; a null field value would throw here
                // and stop the loop through the catch below.
                String fieldVal = fields[i].get(null).toString();
                System.out.println(fieldName+" = "+fieldVal);
            }
        } catch (Exception e) {
                e.printStackTrace();
        }
    }
}
