/*
 * Holds the string keys for the searchable categories. Each category key is PREFIX joined with its
 * own ending, and typeLabels lists them with ALL first.
 */
package com.sun.netstorage.array.mgmt.cfg.quicksearch.impl.ent1;

/**
 * String constants used by the quicksearch code
 *
 */
public interface SearchConstants {

	public static final String PREFIX="se6920ui.bui.quicksearch.";
	public static final String SUFFIX="Label";
	public static final String ALL       = PREFIX + "AllLabel";
	public static final String ARRAYS    = PREFIX + "ArraysLabel";
	public static final String DISKS     = PREFIX + "DisksLabel";
	public static final String INITIATORS= PREFIX + "InitiatorsLabel";
	public static final String POOLS     = PREFIX + "PoolsLabel";
	public static final String PROFILES  = PREFIX + "ProfilesLabel";
	public static final String TRAYS     = PREFIX + "TraysLabel";
	public static final String VDISKS    = PREFIX + "VDisksLabel";
	public static final String VOLUMES   = PREFIX + "VolumesLabel";
	/**
	 * SearchTableData compares its requested type against these same constants, so a key added
	 * here returns no rows until that class gains a branch for it.
	 */
	public static final String[] typeLabels = { ALL, ARRAYS, DISKS, INITIATORS, POOLS,
						PROFILES, TRAYS, VDISKS, VOLUMES };
}
