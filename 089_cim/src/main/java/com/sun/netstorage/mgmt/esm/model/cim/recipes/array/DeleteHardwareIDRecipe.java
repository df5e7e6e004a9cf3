/*
 * Deletes a hardware ID by name on a storage system. cookRecipe fetches the system's hardware ID
 * management service, resolves the name to a HardwareID instance through that service, and passes
 * the instance to DeleteStorageHardwareID.
 */
package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.HardwareID;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.HardwareIDManagementService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;

public class DeleteHardwareIDRecipe extends InitiatorRecipe {

    private static final String SCCS_ID = "@(#)DeleteHardwareIDRecipe.java" +
            " 1.2   03/08/21 SMI";

    // the HardwareID name
    private final String myHardwareIDName;


    // the storage system
    private final StorageSystem myStorageSystem;

    public DeleteHardwareIDRecipe(StorageSystem theStorageSystem,
            String theHardwareIDName) {
        super(theStorageSystem);

        Contract.requires(theStorageSystem != null,
                "theStorageSystem != null"); //NOI18N
        Contract.requires(theHardwareIDName != null,
                "theHardwareIDName != null"); //NOI18N

        // The system is kept here as well as being handed to InitiatorRecipe, because cookRecipe
        // reads this field to reach the management service.
        myStorageSystem = theStorageSystem;
        myHardwareIDName = theHardwareIDName;
    }

    protected void cookRecipe() {
        // Step 1. Locate the StorageHardwareIDManagementService.
        traceStep(1, "Locate the StorageHardwareIDManagementService.");
        HardwareIDManagementService hardwareIDMgmtService =
                myStorageSystem.getHardwareIDManagementService();

        // Step 2. Find the hardware id instance from the given name.
        traceStep(2, "Find the hardware id instance from the given name.");
        // The name must match an existing instance. An unknown name is reported through
        // failInvalidInitiator, carrying the name itself.
        HardwareID id = hardwareIDMgmtService.getHardwareID(myHardwareIDName);
        if (id == null) {
            failInvalidInitiator(myHardwareIDName);
        }

        // Step 3. Delete the hardware id.
        traceStep(3, "Delete the hardware id.");
        hardwareIDMgmtService.DeleteStorageHardwareID(id);
    }
}
