package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.HardwareID;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.HardwareIDManagementService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.SystemSpecificCollection;

/**
 * Recipe to list the collection members from a group.
 */
public class ListCollectionMemberRecipe extends InitiatorRecipe {

    /**
     * SCCS version identifier.
     */
    private static final String SCCS_ID =
        "@(#)ListCollectionMemberRecipe.java 1.2   03/08/21 SMI";

    /**
     * StorageSystem
     */
    private final StorageSystem myStorageSystem;

    /**
     * Collection Name.
     */
    private final String myCollectionName;

    /**
     * Constructor for the ListCollectionMemberRecipe.
     *
     * @param theStorageSystem The target storage system on which the action is performed.
     * @param theCollectionName The name of the collection for which the members need to be fetched.
     */
    public ListCollectionMemberRecipe(StorageSystem theStorageSystem, String theCollectionName) {
        super(theStorageSystem);
        // Both arguments must be non-null, because getMembers dereferences them without further
        // checks.
        Contract.requires(theStorageSystem != null, "theStorageSystem != null");
        Contract.requires(theCollectionName != null, "theCollectionName != null");

        myStorageSystem = theStorageSystem;
        myCollectionName = theCollectionName;
    }

    /**
     * The hardware id.
     */
    private HardwareID[] myMembers = null;
    public final HardwareID[] getMembers() {
        // Members are fetched once and cached; a null cache triggers a new lookup on the next
        // call.
        if (myMembers == null) {
            traceStep(1, "Locate the HardwareIDManagementService");
            HardwareIDManagementService hardwareIDManagementService =
                myStorageSystem.getHardwareIDManagementService();
            traceStep(2, "Get the collection instance from the given name.");
            SystemSpecificCollection collection = hardwareIDManagementService.getCollection(myCollectionName);
            // An unknown group fails the recipe, and myMembers stays null so the lookup repeats on
            // a later call.
            if (collection == null) {
                failInvalidGroup(myCollectionName);
            }
            traceStep(3, "Get the collection members.");
            if (collection != null) {
                myMembers = collection.getHardwareIDs();
            }
        }

        return (myMembers);
    }

    /**
     * Returns the array of names.
     * @return An array of member names.
     */
    public final String [] getMemberNames()
    {
        // The names follow the same lookup and caching rules as getMembers.
        return HardwareID.toStringNames(getMembers());
    }

    /**
     * Recipe implementation.
     *
     * @see com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe#cookRecipe()
     */
    protected void cookRecipe() {
        // Cooking only fills the member cache; the getters reuse it afterwards.
        getMembers();
    }
}
