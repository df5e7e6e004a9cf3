package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.HardwareID;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.HardwareIDManagementService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;

/**
 * Recipe that creates a storage hardware ID with the given name through the system's hardware ID
 * management service, and keeps the created HardwareID for callers to read after the run.
 */
public class CreateHardwareIDRecipe extends InitiatorRecipe {

    private static final String SCCS_ID = "@(#)CreateHardwareIDRecipe.java" +
            " 1.3   03/08/29 SMI";

    public static final String CREATE_HARDWAREID_OPERATION =
            "create hardware id";

    // the HardwareID name
    private final String myHardwareIDName;


    // the storage system
    private final StorageSystem myStorageSystem;

    public CreateHardwareIDRecipe(StorageSystem theStorageSystem,
            String theHardwareIDName) {
        super(theStorageSystem);

        Contract.requires(theStorageSystem != null,
                "theStorageSystem != null"); //NOI18N
        Contract.requires(theHardwareIDName != null,
                "theHardwareIDName != null"); //NOI18N

        myStorageSystem = theStorageSystem;
        myHardwareIDName = theHardwareIDName;
    }

    // Getter to check to see if the [[HardwareID]]for this recipe is available.
    public final boolean hasHardwareID() {
        return myHardwareID != null;
    }

    // Getter to get the [[HardwareID]]for this recipe.
    public final HardwareID getHardwareID() {
        return myHardwareID;
    }

    // Setter to allow sub-recipes to work against this ingredient
    protected final void setHardwareID(HardwareID theHardwareID) {
        myHardwareID = theHardwareID;
    }

    // This is where the values obtained from running the recipe are kept.
    private HardwareID myHardwareID = null;

    protected void cookRecipe() {
        // Step 1. Locate the StorageHardwareIDManagementService.
        traceStep(1, "Locate the StorageHardwareIDManagementService.");
        HardwareIDManagementService hardwareIDMgmtService =
                myStorageSystem.getHardwareIDManagementService();

        // Step 2. Create the hardware id.
        traceStep(2, "Create the hardware id.");
        // The service returns the new HardwareID through this one-element array, so slot 0 stays
        // null unless the service fills it.
        HardwareID[] id = new HardwareID[1];
        hardwareIDMgmtService.CreateStorageHardwareID(
                myHardwareIDName, id);

        // Step 3. Retrive the new hardware id created from the output.
        traceStep(3, "Retrive the new hardware id created from the output.");
        // A null slot means no ID came back, and the recipe fails instead of leaving
        // hasHardwareID() false without saying why.
        if (id[0] != null) {
            setHardwareID(id[0]);
        } else {
            // The operation description held in the
            // CREATE_HARDWAREID_OPERATION constant is passed.
            failOperationFailed(CREATE_HARDWAREID_OPERATION);
        }
    }
}
