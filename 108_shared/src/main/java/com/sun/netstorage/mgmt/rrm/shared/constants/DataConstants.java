package com.sun.netstorage.mgmt.rrm.shared.constants;

import java.io.Serializable;

/**
 * Integer and string codes shared across the application; several values repeat across groups, so
 * each code has meaning only within its own group.
 */
public class DataConstants implements Serializable {

    public final static String APPLICATION_NAME = "Sun StorEdge Data Replication Manager";

    /**
     * DEVICE TYPE IDENTIFIERS
     */
    public final static int RRM_DEVICETYPE_TEST = -1;
    /**
     * Device type codes; ApplicationConstants uses the 6920 value as a key in its license feature
     * map.
     */
    public final static int RRM_DEVICETYPE_HOST_SOLARIS = 1;
    public final static int RRM_DEVICETYPE_SUN_STOREDGE_6920 = 2;

    /**
     * ALARM TYPE IDENTIFIERS - Should map with the respective devices
     */
    public final static int RRM_ALARMTYPE_HOST_SOLARIS = 1;
    public final static int RRM_ALARMTYPE_SUN_STOREDGE_6920 = 2;
    public final static int RRM_ALARMTYPE_DATA_REPLICATION_MANAGER = 1000;




    /**
     * REPLICATION GROUP TYPE IDENTIFIERS
     */
    public final static int RRM_TYPE_REPLICATIONSET = 1;
    public final static int RRM_TYPE_CONSISTENCYGROUP = 2;




    /**
     * REPLICATION CHARACTERISTIC IDENTIFIERS. THESE CAN BE MAPPED TO THE RESPECTIVE
     * DEVICE BY THE DEVICE.
     */
    public final static int RRM_REPLICATION_MODE_SYNCHRONOUS = 3;
    public final static int RRM_REPLICATION_MODE_ASYNCHRONOUS = 2;
    /**
     * Priority values go up in steps of 64, and a lower number means a higher priority.
     */
    public final static int RRM_REPLICATION_PRIORITY_HIGH = 64;
    public final static int RRM_REPLICATION_PRIORITY_MEDIUM = 128;
    public final static int RRM_REPLICATION_PRIORITY_LOW = 192;
    public final static int RRM_REPLICATION_ROLE_PRIMARY = 1;
    public final static int RRM_REPLICATION_ROLE_SECONDARY = 2;
    public final static int RRM_REPLICATION_STATE_REPLICATING = 1;
    public final static int RRM_REPLICATION_STATE_SYNCHRONIZING = 2;
    /**
     * 4 is a combined state for the 6920, set apart from the three general states.
     */
    public final static int RRM_REPLICATION_STATE_SCOREBOARDING = 3;

    //Following are the custom values defined to determine a the proper representation of the replication
    //state in 6920 product.
    public final static int RRM_REPLICATION_STATE_REPLICATING_SYNCHRONIZING = 4;




    /**
     * QUEUE ACTION SUPPORTED BY THE DEVICES FOR ASYNCHRONOUS VOLUMES ONLY.
     */
    public final static int RRM_QUEUE_ACTION_BLOCK = 1;
    public final static int RRM_QUEUE_ACTION_SCOREBOARD = 2;

    /**
     * Query ordering values.
     */
    public static final String RRM_QUERY_ORDERING_ASCENDING = "ascending";
    /**
     * The value is spelled "decending", and comparisons must use that exact string.
     */
    public static final String RRM_QUERY_ORDERING_DECENDING = "decending";


    /**
     * QUEUE TYPES SUPPORTED BY THE DEVICES FOR ASYNCHRONOUS VOLUMES ONLY.
     */
    public final static int RRM_QUEUE_TYPE_ASYNC_WRITE_REPSET = 1;
    public final static int RRM_QUEUE_TYPE_ASYNC_WRITE_CGROUP_GAL = 2;


    /**
     * REPLICATION SYNC TYPES SUPPORTED BY THE DEVICES.
     */
    public final static int RRM_SYNC_TYPE_FULL = 1;
    public final static int RRM_SYNC_TYPE_UPDATE = 2;

