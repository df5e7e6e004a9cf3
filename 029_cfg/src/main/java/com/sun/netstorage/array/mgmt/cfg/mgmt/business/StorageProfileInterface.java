package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.CoreInstanceInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This interface defines the profile and all array super-profiles.
 */

public interface StorageProfileInterface extends CoreInstanceInterface, InstanceWrapper {

    // Defines for D2150 Complete profile
    public static final int SEGMENT_SIZE_4K = 0;
    /**
     * This set of segment sizes stops at 64K (code 4), a narrower range than ProfileInterface,
     * which goes up to 512K; the codes shared by both have the same values.
     */
    public static final int SEGMENT_SIZE_8K = 1;
    public static final int SEGMENT_SIZE_16K = 2;
    public static final int SEGMENT_SIZE_32K = 3;
    public static final int SEGMENT_SIZE_64K = 4;

    /**
     * RAID 3 is absent here, so a value of 3 accepted by ProfileInterface has no matching constant
     * in this interface.
     */
    public static final int RAID_LEVEL_0 = 0;
    public static final int RAID_LEVEL_1 = 1;
    public static final int RAID_LEVEL_5 = 5;

    /**
     * The same EM/BM layout as ProfileInterface applies: a BM code equals the matching EM code
     * plus 3.
     */
    public static final int ARRAY_TYPE_EM_IOPS = 0;
    public static final int ARRAY_TYPE_EM_BANDWIDTH = 1;
    public static final int ARRAY_TYPE_EM_CAPACITY = 2;
    public static final int ARRAY_TYPE_BM_IOPS = 3;
    public static final int ARRAY_TYPE_BM_BANDWIDTH = 4;
    public static final int ARRAY_TYPE_BM_CAPACITY = 5;

    /**
     * There is no one-disk constant here, so the counts run 2 to 14, with 0 meaning variable.
     */
    public static final int NUMBER_OF_DISKS_VARIABLE = 0;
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

    public static final int VIRTUALIZATION_STRATEGY_CONCAT = 0;
    /**
     * The string forms correspond only to concat and stripe; LEGACY (2) has no string form.
     */
    public static final String STRING_VIRTUALIZATION_STRATEGY_CONCAT 
        = "concat";
    public static final int VIRTUALIZATION_STRATEGY_STRIPE = 1;
    /**
     * LEGACY appears only in this interface, so code reading these values must handle 2 as well as
     * 0 and 1.
     */
    public static final int VIRTUALIZATION_STRATEGY_LEGACY = 2;
    public static final String STRING_VIRTUALIZATION_STRATEGY_STRIPE 
        = "stripe";

    /**
     * NA is -1, which marks a stripe size that does not apply; keep it distinct from 0, which is
     * 128K.
     */
    public static final int STRIPE_SIZE_NA = -1;
    public static final int STRIPE_SIZE_128K = 0;
    public static final int STRIPE_SIZE_512K = 1;
    public static final int STRIPE_SIZE_1M = 2;
    public static final int STRIPE_SIZE_2M = 3;
    public static final int STRIPE_SIZE_4M = 4;
    public static final int STRIPE_SIZE_8M = 5;
    public static final int STRIPE_SIZE_16M = 6;



    /**
     * Get the profile name. Probably use getKeys instead.
     *
     * @return Profile name.
     */
    public String getName();


    /**
     * This is the only getter here without Javadoc; it returns the profile description.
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
     * Get the RAID Level
     *
     * @return RAID Level.
     */
    public int getRAIDLevel();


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
     * This persists the profile through the given context and can fail with either a config or a
     * parameter error.
     */
    public void saveFromXML(ConfigContext cc)
        throws ConfigMgmtException, BadParameterException;
    
    public ArrayList getAssocPools() throws ConfigMgmtException;

    public ArrayList getAssocVolumes() throws ConfigMgmtException;

    public Collection getKey();
    
    public String getInstanceID();


    public int getImportStatus();

    /**
     * Compare with ProfileInterface.equalSettings: that one takes a ProfileInterface, so the two
     * profile types are not compared against each other here.
     */
    public boolean equalSettings(StorageProfileInterface profile);
    
    public String toXml();
    
    public void setName(String name)
        throws ConfigMgmtException, BadParameterException;
    
    public void setDescription(String description) throws BadParameterException;
    
    /**
     * The segment, RAID, array type, disk count, strategy and stripe setters declare
     * BadParameterException, which points to the codes above being the accepted values.
     */
    public void setSegmentSize(int segmentSize) throws BadParameterException;
    
    /**
     * The read-ahead and dedicated-spare setters declare no exception, since any boolean is
     * acceptable.
     */
    public void setReadAhead(boolean readAhead);
    
    
    public void setRAIDLevel(int raidLevel) throws BadParameterException;
    
    public void setArrayType(int arrayType) throws BadParameterException;
    
    public void setNumberOfDisks(int numberOfDisks) throws BadParameterException;
    
    public void setVirtualizationStrategy(int strategy) throws BadParameterException;
    
    public void setStripeSize(int stripeSize) throws BadParameterException;
    
    
    public void setDedicatedSpare(boolean dedicatedSpare);    
}
