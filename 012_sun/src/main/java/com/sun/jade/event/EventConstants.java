package com.sun.jade.event;

import com.sun.jade.util.StoradeEnvironment;

import java.lang.reflect.Field;

/**
 * Generic message event constants.
 */

public class EventConstants {
    
    /**
     * Separator between topic fields; topics below start with it, e.g. ".definition.delete".
     */
    public static final String DELIMITER = ".";

    /**
     * Zero-based field positions in a topic once the leading delimiter is dropped:
     * ".definition.delete.device.x.y" gives definition at 0, delete at 1, device at 2.
     */
    public static final int EVENT_TYPE_FIELD = 0;
    public static final int EVENT_QUAL_FIELD = 1;
    public static final int MGMT_ASPECT_FIELD = 2;
    public static final int RES_TYPE_FIELD = 3;
    public static final int RES_MODEL_FIELD = 4;
    public static final int COMP_TYPE_FIELD = 5;
    
    // Event types
    public static final String EVENT_TYPE_ACTION="action";
    public static final String EVENT_TYPE_ALERT="alert";
    public static final String EVENT_TYPE_DEFINITION="definition";
    public static final String EVENT_TYPE_PROPERTY="property";
    public static final String EVENT_TYPE_STATE="state";
    public static final String EVENT_TYPE_STATISTICS="statistics";
    public static final String EVENT_TYPE_PRIVATE="private";

    // Event qualifiers
    public static final String EVENT_QUAL_START="start";
    public static final String EVENT_QUAL_UPDATE="update";
    public static final String EVENT_QUAL_END="end";   
    public static final String EVENT_QUAL_CREATE="create";
    public static final String EVENT_QUAL_DELETE="delete";
    public static final String EVENT_QUAL_RESTORE="restore";
    public static final String EVENT_QUAL_CLEAR="clear";
    public static final String EVENT_QUAL_AUDIT="audit";
    public static final String EVENT_QUAL_QUIESCE="quiesce";
    public static final String EVENT_QUAL_BOOT="boot";

    /*  These are relative to the ESM CIM model */
    public static final String MGMT_ASPECT_DEVICE="device";
    public static final String MGMT_ASPECT_HOST="host";
    public static final String MGMT_ASPECT_PLATFORM="platform";
    public static final String MGMT_ASPECT_TOPOLOGY="topology";
    public static final String MGMT_ASPECT_HEALTH="health";
    public static final String MGMT_ASPECT_DIAGNOSIS="diagnosis";
    public static final String MGMT_ASPECT_LOGENTRY="logEntry";
    public static final String MGMT_ASPECT_FRU="fru";
     public static final String MGMT_ASPECT_SOFTWARE="software";
    public static final String MGMT_ASPECT_ALARM="alarm";
    public static final String MGMT_ASPECT_MONITOR="monitor";

    // The res type in platform creation events
    public static final String RES_TYPE_AGENT = "agent";
    public static final String RES_TYPE_SANZONEPATH = "sanzonepath";

