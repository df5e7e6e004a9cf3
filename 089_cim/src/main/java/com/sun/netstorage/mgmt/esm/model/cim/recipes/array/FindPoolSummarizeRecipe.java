package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Pool;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

/**
 * This recipe summarizes the space of the pools of the given
 *  storage system.
 *
 */
public class FindPoolSummarizeRecipe extends Recipe {

    /**
     * Message passed to failRecipe when the storage system returns no pool array.
     */
    public static final String NO_POOLS_COULD_BE_FOUND =
                                "failed to find storage pools";

    /**
     * Storage system
     */
    private final StorageSystem myStorageSystem;

    /**
     * Constructor for the class.
     *
     * @param theStorageSystem The storage system object.
     */
    public
    FindPoolSummarizeRecipe(StorageSystem theStorageSystem) {
        super(theStorageSystem);
        myStorageSystem = theStorageSystem;
    }


    /**
     * Get the total managed space in bytes for all pools.
     * The simpleton way.
     *
     * @return long
     */
    public final long
    getTotalManagedSpaceOfPools() {
        // The total managed space is the storage system's array size as a whole; it is not summed
        // over individual pools.
        long totalManagedSpaceForPools = myStorageSystem.getArraySize();
        return totalManagedSpaceForPools;
    }


    /**
     * This is the total available space in bytes for all pools
     * available to create new pools.
     *
     * @return long
     */
    public final long
    getTotalAvailableSpaceForPoolCreation() {

        // Space the storage system reports as unallocated, which is what remains for creating new
        // pools.
        return myStorageSystem.getUnallocatedSpace();
    }


    /**
     * @return long
     */
    private final long myTotalAllocatedSpaceToVolumes = 0;
    public final long
    getTotalAllocatedSpaceToVolumes() {
        return myTotalAllocatedSpaceToVolumes;
    }



    /**
     * This is the total available space in bytes for all storage
     * used for volume claming.
     *
     * @return long
     */
    private final long myTotalAvailableSpaceForVolumeCreation = 0;
    public final long
    getTotalAvailableSpaceForVolumeCreation() {
        return myTotalAvailableSpaceForVolumeCreation;
    }


    /**
     * If we could not get pools report an error.
     */
    protected final void
    failNoPoolsFound() {
        failRecipe(NO_POOLS_COULD_BE_FOUND);
    }



    protected final void
    cookRecipe() {

        // A null pool array, as opposed to an empty one, is what marks the lookup as failed.
        Pool[] HDSPools = myStorageSystem.getPools();
        if (HDSPools == null) {
            // could not get pools
            failNoPoolsFound();
        }

        for (int i = 0; i < HDSPools.length; i++) {
            if (!HDSPools[i].isPrimordial()) {
            }
        }
    }
}
