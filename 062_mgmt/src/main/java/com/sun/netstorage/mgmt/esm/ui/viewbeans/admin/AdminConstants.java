package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.ui.util.Debug;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.VBConstants;

/**
 * This interface is used to store any Admin constants.
 */
public interface AdminConstants extends VBConstants {
    /** Product Title. */
    public static final String PRODUCT = "Enterprise Storage Manager";

    /** Service Not found error title */
    public static final String SERVICE_NOT_FOUND_ERROR_TITLE =
	"admin.error.svc_not_found.title";

    /** Service Not found error message */
    public static final String SERVICE_NOT_FOUND_ERROR_MSG =
	"admin.error.svc_not_found.msg";

    /** Management Station connection error title */
    public static final String MGT_STATION_COMM_ERROR_TITLE =
	"admin.error.mgt_station_comm.title";

    /** Management Station connection error message */
    public static final String MGT_STATION_COMM_ERROR_MSG =
	"admin.error.mgt_station_comm.msg";

    /** Notification method: Email */
    public static final String NOTIFIER_EMAIL = "email";

    /** Notification method: SNMP */
    public static final String NOTIFIER_SNMP = "snmp";

    /** Notification method: NetConnect */
    public static final String NOTIFIER_NETCONNECT = "netconnect";

    /** Notification method: SRS */
    public static final String NOTIFIER_SRS = "srs";

    /** Alarm Severity All */
    public static final String ALARM_SEVERITY_ALL = "alarm.severity.all";

    /** Alarm Severity Down */
    public static final String ALARM_SEVERITY_DOWN = "alarm.severity.down";

    /** Alarm Severity Critical */
    public static final String ALARM_SEVERITY_CRITICAL =
	"alarm.severity.critical";

    /** Alarm Severity Major */
    public static final String ALARM_SEVERITY_MAJOR =
	"alarm.severity.major";

    /** Alarm Severity Minor */
    public static final String ALARM_SEVERITY_MINOR =
	"alarm.severity.minor";

    /** Alarm Device All */
    public static final String ALARM_DEVICE_ALL = "alarm.device.all";

    /** Alarm Device Host */
    public static final String ALARM_DEVICE_HOST = "alarm.device.host";

    /** Alarm Device 3510 */
    public static final String ALARM_DEVICE_3510 = "alarm.device.3510";

    /** Alarm Device Rack */
    public static final String ALARM_DEVICE_RACK = "alarm.device.rack";

    /** Alarm Device Switch */
    public static final String ALARM_DEVICE_SWITCH = "alarm.device.switch";


    /** Alarm Device T3 */
    public static final String ALARM_DEVICE_T3 = "alarm.device.t3";
    
    /**
     * Device label key in the same alarm.device.* family as the keys above.
     */
    public static final String ALARM_DEVICE_6120 = "alarm.device.6120";

    /**
     * Device label key in the same alarm.device.* family as the keys above.
     */
    public static final String ALARM_DEVICE_9900 = "alarm.device.9900";

    /** Alarm Topic None */
    public static final String ALARM_TOPIC_NONE = "alarm.topic.none";

    /** Alarm Topic None */
    public static final String ALARM_TOPIC_NONE_VAL = "none";

    /** Alarm Topic All */
    public static final String ALARM_TOPIC_ALL = "alarm.topic.all";

    /** Event Topic None */
    public static final String EVENT_TOPIC_NONE = "event.topic.none";

    /** Event Topic None */
    public static final String EVENT_TOPIC_NONE_VAL = "none";

    /** Event Topic All */
    public static final String EVENT_TOPIC_ALL = "event.topic.all";

    /** All Topics */
    public static final String TOPIC_ALL = "topic.all";

    /** Debug */
    public static final Debug DEBUG = new Debug(false);

	/** SCCS ID */
	static final String sccs_id = "@(#)AdminConstants.java 1.14\t 03/10/09 SMI";
}
