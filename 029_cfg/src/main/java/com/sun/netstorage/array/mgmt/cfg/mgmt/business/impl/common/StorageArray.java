package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.common;

import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageArrayInterface;

import java.math.BigInteger;

/**
 * Snapshot of one array's firmware, health, capacity, type and time stamp. The fields have package
 * access, so classes in this package can set them without the setters.
 */
public class StorageArray extends CoreManagedObject implements StorageArrayInterface {

    String firmwareVersion;
    int health;
    /**
     * No check ties the two raw capacities together, so available may be set above total.
     */
    BigInteger rawTotalCapacity;
    BigInteger rawAvailableCapacity;
    String arrayType;
    /**
     * Stays 0 until setTime is called.
     */
    long time;

    // ==========================
    // Getters and Setters 
    // ==========================

    /** 
     * Get the FIRMWAREVERSION member
     * @return String - FIRMWAREVERSION member associated with the object
     */
    public String getFirmwareVersion() { return firmwareVersion; }

    /** 
     * Get the HEALTH member
     * @return 	int - HEALTH member associated with the object
     */
    public int getHealth() { return health; }

    /** 
     * Get the RAWTOTALCAPACITY member
     * @return BigInteger - RAWTOTALCAPACITY member associated with the object
     */
    public BigInteger getRawTotalCapacity() { return rawTotalCapacity; }

    /** 
     * Get the RAWAVAILABLECAPACITY member
     * @return BigInteger - RAWAVAILABLECAPACITY member associated with the object
     */
    public BigInteger getRawAvailableCapacity() { return rawAvailableCapacity; }


    // ==========================
    // Setters only
    // ==========================
    /** 
     * Set the FIRMWAREVERSION member
     * @param String -FIRMWAREVERSION member associated with the object
     */
    public void setFirmwareVersion(String firmwareVersion) { this.firmwareVersion = firmwareVersion; }

    /** 
     * Set the HEALTH member
     * @param int - HEALTH member associated with the object
     */
    public void setHealth(int health) { this.health = health; }

    /** 
     * Set the RAWAVAILABLECAPACITY member
     * @param BigInteger - RAWAVAILABLECAPACITY member associated with the object
     */
    public void setRawAvailableCapacity(BigInteger rawAvailableCapacity) { this.rawAvailableCapacity =
rawAvailableCapacity; }

    /** 
     * Set the RAWTOTALCAPACITY member
     * @param BigInteger - RAWTOTALCAPACITY member associated with the object
     */
    public void setRawTotalCapacity(BigInteger rawTotalCapacity) { this.rawTotalCapacity = rawTotalCapacity; }

    /**
     * @return the type of the array
     */
    public String getArrayType() {
	// A String here, unlike the int arrayType used in Profile.
	return arrayType;
    }
    
    /**
     * @param arrayType - the type of the array
     */
    public void setArrayType(String arrayType) {
	this.arrayType = arrayType;
    }
    
    /**
     * @return the time stamp
     */
    public long getTime() {	return time;    }
    /**
     * @param time - the time stamp
     */
    public void setTime(long time) {
	this.time = time;
    }
}
