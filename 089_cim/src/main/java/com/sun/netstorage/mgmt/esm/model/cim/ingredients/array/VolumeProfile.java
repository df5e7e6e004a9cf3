package com.sun.netstorage.mgmt.esm.model.cim.ingredients.array;

import com.sun.netstorage.mgmt.esm.common.array.DeviceStorageProfile;

import javax.wbem.cim.CIMObjectPath;

/**
 * VolumeProfile represents a volume setting that is a profile.
 */

public final class VolumeProfile extends VolumeSetting {

    /**
     * RCS id.
     */
    private static final String SCCS_ID = "@(#)VolumeProfile.java 1.2   03/10/27 SMI";

    //
    // =========================================================================
    // Creation and data.
    // =========================================================================
    //

    /**
     * Create a Profile based on a PoolCapabilities.
     *
     * @param theCapabilities Parent capabilities in which the setting lives in.
     * @param theSetting the object path name of this volume setting.
     * @return VolumeProfile newly created profile.
     */
    public static VolumeProfile createProfile(
            PoolCapabilities theCapabilities,
            CIMObjectPath theSetting) {
        // A null setting path gives a null profile rather than an error.
        Contract.requires(theCapabilities != null, "theParent != null");
        VolumeProfile result = null;

        if (theSetting != null) {
            result = new VolumeProfile(theCapabilities, theSetting);
        }

        return result;
    }

    /**
     * Create a Profile based on a Volume.
     *
     * @param theVolume Parent volume in which the setting lives in.
     * @param theSetting the object path name of this volume setting.
     */
    public VolumeProfile(
            Volume theVolume,
            CIMObjectPath theSetting) {
        super(theVolume, theSetting);
    }

    /**
     * Create a Profile based on PoolCapabilities.
     *
     * @param theCapabilities parent capabilities the setting lives in.
     * @param theSetting object path name of this volume profile setting.
     */
    public VolumeProfile(
            PoolCapabilities theCapabilities,
            CIMObjectPath theSetting) {
        super(theCapabilities, theSetting);
    }
    
    /**
     * Initialize from an existing DeviceStorageProfile.
     * 
     * @param theStorageSetting DeviceStorageProfile used to initialize me.
     */
    public final void init(DeviceStorageProfile theStorageSetting) {

        // A null profile leaves the instance unchanged and writes nothing to CIM.
        if (theStorageSetting != null) {
            // All four goals are set locally first; setInstance then writes them in one step, so
            // it must come last.
            setNoSinglePointOfFailure(
                theStorageSetting.isNoSinglePointOfFailure());
            setDataRedundancyGoal(
                theStorageSetting.getDataRedundancy());
            setPackageRedundancyGoal(
                theStorageSetting.getPackageRedundancy());
            setDeltaReservationGoal(
                theStorageSetting.getDeltaReservation());
            setInstance();
        }
    }
}
