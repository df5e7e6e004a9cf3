package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.HardwareID;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.HardwareIDManagementService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;

/**
 * Recipe to list the hardware ids.
 */
public class ListHardwareIDRecipe extends InitiatorRecipe {

    /**
     * SCCS version identifier.
     */
    private static final String SCCS_ID =
        "@(#)ListHardwareIDRecipe.java 1.2   03/08/21 SMI";

    /**
     * StorageSystem
     */
    private final StorageSystem myStorageSystem;


    /**
     * Constructor for the ListHardwareIDRecipe.
     *
     * @param theStorageSystem The target storage system on which the action is performed.
     */
    public ListHardwareIDRecipe(StorageSystem theStorageSystem) {
        super(theStorageSystem);
        // The storage system must be non-null, because getHardwareIDs dereferences it without a
        // check.
        Contract.requires(theStorageSystem != null, "theStorageSystem != null");

        myStorageSystem = theStorageSystem;
    }

    /**
     * The hardware id.
     */
    private HardwareID[] myHardwareIDs = null;
    public final HardwareID[] getHardwareIDs() {
        // Hardware IDs are fetched once and cached; a null result from the service leaves the
        // cache empty, so the lookup repeats later.
        if (myHardwareIDs == null) {
            traceStep(1, "Find the HardwareIDManagementService.");
            HardwareIDManagementService hardwareIDManagementService =
                myStorageSystem.getHardwareIDManagementService();
            traceStep(2, "Get the list of initiators.");
            myHardwareIDs = hardwareIDManagementService.getHardwareIDs() ;
        }

        return (myHardwareIDs);
    }

    /**
     * Returns string array.
     *
     * @return a String array.
     */
    public final String [] getHardwareIDNames()
    {
        // The names follow the same lookup and caching rules as getHardwareIDs.
        return HardwareID.toStringNames(getHardwareIDs());
    }

    /**
     * Recipe implementation.
     *
     * @see com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe#cookRecipe()
     */
    protected void cookRecipe() {
        getHardwareIDs();
    }
}
