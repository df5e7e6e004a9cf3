/*
 * Describes one user action as an integer type code plus an optional name and description, fixed
 * at construction and readable through getters. The ACTIONTYPE_ codes double as indexes into
 * ACTION_TIMES, which holds one maximum expected time per code. The *_THRESHOLD_KEY strings give
 * names for per-action thresholds. None of these tables is read inside this class.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

/**
 * SEActionParameters holds the type, name and description of an action.
 */
public class SEActionParameters {

    //type
    public static final int ACTIONTYPE_UNDEFINED = 0;
    /**
     * Codes run from 0 to 18 without gaps, and each code's value is its position in ACTION_TIMES,
     * so adding a code here needs a matching entry appended there in the same order.
     */
    public static final int ACTIONTYPE_PROFILE_DELETE = 1;
    public static final int ACTIONTYPE_VOLUME_DELETE = 2;
    public static final int ACTIONTYPE_VOLUME_MAP = 3;
    public static final int ACTIONTYPE_MULTI_VOLUME_MAP = 4;
    public static final int ACTIONTYPE_VOLUME_SNAPSHOT = 5;
    public static final int ACTIONTYPE_VDISK_DELETE = 6;
    public static final int ACTIONTYPE_POOL_DELETE = 7;
    public static final int ACTIONTYPE_INITIATOR_DELETE = 8;
    public static final int ACTIONTYPE_INITIATOR_MAP = 9;
    public static final int ACTIONTYPE_MULTI_INITIATOR_MAP = 10;
    public static final int ACTIONTYPE_SNAPSHOT_DELETE= 11;
    public static final int ACTIONTYPE_SNAPSHOT_RESNAP = 12;
    public static final int ACTIONTYPE_SNAPSHOT_MAP = 13;
    public static final int ACTIONTYPE_MAPPING_DELETE = 14;
    public static final int ACTIONTYPE_JOB_CANCEL = 15;
    public static final int ACTIONTYPE_JOB_REMOVE = 16;
    public static final int ACTIONTYPE_PREFERREDPATH_SET = 17;
    public static final int ACTIONTYPE_PREFERREDPATH_UNSET = 18;

    //Threshold keys
    public static final String VOLUME_DELETE_THRESHOLD_KEY = "VOLUME_DELETE_THRESHOLD";
    /**
     * Keys are plain strings matched by name; there is one for each action kind from profile
     * delete through job remove, and none for the two preferred-path codes.
     */
    public static final String VOLUME_SNAPSHOT_THRESHOLD_KEY = "VOLUME_SNAPSHOT_THRESHOLD";
    public static final String PROFILE_DELETE_THRESHOLD_KEY = "PROFILE_DELETE_THRESHOLD";
    public static final String VOLUME_MAP_THRESHOLD_KEY = "VOLUME_MAP_THRESHOLD";
    public static final String MULTI_VOLUME_MAP_THRESHOLD_KEY = "MULTI_VOLUME_MAP_THRESHOLD";
    public static final String VIRTUAL_DISK_DELETE_THRESHOLD_KEY = "VIRTUAL_DISK_DELETE_THRESHOLD";
    public static final String POOL_DELETE_THRESHOLD_KEY = "POOL_DELETE_THRESHOLD";
    public static final String INITIATOR_DELETE_THRESHOLD_KEY = "INITIATOR_DELETE_THRESHOLD";
    public static final String INITIATOR_MAP_THRESHOLD_KEY = "INITIATOR_MAP_THRESHOLD";
    public static final String MULTI_INITIATOR_MAP_THRESHOLD_KEY = "MULTI_INITIATOR_MAP_THRESHOLD";
    public static final String SNAPSHOT_DELETE_THRESHOLD_KEY= "SNAPSHOT_DELETE_THRESHOLD";
    public static final String SNAPSHOT_RESNAP_THRESHOLD_KEY = "SNAPSHOT_RESNAP_THRESHOLD";
    public static final String SNAPSHOT_MAP_THRESHOLD_KEY = "SNAPSHOT_MAP_THRESHOLD";
    public static final String MAPPING_DELETE_THRESHOLD_KEY = "MAPPING_DELETE_THRESHOLD";
    public static final String JOB_CANCEL_THRESHOLD_KEY = "JOB_CANCEL_THRESHOLD";
    public static final String JOB_REMOVE_THRESHOLD_KEY = "JOB_REMOVE_THRESHOLD";

    /**
     * Defaults to ACTIONTYPE_UNDEFINED (0), whose ACTION_TIMES entry is 1; for example
     * ACTIONTYPE_VDISK_DELETE (6) looks up 60000, the only entry above 30000.
     */
    private int type = ACTIONTYPE_UNDEFINED;
    private String name = null;
    private String description = null;

    //Max expected time for each action type
    public long[] ACTION_TIMES = new long[] {
        1, //ACTIONTYPE_UNDEFINED
        30000,  //ACTIONTYPE_PROFILE_DELETE
        30000,//ACTIONTYPE_VOLUME_DELETE
        30000, //ACTIONTYPE_VOLUME_MAP
        30000, //ACTIONTYPE_MULTI_VOLUME_MAP
        30000, //ACTIONTYPE_VOLUME_SNAPSHOT
        60000, //ACTIONTYPE_VDISK_DELETE
        30000, //ACTIONTYPE_POOL_DELETE
        30000, //ACTIONTYPE_INITIATOR_DELETE
        30000, //ACTIONTYPE_INITIATOR_MAP
        30000, //ACTIONTYPE_MULTI_INITIATOR_MAP
        30000, //ACTIONTYPE_SNAPSHOT_DELETE
        30000, //ACTIONTYPE_SNAPSHOT_RESNAP
        30000,  //ACTIONTYPE_SNAPSHOT_MAP
        30000, //ACTIONTYPE_MAPPING_DELETE
        10000,  //ACTIONTYPE_JOB_CANCEL,
        10000,  //ACTIONTYPE_JOB_REMOVE
	30000,  //ACTIONTYPE_PREFERREDPATH_SET
	30000  //ACTIONTYPE_PREFERREDPATH_UNSET
    };


    /**
     * Stores all three values as given, with no check that aType lies between 0 and 18.
     */
    public SEActionParameters(int aType, String aName, String aDescription) {
        type = aType;
        name = aName;
        description = aDescription;
    }

    /**
     * Sets only the type code; name and description stay null, so getName and getDescription
     * return null for objects built this way.
     */
    public SEActionParameters(int aType) {
         type = aType;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

}
