package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.HardwareIDManagementService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.SystemSpecificCollection;

/**
 * This class adds hardware IDs to an existing collection on a StorageSystem.
 *
 */
public class AddToCollectionRecipe extends InitiatorRecipe {

    /**
     * Static field to contain the SCCS Id.
     */
    private static final String SCCS_ID =
        "@(#)AddToCollectionRecipe.java 1.2   03/08/21 SMI";

    /**
     * Constructor.
     *
     * @param storageSystem the StorageSystem.
     * @param theCollectionName the name of the host group.
     * @param theHardwareIDs the string representation of the host group members.
     */
    public AddToCollectionRecipe(
            StorageSystem storageSystem, final String theCollectionName,
            final String[] theHardwareIDs) {
        super(storageSystem);

        // This check runs after super, which has already used the storage system; the superclass
        // contract catches a null first.
        Contract.requires(storageSystem != null, "theStorageSystem != null");
        Contract.requires(theCollectionName != null,
                          "theCollectionName != null");
        Contract.requires(theHardwareIDs != null, "theHardwareIDs != null");
        // An empty member list is rejected, so the collection always gets at least one ID.
        Contract.requires(theHardwareIDs.length > 0,
                          "theHardwareIDs.length > 0");

        this.myStorageSystem = storageSystem;
        this.myCollectionName = theCollectionName;
        this.myHardwareIDs = theHardwareIDs;
    }

    /**
     * Abstract method invoked by developer to do the work and configure
     * the StorageSystem.
     */
    protected void cookRecipe() {
        SystemSpecificCollection group;
        traceStep(1, "Locate the StorageHardwareIDManagementService.");
        HardwareIDManagementService stHardwareIDService =
                myStorageSystem.getHardwareIDManagementService();

        traceStep(2, "Find the SystemSpecificCollection of the given"
                + " colection name.");
        // The collection is looked up by name on the hardware ID service.
        group = stHardwareIDService.getCollection(this.myCollectionName);

        if (group == null) {
            // If failing the recipe returns normally, the call below still runs with a null group.
            failInvalidGroup(this.myCollectionName);
        }

        traceStep(3, "Add the members to the collection.");
        // The method name keeps the service's own capitalisation.
        stHardwareIDService.AddHardwareIDsToCollection(group,
                this.myHardwareIDs);
    }

    // the collectionName passed into the recipe
    /**
     * The name of the group
     */
    private final String myCollectionName;

    // the hardwareIDs passed into the recipe
    /**
     * The members of the group
     */
    private final String[] myHardwareIDs;

    // the storage system passed into the recipe
    /**
     * The StorageSystem
     */
    private final StorageSystem myStorageSystem;
}
