/*
 * Holds the licensing state of one premium capability on an array: which array it belongs to (name
 * and WWN), the capability's numeric id and name, a safe id and tray serial number, licensed and
 * in-use quantities, a limit, and enabled, within-limits, compliant and active flags. Most setters
 * are package-private, so code in the same package fills in the values, while the public getters
 * expose them through PremiumFeaturesInterface. Apart from the fixed partition counts and array
 * type, every getter returns a stored field exactly as it was last set, and no value is derived
 * from another.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.PremiumFeaturesInterface;

public class PremiumFeatures extends CoreManagedObject
    implements PremiumFeaturesInterface {

    /**
     * Shared by every instance and returned by getArrayType, so it does not vary with the array
     * this object describes.
     */
    static final String arrayType = "StorEdge 6130";

    boolean myEnabled = false;
    String myArrayName = null;
    String myWwn = null;

    String myCapabilityName = null;
    String mySafeId = null;
    String myTraySerialNumber = null;
    int myCapability = 0;
    int myQtyInUse = 0;
    int myQtyLicensed = 0;
    int myLimit = 0;
    /**
     * Set only through setIsWithinLimits; this class does not compute it from myQtyInUse and
     * myLimit.
     */
    boolean myIsWithinLimits = false;
    boolean myIsCompliant = false;
    /**
     * Unlike the other flags, this starts as true, so a feature counts as active until
     * setIsActive(false) is called.
     */
    boolean isActive = true;
    
    
    //  Methods for the premium features interface
    public String getArrayName() {
	return myArrayName;
    }
    
    /**
     * Reads the same field as getArrayWwn; the two spellings always return the same value.
     */
    public String getArrayWWN() {
	return myWwn;
    }

    // Partitions are not tracked here; both counts are always 0.
    public int getDefinedPartitionCount() {
	return 0;
    }

    public int getMaxPartitionCount() {
	return 0;
    }

    public boolean isCompliant() {
	return this.myIsCompliant;
    }

    void setIsCompliant(boolean isCompliant) {
	this.myIsCompliant = isCompliant;
    }

    public boolean isWithinLimits() {
	return myIsWithinLimits;
    }

    /**
     * Public, unlike the other setters, so callers outside the package can change this flag.
     */
    public void setIsWithinLimits(boolean isWithinLimits) {
	this.myIsWithinLimits = isWithinLimits;
    }

    public int getLimit() { 
	return myLimit;
    }

    void setLimit(int limit) {
	this.myLimit = limit;
    }

    public int getQtyLicensed() {
	return myQtyLicensed;
    }

    void setQtyLicensed(int quantity) {
	this.myQtyLicensed = quantity;
    }

    public int getQtyInUse() {
	return myQtyInUse;
    }

    void setQtyInUse(int inUse) {
	this.myQtyInUse = inUse;
    }

    public String getCapabilityName() {
	return myCapabilityName;
    }

    void setCapabilityName(String name) {
	this.myCapabilityName = name;
    }

    public boolean isEnabled() {
	return myEnabled;
    }

    void setIsEnabled(boolean enabled) {
	this.myEnabled = enabled;
    }

    public String getArrayWwn() {
	return myWwn;
    }

    void setArrayWwn(String wwn) {
	this.myWwn = wwn;
    }

    void setArrayName(String name) {
	this.myArrayName = name;
    }

    public int getCapability() {
	return myCapability;
    }

    void setCapability(int capability) {
	this.myCapability = capability;
    }

    public String getSafeId() {
	return mySafeId;
    }

    void setSafeId(String safeId) {
	this.mySafeId = safeId;
    }

    public String getTraySerialNumber() {
	return myTraySerialNumber;
    }

    void setTraySerialNumber(String serialNum) {
	this.myTraySerialNumber = serialNum;
    }

    public String getArrayType() {
	return arrayType;
    }
    private static final String  sccs_id = "@(#)PremiumFeatures.java 1.5    05/04/18 XYZ";

    public void setIsActive(boolean active) {
    	isActive = active;
    }

    public boolean getIsActive() {
    	return isActive;
    }
}