    // Event topics
    public static final String ANY_EVENT ="."; 
    /**
     * Topic constants are prefixes; appending "." plus further fields narrows them, as in
     * DEVICE_REMOVAL_EVENT, which equals ".definition.delete.device".
     */
    public static final String PRIVATE_EVENT =".private"; 
    public static final String DISCOVERY_EVENT =".definition.create";
    public static final String REMOVAL_EVENT =".definition.delete";
    public static final String RESTORE_EVENT =".definition.restore";
    public static final String QUIESCE_EVENT =".action.start.quiesce";
    public static final String BOOT_EVENT =".action.end.boot";    
    public static final String RESTART_EVENT =".action.end.quiesce";
    /**
     * Equals ".definition.create.device"; the deletion counterparts below must match the topics
     * DeletionEventGenerator builds.
     */
    public static final String DEVICE_DISCOVERY_EVENT =
					  DISCOVERY_EVENT + ".device"; 
    public static final String DEVICE_REMOVAL_EVENT =
    					  REMOVAL_EVENT + ".device"; 
    public static final String HOST_DISCOVERY_EVENT =
					  DISCOVERY_EVENT + ".host";
    public static final String HOST_REMOVAL_EVENT =
    					  REMOVAL_EVENT + ".host";
    public static final String AGENT_DISCOVERY_EVENT =
			DISCOVERY_EVENT + "." + MGMT_ASPECT_PLATFORM+".agent"; 
    public static final String TOPOLOGY_DISCOVERY_EVENT =
			DISCOVERY_EVENT + "." + MGMT_ASPECT_TOPOLOGY +
					"." + "sanzonepath";  
    /**
     * Equals ".action.update.device".
     */
    public static final String DISCOVERY_STATUS_EVENT =
			  DELIMITER + EVENT_TYPE_ACTION + DELIMITER + EVENT_QUAL_UPDATE +
					      "." + MGMT_ASPECT_DEVICE;
    public static final String STATE_CHANGE_EVENT=
			  DELIMITER + EVENT_TYPE_STATE + DELIMITER + EVENT_QUAL_UPDATE;
    public static final String STATE_CHANGE_EVENT_MF =
			  STATE_CHANGE_EVENT + "." + MGMT_ASPECT_DEVICE;
    public static final String STATE_CHANGE_EVENT_HM =
			  STATE_CHANGE_EVENT + "." + MGMT_ASPECT_HEALTH;
    public static final String COMMUNICATION_STATE_CHANGE_EVENT =
			  STATE_CHANGE_EVENT + "." + MGMT_ASPECT_TOPOLOGY +
					"." + "sanzonepath";
    public static final String COMMUNICATION_STATE_CHANGE_ALERT_CREATE = 
	DELIMITER + EVENT_TYPE_ALERT + DELIMITER + EVENT_QUAL_CREATE +
				"." + MGMT_ASPECT_TOPOLOGY +
					"." + "sanzonepath";
    public static final String COMMUNICATION_STATE_CHANGE_ALERT_CLEAR = 
	DELIMITER + EVENT_TYPE_ALERT + DELIMITER + EVENT_QUAL_CLEAR +
				"." + MGMT_ASPECT_TOPOLOGY +
					"." + "sanzonepath";
    /**
     * Same topic string as FRU_DISCOVERY_EVENT; the two names are interchangeable.
     */
    public static final String FRU_ADDITION_EVENT=
			"." + EVENT_TYPE_DEFINITION + "." + EVENT_QUAL_CREATE +
					      "." + MGMT_ASPECT_FRU;
    public static final String FRU_DISCOVERY_EVENT =
			"." + EVENT_TYPE_DEFINITION + "." + EVENT_QUAL_CREATE +
					      "." + MGMT_ASPECT_FRU;
    public static final String FRU_REMOVAL_EVENT=
			"." + EVENT_TYPE_DEFINITION + "." + EVENT_QUAL_DELETE +
					      "." + MGMT_ASPECT_FRU;
    /**
     * Uses the restore qualifier rather than create, so addition and discovery of topology give
     * different topics.
     */
    public static final String TOPOLOGY_ADDITION_EVENT =
			"." + EVENT_TYPE_DEFINITION + "." + EVENT_QUAL_RESTORE + 
				"." + MGMT_ASPECT_TOPOLOGY + "." + "sanzonepath";
    public static final String TOPOLOGY_REMOVAL_EVENT =
			"." + EVENT_TYPE_DEFINITION + "." + EVENT_QUAL_DELETE +
				"." + MGMT_ASPECT_TOPOLOGY + "." + "sanzonepath";
  
    // Audit and Heartbeat events
    public static final String AUDIT_EVENT =   
			"." + EVENT_TYPE_DEFINITION + "." + EVENT_QUAL_AUDIT ;
    public static final String HEARTBEAT_EVENT =
			"." + EVENT_TYPE_DEFINITION + "." + EVENT_QUAL_AUDIT +
					      "." + MGMT_ASPECT_PLATFORM +
					      "." + "agent";
    public static final String DEVICE_AUDIT_EVENT =
			  "." + EVENT_TYPE_DEFINITION + "." + EVENT_QUAL_AUDIT +
					      "." + MGMT_ASPECT_DEVICE;
   public static final String HOST_AUDIT_EVENT =
			  "." + EVENT_TYPE_DEFINITION + "." + EVENT_QUAL_AUDIT +
					      "." + MGMT_ASPECT_HOST;
    public static final String TOPOLOGY_AUDIT_EVENT =
			  "." + EVENT_TYPE_DEFINITION + "." + EVENT_QUAL_AUDIT +
					      "." + MGMT_ASPECT_TOPOLOGY;

    // Diagnosis Agent events
    public static final String DIAGNOSIS_START_EVENT = "." + EVENT_TYPE_ACTION +
    						       DELIMITER +
						       EVENT_QUAL_START +
						       DELIMITER +
						       MGMT_ASPECT_DIAGNOSIS;

