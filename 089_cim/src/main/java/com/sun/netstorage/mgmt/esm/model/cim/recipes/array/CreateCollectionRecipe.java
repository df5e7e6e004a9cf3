package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.HardwareIDManagementService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.SystemSpecificCollection;

/**
 * This class creates a hardware ID collection on a StorageSystem.
 *
 */
public class CreateCollectionRecipe extends InitiatorRecipe {

    /**
     * Static field to contain the SCCS Id.
     */
    private static final String SCCS_ID =
        "@(#)CreateCollectionRecipe.java 1.2   03/08/21 SMI";

    /**
     * Constant for the create collection operation.
     */
    public static final String CREATE_COLLECTION_OPERATION =
        "create collection";

    /**
     * Constructor.
     *
     * @param storageSystem the StorageSystem.
     * @param theCollectionName the name of the host group.
     * @param theHardwareIDs the string representation of the host group members.
     */
    public CreateCollectionRecipe(
            StorageSystem storageSystem, final String theCollectionName,
            final String[] theHardwareIDs) {
        super(storageSystem);

        // As in ArrayRecipe, super has already rejected a null system, so this check repeats it.
        Contract.requires(storageSystem != null, "theStorageSystem != null");
        Contract.requires(theCollectionName != null,
                "theCollectionName != null");
        Contract.requires(theHardwareIDs != null, "theHardwareIDs != null");
        // An empty member list is rejected, so a collection is never created without members.
        Contract.requires(theHardwareIDs.length > 0,
                "theHardwareIDs.length > 0");

        this.myStorageSystem = storageSystem;
        this.myCollectionName = theCollectionName;
        this.myHardwareIDs = theHardwareIDs;
    }

    /**
     * Returns true if the SystemSpecificCollection has been set.
     *
     * @return true if the SystemSpecificCollection has been set.
     */
    public final boolean hasCollection() {
        return this.myCollection != null;
    }

    /**
     * Returns the SystemSpecificCollection representing the group created
     * for this array.
     *
     * @return the SystemSpecificCollection representing the group created
     * for this array.
     */
    public final SystemSpecificCollection getCollection() {
        return this.myCollection;
    }

    /**
     * Sets the SystemSpecificCollection being returned for this array.
     *
     * @param group the SystemSpecificCollection to set the value of
     * the returned group.
     */
    protected final void setCollection(
            final SystemSpecificCollection group) {
        this.myCollection = group;
    }

    /**
     * Abstract method invoked by developer to do the work and configure
     * the StorageSystem.
     */
    protected void cookRecipe() {
        traceStep(1, "Locate the StorageHardwareIDManagementService.");
        HardwareIDManagementService stHardwareIDService =
                myStorageSystem.getHardwareIDManagementService();

        traceStep(2, "Create the collection.");
        SystemSpecificCollection[] groups = new SystemSpecificCollection[1];
        // The new collection is handed back through the one-element array rather than as a return
        // value.
        stHardwareIDService.CreateHardwareIDCollection(this.myCollectionName,
                this.myHardwareIDs, groups);

        traceStep(3, "Retrive the new collection created from the output.");
        if (groups[0] != null) {
            // The collection is kept only on success, so hasCollection is false after a failure.
            this.setCollection(groups[0]);
        } else {
            // The message is the constant's value, "create collection".
            failOperationFailed(CREATE_COLLECTION_OPERATION);
        }
    }

    // the storage system passed into the recipe
    /**
     * The storage system on which to operate.
     */
    private final StorageSystem myStorageSystem;

    // the collectionName passed into the recipe
    /**
     * The name of the group to create.
     */
    private final String myCollectionName;

    // the hardwareIDs passed into the recipe
    /**
     * The members of the group to create.
     */
    private final String[] myHardwareIDs;


    // the SystemSpecificCollection returned by the stHardwareIDService
    /**
     * the SystemSpecificCollection returned by the stHardwareIDService.
     */
    private SystemSpecificCollection myCollection = null;
}
