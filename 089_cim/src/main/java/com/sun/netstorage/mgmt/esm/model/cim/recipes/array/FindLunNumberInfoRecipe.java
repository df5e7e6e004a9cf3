package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.common.array.LunNumberInfo;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.ControllerConfigService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.FCPort;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.ProtocolController;

/**
 * The recipe to find out the LUN Number information available to
 * a host initiator.
 *
 * It is used to calculate the next available LUN Number.
 *
 */
public class FindLunNumberInfoRecipe
    extends AccessRecipe {


    private static final String SCCS_ID =
        "@(#)FindLunNumberInfoRecipe.java 1.3   03/09/09 SMI"; //NOI18N

    /**
     * The information required by a CIMOM to find
     * out the LUN Number information available to
     * a host initiator.
     *
     * @param theStorageSystem   The storage system.
     * @param theFCPorts   The FC ports associated with the host initiator.
     */
    public FindLunNumberInfoRecipe(StorageSystem theStorageSystem,
            FCPort[] theFCPorts) {
        super(theStorageSystem, theFCPorts);
    }

    /**
     * The information required by a CIMOM to find
     * out the LUN Number information available to
     * a host initiator.
     *
     * @param theStorageSystem   The storage system.
     * @param theUuids   The uuids associated with the fc ports
     *                    of the host initiator.
     */
    public FindLunNumberInfoRecipe(StorageSystem theStorageSystem,
            String[] theUuids) {
        super(theStorageSystem, theUuids);
    }

    // Instance vars
    private LunNumberInfo myLunNumberInfo;

    /**
     * Return the LUN Number information available to the host initiator.
     *
     * @return   LunNumberInfo  The LUN Number information, or null if
     *                           no mappings were found.
     */
    public final LunNumberInfo getLunNumberInfo() {
        return myLunNumberInfo;
    }

    /**
     * Builds the LUN number information from the controller's maximum unit count and the device
     * numbers already used by existing mappings.
     */
    protected void cookRecipe() {

        // Step 1. Get the ControllerConfigurationService for the system.
        traceStep(1, "Get the ControllerConfigurationService for the system.");
        ControllerConfigService ccs = getStorageSystem().
            getControllerConfigService();

        // Step 2. Use the service's `CreateProtocolController`
        //         method to create the view.
        traceStep(2,
            "Use the service's `CreateProtocolController` method to " +
            "create the view.");
        // The service fills slot 0 with the controller for these FC ports, and the recipe fails
        // when it stays null.
        ProtocolController[] controllers = new ProtocolController[1];
        ccs.createController(getFCPorts(), controllers);

        if (controllers[0] == null) {
            failCreateController();
        }

        // Step 3. Create the LUN Number information
        traceStep(3, "Create the LUN Number information.");
        // The controller's maximum unit count sets the upper bound of the LUN numbers that
        // LunNumberInfo can offer.
        int maxLUNs = controllers[0].getMaxUnitsControlled();

        // Collect the device numbers already used by existing mappings
        ListMappingRecipe fetchRecipe = new ListMappingRecipe(getStorageSystem());
        fetchRecipe.run();

        if (fetchRecipe.wasSuccess()) {
            MappingModel[] existMappings = fetchRecipe.getLunMapping();

            // When the listing returns null, myLunNumberInfo stays null even though the recipe
            // succeeds, which matches the getter's "null if no mappings" note.
            if (existMappings != null) {
                // One entry per mapping. Duplicate device numbers are passed through unchanged.
                int[] usedLunNumbers = new int[existMappings.length];
                for (int i = 0; i < existMappings.length; i++) {
                    usedLunNumbers[i] = existMappings[i].getDeviceNumber();
                }
                myLunNumberInfo = new LunNumberInfo(maxLUNs, usedLunNumbers);
            }
        } else {
            // A failed listing fails this recipe, since a free LUN number cannot be worked out
            // without it.
            failOperationFailed(ListMappingRecipe.LIST_MAPPING_OPERATION);
        }

    }
}
