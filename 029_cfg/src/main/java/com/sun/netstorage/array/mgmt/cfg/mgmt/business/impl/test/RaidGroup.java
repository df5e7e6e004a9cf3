package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.wbem.cim.CIMInstance;

/**
 * This class represents a test RaidGroup
 *
 */
public class RaidGroup
	implements RaidGroupInterface {


	/**
	 * Set only by init; getVolumes hands it to the volumes manager, so calling getVolumes before
	 * init passes a null context.
	 */
	private ConfigContext context;

	/**
	 * Stays null until the first getVolumes call fills it; it acts as the cache flag, so later
	 * calls skip the manager lookup.
	 */
	private ArrayList volumes;
    private int raidLevel;
	private BigInteger totalCapacity;
	private BigInteger availableCapacity;
	private int numberOfDrives;
	private String name;
	private int numberOfHotSpare;
	/**
	 * Status and state start as these defaults; changeStatus and setStatus both overwrite status
	 * with no check, so null is accepted.
	 */
	private String status = "online";
	private String state = "Ready"; //default
	private CIMInstance raidGroupCimInstance;

	/**
	 * Fixed disk range 1 to 6, returned as-is by getBeginDiskNumber and getEndDiskNumber; no
	 * setter changes it.
	 */
	private int begDiskNum = 1;
	private int endDiskNum = 6;
	/**
	 * Fixed value returned by getT4Name; no setter changes it.
	 */
	private String tee4Name = "auggie";

   /**
    * Constructor.
    */
    public RaidGroup() {

	Trace.constructor(this);

    }

	public void init(ConfigContext context)
	{

	this.context = context;
	}

	public void reload()
	{
	// Only logs; no field is restored, so values set through the setters survive a reload.
	Trace.verbose(this, "reload", "This method should reload the RaidGroup object to its original state");
    }

	/**
	* Changes the status of the RaidGroup
	*
	*/
    public void changeStatus(String status)
	throws ConfigMgmtException
    {

	// Same effect as setStatus; the value is stored unchecked even though the signature declares
	// ConfigMgmtException.
	this.status = status;
    }

	/**
     * <b>Transaction method:</b>
     * Saves RaidGroup state; only traces here.
     *
     */
	public void save()
	throws ConfigMgmtException
	{

	final String methodName = "save";
	Trace.methodBegin(this, methodName);

	}

	/**
     * Deletes the RaidGroup
	 * @return MethodCallStatus Holds the Method status and ret string
     */
    public MethodCallStatus delete()
	throws ConfigMgmtException
    {

	final String methodName = "delete";
	Trace.methodBegin(this, methodName);

	// A default-constructed status is returned; nothing is removed and the object keeps all its
	// fields.
	MethodCallStatus s = new MethodCallStatus();
	return s;
    }

	 /**
     * Gets the T4 name
	 * @return String the T4 name
	 */
	public String getT4Name() {
		return tee4Name;
	}

    /**
     * Gets the raidGroup's RaidLevel
     * @return int the raidLevel
     */
    public int getRaidLevel() {
	return raidLevel;
    }

    /**
     * Gets the raidGroup's total capacity
     * @return BigInteger the total capacity
     */
    public BigInteger getTotalCapacity() {
	return totalCapacity;
    }

    /**
     * Gets the raidGroup's available capacity
     * @return BigInteger the available capacity
     */
    public BigInteger getAvailableCapacity() {
	return availableCapacity;
    }

    /**
     * Gets the number of drives
     * @return int
     */
    public int getNumberOfDrives() {
	// Logs the value on every read, so frequent callers add one verbose trace line per call.
	final String methodName = "getNumberOfDrives";
	Trace.verbose(this, methodName,
		new StringBuffer().append("Getting number of drives = ")
		.append(numberOfDrives).toString());
	return numberOfDrives;
    }

	/**
	 * Gets the BeginDiskNum
	 * @return int
	 */
	public int getBeginDiskNumber()
	throws ConfigMgmtException {
		return begDiskNum;
	}

	/**
	 * Gets the EndDiskNumber
	 * @return int
	 */
	public int getEndDiskNumber()
	throws ConfigMgmtException {
		return endDiskNum;
	}

    /**
     * Gets the raidGroup name ie. R1
     * @return String
     */
    public String getName() {
	return name;
    }

    /**
     * Gets the raidGroup use hot spare
     * @return int
     */
    public int getUseHotSpare() {
	return numberOfHotSpare;
    }

    /**
     * Gets the RaidGroup Status
     * @return String text description
     */
    public String getStatus() {
	return status;
    }

    /**
     * Gets the RaidGroup State
     * @return String text description
     */
    public String getState() {
	return state;
    }

    /**
     * Returns the volumes from the raidgroup
     * @return ArrayList
     */
    public List getVolumes()
	    throws ConfigMgmtException {

	// Lazy load on the first call; after that the same list instance is returned, so callers that
	// modify it change what later calls see.
	if (volumes == null) {

	    // get volumes mgr
	    volumes = new ArrayList();
	    Trace.verbose(this, "getVolumes",
		"Getting Volumes Manager via Factory to get Volumes!!");
	    final ManageStorageVolumesInterface manageStorageVols =
		ManageStorageVolumesFactory.getManager();
	    // Scope must be set before init and getItemList so the manager lists only the volumes of
	    // this raid group.
	    manageStorageVols.setScope(this);

	    manageStorageVols.init(context, null);

	    // Get the volumes scoped to this raid group
	    volumes = (ArrayList) manageStorageVols.getItemList();
	}

	return volumes;

	}


    /**
     * Returns the cimInstance that corresponds to this raid group
     * @return CIMInstance
     */
    public CIMInstance getInstance() {
		// Never assigned in this class, so this always returns null.
		return raidGroupCimInstance;
    }

    /**
     * Gets the effective disk size
     * @return BigInteger
     */
	public BigInteger getEffectiveDiskSize()
	throws ConfigMgmtException {
        final String methodName = "getEffectiveDiskSize";
        Trace.methodBegin(this, methodName);
		// Fixed size of 1,000,000,000 whatever the drive count or RAID level.
		return new BigInteger("1000000000");
	}

	public String getProfileName() throws ConfigMgmtException {
        final String methodName = "getProfileName";
        Trace.methodBegin(this, methodName);
	// Fixed name, unrelated to any profile passed to applyNewProfile.
	return "High Performance Computing";
	}

	public String getTrayId() {
		return "0";
	}

    /**
     * Sets the raidGroup's RaidLevel
     * @param int raidLevel
     */
    public void setRaidLevel(int raidLevel) {
	this.raidLevel = raidLevel;
    }

    /**
     * Sets the number of drives
     * @param int
     */
    public void setNumberOfDrives(int numberOfDrives) {
	final String methodName = "setNumberOfDrives";
	Trace.verbose(this, methodName,
	new StringBuffer().append("set number of drives = ")
	.append(numberOfDrives).toString());
	this.numberOfDrives = numberOfDrives;
    }

    /**
     * Sets the raidGroup's total capacity
     * @param BigInteger the total capacity
     */
    public void setTotalCapacity(BigInteger totalCapacity) {
	this.totalCapacity = totalCapacity;
    }

    /**
     * Sets the raidGroup's available capacity
     * @param BigInteger
     */
    public void setAvailableCapacity(BigInteger availableCapacity) {
	this.availableCapacity = availableCapacity;
    }

    /**
     * Sets the raidGroup name ie. R1
     * @param String
     */
    public void setName(String name) {
	this.name = name;
    }

    /**
     * Sets the raidGroup use hot spare
     * @param int
     */
    public void setUseHotSpare(int numberOfHotSpare) {
	this.numberOfHotSpare = numberOfHotSpare;
    }

    /**
     * Sets the RaidGroup Status
     * @param String text description
     */
    public void setStatus(String status) {
	this.status = status;
    }

    /**
     * Sets the RaidGroup State
     * @param String text description
     */
    public void setState(String state) {
	this.state = state;
    }

    /**
     * Initialize the raidgroup readied for use in a Storage Pool.
	 * @return the status of the operation
     */
	public MethodCallStatus initialize()
	throws ConfigMgmtException {

	final String methodName = "initialize";
	Trace.methodBegin(this, methodName);

    // Status code 0 with no message, returned without changing any field.
    MethodCallStatus status = new MethodCallStatus(0,
						   null);
    return status;
	}


	/**
	 * <b>Transaction method:</b>
	 * Applies a new StorageProfile to a RaidGroup; only traces here.
	 * @param newProfile the new SP to apply
	 * @param profileNameOnly if only the profile name part should be changed
	 */
	public void applyNewProfile(com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile newProfile,
				  boolean profileNameOnly)
		throws ConfigMgmtException {

	final String methodName = "applyNewProfile";
	Trace.methodBegin(this, methodName);

	}

}
