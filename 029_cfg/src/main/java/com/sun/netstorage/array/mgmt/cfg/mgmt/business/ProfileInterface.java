package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.Properties;

/**
 * This interface defines the profile.
 */

public interface ProfileInterface extends CoreManagedObjectInterface {


    // Defines for D2150 Complete profile
    public static final int SEGMENT_SIZE_4K = 0;
    /**
     * Segment sizes are ordinal codes 0 to 7, each doubling from 4K, so code n stands for 4K
     * shifted left by n, for example 3 gives 32K.
     */
    public static final int SEGMENT_SIZE_8K = 1;
    public static final int SEGMENT_SIZE_16K = 2;
    public static final int SEGMENT_SIZE_32K = 3;
    public static final int SEGMENT_SIZE_64K = 4;
    public static final int SEGMENT_SIZE_128K = 5;
    public static final int SEGMENT_SIZE_256K = 6;
    public static final int SEGMENT_SIZE_512K = 7;

    /**
     * RAID level codes equal the level number itself, so 2 and 4 are gaps and match no constant.
     */
    public static final int RAID_LEVEL_0 = 0;
    public static final int RAID_LEVEL_1 = 1;
    public static final int RAID_LEVEL_3 = 3;
    public static final int RAID_LEVEL_5 = 5;

    /**
     * ANY is 0, so a zero drive type means no restriction rather than an unknown type.
     */
    public static final int DRIVE_TYPE_ANY = 0;
    public static final int DRIVE_TYPE_SATA = 1;
    public static final int DRIVE_TYPE_FC = 2;

    /**
     * Codes 0 to 2 are the EM variants and 3 to 5 the BM variants, in the same IOPS, bandwidth,
     * capacity order, so BM code equals EM code plus 3.
     */
    public static final int ARRAY_TYPE_EM_IOPS = 0;
    public static final int ARRAY_TYPE_EM_BANDWIDTH = 1;
    public static final int ARRAY_TYPE_EM_CAPACITY = 2;
    public static final int ARRAY_TYPE_BM_IOPS = 3;
    public static final int ARRAY_TYPE_BM_BANDWIDTH = 4;
    public static final int ARRAY_TYPE_BM_CAPACITY = 5;

    /**
     * Disk count codes equal the literal disk count from 1 to 30, and 0 marks a variable count,
     * not an empty set.
     */
    public static final int NUMBER_OF_DISKS_VARIABLE = 0;
    public static final int NUMBER_OF_DISKS_1 = 1;
    public static final int NUMBER_OF_DISKS_2 = 2;
    public static final int NUMBER_OF_DISKS_3 = 3;
    public static final int NUMBER_OF_DISKS_4 = 4;
    public static final int NUMBER_OF_DISKS_5 = 5;
    public static final int NUMBER_OF_DISKS_6 = 6;
    public static final int NUMBER_OF_DISKS_7 = 7;
    public static final int NUMBER_OF_DISKS_8 = 8;
    public static final int NUMBER_OF_DISKS_9 = 9;
    public static final int NUMBER_OF_DISKS_10 = 10;
    public static final int NUMBER_OF_DISKS_11 = 11;
    public static final int NUMBER_OF_DISKS_12 = 12;
    public static final int NUMBER_OF_DISKS_13 = 13;
    public static final int NUMBER_OF_DISKS_14 = 14;
    public static final int NUMBER_OF_DISKS_15 = 15;
    public static final int NUMBER_OF_DISKS_16 = 16;
    public static final int NUMBER_OF_DISKS_17 = 17;
    public static final int NUMBER_OF_DISKS_18 = 18;
    public static final int NUMBER_OF_DISKS_19 = 19;
    public static final int NUMBER_OF_DISKS_20 = 20;
    public static final int NUMBER_OF_DISKS_21 = 21;
    public static final int NUMBER_OF_DISKS_22 = 22;
    public static final int NUMBER_OF_DISKS_23 = 23;
    public static final int NUMBER_OF_DISKS_24 = 24;
    public static final int NUMBER_OF_DISKS_25 = 25;
    public static final int NUMBER_OF_DISKS_26 = 26;
    public static final int NUMBER_OF_DISKS_27 = 27;
    public static final int NUMBER_OF_DISKS_28 = 28;
    public static final int NUMBER_OF_DISKS_29 = 29;
    public static final int NUMBER_OF_DISKS_30 = 30;

    /**
     * Only concat (0) and stripe (1) are defined here.
     */
    public static final int VIRTUALIZATION_STRATEGY_CONCAT = 0;
    public static final int VIRTUALIZATION_STRATEGY_STRIPE = 1;

    /**
     * Stripe size codes are ordinals 0 to 6, not byte counts; the first step jumps 128K to 512K,
     * then each code doubles, so they cannot be derived by shifting.
     */
    public static final int STRIPE_SIZE_128K = 0;
    public static final int STRIPE_SIZE_512K = 1;
    public static final int STRIPE_SIZE_1M = 2;
    public static final int STRIPE_SIZE_2M = 3;
    public static final int STRIPE_SIZE_4M = 4;
    public static final int STRIPE_SIZE_8M = 5;
    public static final int STRIPE_SIZE_16M = 6;


    /**
     * Get the profile description.
     *
     * @return Profile description.
     */
    public String getDescription();


    /**
     * Get the segment size.
     *
     * @return seg size.
     */
    public int getSegmentSize();


    /**
     * Get the Read Ahead Enabled value.
     *
     * @return Read Ahead Enabled.
     */
    public boolean isReadAheadEnabled();


    /**
     * Get the Write Cache Enabled value.
     *
     * @return Write Cache Enabled.
     */
    public boolean isWriteCacheEnabled();


    /**
     * Get the RAID Level
     *
     * @return RAID Level.
     */
    public int getRaidLevel();

     /**
     * Get the Array Type.
     *
     * @return Array Type.
     */
    public int getArrayType();


    /**
     * Get the Number of Disks.
     *
     * @return Number of Disks.
     */
    public int getNumberOfDisks();


    /**
     * Get the Virtualization Strategy.
     *
     * @return Virtual Strategy.
     */
    public int getVirtualizationStrategy();


    /**
     * Get the Stripe Size.
     *
     * @return Stripe Size.
     */
    public int getStripeSize();


    /**
     * Get Dedicated Spare Exists
     *
     * @return Dedicated Spare Exists?.
     */
    public boolean dedicatedSpareExists();


    /**
     * Is this profile being used?
     *
     * @return Profile is being used.
     */
    public boolean isInUse() throws ConfigMgmtException;


    /**
     * Is this profile a factory profile?
     *
     * @return profile is factory (true) system profile (false).
     */
    public boolean isFactoryProfile();


    /**
     * The profile is compared with another profile.
     * Only the backend settings are compared (ie not the key or description).
     *
     */
    public boolean equalSettings(ProfileInterface profile);


    /**
     * Convert Profile object to xml format
     */
    public String toXml();


    /**
     * Get the drive type
     */
    public int getDriveType();


    /**
     * Get the import status
     * @return Integer that defines the import status
     */
    public int getImportStatus();


    /**
     * Get imported properties
     * @return Properties
     */
    public Properties getPropertiesFromImport();

}
