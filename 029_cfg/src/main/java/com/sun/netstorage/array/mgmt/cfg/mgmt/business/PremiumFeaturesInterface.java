package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;

/**
 * <p>This class represents a PremiumFeatures object.
 */


public interface PremiumFeaturesInterface
extends CoreManagedObjectInterface {

    //Set by SCCS
    public static final String sccs_id =
	  "@(#)PremiumFeaturesInterface.java 1.3    04/06/14 SMI";

    /***
	* The feature enabled after license is installed
	*/
    public String getCapabilityName();

    /**
     * Tell if the capability is enabled
     */
    public boolean isEnabled();

    /**
     * <p>Retrieves the Arraywwn of the array to which this partition belongs
     * @return arraywwn - String
     */
    public String getArrayWwn();

    /**
     * Returns a capability
     */
    public int getCapability();

    /**
     * <p>Returns the type of the array on which this partition is defined
     * @return type (EM or BM) - String
     */
    public String getArrayType();

    /**
     * <p>Returns an odered Safe ID for the Partition
     * @return safeid - String
     */
    public String getSafeId();

    /**
     * <p>Returns The serial number of the root tray of corresponding arraywwn
     * @return serial - String
     */
    public String getTraySerialNumber();

    /**
     * <p>Returns the licensed (as per license) qty count.
     * @return licqty - int
     */
    public int getQtyLicensed();

    /**
     * <p>Returns the defined partition count.
     * @return defined qty- int
     */
    public int getQtyInUse();
    
    /**
     * <p>Returns the table limit for the array
     * @return-int
     */
    public int getLimit();    

    /**
     * <p>Returns the logical to physical arrawwn mapping.
     * @return Array WWN - String
     */
    public String getArrayWWN();

    /**
     * <p>Returns the max partition count for a given array.
     * @return max partition count - int
     */
    public int getMaxPartitionCount();

    /**
     * <p>Returns defined partition count for a given array.
     * @return defined partition count - int
     */
    public int getDefinedPartitionCount();

    /**
     * <p>Are we running over the license limit?
     *
     * @return true: exceeded limit, false: within limits
     */
    public boolean isCompliant();

    /**
     * Are are within license limit?
     *
     * @return true: within limits, false: exceeded limit
     */
    public boolean isWithinLimits();

}
