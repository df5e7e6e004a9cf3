package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.common;

import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.io.Serializable;

/**
 * Base for profiles. Every int setting starts at -1 so that an unset value stands apart from a
 * real zero.
 */
public abstract class Profile extends CoreManagedObject implements
        ProfileInterface, Serializable {

    /**
     * DESCRIPTION
     */
    private String description;

    /**
     * Segment Size of Profile/RAIDGroup 
     */
    private int segmentSize = -1;

    /**
     * Read Ahead ? Y or N
     */
    private boolean readAheadEnabled;

    /**
     * Write Cache ? Y or N
     */
    private boolean writeCacheEnabled;

    /**
     * Factory-owned profile?
     */
    private boolean factoryProfile;

    /** RAID LEVEL */
    private int raidLevel = -1;

    /**
     * Array type
     */
    private int arrayType = -1;

    /** Number of Disks */
    private int numberOfDisks = -1;

    /**
     * Virtualization strategy
     */
    private int virtualizationStrategy = -1;

    /** 
     * Stripe Size of RG
     */
    private int stripeSize = -1;

    /** 
     * Does the Profile support FC, ATA, or SCSI Disks
     */
    private int driveType = -1;

    /** is there a dedicated spare disk?
     */
    private boolean dedicatedSpare;

    /** Is the profile in use ? */
    private boolean inUse;

    /** is the profile still valid when it is imported.
     */
    private int importStatus = -1;

    /**
     * Returns the Identifier for this CoreInterface object type
     */
    public String getObjectItemType() {
        // The type tag that callers use to tell profile objects apart from other managed objects.
        return "profile";
    }

    /**
     * Returns the DESCRIPTION for the object
     * @return the DESCRIPTION
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns the Segment Size for the object
     * @return the  SEGMENT SIZE
     */
    public int getSegmentSize() {
        // Returns -1 until setSegmentSize is called.
        return segmentSize;
    }

    /**
     * Returns the Read Ahead ? Value for the object
     * @return the Read Ahead ? Value for the object
     */
    public boolean isReadAheadEnabled() {
        return readAheadEnabled;
    }

    /**
     * Returns the Write Cache ? Value for the object
     * @return the Write Cache ? Value for the object
     */
    public boolean isWriteCacheEnabled() {
        return writeCacheEnabled;
    }

    /**
     * Returns the RAID level for the object
     * @return the RAID level for the object
     */
    public int getRaidLevel() {
        // -1 means not yet set; a RAID level of 0 is a real setting.
        return raidLevel;
    }

    /**
     * Returns the Drive Type for the object
     * @return the Drive Type for the object
     */
    public int getDriveType() {
        return driveType;
    }

    /**
     * Returns the Array Type for the object
     * @return the Array Type
     */
    public int getArrayType() {
        return arrayType;
    }

    /**
     * Returns the number of disks in the VDisk for the object
     * @return the number of disks in the Virtual Disk
     */
    public int getNumberOfDisks() {
        // -1 means the disk count is unset, not that there are no disks.
        return numberOfDisks;
    }

    /**
     * Returns the Virtualization Strategy for the object
     * @return the Virtualization Technique
     */
    public int getVirtualizationStrategy() {
        return virtualizationStrategy;
    }


    /**
     * Returns the Stripe Size for the object
     * @return the Stripe Size
     */
    public int getStripeSize() {
        return stripeSize;
    }

     /**
     * Returns whether a dedicated spare exists for the object
     * @return the dedicated spare flag
     */
    public boolean dedicatedSpareExists() {
        return dedicatedSpare;
    }

    /**
     * Is this profile factory owned?
     *
     * @return  <code>true</code> if this profile is factory owned
     */
    public boolean isFactoryProfile() {
        return factoryProfile;
    }

    public boolean isInUse() {
        return inUse;
    }

    /** set the driveType */
    public void setDriveType(int dt) {
        this.driveType = dt;
    }

    /** set the arrayType */
    public void setArrayType(int at) {
        this.arrayType = at;
    }

    /** set the dedicatedSpare */
    public void setDedicatedSpare(boolean ds) {
        this.dedicatedSpare = ds;
    }

    /** set the description */
    public void setDescription(String desc) {
        this.description = desc;
    }

    /** set the numberOfDisks */
    public void setNumberOfDisks(int nod) {
        this.numberOfDisks = nod;
    }

    /** set the raidLevel */
    public void setRaidLevel(int r) {
        this.raidLevel = r;
    }

    /** set the readAheadEnabled flag */
    public void setReadAheadEnabled(boolean flag) {
        this.readAheadEnabled = flag;
    }

    /** set the Stripe Size */
    public void setStripeSize(int ss) {
        this.stripeSize = ss;
    }

    /** set the virtualizationStrategy */
    public void setVirtualizationStrategy(int vs) {
        this.virtualizationStrategy = vs;
    }

     /** set the writeCacheEnabled flag */
    public void setWriteCacheEnabled(boolean flag) {
        this.writeCacheEnabled = flag;
    }

     /** set the Segment Size */
    public void setSegmentSize(int ss) {
        this.segmentSize = ss;
    }


    /**
     * Is this factory-owned profile
     *
     * @param flag  Is this profile factory-owned?
     */
    public void setFactoryProfile(boolean flag) {
	this.factoryProfile = flag;
    }

    /**
     * Is this profile in use
     *
     * @param flag  Is this profile in use?
     */
    public void setInUse(boolean flag) {
	this.inUse = flag;
    }

    /**
     * Is this profile still valid after import
     */
    public int getImportStatus() {
	// -1 until setImportStatus runs; this class gives no meaning to the other values.
	return importStatus;
    }

    public void setImportStatus(int i) {
	importStatus = i;
    }

    /**
     * For debug purposes
     */
    public String toString() {
        // Multi-line text meant for debug output; every field is printed, null ones included.
        StringBuffer sb = new StringBuffer("Profile: ");
        sb.append(("\n\t\tname:                      " + name));
	// keyToString is only called with a non-null key, and the literal "null" is printed otherwise.
	if (key != null) {
	    sb.append(("\n\t\tkey as string:             " +
	      Convert.keyToString(key)));
	} else {
	    sb.append(("\n\t\tkey as string:             null"));
	}
        sb.append(("\n\t\tdescription:               " + description));
        sb.append(("\n\t\tsegmentSize:               " + segmentSize));
        sb.append(("\n\t\treadAheadEnabled:          " + readAheadEnabled));
        sb.append(("\n\t\twriteCacheEnabled:         " + writeCacheEnabled));
        sb.append(("\n\t\tfactoryProfile:            " + factoryProfile));
        sb.append(("\n\t\traidLevel:                 " + raidLevel));
        sb.append(("\n\t\tarrayType:                 " + arrayType));
        sb.append(("\n\t\tdriveType:                 " + driveType));
        sb.append(("\n\t\tnumberOfDisks:             " + numberOfDisks));
        sb.append(("\n\t\tvirtualizationStrategy:    " + virtualizationStrategy));
        sb.append(("\n\t\tstripeSize:                " + stripeSize));
        sb.append(("\n\t\tdedicatedSpare:            " + dedicatedSpare));
        sb.append(("\n\t\tisInUse:                   " + inUse));
        sb.append(("\n\t\timportStatus:              " + importStatus));

	return sb.toString();
    }

    public Object clone() throws CloneNotSupportedException {
        // Makes a shallow copy: the new object shares the same description String and key object
        // as this one.
        return super.clone();
    }

}
