package com.sun.netstorage.mgmt.esm.model.cim.ingredients.array;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.model.cim.CimValue;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.AbstractSetting;

import javax.wbem.cim.CIMObjectPath;

/**
 * VolumeSetting represents how ESM sees a volume storage setting.
 */

public class VolumeSetting extends AbstractSetting {

    /**
     * RCS id.
     */
    private static final String SCCS_ID = "@(#)VolumeSetting.java 1.10   04/03/09 SMI";

    //
    // =========================================================================
    // Creation and data.
    // =========================================================================
    //

    /**
     * Create a single Volume Setting.
     *
     * @param theCapabilities Parent pool capabilities in which the setting lives in.
     * @param theSetting the object path name of this volume setting.
     * @return VolumeSetting newly created volume setting.
     */
    public static VolumeSetting create(
            PoolCapabilities theCapabilities,
            CIMObjectPath theSetting) {
        // A null setting path gives a null result rather than an error.
        Contract.requires(theCapabilities != null, "theParent != null");
        VolumeSetting result = null;

        if (theSetting != null) {
            result = new VolumeSetting(theCapabilities, theSetting);
        }

        return result;
    }

    /**
     * Create a volume setting based on the parent volume.
     *
     * @param theVolume parent volume the settings lives in.
     * @param theSetting object path name of this volume setting.
     */
    public VolumeSetting(
            final Volume theVolume,
            final CIMObjectPath theSetting) {
        super(theVolume, theSetting);

        myVolume = theVolume;
    }
    
    /**
     * Create a volume setting based on the PoolCapabilities.
     *
     * @param theCapabilities parent capabilities the settings lives in.
     * @param theSetting object path name of this volume setting.
     */
    public VolumeSetting(
            final PoolCapabilities theCapabilities,
            final CIMObjectPath theSetting) {
        super(theCapabilities, theSetting);

        myCapabilities = theCapabilities;
    }

    //
    // =========================================================================
    // Get my parents.
    // =========================================================================
    //

    /**
     * Stores my parent pool capabilities.
     */
    private /*singleton*/ PoolCapabilities myCapabilities = null;

    /**
     * Return my parent pool capabilities.
     *
     * @return PoolCapabilities that this setting is part of.
     */
    public final PoolCapabilities getCapabilities() {

        // The capabilities cannot be resolved here, so this returns null unless the
        // PoolCapabilities constructor was used.
        if (myCapabilities == null) {

        }

        return myCapabilities;
    }

    /**
     * Stores my parent volume.
     */
    private /*singleton*/ Volume myVolume = null;

    /**
     * Return my volume.
     *
     * @return Volume this setting belongs to, or null if none is associated.
     */
    public final Volume getVolume() {

        if (myVolume == null) {
            CIMObjectPath volume = getAssociatedName(
                    "CIM_ElementSettingData",
                    "CIM_StorageVolume");
            // A null association leaves myVolume null, so the lookup is tried again on every call
            // until a volume is found.
            if (volume != null) {
                myVolume = new Volume(this, volume);
            }
        }

        return myVolume;
    }

    /**
     * Destroy this instance, ignoring any failure.
     */
    public final void destroyInstance() {

        try {
            // Any exception, checked or runtime, is swallowed, so callers cannot tell whether the
            // delete happened.
            super.deleteInstance();
        } catch (Exception e) {
            // silently ignore.
        }
    }

    //
    // =========================================================================
    // Get my property (CIM) values).
    // =========================================================================
    //

    /**
     * Determines the kind of setting I am.
     *
     * @return true if I am a profile instance or false if a setting.
     */
    public final boolean  isVolumeProfile() {

        boolean result = false;

        // only a profile carries a numeric storage cost hint
        Object cost = getPropertyValue("StorageCostHint").getObjectValue();

        // A missing or non-numeric StorageCostHint makes this a plain setting; the instanceof test
        // alone would already reject null.
        if (cost != null && cost instanceof Number) {
            result = true;
        }

        return result;
    }

    /**
     * Convert me into a VolumeProfile.
     *
     * @return VolumeProfile for this setting, or null if I am not a profile.
     */
    public final VolumeProfile toVolumeProfile() {

        VolumeProfile result = null;

        if (isVolumeProfile()) {
            // The profile reuses this object path and only the capabilities parent; for a setting
            // built from a volume, that parent is null.
            result = new VolumeProfile(myCapabilities, this.getObjectPath());
        }

        return result;
    }
    
