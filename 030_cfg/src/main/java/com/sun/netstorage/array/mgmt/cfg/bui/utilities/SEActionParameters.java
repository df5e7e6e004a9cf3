/*
 * Describes one action in the actions table by a type code, a display name and a description. It
 * also collects the constants that go with action types: the type codes, a base action time with
 * per-type times in ACTION_TIMES, a generic threshold value with its parameter name, and one
 * threshold key string per type. type, name and description are set only by the constructors and
 * are read through getters.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

/**
 *	Class with parameters for actions table.
 *
 */
public class SEActionParameters {

    /**
     * Codes 0 to 17 run without gaps and line up with the positions of the ACTION_TIMES entries,
     * as its inline labels show. The generic code, 100, has no entry in that array.
     */
    public static final int ACTIONTYPE_UNDEFINED				= 0;
    public static final int ACTIONTYPE_PROFILE_DELETE			= 1;
    public static final int ACTIONTYPE_VOLUME_DELETE			= 2;
    public static final int ACTIONTYPE_VOLUME_MAP				= 3;
    public static final int ACTIONTYPE_MULTI_VOLUME_MAP			= 4;
    public static final int ACTIONTYPE_VOLUME_SNAPSHOT			= 5;
    public static final int ACTIONTYPE_VDISK_DELETE				= 6;
    public static final int ACTIONTYPE_POOL_DELETE				= 7;
    public static final int ACTIONTYPE_INITIATOR_DELETE			= 8;
	public static final int ACTIONTYPE_INITIATOR_MAP			= 9;
	public static final int ACTIONTYPE_MULTI_INITIATOR_MAP		= 10;
	public static final int ACTIONTYPE_SNAPSHOT_DELETE			= 11;
	public static final int ACTIONTYPE_SNAPSHOT_RESNAP			= 12;
	public static final int ACTIONTYPE_SNAPSHOT_MAP				= 13;
	public static final int ACTIONTYPE_MAPPING_DELETE			= 14;
	public static final int ACTIONTYPE_JOB_CANCEL			    = 15;
	public static final int ACTIONTYPE_JOB_REMOVE			    = 16;
	public static final int ACTIONTYPE_REPSET_DELETE			= 17;
    public static final int ACTIONTYPE_GENERIC					= 100;

    /**
     * Base value from which every ACTION_TIMES entry after the first is derived.
     */
    public static final long GENERIC_ACTION_TIME = 30000;
	/**
	 * Generic threshold value of 2. The spelling THREASHOLD is part of both this constant's name
	 * and the parameter-name string that follows it.
	 */
	public static final int GENERIC_ACTION_THREASHOLD = 2;
	public static final String GENERIC_ACTION_THREASHOLD_PARAM = "GENERIC_ACTION_THREASHOLD_PARAM";

    /**
     * One key string for each action type from 1 to 17, plus one for the generic action. Each
     * value is its constant name without the _KEY suffix. VIRTUAL_DISK_DELETE goes with the type
     * ACTIONTYPE_VDISK_DELETE.
     */
    public static final String VOLUME_DELETE_THRESHOLD_KEY = "VOLUME_DELETE_THRESHOLD";
    public static final String VOLUME_SNAPSHOT_THRESHOLD_KEY = "VOLUME_SNAPSHOT_THRESHOLD";
    public static final String PROFILE_DELETE_THRESHOLD_KEY = "PROFILE_DELETE_THRESHOLD";
    public static final String VOLUME_MAP_THRESHOLD_KEY = "VOLUME_MAP_THRESHOLD";
    public static final String MULTI_VOLUME_MAP_THRESHOLD_KEY = "MULTI_VOLUME_MAP_THRESHOLD";
    public static final String VIRTUAL_DISK_DELETE_THRESHOLD_KEY = "VIRTUAL_DISK_DELETE_THRESHOLD";
    public static final String POOL_DELETE_THRESHOLD_KEY = "POOL_DELETE_THRESHOLD";
    public static final String INITIATOR_DELETE_THRESHOLD_KEY = "INITIATOR_DELETE_THRESHOLD";
	public static final String INITIATOR_MAP_THRESHOLD_KEY = "INITIATOR_MAP_THRESHOLD";
	public static final String MULTI_INITIATOR_MAP_THRESHOLD_KEY = "MULTI_INITIATOR_MAP_THRESHOLD";
	public static final String SNAPSHOT_DELETE_THRESHOLD_KEY = "SNAPSHOT_DELETE_THRESHOLD";
	public static final String SNAPSHOT_RESNAP_THRESHOLD_KEY = "SNAPSHOT_RESNAP_THRESHOLD";
	public static final String SNAPSHOT_MAP_THRESHOLD_KEY = "SNAPSHOT_MAP_THRESHOLD";
	public static final String MAPPING_DELETE_THRESHOLD_KEY = "MAPPING_DELETE_THRESHOLD";
	public static final String JOB_CANCEL_THRESHOLD_KEY = "JOB_CANCEL_THRESHOLD";
	public static final String JOB_REMOVE_THRESHOLD_KEY = "JOB_REMOVE_THRESHOLD";
	public static final String REPSET_DELETE_THRESHOLD_KEY = "REPSET_DELETE_THRESHOLD";
	public static final String GENERIC_ACTION_THRESHOLD_KEY = "GENERIC_ACTION_THRESHOLD";

    private int type				= ACTIONTYPE_UNDEFINED;
	private String name			= null;
	private String description	= null;

    /**
     * Per-instance array of 18 entries, one for each type code from 0 to 17 in order. Entry 0, for
     * an undefined action, is 1. Vdisk delete is doubled to 60000, while job cancel and job remove
     * are a third of the base, 10000. All other entries equal 30000. The array is public and not
     * final, so its entries can be changed on each instance.
     */
    public long[] ACTION_TIMES	= {	1,
								    	GENERIC_ACTION_TIME, // profile delete
								    	GENERIC_ACTION_TIME, // volume delete
								    	GENERIC_ACTION_TIME, // volume map
								    	GENERIC_ACTION_TIME, // multi-volume map
								    	GENERIC_ACTION_TIME, // volume snapshot
								    	GENERIC_ACTION_TIME * 2, // vdisk delete
								    	GENERIC_ACTION_TIME, // pool delete
								    	GENERIC_ACTION_TIME, // initiator delete
								    	GENERIC_ACTION_TIME, // init map
								    	GENERIC_ACTION_TIME, // multi-init map
								    	GENERIC_ACTION_TIME, // snapshot delete
								    	GENERIC_ACTION_TIME, // snapshot resnap
								    	GENERIC_ACTION_TIME, // snapshot map
								    	GENERIC_ACTION_TIME, // mapping delete
								    	GENERIC_ACTION_TIME / 3, // job cancel
								    	GENERIC_ACTION_TIME / 3, // job remove
								    	GENERIC_ACTION_TIME	 // repset delete
    								};

	public SEActionParameters(int type, String name, String description) {
	    this.type = type;
		this.name = name;
		this.description = description;
	}

   	/**
   	 * Leaves name and description null, so their getters return null.
   	 */
   	public SEActionParameters(int type) {
    	this.type = type;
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
