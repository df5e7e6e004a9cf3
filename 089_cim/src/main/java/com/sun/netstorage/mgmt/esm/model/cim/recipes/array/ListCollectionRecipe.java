package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.HardwareIDManagementService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.SystemSpecificCollection;

/**
 * Recipe to list the collections.
 */
public class ListCollectionRecipe extends InitiatorRecipe {

    /**
     * SCCS version identifier.
     */
    private static final String SCCS_ID =
        "@(#)ListCollectionRecipe.java 1.2   03/08/21 SMI";

    /**
     * StorageSystem
     */
    private final StorageSystem myStorageSystem;

    /**
     * Constructor for the ListCollectionRecipe.
     *
     * @param theStorageSystem The target storage system on which the action is performed.
     */
    public ListCollectionRecipe(StorageSystem theStorageSystem) {
        super(theStorageSystem);
        // The storage system must be non-null, because getCollections dereferences it without a
        // check.
        Contract.requires(theStorageSystem != null, "theStorageSystem != null");

        myStorageSystem = theStorageSystem;

    }

    /**
     * The collections.
     */
    private SystemSpecificCollection[] myCollections = null;
    public final SystemSpecificCollection[] getCollections() {
        // Collections are fetched once; a null result from the service leaves the cache empty, so
        // the lookup repeats on the next call.
        if (myCollections == null) {
            traceStep(1, "Find the HardwareIDManagementService.");
            HardwareIDManagementService hardwareIDManagementService =
                myStorageSystem.getHardwareIDManagementService();
            traceStep(2, "Get the list of collections.");
            myCollections = hardwareIDManagementService.getCollections() ;
        }

        return (myCollections);
    }

    /**
     * Returns a strin array.
     *
     * @return String array.
     */
    public final String [] getCollectionNames()
    {
        // The names follow the same lookup and caching rules as getCollections.
        return SystemSpecificCollection.toStringNames(getCollections());
    }

    /**
     * Recipe implementation.
     *
     * @see com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe#cookRecipe()
     */
    protected void cookRecipe() {
        // Cooking only fills the collection cache; the getters reuse it afterwards.
        getCollections();
    }
}
