package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.ConfigCapabilities;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Pool;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.PoolCapabilities;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.VolumeSetting;

/**
 * <p>
 * This class creates either a StorageVolume or a StoragePool.
 * </p>
 *
 */
public abstract class CreateElementRecipe extends ConfigRecipe {

    /**
     * Static field to contain the SCCS Id.
     */
    private static final String SCCS_ID =
        "@(#)CreateElementRecipe.java 1.5   04/03/16 SMI";

    /**
     * Constructor.
     *
     * @param storageSystem the StorageSystem.
     * @param goalSetting the StorageSetting for the StoragePool.
     * @param size the desired size
     */
    public CreateElementRecipe(StorageSystem storageSystem,
                               StorageSetting goalSetting,
                               long size) {
        super(storageSystem);

        // check the arguments, including for positive size
        Contract.requires(storageSystem != null, "theStorageSystem != null");
        Contract.requires(goalSetting != null, "theRequestedSetting != null");
        // Zero and negative sizes are rejected, so the capacity message always shows a positive
        // size.
        Contract.requires(size > 0L, "theRequestedSize > 0");

        // store parameters as members
        this.myRequestedSetting = goalSetting;
        this.myRequestedSize = size;
    }

    /* BEGIN JSTYLED */
    /**
     * Defines and abstract method to check if storage volume creation is supported
     * when the method is called.
     *
     * @param config the CIM_StorageConfigurationCapabilities
     * instance belonging to the StorageSystem.
     */
    /* END JSTYLED */
    protected abstract void checkCreateSupported(
            ConfigCapabilities config);

    /* BEGIN JSTYLED */
    /**
     * Defines an abstract method to return all source pools from which
     * the StorageVolume or StoragePool can be created.
     *
     * @return all StoragePool objects from which the StorageVolume or
     * StoragePool can be created.
     */
    /* END JSTYLED */
    protected abstract Pool[] getSourcePools();

    /**
     * Defines an abstract method to do the creation of the volume.
     *
     * @param pool the source pool from which the volume
     * is to be created.
     * @param createSetting the setting to create the volume
     * @param size the size for the volume
     */
    protected abstract void doCreate(Pool pool, VolumeSetting createSetting,
            long size);

    /**
     * Fail the recipe if no default setting could be created from the
     * source pool's capabilities.
     */
    protected final void failCouldNotCreateGoalSetting() {
        this.failRecipe(
                Localization.RES_CREATE_POOL_COULD_NOT_CREATE_SETTING);
    }

    /**
     * Fail the recipe if the source pool did not have the capacity to
     * fulfill the request.
     */
    protected final void failSourcePoolLacksCapacity() {
        String args[] = {
                String.valueOf(this.myRequestedSize)
        };
        this.failRecipe(
                Localization.RES_CREATE_POOL_SOURCE_LACKS_CAPACITY,
                args);
    }

    /**
     * Defines the master cookRecipe() method.
     */
    protected void cookRecipe() {

        // First, find the capabilities of the volume creation in the
        // configuration service
        traceStep(1, "Determine configuration service capabilities");
        ConfigCapabilities config =
            this.getStorageSystem().getConfigService().getConfigCapabilities();

        // A subclass may fail the recipe here when creation is not supported.
        this.checkCreateSupported(config);

        traceStep(2, "Find source pools from which a new volume may"
                + " be created");
        // Find the capabilities of all of the source pools
        Pool[] sourcePools = getSourcePools();

        // If no source pools could be found then fail
        if (sourcePools == null || sourcePools.length == 0) {
            // A null array is reported the same way as an empty one.
            this.failNoSourcePoolFound();
        }

        traceStep(3, "Find a source pool that meets the specified criteria");
        // Find a source pool that meets the criteria
        Pool myPool = null;
        PoolCapabilities capabilities = null;
        // If failing the recipe returns normally, a null sourcePools would throw here.
        for (int i = 0; i < sourcePools.length; i++) {
            Pool sourcePool = sourcePools[i];
            capabilities = sourcePool.getCapabilities();
            // The first pool that meets the settings is used; later pools are not compared with
            // it.
            if (capabilities.meetsCriteria(this.myRequestedSetting)) {
                myPool = sourcePool;
                break;
            }
        }

        if (null == myPool) {
            this.failNoSourcePoolMeetsCriteria(this.myRequestedSetting);
        }

        traceStep(4, "Determine if the source pool has enough"
                + " remaining capacity");
        VolumeSetting goalSetting = null;
        long poolSize = 0L;

        // The default setting comes from the capabilities of the chosen pool, because the loop
        // breaks before the next assignment.
        goalSetting = capabilities.createDefaultSetting();

        if (goalSetting != null) {
            poolSize = myPool.getAvailableSize(goalSetting,
                    this.myRequestedSize);
            // A result of zero or less means the pool cannot hold the requested size.
            if (poolSize <= 0L) {
                this.failSourcePoolLacksCapacity();
            }
        } else {
            this.failCouldNotCreateGoalSetting();
        }

        traceStep(5, "Create Storage Volume");
        // The size passed on is the one the pool reported, which may differ from the requested
        // size.
        doCreate(myPool, goalSetting, poolSize);
    }

    /**
     * The requested setting that this StorageVolume or StoragePool
     * must be able to fulfill.
     */
    protected final StorageSetting myRequestedSetting;

    /**
     * The requested size for the element to be created.
     */
    protected final long myRequestedSize;
}
