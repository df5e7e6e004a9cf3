package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.ConfigJob;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;

/**
 * Base class from which the recipes managing the life cycle of a particular
 * array element will inherit.
 *
 */
public abstract class ConfigRecipe extends ArrayRecipe {
    /**
     * Static field to contain the SCCS Id.
     */
    private static final String SCCS_ID =
        "@(#)ConfigRecipe.java 1.5   03/10/27 SMI";

    // messages

    /* BEGIN JSTYLED */
    /**
     * Constant to inform viewer that no source pool was found on the
     * Storage System.
     */
    public static final String NO_SOURCE_POOL_FOUND =
        "The storage system" + " ({0}) does not have a source pool"
            + "(either not properly specified or one could not be found).";
    /**
     * Constant to inform viewer that no source pool was found on the
     * Storage System satisfies the requested capabilites.
     */
    public static final String NO_SOURCE_POOL_MEETS_CRITERIA =
    "The storage system ({0}) does not have a source pool"
                + "that satisfies the requested capabilities:\n"
                + "\tNo single point of failure: {1}\n"
                + "\tData Redundancy: {2}\n"
                + "\tPackage Redundancy: {3}\n"
                + "\tDelta Reservation: {4}\n";
    /* END JSTYLED */

    /**
     * Constructor.
     *
     * @param storageSystem A storage system
     */
    public ConfigRecipe(StorageSystem storageSystem) {
        super(storageSystem);
    }


    /**
     * If this ConfigRecipe was successful the ConfigJob is not
     * necessarily complete.
     *
     * @return true if a ConfigJob was initiated.
     */
    public final boolean hasConfigJob() {
        // True does not mean the job has finished, only that one was started.
        return this.myConfigJob != null;
    }

    /**
     * Returns the ConfigJob so the caller can monitor the object
     * which is not necessarily complete when this recipe completes.
     *
     * @return the ConfigJob that affected the creation of this
     * StorageVolume.
     */
    public final ConfigJob getConfigJob() {
        return this.myConfigJob;
    }

    /**
     * Sets the ConfigJob from a child modeling-based recipe.
     *
     * @param configJob the configJob instance associated with the
     * creation of a StorageVolume.
     */
    public final void setConfigJob(ConfigJob configJob) {
        // Set by subclasses after an asynchronous create; passing null makes hasConfigJob return
        // false.
        this.myConfigJob = configJob;
    }

    /**
     * Fail the recipe if no source pool specified was found on this array.
     */
    protected final void failNoSourcePoolFound() {
        // Only {0} is filled in; the message has no other placeholders.
        String args[] = {this.getStorageSystem().getName()};
        this.failRecipe(Localization.RES_NO_SOURCE_POOL_FOUND,
                        args);
    }

    /**
     * Fail the recipe if the source pool did not meet the criteria specified.
     *
     * @param goalSetting the goal setting requested.
     */
    protected final void failNoSourcePoolMeetsCriteria(StorageSetting goalSetting) {
        // The order must match the placeholders {1} to {4}: single point of failure, data
        // redundancy, package redundancy, delta reservation.
        String args[] = {
                this.getStorageSystem().getName(),
                String.valueOf(goalSetting.isNoSinglePointOfFailure()),
                String.valueOf(goalSetting.getDataRedundancy()),
                String.valueOf(goalSetting.getPackageRedundancy()),
                String.valueOf(goalSetting.getDeltaReservation()),
                };
        this.failRecipe(Localization.RES_NO_SOURCE_POOL_MEETS_CRITERIA,
                        args);
    }


    // the ConfigurationJob instance associated with the creation of
    // a new StorageVolume
    /**
     * Set to the ConfigJob object so that the creation can be
     * monitored.
     */
    private ConfigJob myConfigJob = null;
}
