/*
 * Declares a storage profile: a named set of layout settings for storage. The settings cover
 * segment size, read-ahead, RAID level, array type, disk count, virtualization strategy, stripe
 * size and dedicated spare. Most settings are int codes defined as constants here, and each
 * validating setter throws BadParameterException for a value it rejects. The profile also reports
 * whether it is in use, whether it is a factory profile, and its associated pools and volumes.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreInstanceInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;

import java.util.ArrayList;
import java.util.Collection;

public interface StorageProfileInterface extends CoreInstanceInterface, InstanceWrapper  {

    /**
     * Segment sizes are indexes 0 to 4, not byte counts. For example, 64K is code 4, not 65536.
     */
    public final static int SEGMENT_SIZE_4K = 0;
    public final static int SEGMENT_SIZE_8K = 1;
    public final static int SEGMENT_SIZE_16K = 2;
    public final static int SEGMENT_SIZE_32K = 3;
    public final static int SEGMENT_SIZE_64K = 4;

    /**
     * RAID level codes equal the level number itself: 0, 1 and 5.
     */
    public final static int RAID_LEVEL_0 = 0;
    public final static int RAID_LEVEL_1 = 1;
    public final static int RAID_LEVEL_5 = 5;

    /**
     * Array type codes 0 to 5 cover two families, EM and BM, each with IOPS, bandwidth and
     * capacity variants. For example, BM_CAPACITY is 5.
     */
    public final static int ARRAY_TYPE_EM_IOPS = 0;
    public final static int ARRAY_TYPE_EM_BANDWIDTH = 1;
    public final static int ARRAY_TYPE_EM_CAPACITY = 2;
    public final static int ARRAY_TYPE_BM_IOPS = 3;
    public final static int ARRAY_TYPE_BM_BANDWIDTH = 4;
    public final static int ARRAY_TYPE_BM_CAPACITY = 5;

    // Number of Disks
    public final static int NUMBER_OF_DISKS_VARIABLE = 0;
    /**
     * Disk count codes equal the number of disks, from 2 to 14. Code 0 means a variable count.
     */
    public final static int NUMBER_OF_DISKS_2 = 2;
    public final static int NUMBER_OF_DISKS_3 = 3;
    public final static int NUMBER_OF_DISKS_4 = 4;
    public final static int NUMBER_OF_DISKS_5 = 5;
    public final static int NUMBER_OF_DISKS_6 = 6;
    public final static int NUMBER_OF_DISKS_7 = 7;
    public final static int NUMBER_OF_DISKS_8 = 8;
    public final static int NUMBER_OF_DISKS_9 = 9;
    public final static int NUMBER_OF_DISKS_10 = 10;
    public final static int NUMBER_OF_DISKS_11 = 11;
    public final static int NUMBER_OF_DISKS_12 = 12;
    public final static int NUMBER_OF_DISKS_13 = 13;
    public final static int NUMBER_OF_DISKS_14 = 14;

    // Virtualization Strategies
    public final static int VIRTUALIZATION_STRATEGY_CONCAT = 0;
    /**
     * Each virtualization strategy has an int code and a lowercase string form. For example,
     * stripe is code 1 and "stripe".
     */
    public final static String STRING_VIRTUALIZATION_STRATEGY_CONCAT = "concat";
    public final static int VIRTUALIZATION_STRATEGY_STRIPE = 1;
    public final static String STRING_VIRTUALIZATION_STRATEGY_STRIPE = "stripe";

    // Stripe Sizes
    public final static int STRIPE_SIZE_128K = 0;
    /**
     * Stripe sizes are indexes 0 to 6, from 128K up to 16M, not byte counts.
     */
    public final static int STRIPE_SIZE_512K = 1;
    public final static int STRIPE_SIZE_1M = 2;
    public final static int STRIPE_SIZE_2M = 3;
    public final static int STRIPE_SIZE_4M = 4;
    public final static int STRIPE_SIZE_8M = 5;
    public final static int STRIPE_SIZE_16M = 6;

    public String getName();

    public String getDescription();

    /**
     * Returns one of the SEGMENT_SIZE_ indexes, not a size in bytes.
     */
    public int getSegmentSize();

    public boolean isReadAheadEnabled();

    public int getRAIDLevel();

    public int getArrayType();

    /**
     * Returns the disk count code, where 0 stands for a variable count.
     */
    public int getNumberOfDisks();

    public int getVirtualizationStrategy();

    public int getStripeSize();

    public boolean dedicatedSpareExists();

    /**
     * Unlike the other getters, this check declares ConfigMgmtException, so callers must handle a
     * failed lookup.
     */
    public boolean isInUse()
        throws ConfigMgmtException;

    public boolean isFactoryProfile();

    public ArrayList getAssocPools()
        throws ConfigMgmtException;

    public ArrayList getAssocVolumes()
        throws ConfigMgmtException;

    public Collection getKey();

    public void setName(
        String name)
        throws ConfigMgmtException, BadParameterException;

    public void setDescription(
        String description)
        throws BadParameterException;

    /**
     * Takes a SEGMENT_SIZE_ index and throws BadParameterException for a value it rejects.
     */
    public void setSegmentSize(
        int segmentSize)
        throws BadParameterException;

    /**
     * The read-ahead and dedicated-spare setters take a boolean and declare no exception.
     */
    public void setReadAhead(
        boolean readAhead);

    public void setRAIDLevel(
        int raidLevel)
        throws BadParameterException;

    public void setArrayType(
        int arrayType)
        throws BadParameterException;

    /**
     * Takes a NUMBER_OF_DISKS_ code, with 0 for a variable count.
     */
    public void setNumberOfDisks(
        int disks)
        throws BadParameterException;

    public void setVirtualizationStrategy(
        int strategy)
        throws BadParameterException;

    /**
     * Takes a STRIPE_SIZE_ index, not a byte count.
     */
    public void setStripeSize(
        int stripeSize)
        throws BadParameterException;

    public void setDedicatedSpare(
        boolean dedicatedSpare);

}
