package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Volume;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

/**
 * This recipe finds a volume object given the name.
 */
public class FindVolumeRecipe extends Recipe {

    /**
     * The object wrapper for the storages system
     * supplied to the constructor.
     */
    private final StorageSystem myStorageSystem;

    /**
     * Constructor
     *
     * @param theStorageSystem the provided object wrapped storage system.
     * @param theVolumeName the volume name.
     */
    public
    FindVolumeRecipe(StorageSystem theStorageSystem, String theVolumeName) {
        // The volume is not looked up here but on the first getVolume call.
        super(theStorageSystem);
        myStorageSystem = theStorageSystem;
        myVolumeName = theVolumeName;
    }

    /**
     * The volume name
     */

    private final String myVolumeName;
    public final String
    getVolumeName() {
        return myVolumeName;
    }

    /**
     * The volume
     */
    private Volume myVolume = null;
    public final Volume
    getVolume() {
        // The lookup result is cached once it is non-null; a null result is looked up again on the
        // next call.
        if (myVolume == null) {
            myVolume = myStorageSystem.getVolume(myVolumeName);
        }
        return (myVolume);
    }

    /**
     * Call the method to get the volume.
     */
    protected final void cookRecipe() {
        // Cooking only fills the cache; a missing volume is not reported as a failure here, so
        // callers check getVolume for null.
        getVolume();
    }
}