    /**
     * Initialize from an existing StorageSetting.
     * 
     * @param theStorageSetting StorageSetting used to initialize me.
     */
    public final void init(StorageSetting theStorageSetting) {

        // A null setting is ignored and nothing is written to CIM.
        if (theStorageSetting != null) {
            setNoSinglePointOfFailure(
                theStorageSetting.isNoSinglePointOfFailure());
            setDataRedundancyGoal(
                theStorageSetting.getDataRedundancy());
            setPackageRedundancyGoal(
                theStorageSetting.getPackageRedundancy());
            setDeltaReservationGoal(
                theStorageSetting.getDeltaReservation());
            // The values set above are only local until setInstance writes the instance back, so
            // it must follow them.
            setInstance();
        }
    }
    
    /**
     * Get "NoSinglePointOfFailure".
     * 
     * @return boolean
     */
    public final boolean isNoSinglePointOfFailure() {
        return getPropertyValue("NoSinglePointOfFailure").booleanValue();
    }
    
    /**
     * Set "NoSinglePointOfFailure".
     * 
     * @param theNoSinglePointOfFailure boolean
     */
    public final void setNoSinglePointOfFailure(
            final boolean theNoSinglePointOfFailure) {
        // Changes the local property value only; it is not written back until setInstance is
        // called.
        getPropertyValue("NoSinglePointOfFailure").setValue(
            theNoSinglePointOfFailure);
    }
    
    /**
     * Get "DataRedundancyMin".
     * 
     * @return int
     */
    public final int getDataRedundancyMin() {
        return getPropertyValue("DataRedundancyMin").intValue();
    }
    
    /**
     * Get "DataRedundancyMax".
     * 
     * @return int
     */
    public final int getDataRedundancyMax() {
        return getPropertyValue("DataRedundancyMax").intValue();
    }
    
    /**
     * Get "DataRedundancyGoal".
     * 
     * @return int
     */
    public final int getDataRedundancyGoal() {
        return getPropertyValue("DataRedundancyGoal").intValue();
    }
    
    /**
     * Set "DataRedundancyGoal".
     * 
     * @param theDataRedundancyGoal int
     */
    public final void setDataRedundancyGoal(final int theDataRedundancyGoal) {
        // Written as UINT16, so values outside 0 to 65535 do not fit the CIM type.
        getPropertyValue("DataRedundancyGoal").setValue(
            theDataRedundancyGoal,
            CimValue.NumberType.UINT16);
    }
    
    /**
     * Get "PackageRedundancyMin".
     * 
     * @return int
     */
    public final int getPackageRedundancyMin() {
        return getPropertyValue("PackageRedundancyMin").intValue();
    }
    
    /**
     * Get "PackageRedundancyMax".
     * 
     * @return int
     */
    public final int getPackageRedundancyMax() {
        return getPropertyValue("PackageRedundancyMax").intValue();
    }
    
    /**
     * Get "PackageRedundancyGoal".
     * 
     * @return int
     */
    public final int getPackageRedundancyGoal() {
        return getPropertyValue("PackageRedundancyGoal").intValue();
    }
    
    /**
     * Set "PackageRedundancyGoal".
     * 
     * @param thePackageRedundancyGoal int
     */
    public final void setPackageRedundancyGoal(
            final int thePackageRedundancyGoal) {
        // Written as UINT16 like the other goals; the min and max bounds are not checked here.
        getPropertyValue("PackageRedundancyGoal").setValue(
            thePackageRedundancyGoal,
            CimValue.NumberType.UINT16);
    }
    
    /**
     * Get "DeltaReservationMin".
     * 
     * @return int
     */
    public final int getDeltaReservationMin() {
        return getPropertyValue("DeltaReservationMin").intValue();
    }
    
    /**
     * Get "DeltaReservationMax".
     * 
     * @return int
     */
    public final int getDeltaReservationMax() {
        return getPropertyValue("DeltaReservationMax").intValue();
    }
    
    /**
     * Get "DeltaReservationGoal".
     * 
     * @return int
     */
    public final int getDeltaReservationGoal() {
        return getPropertyValue("DeltaReservationGoal").intValue();
    }
    
    /**
     * Set "DeltaReservationGoal".
     * 
     * @param theDeltaReservationGoal int
     */
    public final void setDeltaReservationGoal(
            final int theDeltaReservationGoal) {
        // Written as UINT16; the value is not checked against DeltaReservationMin or
        // DeltaReservationMax.
        getPropertyValue("DeltaReservationGoal").setValue(
            theDeltaReservationGoal,
            CimValue.NumberType.UINT16);
    }
}
