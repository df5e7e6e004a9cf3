/*
 * Declares the Ent1-specific volume contract on top of StorageVolumeInterface, so every
 * implementation must also provide the general volume, mapping and snapshot operations. It defines
 * several groups of codes: String volume types, int state, condition, redundancy and summary
 * codes, snapshot policy and write-activity values, and dotted usage keys. Its methods cover the
 * owning and snapshot-reserve pools, snapshot pool creation and extension, snapshot policy,
 * rollback progress and priority, condition and summary-type deltas, and a usage set. That usage
 * set is written through setUsageByVolume and read back through getUsageByVolume.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.Set;
import java.util.SortedSet;

/**
 * This interface exists to represent the Ent1 specific functionality of
 * this class.
 *
 */
public interface StorageVolumeEnt1Interface extends StorageVolumeInterface {
    // type constants
    public static final String VOLUME_TYPE_SNAPSHOT = "Snap";
    /**
     * Types are Strings while states and conditions are int codes, so compare a type with equals;
     * two equal strings need not be the same object under ==.
     */
    public static final String VOLUME_TYPE_STRIPE   = "Stripe";
    public static final String VOLUME_TYPE_CONCAT   = "Concat";
    public static final String VOLUME_TYPE_LEGACY   = "Legacy";
    public static final String VOLUME_TYPE_SPLIT    = "Split";


    // state constants
    public static final int VOLUME_STATE_ALLOCATED_FREE   = 0;
    /**
     * State codes run from 0 to 11 with no gaps. Because ALLOCATED_FREE takes 0, an int field left
     * at Java's default value reads as that state.
     */
    public static final int VOLUME_STATE_ALLOCATED        = 1;
    public static final int VOLUME_STATE_ALLOCATED_TO_ANOTHER     = 2;
    public static final int VOLUME_STATE_FREE             = 3;
    public static final int VOLUME_STATE_OFFLINE          = 4;
    public static final int VOLUME_STATE_UNKNOWN          = 5;
    public static final int VOLUME_STATE_MAPPED           = 6;
    public static final int VOLUME_STATE_MAPPED_BY_ANOTHER = 7;
    public static final int VOLUME_STATE_BLOCKED   = 8;
    public static final int VOLUME_STATE_FOREIGN   = 9;
    public static final int VOLUME_STATE_OUT_OF_SERVICE = 10;
    public static final int VOLUME_STATE_MISSING = 11;

    // condition constants
    public static final int VOLUME_CONDITION_OK             = 0;
    /**
     * Condition codes run from 0 to 24 with no gaps. UNKNOWN is 2 here but 5 among the states and
     * 6 among the summary types, so a value has meaning only within its own group.
     */
    public static final int VOLUME_CONDITION_DEGRADED       = 1;
    public static final int VOLUME_CONDITION_UNKNOWN        = 2;
    public static final int VOLUME_CONDITION_ERROR          = 3;
    public static final int VOLUME_CONDITION_NON_RECOVERABLE_ERROR = 4;
    public static final int VOLUME_CONDITION_IN_SERVICE     = 5;
    public static final int VOLUME_CONDITION_NO_CONTACT     = 6;
    public static final int VOLUME_CONDITION_LOST_COMMUNICATION  = 7;
    public static final int VOLUME_CONDITION_SUP_ENTITY_IN_ERROR = 8;
    public static final int VOLUME_CONDITION_VLV            = 9;
    public static final int VOLUME_CONDITION_DONT_INSTANTIATE = 10;
    public static final int VOLUME_CONDITION_ERR_DETECTED = 11;
    public static final int VOLUME_CONDITION_PIT_ROLLBACK = 12;
    public static final int VOLUME_CONDITION_PIT_ROLLBACK_CLEANUP = 13;
    public static final int VOLUME_CONDITION_PIT_RESET = 14;
    public static final int VOLUME_CONDITION_LM_RESILVER = 15;
    public static final int VOLUME_CONDITION_LM_SPLIT_VOLUMES = 16;
    public static final int VOLUME_CONDITION_LM_SPLIT = 17;
    public static final int VOLUME_CONDITION_LM_REJOINING = 18;
    public static final int VOLUME_CONDITION_GAL = 19;
    public static final int VOLUME_CONDITION_LM_PRIMARY = 20;
    public static final int VOLUME_CONDITION_PIT_TYPE_SYNC = 21;
    public static final int VOLUME_CONDITION_PIT_TYPE_INLINE = 22;
    public static final int VOLUME_CONDITION_MIRROR_LOGS_DEGRADED = 23;
    public static final int VOLUME_CONDITION_PIT_ROLLBACK_CANCELLED = 24;

