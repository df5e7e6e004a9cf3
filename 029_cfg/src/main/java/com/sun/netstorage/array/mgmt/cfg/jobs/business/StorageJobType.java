package com.sun.netstorage.array.mgmt.cfg.jobs.business;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * This class defines possible job types (classes) for job objects.
 *
 */

public class StorageJobType implements Serializable {

    // Serializable local members.
    private final transient String name;

    public StorageJobType (String name) {
        this.name = name;
    }

    /** Job type none (not a real job type). */
    public static final StorageJobType NONE =
            new StorageJobType("storageJobType.none");

    /** Job type volume capacity expansion. */
    public static final StorageJobType VOLUME_CAPACITY_EXPANSION =
            new StorageJobType("storageJobType.volumeCapacityExpansion");

    /** Job type volume copy. */
    public static final StorageJobType VOLUME_COPY =
            new StorageJobType("storageJobType.volumeCopy");

    /** Job type volume copy from a standby volume. */
    public static final StorageJobType VOLUME_COPY_FROM_STANDBY =
            new StorageJobType("storageJobType.volumeCopyFromStandby");

    /** Job type volume copy to a standby volume. */
    public static final StorageJobType VOLUME_COPY_TO_STANDBY =
            new StorageJobType("storageJobType.volumeCopyToStandby");

    /** Job type vdisk defragmentation. */
    public static final StorageJobType VDISK_DEFRAG =
            new StorageJobType("storageJobType.vdiskDefrag");

    /** Job type volume format. */
    public static final StorageJobType VOLUME_FORMAT =
            new StorageJobType("storageJobType.volumeFormatting");

    /** Job type volume init. */
    public static final StorageJobType VOLUME_INIT =
            new StorageJobType("storageJobType.volumeInitializing");

    /** Job type volume raid migration. */
    public static final StorageJobType VOLUME_RAID_MIGRATION =
            new StorageJobType("storageJobType.volumeRaidMigration");

    /** Job type volume segment size change. */
    public static final StorageJobType VOLUME_SEGMENT_SIZE_CHANGE =
            new StorageJobType(
                "storageJobType.volumeSegmentSizeChange");

    /** Job type vdisk capacity expansion. */
    public static final StorageJobType VDISK_CAPACITY_EXPANSION =
            new StorageJobType("storageJobType.vdiskCapacityExpansion");

    /** Job type array import. */
    public static final StorageJobType ARRAY_IMPORT =
            new StorageJobType("storageJobType.arrayImport");

    /** Job type unknown. */
    public static final StorageJobType UNKNOWN =
            new StorageJobType("storageJobType.unknown");

    /**
     * Retrieve the name of this job type object.
     *
     * @return A String containing the name of the type.
     */
    public String toString () {
        return name;
    }

    /**
     * Override to prevent change by subclasses
     *
     * @param object The object reference being compared to.
     */
    public final boolean equals(final Object object) {
        // Equality is identity, so instances can only be compared safely once readResolve has
        // mapped them back to the constants.
        return super.equals(object);
    }


    /**
     * The counter has no initializer, so it starts at its default of zero for NONE and is not
     * reset after the constants are built.
     */
    private static int nextOrdinal;
    /**
     * Ordinals follow declaration order: NONE 0, VOLUME_CAPACITY_EXPANSION 1, through UNKNOWN 12.
     * An instance made later through the public constructor gets 13 and has no entry in the array.
     */
    private final int ordinal = nextOrdinal++;

    /**
     * Order must match the declaration order exactly. Adding a constant means adding it here at
     * the same position, or deserialized values resolve to the wrong type.
     */
    private static final StorageJobType[] JOB_TYPE = {
            NONE, VOLUME_CAPACITY_EXPANSION, VOLUME_COPY, VOLUME_COPY_FROM_STANDBY,
            VOLUME_COPY_TO_STANDBY, VDISK_DEFRAG, VOLUME_FORMAT, VOLUME_INIT,
            VOLUME_RAID_MIGRATION, VOLUME_SEGMENT_SIZE_CHANGE, VDISK_CAPACITY_EXPANSION,
            ARRAY_IMPORT, UNKNOWN
    };

    /**
     * Resolve an Object being read in via Java serialization. Ensures
     * the singleton remains intact.
     */
    Object readResolve() throws ObjectStreamException {
        // The transient name is lost on serialization, so the instance read in is replaced by the
        // constant with the same ordinal.
        return JOB_TYPE[ordinal];
    }
}
