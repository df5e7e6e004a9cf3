package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;

import java.util.ArrayList;
import java.util.Collection;

import javax.wbem.cim.CIMInstance;

/**
 * The implementation of the StorageProfile actual profile object.
 *
 */
public class StorageProfile
	implements StorageProfileInterface {
    // context for doing association
    private ConfigContext context;

    // CIM objects related to this specific profile
    private CIMOMHandleWrapper handle;
    private ArrayList fieldMap;
    private CIMInstance instance;
    private String name; // profile name POP
    
    private String instanceID;

    /**
     * property member variables
     *
     */
    private String productVersion;
    private String description;
    private int segmentSize;
    private int accessDirectionHint;
    private int accessBandwidthWeight;
    private int numberOfDisks;
    private int dataRedundancy;
    private int packageRedundancy;
    private boolean noSinglePointOfFailure;
    private int raidLevel;
    private boolean hotSpare;
    private Collection keyProperties;


	/**
	 * Initialize the context
	 */
	public void init(ConfigContext context)
	throws ConfigMgmtException
	{
	final String methodName = "init";
	Trace.methodBegin(this, methodName);

	}


	/**
     * Saves any changed state; only traces here.
     */
	public void save()
	throws ConfigMgmtException {

		final String methodName = "save";
	Trace.methodBegin(this, methodName);

	}

	/**
	 * Refresh the StorageProfile object; only traces here.
	 */
	public void reload()
	throws ConfigMgmtException
	{
	final String methodName = "reload";
		Trace.methodBegin(this, methodName);

	}

    /**
     * Returns simple name of the profile.
     * @return the name. If no name exists returns "".
     */
    public String getName()
    {
		final String methodName = "getName";
		Trace.methodBegin(this, methodName);

    	// Null is reported as "", so callers cannot tell an unset name from an empty one.
    	return (name == null) ? "" : name;
    }

    /**
     * Returns profile description.
     * @return the description or "" if none exists.
     */
    public String getDescription()
    {
		final String methodName = "getDescription";
		Trace.methodBegin(this, methodName);

    	return (description == null) ? "" : description;
    }

    /**
     * Returns POP (profile name) of the profile.
     * @return the name. If no name exists returns "".
     */
    public String getPopname()
    {
		final String methodName = "getPopname";
		Trace.methodBegin(this, methodName);

    	// Popname and name share one field, so setPopname and setName overwrite each other.
    	return (name == null) ? "" : name;
    }



    /**
     * Returns segment size.
     */
    public int getSegmentSize()
    {
		final String methodName = "getSegmentSize";
		Trace.methodBegin(this, methodName);

    	return segmentSize;
    }

    /**
     * Returns true if Read Ahead is enabled, false if disabled
     * @return readAheadEnabled true if enabled, false if disabled
     */
    public boolean isReadAheadEnabled()
    {
		final String methodName = "isReadAheadEnabled";
		Trace.methodBegin(this, methodName);

    	// AccessDirectionHint values up to 5 mean read ahead is enabled
    	if (accessDirectionHint <= 5) {
    	    return true;
    	}
    	return false;
    }

    /**
     * Returns RAID level.
     * @return the raidLevel
     */
    public int getRAIDLevel()
    {
		final String methodName = "getRAIDLevel";
		Trace.methodBegin(this, methodName);

    	return raidLevel;
    }

    /**
     * Returns array type of profile
     * @return array type. array type of StorageProfileInterface
     */
    public int getArrayType()
    {
		final String methodName = "getArrayType";
		Trace.methodBegin(this, methodName);

    	// Map AccessBandwidthWeight back to the array type set by setArrayType
    	if (accessBandwidthWeight == 0 || accessBandwidthWeight == 1) {
    	    return 2;
    	} else if (accessBandwidthWeight == 2 || accessBandwidthWeight == 3) {
    	    return 5;
    	} else if (accessBandwidthWeight == 4 || accessBandwidthWeight == 5) {
    	    return 3;
    	} else if (accessBandwidthWeight == 6 || accessBandwidthWeight == 7) {
    	    return 0;
    	} else if (accessBandwidthWeight == 8 || accessBandwidthWeight == 9) {
    	    return 4;
    	} else if (accessBandwidthWeight == 10) {
    	    // Weight 10 has no paired odd value, so 11 and above, and negatives, fall through to
    	    // -1.
    	    return 1;
    	} else {
    	    // unknown
    	    return -1;
    	}
    }


    /**
     * Returns number of disks.
     * @return the number of disks
     */
    public int getNumberOfDisks()
    {
		final String methodName = "getNumberOfDisks";
		Trace.methodBegin(this, methodName);

    	return numberOfDisks;
    }

    /**
     * Returns virtualization strategy
     * Not supported here.
     * @return -1
     */
    public int getVirtualizationStrategy()
    {
		final String methodName = "getVirtualizationStrategy";
		Trace.methodBegin(this, methodName);

    	return -1;
    }

    /**
     * Returns stripe size.
     * Not supported here.
     * @return -1
     */
    public int getStripeSize()
    {
		final String methodName = "getStripeSize";
		Trace.methodBegin(this, methodName);

    	return -1;
    }

    /**
     * Returns Hot Spare status.
     * @return true if there is a dedicated spare
     */
    public boolean dedicatedSpareExists()
    {
		final String methodName = "dedicatedSpareExists";
		Trace.methodBegin(this, methodName);

    	return hotSpare;
    }

    /**
     * Check to see if a storage profile has been used by any storage pools or
     * snapshot pools.
     * @return whether or not this storage profile is being used by
     *         pools. True indicates that it is in use.
     * @exception  ConfigMgmtException
     */
    public boolean isInUse()
    	throws ConfigMgmtException
	{
		final String methodName = "isInUse";
		Trace.methodBegin(this, methodName);

    	// Always true, so any caller that blocks changes to in-use profiles will treat this
    	// profile as locked.
    	return true;
	}



    /**
     * Is this a factory shipped profile?
     * @return true if it is.
     */
    public boolean isFactoryProfile()
    {
		final String methodName = "isFactoryProfile";
		Trace.methodBegin(this, methodName);

    	return false;
    }

    /**
     * Return an ArrayList containing any associated StoragePoolInterface
     * objects.
     * @exception  ConfigMgmtException
     * @return     ArrayList of associated StoragePoolInterfaces
     */
    public ArrayList getAssocPools() throws ConfigMgmtException
    {
		final String methodName = "getAssocPools";
		Trace.methodBegin(this, methodName);

	    ArrayList pools = new ArrayList();

	    return pools;
    }

   /**
    * Return an ArrayList containing any associated StorageVolumeInterface
    * objects.
    * @return     ArrayList of associated Volumes
    * @exception  ConfigMgmtException
    */
   public ArrayList getAssocVolumes() throws ConfigMgmtException
   {
	   final String METHOD = "getAssocVolumes";
	Trace.methodBegin(this, METHOD);

	   // Collect volumes
	   ArrayList volumes = new ArrayList();

	   return volumes;
   }

    public  Collection getKey () {
		final String methodName = "getKey";
		Trace.methodBegin(this, methodName);

		return keyProperties;
	}

	/**
	 * Returns product version.
	 * @return product version.
	 */
	public String getProductVersion() {
		final String methodName = "getProductVersion";
		Trace.methodBegin(this, methodName);

	    return productVersion;
	}

	/**
	 * Returns access direction hint.
	 * @return the access direction hint.
	 */
	public int getAccessDirectionHint() {
		final String methodName = "getAccessDirectionHint";
		Trace.methodBegin(this, methodName);

	    return accessDirectionHint;
	}

	/**
	 * Returns access bandwidth weight.
	 * @return the access bandwidth weight
	 */
	public int getAccessBandwidthWeight() {
		final String methodName = "getAccessBandwidthWeight";
		Trace.methodBegin(this, methodName);

	    return accessBandwidthWeight;
	}

	/**
	 * Returns the snapshot pool percent.
	 * @return the snapshot pool percent
	 */
	public int getSnapshotPoolPercent() {
		final String methodName = "getSnapshotPoolPercent";
		Trace.methodBegin(this, methodName);

		// This is not a part of Midrange API
		return -1;
	}

	/**
	 * Returns the redundancy parameter associated to the user data.
	 * @return the redundancy value for the store user data
	 */
	public int getDataRedundancy() {
		final String methodName = "getDataRedundancy";
		Trace.methodBegin(this, methodName);

	    return dataRedundancy;
	}

	/**
	 * Returns the package redundancy.
	 * @return the package redundancy value
	 */
	public int getPackageRedundancy() {
		final String methodName = "getPackageRedundancy";
		Trace.methodBegin(this, methodName);

	    return packageRedundancy;
	}

	/**
	 * Returns whether there is no single point of failure.
	 * @return the boolean true or false
	 */
	public boolean getNoSinglePointOfFailure() {
		final String methodName = "getNoSinglePointOfFailure";
		Trace.methodBegin(this, methodName);

	    return noSinglePointOfFailure;
	}


	/**
	 * Returns instance id.
	 * @return instance id.
	 */
	public String getInstanceID() {
		final String methodName = "getInstanceID";
		Trace.methodBegin(this, methodName);

	    return instanceID;
	}

    /**
     * Return the CIM instance related to the StorageProfile.
     * @return      the CIMInstance
     */

    public CIMInstance getInstance() {
		final String methodName = "getInstance";
		Trace.methodBegin(this, methodName);

    	return instance;
    }

    /**
     * Sets profile's user-defined or has-default name.
     * @param name the name to set
     * @exception  ConfigMgmtException
     * @exception  BadParameterException
     */
    public void setName(String name)
    	throws ConfigMgmtException, BadParameterException
    {
		final String methodName = "setName";
		Trace.methodBegin(this, methodName);

    	this.name = name;
    }

    /**
     * Sets description.
     * @param description the description to set
     * @exception  BadParameterException
     */
    public void setDescription(String description)
    	throws BadParameterException
    {
		final String methodName = "setDescription";
		Trace.methodBegin(this, methodName);

    	this.description = description;
    }

    /**
     * Sets Segment Size.
     * @param segmentSize the segmentSize to set
     * @exception  BadParameterException
     */
    public void setSegmentSize(int segmentSize)
    	throws BadParameterException
    {
		final String methodName = "setSegmentSize";
		Trace.methodBegin(this, methodName);

    	// check if we have any of the valid segment sizes
    	if (segmentSize == 2 ||
    		segmentSize == 3 ||
    		segmentSize == 0 ||
    		segmentSize == 4 ||
    		segmentSize == 1 ) {
    		this.segmentSize = segmentSize;
    	} else {
    		Trace.error
    			(this, methodName, "Invalid Segment Size specified: "+segmentSize);
    		throw new BadParameterException(
    		    new Integer(segmentSize).toString(),
    			"error.bizobj.segmentSizeInvalid");
    	}
    }

    /**
     * Sets Read Ahead status. The method determines the appropriate
     * accessDirectionHint setting based on the readAheadEnabled setting.
     * @param readAheadEnabled the readAheadEnabled to set
     */
    public void setReadAhead(boolean readAheadEnabled)
    {
		final String methodName = "setReadAhead";
		Trace.methodBegin(this, methodName);

    	if (readAheadEnabled) {
    		// 0 and 10 fall on opposite sides of the limit of 5 used by isReadAheadEnabled, so
    		// each setting reads back as set.
    		this.accessDirectionHint = 0;
    	} else {
    		this.accessDirectionHint = 10;
    	}
    }

    /**
     * Sets RAID level.
     * @param raidLevel the raidLevel to set
     * @exception  BadParameterException
     */
    public void setRAIDLevel(int raidLevel)
    	throws BadParameterException
    {
		final String methodName = "setRAIDLevel";
		Trace.methodBegin(this, methodName);

    	// Only RAID 0, 1 and 5 are accepted; these are the levels setRaidLevelHelper maps.
    	if (raidLevel == 0 ||
    		raidLevel == 1 ||
    		raidLevel == 5 ) {
			this.raidLevel = raidLevel;
		} else {
			// Invalid raidLevel
			Trace.error
				(this, methodName, "Invalid RAID Level specified: "+raidLevel);
			throw new BadParameterException(
				new Integer(raidLevel).toString(),
				"error.bizobj.raidLevelInvalid");
	    }
    }

    /**
     * Sets Array Type.
     * @param arrayType the arrayType to set
     * @exception  BadParameterException
     */
    public void setArrayType(int arrayType)
    	throws BadParameterException
    {
		final String methodName = "setArrayType";
		Trace.methodBegin(this, methodName);

   		// array type -> accessBandwidthWeight
        if (arrayType == 2) {
    	    accessBandwidthWeight = 0;
    	} else if (arrayType == 1) {
    	    accessBandwidthWeight = 10;
    	} else if (arrayType == 5) {
    	    accessBandwidthWeight = 2;
    	} else if (arrayType == 3) {
    	    accessBandwidthWeight = 4;
    	} else if (arrayType ==
    			0) {
    	    accessBandwidthWeight = 6;
    	} else if (arrayType == 4) {
    	    accessBandwidthWeight = 8;
    	} else {
    	    // Invalid arrayType
    	    Trace.error
    			(this, methodName, "Invalid Array Type specified: "+arrayType);
     		// On an invalid type the old weight is kept, because the exception is thrown before
     		// any write.
     		throw new BadParameterException(
     			new Integer(arrayType).toString(),
     			"error.bizobj.arrayTypeInvalid");
    	}
    }

    /**
     * Sets Number of Disks.
     * @param numberOfDisks the numberOfDisks to set
     * @exception  BadParameterException
     */
    public void setNumberOfDisks(int numberOfDisks)
    	throws BadParameterException
    {
		final String methodName = "setNumberOfDisks";
		Trace.methodBegin(this, methodName);

    	// One disk is not accepted; 0 and 2 to 14 are.
    	if (numberOfDisks == 0 ||
    	    numberOfDisks == 2 ||
    	    numberOfDisks == 3 ||
    	    numberOfDisks == 4 ||
    	    numberOfDisks == 5 ||
    	    numberOfDisks == 6 ||
    	    numberOfDisks == 7 ||
    	    numberOfDisks == 8 ||
    	    numberOfDisks == 9 ||
    	    numberOfDisks == 10||
    	    numberOfDisks == 11||
    	    numberOfDisks == 12||
    	    numberOfDisks == 13||
    	    numberOfDisks == 14) {
    	    this.numberOfDisks = numberOfDisks;
    	} else {
    	    Trace.error
    			(this, methodName,
    			 "Invalid Number of Disks specified: "+numberOfDisks);
   		    throw new BadParameterException(
    			new Integer(numberOfDisks).toString(),
    			"error.bizobj.numDisksInvalid");
    	}
    }

    /**
     * Sets virtualizationStrategy.
     * @param virtualizationStrategy the virtualizationStrategy to set
     * @exception  BadParameterException
	 */
    public void setVirtualizationStrategy
    (int virtualizationStrategy)
		throws BadParameterException {
		final String methodName = "setVirtualizationStrategy";
		Trace.methodBegin(this, methodName);
	
		// not supported in midrange
		// just throw exception
		Trace.error(this, methodName,
					"not supported in midrange");
		// Always throws, whatever the argument; getVirtualizationStrategy returns -1 regardless.
		throw new BadParameterException(
					   new Integer(virtualizationStrategy).toString(),
					   "error.bizobj.virtStrategyInvalid");
    }

    /**
     * Sets stripeSize.
     * @param stripeSize the stripeSize to set
     * @exception  BadParameterException
     */
    public void setStripeSize(int stripeSize)
    	throws BadParameterException
    {
		final String methodName = "setStripeSize";
		Trace.methodBegin(this, methodName);

    	// this is not supported in midrange
    	// just throw an exception
    	Trace.error(this, methodName, "Stripe Size not supported in midrange.");
    	// Always throws; stripe size cannot be set, and getStripeSize stays -1.
    	throw new BadParameterException(
    		new Integer(stripeSize).toString(),
    		"error.bizobj.stripeSizeInvalid");
    }

    /**
     * Sets dedicatedSpareExists.
     * @param dedicatedSpareExists the dedicatedSpareExists to set
     */
    public void setDedicatedSpare( boolean dedicatedSpareExists)
    {
		final String methodName = "setDedicatedSpare";
		Trace.methodBegin(this, methodName);

    	this.hotSpare = dedicatedSpareExists;
    }

    /**
     * Sets the profile POP
     *
     * @param   popname
     */
    public void setPopname(String popname)
    {
	final String methodName = "setPopname";
	Trace.methodBegin(this, methodName);
	this.name = popname;
    }

    /**
     * Sets the profile InstanceID
     *
     * @param   instanceID
     */
	public void setInstanceID(String instanceID)
	{
		final String methodName = "setInstanceID";
		Trace.methodBegin(this, methodName);

	    this.instanceID = instanceID;
	}

	/**
	 * Sets the product version
	 *
	 * @param productVersion
	 */
	public void setProductVersion(String productVersion)
	{
		final String methodName = "setProductVersion";
		Trace.methodBegin(this, methodName);

	    this.productVersion = productVersion;
	}

	/**
	 * Sets the AccessdirectionHint
	 *
	 * @param accessDirectionHint
	 */
	public void setAccessDirectionHint(int accessDirectionHint)
	{
		final String methodName = "setAccessDirectionHint";
		Trace.methodBegin(this, methodName);

	    // Stored without a range check, so values other than 0 and 10 are possible; only the limit
	    // of 5 decides read-ahead.
	    this.accessDirectionHint = accessDirectionHint;
	}

	/**
	 * Sets the accessBandwidthWeight
	 *
	 * @param accessBandwidthWeight
	 */
	public void setAccessBandwidthWeight(int accessBandwidthWeight)
	{
		final String methodName = "setAccessBandwidthWeight";
		Trace.methodBegin(this, methodName);

	    // Unchecked; a weight outside 0 to 10 makes getArrayType return -1.
	    this.accessBandwidthWeight = accessBandwidthWeight;
	}

	/**
	 * Sets the snapshotPoolPercent
	 * This is not a part of Midrange API
	 *
	 * @param snapshotPoolPercent
	 */
	public void setSnapshotPoolPercent(int snapshotPoolPercent)
	{
		// The argument is discarded; no field stores it.
		final String methodName = "setSnapshotPoolPercent";
		Trace.methodBegin(this, methodName);

	}

	/**
	 * Sets the DataRedundancy
	 *
	 * @param dataRedundancy
	 */
	public void setDataRedundancy(int dataRedundancy)
	{
		final String methodName = "setDataRedundancy";
		Trace.methodBegin(this, methodName);

	    this.dataRedundancy = dataRedundancy;
	}

	/**
	 * Sets the PackageRedundancy
	 *
	 * @param packageRedundancy
	 */
	public void setPackageRedundancy(int packageRedundancy)
	{
		final String methodName = "setPackageRedundancy";
		Trace.methodBegin(this, methodName);

	    this.packageRedundancy = packageRedundancy;
	}

	/**
	 * Sets the NoSinglePointOfFailure
	 *
	 * @param noSinglePointOfFailure
	 */
	public void setNoSinglePointOfFailure(boolean noSinglePointOfFailure)
	{
		final String methodName = "setNoSinglePointOfFailure";
		Trace.methodBegin(this, methodName);

	    this.noSinglePointOfFailure = noSinglePointOfFailure;
	}

    /**
     * Set the StorageProfile instance
     *
     * @param   instance CIMInstance
     */
	public void setInstance(CIMInstance instance)
	{
		final String methodName = "setInstance";
		Trace.methodBegin(this, methodName);
						  this.instance = instance;
	}

    /**
     * Sets the StorageProfile key
     *
     * @param   props Collection
     */
	public void setKey(Collection props)
	{
		final String methodName = "setKey";
		Trace.methodBegin(this, methodName);

	    keyProperties = props;
	}

    /**
     * Helper method to set the redundency parameters based on the raidLevel
     * state of the object.
     *
     */
    public void setRaidLevelHelper()
    {
		// The redundancy fields are derived from hotSpare and raidLevel, so call this after
		// setting both. RAID 0 gets the same values with or without a hot spare.
		if (raidLevel == 0) {
			// Raid 0
			dataRedundancy = 1;
			packageRedundancy = 0;
			noSinglePointOfFailure = false;
		} else if (hotSpare == true && raidLevel == 1) {
			// Raid 1 hot spare
			dataRedundancy = 2;
			packageRedundancy = 2;
			noSinglePointOfFailure = true;
		}
		else if (hotSpare == false && raidLevel == 1) {
			// Raid 1 no hot spare
			dataRedundancy = 2;
			packageRedundancy = 1;
			noSinglePointOfFailure = true;
		} else if (hotSpare == true && raidLevel == 5) {
			// Raid 5 hot spare
			dataRedundancy = 1;
			packageRedundancy = 2;
			noSinglePointOfFailure = true;
		} else if (hotSpare == false && raidLevel == 5) {
			// Raid 5 no hot spare
			dataRedundancy = 1;
			packageRedundancy = 1;
			noSinglePointOfFailure = true;
		}
	}

	/**
	 * The status of the background import of the profile.
	 * @return int -1
	 */
	public int getImportStatus() {
	    return -1;
	}

	/**
	 * Returns the XML string for the profile
	 */
	public String toXml() {
	    return "";
	}

	/**
	 * This API is not implemented in the mid-range 
	 */
	public void saveFromXML(com.sun.netstorage.array.mgmt.cfg.core.ConfigContext context) throws com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException, com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException {}

	/**
	 * Compares the settings with another profile; always false here.
	 * @param targetProfile the other profile
	 * @return false
	 */
	 public boolean equalSettings(StorageProfileInterface targetProfile) {
	    // Always false, even when the same profile is compared with itself.
	    return false;
	 }


	public String toString()
	{
		// Calls the traced getters, so each toString call also writes one methodBegin trace per
		// getter used. A null instance prints "null" instead of throwing.
		return ("\nStorageProfile with:"
				+ "\n    CIMObjectPath: "
				+ ((instance != null) ? instance.getObjectPath() : null)
				+ "\n    name: " + getName()
				+ "\n    key(s): " + getInstanceID()
				+ "\n    description: " + getDescription()
				+ "\n    product version: " + productVersion
				+ "\n    segment size: " + getSegmentSize()
				+ "\n    read ahead: " + isReadAheadEnabled()
				+ "\n    array type: " + getArrayType()
				+ "\n    RAID level: " + getRAIDLevel()
				+ "\n    number of disks: " + getNumberOfDisks()
				+ "\n    dedicated spare: " + dedicatedSpareExists()
			    );
	}
}