    // Redundancy types
    public static final int VOLUME_REDUNDANCY_TYPE_NONE = 0;
    /**
     * Redundancy codes skip 3. A loop from NONE up to UNKNOWN would therefore meet 3, which no
     * constant here defines.
     */
    public static final int VOLUME_REDUNDANCY_TYPE_MIRRORED = 1;
    public static final int VOLUME_REDUNDANCY_TYPE_REPLICATED = 2;
    public static final int VOLUME_REDUNDANCY_TYPE_UNKNOWN = 4;

    // summary types
    public static final int VOLUME_SUMMARY_TYPE_SINGLE = 0;
    /**
     * Summary types are numbered 0 to 6 with UNKNOWN last, separately from the redundancy codes;
     * for example, MIRRORED is 2 here but 1 among the redundancy types.
     */
    public static final int VOLUME_SUMMARY_TYPE_LEGACY = 1;
    public static final int VOLUME_SUMMARY_TYPE_MIRRORED = 2;
    public static final int VOLUME_SUMMARY_TYPE_REPLICATED = 3;
    public static final int VOLUME_SUMMARY_TYPE_SPLIT = 4;
    public static final int VOLUME_SUMMARY_TYPE_SNAPSHOT = 5;
    public static final int VOLUME_SUMMARY_TYPE_UNKNOWN = 6;

    // snapshot/volume preference
    public static final int VOLUME_SNAPSHOT_POLICY_FAVOR_VOLUME = 0;
    public static final int VOLUME_SNAPSHOT_POLICY_FAVOR_SNAPSHOT = 1;
    /**
     * The default is defined through FAVOR_VOLUME rather than as a literal, so it equals 0 and
     * follows that constant if it changes.
     */
    public static final int VOLUME_SNAPSHOT_POLICY_FAVOR_DEFAULT =
        VOLUME_SNAPSHOT_POLICY_FAVOR_VOLUME;
    /**
     * Holds the two policy values in ascending order, 0 and 1, matching the meanings stated on
     * getSnapshotPolicy, so an int policy can be checked for membership here.
     */
    public static final int[] VOLUME_SNAPSHOT_POLICY_VALUES = {
        VOLUME_SNAPSHOT_POLICY_FAVOR_VOLUME,
        VOLUME_SNAPSHOT_POLICY_FAVOR_SNAPSHOT
    };

    // snapshot write activity
    public static final int VOLUME_SNAPSHOT_ACTIVITY_NONE =    0;
    /**
     * Activity values are percentages, matching the 0 to 100 range stated on
     * getSnapshotWriteActivity.
     */
    public static final int VOLUME_SNAPSHOT_ACTIVITY_LOW  =   10;
    public static final int VOLUME_SNAPSHOT_ACTIVITY_VERYLITTLE = 20;
    public static final int VOLUME_SNAPSHOT_ACTIVITY_LITTLE = 40;
    public static final int VOLUME_SNAPSHOT_ACTIVITY_AVERAGE = 50;
    public static final int VOLUME_SNAPSHOT_ACTIVITY_HIGH =    75;
    public static final int VOLUME_SNAPSHOT_ACTIVITY_FULL =   100;

    /**
     * The default activity is LOW, which is 10 percent.
     */
    public static final int VOLUME_SNAPSHOT_ACTIVITY_DEFAULT =
        VOLUME_SNAPSHOT_ACTIVITY_LOW;