    public static final String DIAGNOSIS_STATUS_EVENT = "." + EVENT_TYPE_ACTION +
    						       DELIMITER +
						       EVENT_QUAL_UPDATE +
						       DELIMITER +
						       MGMT_ASPECT_DIAGNOSIS;

    // Logging events

    public static final String LOG_ENTRY_CREATION_EVENT 
			= DISCOVERY_EVENT + DELIMITER +
				MGMT_ASPECT_LOGENTRY;
    
    /**
     * Equals ".alert.create.logEntry".
     */
    public static final String LOG_ENTRY_ALERT
			= DELIMITER + EVENT_TYPE_ALERT + DELIMITER +
			      EVENT_QUAL_CREATE + DELIMITER +
			      MGMT_ASPECT_LOGENTRY;


    // Alarm Events

    public static final String ALARM_CREATE_EVENT =  
                        DELIMITER + EVENT_TYPE_DEFINITION + DELIMITER +
			EVENT_QUAL_CREATE + DELIMITER +
			MGMT_ASPECT_ALARM;
			
    /**
     * Alarm updates use the state type, not definition: ".state.update.alarm".
     */
    public static final String ALARM_UPDATE_EVENT =  
                        DELIMITER + EVENT_TYPE_STATE + DELIMITER +
			EVENT_QUAL_UPDATE + DELIMITER +
			MGMT_ASPECT_ALARM;

    public static final String ALARM_DELETE_EVENT =  
                        DELIMITER + EVENT_TYPE_DEFINITION + DELIMITER +
			EVENT_QUAL_DELETE + DELIMITER +
			MGMT_ASPECT_ALARM;


    // Monitor events
    public static final String MONITOR_START_EVENT  = DELIMITER +
						       EVENT_TYPE_ACTION +
    						       DELIMITER +
						       EVENT_QUAL_START +
						       DELIMITER +
						       MGMT_ASPECT_MONITOR;
    public static final String MONITOR_END_EVENT    = DELIMITER +
						       EVENT_TYPE_ACTION +
    						       DELIMITER +
						       EVENT_QUAL_END +
						       DELIMITER +
						       MGMT_ASPECT_MONITOR;

    // Various types of events that may be received.
    public static final String BOOT_EVENT_TYPE = "Boot";
    public static final String DISCOVERY_EVENT_TYPE = "DeviceDiscovery";
    public static final String DISCOVERY_STATUS_EVENT_TYPE = "DiscoveryStatus";
    public static final String REMOVAL_EVENT_TYPE = "DeviceRemoval";
    public static final String AGENT_DISCOVERY_EVENT_TYPE = "AgentDiscovery";
    public static final String HOST_DISCOVERY_EVENT_TYPE = "HostDiscovery";
    public static final String HOST_REMOVAL_EVENT_TYPE = "HostRemoval";
    public static final String ACTION_QUIESCE_EVENT_TYPE = "QuiesceAction";
    public static final String TOPOLOGY_DISCOVERY_EVENT_TYPE = 
                                                        "TopologyDiscovery";
    public static final String TOPOLOGY_ADDITION_EVENT_TYPE = 
                                                         "TopologyAddition";
    public static final String TOPOLOGY_REMOVAL_EVENT_TYPE = "TopologyRemoval";
    public static final String AUDIT_EVENT_TYPE="Audit";
    public static final String HEARTBEAT_EVENT_TYPE="Heartbeat";
    public static final String STATE_CHANGE_EVENT_TYPE="StateChange";
    public static final String STATE_CHANGE_ALERT_TYPE="StateChangeAlert";
    public static final String DIAGNOSIS_START_EVENT_TYPE="DiagnosisStart";
    public static final String DIAGNOSIS_STATUS_EVENT_TYPE="DiagnosisStatus";
    public static final String COMMUNICATION_STATE_CHANGE_EVENT_TYPE = 
    					"CommunicationStateChange";
    public static final String COMMUNICATION_STATE_CHANGE_ALERT_TYPE = 
    					"CommunicationStateChangeAlert";
    public static final String COMPONENT_ADDITION_EVENT_TYPE = 
				"ComponentAddition";
    public static final String COMPONENT_REMOVAL_EVENT_TYPE =
     				"ComponentRemoval";
    public static final String LOG_EVENT_TYPE="LogEntry";
    public static final String LOG_ALERT_TYPE="LogEntryAlert";

