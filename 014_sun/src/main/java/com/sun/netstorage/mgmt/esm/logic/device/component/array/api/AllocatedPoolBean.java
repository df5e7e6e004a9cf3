package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;

/**
 * Wraps information about a space available on the storage.
 */
public class AllocatedPoolBean extends ElementWithSettingBean {

    private static final String SCCS_ID = "@(#)AllocatedPoolBean.java 1.5   04/04/13 SMI";

    /**
     * <p> Constructor. </p>
     */
    public AllocatedPoolBean(String theObjectPath, PropertyMap theProperties,
                             StorageSetting theSetting) {
        super(theObjectPath, theProperties, theSetting);
    }

    //========================================================================
    // Capabilities Operations
    //========================================================================

    /**
     * <p> Returns whether or not we can create volumes from this pool. </p>
     *
     * @return whether or not we can create volumes from this pool.
     */
    public final boolean isVolumeCreationSupported() {

        return myVolumeCreationSupported;
    }

    /**
     * <p> Sets whether or not we can create volumes from this pool. </p>
     *
     * @param theVolumeCreationFlag whether or not we can create volumes from
     * this pool.
     */
    protected final void setVolumeCreationSupported(boolean theVolumeCreationFlag) {

        myVolumeCreationSupported = theVolumeCreationFlag;
    }

    /**
     * Creation, deletion and modification all default to allowed until a subclass clears them.
     */
    private boolean myVolumeCreationSupported = true;

    /**
     * <p> Returns whether or not we can delete volumes from this pool. </p>
     *
     * @return whether or not we can delete volumes from this pool.
     */
    public final boolean isVolumeDeletionSupported() {

        return myVolumeDeletionSupported;
    }

    /**
     * <p> Sets whether or not we can delete volumes from this pool. </p>
     *
     * @param theVolumeDeletionFlag whether or not we can delete volumes from
     * this pool.
     */
    protected final void setVolumeDeletionSupported(boolean theVolumeDeletionFlag) {

        myVolumeDeletionSupported = theVolumeDeletionFlag;
    }

    private boolean myVolumeDeletionSupported = true;

    /**
     * <p> Returns whether or not we can modify volumes from this pool. </p>
     *
     * @return whether or not we can modify volumes from this pool.
     */
    public final boolean isVolumeModificationSupported() {

        return myVolumeModificationSupported;
    }

    /**
     * <p> Sets whether or not we can modify volumes from this pool. </p>
     *
     * @param theVolumeModificationFlag whether or not we can modify volumes from
     * this pool.
     */
    protected final void setVolumeModificationSupported(boolean theVolumeModificationFlag) {

        myVolumeModificationSupported = theVolumeModificationFlag;
    }

    private boolean myVolumeModificationSupported = true;

    /**
     * <p> Provides indication whether or not the pool supports the feature
     * requested in the volume setting. </p>
     *
     * @param theVolumeSetting the volume setting that will be configured
     * on the volume.
     *
     * @return the indication if the feature is supported on the volume
     *
     * @pre theVolumeSetting != null
     */
    public final boolean isVolumeSettingSupported(StorageSetting theVolumeSetting) {

        // The setting is dereferenced below, so null is rejected here rather than failing later
        // with a NullPointerException.
        Contract.requires(theVolumeSetting != null, "theVolumeSetting != null");

        boolean result = false;

        // Never null, since getSetting() enforces that the pool was built with a setting.
        StorageSetting aPoolSetting = getSetting();

        // the individual settings are read but not evaluated here
        theVolumeSetting.isNoSinglePointOfFailure();
        theVolumeSetting.getDataRedundancy();
        theVolumeSetting.getPackageRedundancy();
        theVolumeSetting.getDeltaReservation();

        // see if this pool even has all the features to support the
        // volume setting
        if (aPoolSetting.isCompatible(theVolumeSetting))
            result = true;

        // The result depends only on the pool's isCompatible check; the reads of the individual
        // settings above do not change it.
        return result;
    }

    /**
     * <p> Provides indication if the volume size is supported relative to
     * the capacity left on the pool for carving volumes.
     *
     * @param theVolumeSize the size that the volume will need
     *
     * @return the indication of whether or not there is enough capcity
     *
     * @pre theVolumeSize > 0
     */
    public final boolean isVolumeSizeSupported(long theVolumeSize) {

        // Zero and negative sizes are rejected before the capacity comparison.
        Contract.requires(theVolumeSize > 0, "theVolumeSize > 0");

        boolean result = false;

        // Equality counts as fitting: a 500-byte volume fits when exactly 500 bytes remain. If
        // RemainingManagedSpace is missing or not a number, the capacity reads as -1, so every
        // positive size is refused.
        if (theVolumeSize <= getRemainingCapacity())
            result = true;

        return result;
    }

    //========================================================================
    // Statistics Operations
    //========================================================================

    /**
     * <p> The number of bytes left in the pool that is not carved up. </p>
     *
     * @return the number of bytes unallocated.
     */
    public final long getRemainingCapacity() {

        return longProperty("RemainingManagedSpace");
    }

    /**
     * <p> The total number of bytes in the pool available for use. </p>
     *
     * @return the number of bytes available for use.
     */
    public final long getTotalCapacity() {

        // Reads -1 when the property is missing or not numeric.
        return longProperty("TotalManagedSpace");
    }

    //========================================================================
    // Identification Operations
    //========================================================================

    /**
     * See {@link UnallocatedPoolBean#getName}
     */
    public final String getName() {

        // Null when InstanceID is absent or not a String.
        return stringProperty("InstanceID");
    }

}