    /**
     * Lists six of the seven activity constants in ascending order, 10, 20, 40, 50, 75 and 100.
     * NONE is left out, so iterating this array never yields 0.
     */
    public static final int[] VOLUME_SNAPSHOT_ACTIVITY_LEVELS = {
        VOLUME_SNAPSHOT_ACTIVITY_LOW,
        VOLUME_SNAPSHOT_ACTIVITY_VERYLITTLE,
        VOLUME_SNAPSHOT_ACTIVITY_LITTLE,
        VOLUME_SNAPSHOT_ACTIVITY_AVERAGE,
        VOLUME_SNAPSHOT_ACTIVITY_HIGH,
        VOLUME_SNAPSHOT_ACTIVITY_FULL
    };
    /**
     * Each of the seven usage keys starts with usage.by.volume. and differs only in the final
     * part.
     */
    public static final String USAGE_LOCAL_VOLUME =
        "usage.by.volume.local.volume";
    public static final String USAGE_VOLUME_DATA =
        "usage.by.volume.volume.data";
    public static final String USAGE_MIRROR_COMPONENT =
        "usage.by.volume.mirror.component";
    public static final String USAGE_SNAPSHOT_RESERVE =
        "usage.by.volume.snapshot.reserve";
    public static final String USAGE_MIRROR_LOGS =
        "usage.by.volume.mirror.logs";
    public static final String USAGE_REPLICATION_BITMAP =
        "usage.by.volume.replication.bitmap";
    public static final String USAGE_REPLICATION_QUEUE =
        "usage.by.volume.replication.queue";

    /**
     * Returns the pool object and may throw ConfigMgmtException, whereas the inherited
     * getStoragePoolName returns only a name and declares no exception.
     */
    public StoragePoolInterface getStoragePool()
        throws ConfigMgmtException;

    /**
     * Gets the number of snapshots
     * @return int the number of snapshots for this Volume
     */
    public int getNumAllocatedSnapshots()
        throws ConfigMgmtException;

    /**
     * gets the snapshot avtivity percentage of writes by volume value (0..100)
     */
    public int getSnapshotWriteActivity() throws ConfigMgmtException;

    /**
     * gets the StoragePool in which the snapshot is created
     */
    public StoragePoolInterface getSnapshotReserveStoragePool()
        throws ConfigMgmtException;

    /**
     * gets the snapshot policy
     * 0 = volume preference, 1 = snapshot preference.
     */
    public int getSnapshotPolicy() throws ConfigMgmtException;

    /**
     * create a snapshot pool
     */
    public MethodCallStatus createSnapshotPool(StoragePoolInterface pool,
        int sizeInPercent, int initialActivityLevel,
        int warningFullPercentage)
        throws BadParameterException, ConfigMgmtException;

    /**
     * extend a snapshot pool in an existing storage pool.
     */
    public MethodCallStatus extendSnapshotPool(
        StoragePoolInterface pool, int sizeInPercent,
        int warningFullPercentage)
        throws BadParameterException, ConfigMgmtException;

    /**
     * extend a snapshot pool in this storage pool
     */
    public MethodCallStatus extendSnapshotPool(
        int sizeInPercent,
        int warningFullPercentage)
        throws BadParameterException, ConfigMgmtException;

    /**
     * sets the snapshot policy.
     */
    public void setSnapshotPolicy(int policy)
        throws BadParameterException, ConfigMgmtException;

    /**
     * Declares no checked exception, unlike getRollbackPriority and setRollbackPriority, which
     * both may throw ConfigMgmtException.
     */
    public int getRollbackPercentage();

    public int getRollbackPriority() throws ConfigMgmtException;

    /**
     * The int argument is named percent and pairs with the int returned by getRollbackPriority.
     */
    public void setRollbackPriority(int percent) throws ConfigMgmtException;

    /**
     * Declares no checked exception, like getRollbackPercentage.
     */
    public boolean isRollbackInProgress();

    /**
     * deltas between volume and profile for condition value
     */
    public SortedSet getConditionInfo();

    /**
     * deltas for summary type
     */
    public SortedSet getSummaryTypeInfo();

    /**
     * Gets the pools used by volume.
     * @return Set of pool usage entries
     */
    public Set getUsageByVolume();

    /**
     * Sets the cached Usage By volume set.
     * @param usage the set.
     */
    public void setUsageByVolume(Set usage);

}