    /**
     * QUEUE PROPERTY KEYS SUPPORTED BY ALL THE REPLICATION GROUPS
     */
    public final static String RRM_QUEUE_PROPS_ACTION_BLOCK = "QUEUE_ACTION_BLOCK";
    public final static String RRM_QUEUE_PROPS_ACTION_SCOREBOARD = "QUEUE_ACTION_SCOREBOARD";
    public final static String RRM_QUEUE_PROPS_WRITES = "QUEUE_WRITES";
    public final static String RRM_QUEUE_PROPS_BLOCKS = "QUEUE_BLOCKCOUNT";
    public final static String RRM_QUEUE_PROPS_TIME = "QUEUE_TIME";

    /**
     * Property keys that carry the parts of a custom query; QUERY_IGNORECACHE is grouped with
     * them.
     */
    public static final String    CUSTOM_QUERY_PROPERTY_FILTER       = "QUERY_FILTER";
    public static final String    CUSTOM_QUERY_PROPERTY_PARAMETERS   = "QUERY_PARAMETERS";
    public static final String    CUSTOM_QUERY_PROPERTY_VARIABLES    = "QUERY_VARIABLES";
    public static final String    CUSTOM_QUERY_PROPERTY_ORDERING     = "QUERY_ORDERING";
    public static final String    CUSTOM_QUERY_PROPERTY_IMPORTS      = "QUERY_IMPORTS";
    public static final String    CUSTOM_QUERY_PROPERTY_IGNORECACHE  = "QUERY_IGNORECACHE";

    /**
     * VOLUME STATE IDENTIFIERS. These are received from the device.
     */
    public final static int VOLUME_STATE_0 = 0;
    public final static int VOLUME_STATE_1 = 1;
    public final static int VOLUME_STATE_2 = 2;
    public final static int VOLUME_STATE_3 = 3;
    public final static int VOLUME_STATE_4 = 4;
    public final static int VOLUME_STATE_5 = 5;
    public final static int VOLUME_STATE_6 = 6;
    public final static int VOLUME_STATE_7 = 7;
    public final static int VOLUME_STATE_8 = 8;
    public final static int VOLUME_STATE_9 = 9;
    public final static int VOLUME_STATE_10 = 10;
    public final static int VOLUME_STATE_11 = 11;

    /**
     * VOLUME CONDITION IDENTIFIERS. These are received from the device.
     */
    public final static int VOLUME_CONDITION_0 = 0;
    public final static int VOLUME_CONDITION_1 = 1;
    public final static int VOLUME_CONDITION_2 = 2;
    public final static int VOLUME_CONDITION_3 = 3;
    public final static int VOLUME_CONDITION_4 = 4;
    public final static int VOLUME_CONDITION_5 = 5;
    public final static int VOLUME_CONDITION_6 = 6;
    public final static int VOLUME_CONDITION_7 = 7;
    public final static int VOLUME_CONDITION_8 = 8;

    /**
     * VOLUME REDUNDANCY IDENTIFIERS. These are received from the device.
     */
    public final static int VOLUME_REDUNDANCY_0 = 0;
    public final static int VOLUME_REDUNDANCY_1 = 1;
    public final static int VOLUME_REDUNDANCY_2 = 2;
    /**
     * The value 3 is not defined in this set; the codes follow the device's values.
     */
    public final static int VOLUME_REDUNDANCY_4 = 4;

    /**
     * VOLUME TYPE IDENTIFIERS. These are received from the device.
     */
    public final static int VOLUME_TYPE_SNAPSHOT = 0;
    public final static int VOLUME_TYPE_STRIPE = 1;
    public final static int VOLUME_TYPE_CONCAT = 2;
    public final static int VOLUME_TYPE_LEGACY = 3;
    public final static int VOLUME_TYPE_SPLIT = 4;
    /**
     * UNKNOWN is the highest value in this set of codes.
     */
    public final static int VOLUME_TYPE_UNKNOWN = 5;







    /**
     * PORT LINK STATE IDENTIFIERS. These are received from the device.
     */
    public final static int PORT_LINK_STATE_2 = 2;
    public final static int PORT_LINK_STATE_6 = 6;
    public final static int PORT_LINK_STATE_10 = 10;

