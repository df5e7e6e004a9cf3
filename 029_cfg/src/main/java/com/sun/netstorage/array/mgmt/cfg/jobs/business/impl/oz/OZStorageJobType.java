package com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.jobs.business.StorageJobType;

import java.io.ObjectStreamException;

/**
 * 6130 specific JobType class.
 *
 */
public class OZStorageJobType extends StorageJobType {

    /**
     * Constructor which calls the super class with a string.
     *
     * @param anEnumName
     */
    public OZStorageJobType(String anEnumName) {
        // Instances created outside the three constants take the next ordinal, which has no slot
        // in JOB_TYPE, so readResolve would throw ArrayIndexOutOfBoundsException for them.
        super(anEnumName);
    }

    /**
     * 6130 specific StorageJobType for Disk MirrorSynch operation.
     */
    public static final OZStorageJobType VOLUME_MIRROR_SYNCH =
        new OZStorageJobType("storageJobType.6130.volumeMirrorSynch");
    /**
     * 6130 specific StorageJobType for DCE disk remapping operations.
     */
    public static final OZStorageJobType VOLUME_REMAPPING_DCEDRM =
        new OZStorageJobType("storageJobType.6130.volumeRemappingDCEDRM");
    /**
     * 6130 specific StorageJobType for internal remapping operations.
     */
    public static final OZStorageJobType VOLUME_REMAPPING_INTERNAL =
        new OZStorageJobType("storageJobType.6130.volumeRemapDVE");

    /**
     * Variable to track the next ordinal to be assigned
     */
    private static int nextOrdinal;
    /**
     * ordinal value for this object
     */
    private final int ordinal = nextOrdinal++;

    /**
     * Enumeration array for all Job Types
     */
    private static final OZStorageJobType[]
    JOB_TYPE = {
        VOLUME_MIRROR_SYNCH, VOLUME_REMAPPING_DCEDRM,
        VOLUME_REMAPPING_INTERNAL };


    /**
     * Method used to get the handle for the static instance of this
     * enumeration item.
     *
     * @return Object
     * @throws ObjectStreamException
     */
    Object readResolve() throws ObjectStreamException {
        // Deserialization maps back to the shared constant by ordinal, so identity comparison with
        // the constants keeps working. This relies on the constants being declared in the same
        // order as JOB_TYPE, giving ordinals 0, 1 and 2.
        return JOB_TYPE[ordinal];
    }


}
