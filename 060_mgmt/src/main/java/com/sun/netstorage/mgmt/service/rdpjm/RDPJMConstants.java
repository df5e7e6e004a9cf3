/*
 * Holds shared string constants: CIM class names, report tag names, ManagementState codes and
 * StorEdge RM class names, plus a lookup map of the RM classes that discovery supports. The
 * constants are plain strings, so callers compare them with equals rather than by identity or as
 * numbers. The map is filled once, in the static block, from the field values. Those fields are
 * already set when the block runs, because Java runs static initializers in the order they are
 * written.
 */
package com.sun.netstorage.mgmt.service.rdpjm;

import java.util.HashMap;

/**
 * Every member is static, so callers use the class name directly and no instance is ever needed.
 */
public class RDPJMConstants {

    /**
     * Any variable, with a prefix of CIM_ is specifically a CIM class
     */
    public static String CIM_MANAGEDSYSTEMELEMENT =
            "CIM_ManagedSystemElement";
    public static String CIM_SYSTEM = "CIM_System";

    /**
     * Report Tag constants
     */
    public final static String INSTANCES_NEW = "InstancesNew";
    public final static String INSTANCES_MODIFIED = "InstancesModified";
    public final static String INSTANCES_DELETED = "InstancesDeleted";
    public final static String INSTANCES_RAW = "InstancesRaw";

    /**
     *  Management state property for use in polling RM data.
     *  This will be represented in-memory as a String data type
     */
    public static final String MANAGEMENT_STATE = "ManagementState";
    /**
     * The state codes are decimal digits held as Strings, so comparing a value read from the
     * property with equals("2") works, but comparing it with the int 2 does not.
     */
    public static final String MANAGEMENT_STATE_NEW ="0";
    public static final String MANAGEMENT_STATE_DISCOVERED ="1";
    public static final String MANAGEMENT_STATE_MANAGED ="2";
    public static final String MANAGEMENT_STATE_MANAGED_MISSING ="3";

    /**
     * Names the property, UpdateTime, that is used as the stop-collection time for a report.
     */
    public static String STOP_COLLECTION_PROP = "UpdateTime";

    /**
     * StorEdge RM class names
     */

    public static String STOREDGE_RM_PARAMETER =
            "StorEdge_RM_Parameter";
    public static String STOREDGE_RM_ALIASENTRY =
            "StorEdge_RM_AliasEntry";
    public static String STOREDGE_RM_T3ARRAY =
            "StorEdge_RM_T3Array";
    public static String STOREDGE_RM_6320ARRAY =
            "StorEdge_RM_6320Array";
    public static String STOREDGE_RM_3900ARRAY =
            "StorEdge_RM_3900Array";
    public static String STOREDGE_RM_6900ARRAY =
            "StorEdge_RM_6900Array";
    public static String STOREDGE_RM_6120ARRAY =
            "StorEdge_RM_6120Array";
    public static String STOREDGE_RM_9900ARRAY =
            "StorEdge_RM_9900Array";
    public static String STOREDGE_RM_SUNSWITCH =
            "StorEdge_RM_SunSwitch";
    public static String STOREDGE_RM_BROCADESWITCH =
            "StorEdge_RM_BrocadeSwitch";
    public static String STOREDGE_RM_MCDATASWITCH =
            "StorEdge_RM_McDataSwitch";
    public static String STOREDGE_RM_QLOGICSWITCH =
            "StorEdge_RM_QLogicSwitch";
    public static String STOREDGE_RM_SOLARISUNITARYCOMPUTERSYSTEM =
            "StorEdge_RM_SolarisUnitaryComputerSystem";
    public static String STOREDGE_RM_SOLARISVIRTUALCOMPUTERSYSTEM =
            "StorEdge_RM_SolarisVirtualComputerSystem";
    public static String STOREDGE_RM_ORACLEDATABASESYSTEM =
            "StorEdge_RM_OracleDatabaseSystem";
    public static String STOREDGE_RM_SUNCLUSTER =
            "StorEdge_RM_SunCluster";

    /**
     * Map used to store the discovery supported targets.
     */
    public static HashMap DISCOVERY_SUPPORTED_TARGETS = new HashMap();

    /**
     * Populate the Map with the discovery supported target types.
     */
    static {
        // Each of the fourteen keys maps to Boolean true. A get on a listed name such as
        // StorEdge_RM_T3Array returns true, and a get on any other name returns null. Keys are the
        // string values the fields hold when the class is initialized, so assigning a field a new
        // value later does not change the map.
        DISCOVERY_SUPPORTED_TARGETS.put(STOREDGE_RM_T3ARRAY, new Boolean(true));
        DISCOVERY_SUPPORTED_TARGETS.put(STOREDGE_RM_6320ARRAY,
                new Boolean(true));
        DISCOVERY_SUPPORTED_TARGETS.put(STOREDGE_RM_3900ARRAY,
                new Boolean(true));
        DISCOVERY_SUPPORTED_TARGETS.put(STOREDGE_RM_6900ARRAY,
                new Boolean(true));
        DISCOVERY_SUPPORTED_TARGETS.put(STOREDGE_RM_6120ARRAY,
                new Boolean(true));
        DISCOVERY_SUPPORTED_TARGETS.put(STOREDGE_RM_9900ARRAY,
                new Boolean(true));
        DISCOVERY_SUPPORTED_TARGETS.put(STOREDGE_RM_SUNSWITCH,
                new Boolean(true));
        DISCOVERY_SUPPORTED_TARGETS.put(STOREDGE_RM_BROCADESWITCH,
                new Boolean(true));
        DISCOVERY_SUPPORTED_TARGETS.put(STOREDGE_RM_MCDATASWITCH,
                new Boolean(true));
        DISCOVERY_SUPPORTED_TARGETS.put(STOREDGE_RM_QLOGICSWITCH,
                new Boolean(true));
        DISCOVERY_SUPPORTED_TARGETS.put(STOREDGE_RM_SOLARISUNITARYCOMPUTERSYSTEM,
                new Boolean(true));
        DISCOVERY_SUPPORTED_TARGETS.put(STOREDGE_RM_SOLARISVIRTUALCOMPUTERSYSTEM,
                new Boolean(true));
        DISCOVERY_SUPPORTED_TARGETS.put(STOREDGE_RM_ORACLEDATABASESYSTEM,
                new Boolean(true));
        DISCOVERY_SUPPORTED_TARGETS.put(STOREDGE_RM_SUNCLUSTER,
                new Boolean(true));
    }

}