    /**
     * PORT STATE IDENTIFIERS. These are received from the device.
     */
    public final static int PORT_STATE_0 = 0;
    public final static int PORT_STATE_1 = 1;
    public final static int PORT_STATE_2 = 2;
    public final static int PORT_STATE_3 = 3;
    public final static int PORT_STATE_4 = 4;
    public final static int PORT_STATE_5 = 5;
    public final static int PORT_STATE_6 = 6;
    public final static int PORT_STATE_7 = 7;





    /**
     * GIGABIT ETHENRET LINK STATE IDENTIFIERS. These are received from the device.
     */
    public final static int GIGABIT_ETHENRET_LINK_STATE_0 = 0;
    public final static int GIGABIT_ETHENRET_LINK_STATE_1 = 1;

    /**
     * PORT SPEED IDENTIFIERS. These are received from the device.
     */
    public final static int PORT_SPEED_UNKNOWN = -1;
    public final static int PORT_SPEED_0 = 0;
    public final static int PORT_SPEED_1 = 1;
    public final static int PORT_SPEED_2 = 2;

    /**
     * PORT TYPE IDENTIFIERS.
     */
    public final static int RRM_PORTTYPE_FIBRE = 1;
    public final static int RRM_PORTTYPE_GIGABIT_ETHERNET = 2;




    /**
     * ARRAY STATUS IDENTIFIERS. These are received from the device.
     */
    public final static int ARRAY_STATUS_1 = 1;
    public final static int ARRAY_STATUS_2 = 2;
    public final static int ARRAY_STATUS_6 = 6;
    public final static int ARRAY_STATUS_8 = 8;
    public final static int ARRAY_STATUS_11 = 11;
    public final static int ARRAY_STATUS_12 = 12;
    public final static int ARRAY_STATUS_13 = 13;
    public final static int ARRAY_STATUS_15 = 15;
    public final static int ARRAY_STATUS_16 = 16;
    public final static int ARRAY_STATUS_101 = 101;
    public final static int ARRAY_STATUS_102 = 102;
    public final static int ARRAY_STATUS_103 = 103;










    /**
     * A SimpleDateFormat pattern that depends on the locale for the month abbreviation and the
     * time zone name.
     */
    public static final String DATE_FORMAT = "MMM dd yyyy HH:mm:ss z";

    /**
     * Kept as a String, so it must be parsed before use as a numeric port.
     */
    public static final String SE6920_DEFAULT_CIMOM_HTTPS_PORT = "5987";

    /**
     * 1 is the most severe and 5 means OK, so a lower value means a worse state.
     */
    public final static int LOCKHART_CC_SEVERITY_DOWN               = 1;
    public final static int LOCKHART_CC_SEVERITY_CRITICAL           = 2;
    public final static int LOCKHART_CC_SEVERITY_MAJOR              = 3;
    public final static int LOCKHART_CC_SEVERITY_MINOR              = 4;
    public final static int LOCKHART_CC_SEVERITY_OK                 = 5;

    public final static int ALARM_STATE_OPEN                        = 1;
    public final static int ALARM_STATE_ACKNOWLEDGED                = 2;

    public final static int DRM_ALARM_CATEGORY_DEVICE_UNKNOWN       = 1;
    public final static int DRM_ALARM_CATEGORY_SCAN_FAILED          = 2;
    public final static int DRM_ALARM_CATEGORY_DEVICE_UNREACHABLE   = 3;

    /**
     * These match ApplicationConstants' ASYNC and SYNC replication feature strings and the 6920
     * feature list.
     */
    public static final String DRM_LICENSE_FEATURE_DRA = "DRA";
    public static final String DRM_LICENSE_FEATURE_DRS = "DRS";

    public static final int DRM_EXCEPTION_SEVERITY_INFO         = 1;
    public static final int DRM_EXCEPTION_SEVERITY_WARN         = 2;
    public static final int DRM_EXCEPTION_SEVERITY_ERROR        = 3;
    /**
     * Unsupported is 0, below INFO, so comparisons by severity rank it lowest.
     */
    public static final int DRM_EXCEPTION_SEVERITY_UNSUPPORTED  = 0;

    public final static String STORAGE_PROFILE_LEGACY                     = "Legacy";

    private DataConstants() {
    }
}