    public static final String FRU_ADDITION_EVENT_TYPE="FruAddition";
    public static final String FRU_REMOVAL_EVENT_TYPE="FruRemoval";
    public static final String MONITOR_START_EVENT_TYPE="MonitorStart";
    public static final String MONITOR_END_EVENT_TYPE="MonitorEnd";


    // Definition types
    public static final String DEVICE_DEF_TYPE = "device";
    public static final String HOST_DEF_TYPE = "host";
    public static final String TOPOLOGY_DEF_TYPE="topology";
    public static final String SOFTWARE_DEF_TYPE = "software";
    public static final String LOG_ENTRY_DEF_TYPE = "logEntry";
    public static final String DEVICE_MOD_TYPE = "device";
    public static final String TOPOLOGY_MOD_TYPE="topology";
    public static final String DISCOVERY_DEF_TYPE="discovery";
    /**
     * Three alarm names share the value "Alarm", so they cannot be told apart by value.
     */
    public static final String ALARM_DEF_TYPE="Alarm";
    public static final String ALARM_MOD_TYPE="Alarm";
    public static final String ALARM_DEL_TYPE="Alarm";
    public static final String ALARM_CREATE_TYPE="AlarmCreation";
    public static final String ALARM_UPDATE_TYPE="AlarmUpdate";
    public  static final String ALARM_DELETE_TYPE="AlarmDeletion";

    // Event Alert types 
    public static final String OTHER_ALERT_TYPE = "other";

    // Generic Event Severities
    public static final int UNKNOWN_SEVERITY  = 0;
    public static final int OTHER_SEVERITY = 1;
    public static final int INFORMATION_SEVERITY =2;
    public static final int WARNING_SEVERITY = 3;
    public static final int MINOR_SEVERITY = 4;
    public static final int MAJOR_SEVERITY = 5;
    public static final int CRITICAL_SEVERITY = 6;
    public static final int FATAL_SEVERITY = 7;

    // Prefix of event sources: the host id followed by "/ESM/"
    public static final String SOURCE_PREFIX =
			StoradeEnvironment.getHostID() + "/ESM/";

    public static final String sccs_id = "@(#)EventConstants.java\t1.27 08/21/03 SMI";

    /*
     * Prints the name and value of every public constant to stdout.
     */
    public static final void printConstants() {
	try {
	    // getFields returns only public fields, including inherited ones; static fields are read
	    // with a null instance.
	    Field[] fields = EventConstants.class.getFields();
	    for (int i = 0; i < fields.length; i++) {
		String name = fields[i].getName();
		// Throws NullPointerException for a null constant, which the catch below turns into a
		// stack trace that ends the listing.
		String value = fields[i].get(null).toString();
		System.out.println(name + " = " + value);
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /* 
     * The StorADE event topic format is
     * <eventType>.<eventQualifier>.<mangAspect><resType>.<resMod>.<compType>
     *
     * Each field refers to a field in the event topic:
     * eventType (event action)
     *   action - an action is initiated or terminated
     *   alert - notifiction of a condition
     *   definition - update or sync of an entity in memory (no change in RAM)
     *   property - update and existing prop in a managed resource
     *   state - update an existing state in a managed resource
     *   statistics - an update to perf statistics from a managed resource
     *   private - a platform specific event
     *
     * eventQualifier (event qualifiers)
     *   start - start of the event action
     *   update - progress of the event action
     *   end - end of the event action
     *   create - creation of defined entity
     *   delete - removal of defined entity
     *   restore - adding a previously known entity (topology only)
     *   clear - removal of previously asserted alert
     *   audit - state synchronization between systems
     *   quiesce - shutting down the system
     *   boot - system coming up
     *
     * resType (Managed Resource Types)
     *   device - A managed device.
     *   host - The host on which ESM is running
     *   platform - A platform providing common services (log, event..)
     *   topology - The SAN communication paths
     *   health - The health of the managed resource.
     *   diagnosis - An action performed to diagnose the HostBus,
     *   logentry - agent log management	device (ex:dlt library)  
     *
     * resModel (Managed Resource Models)
     *   Favor simplicity over search performance as events
     * describing resources will not be a high-frequency operation.
     *   Please do not use "." in resModel
     *
     * compType (Component Types)
     *   When processing an event relating to a device, 
     * the compType should be either empty or list all the
     * components whose state is included in the event data.
     *   The compType should be empty when reporting on
     * the overall state of multiple components.
     *   The host platform should be considered as a regular
     * resource for reporting its state.
     */

}
