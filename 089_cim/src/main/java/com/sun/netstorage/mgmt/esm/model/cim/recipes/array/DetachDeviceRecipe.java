/*
 * Removes a volume's mapping to host initiator ports. cookRecipe gets the system's controller
 * configuration service, finds the protocol controller that links the volume to the ports, and
 * hands the controller and volume to detachDevice. The three constructors pass ports, UUIDs, or a
 * device number with UUIDs to AccessRecipe, whose getVolume and getFCPorts supply these inputs.
 */
package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.ControllerConfigService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Volume;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.FCPort;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.ProtocolController;

public class DetachDeviceRecipe extends AccessRecipe {

    private static final String SCCS_ID =
            "@(#)DetachDeviceRecipe.java 1.7   04/04/13 SMI"; //NOI18N

    public static final String NO_PROTOCOL_CONTROLLER =
            "The volume ({0}) is already unmapped.";

    public DetachDeviceRecipe(StorageSystem theStorageSystem,
            Volume theVolume, FCPort[] theHostInitiatorFcPorts) {
        super(theStorageSystem, theVolume, theHostInitiatorFcPorts);
    }

    public DetachDeviceRecipe(StorageSystem theStorageSystem,
            Volume theVolume, String[] theUuids) {
        super(theStorageSystem, theVolume, theUuids);
    }

    public DetachDeviceRecipe(StorageSystem theStorageSystem,
            String theDeviceNumber, String[] theUuids) {
        super(theStorageSystem, theDeviceNumber, theUuids);
    }


    /**
     * Override super's cook method so we can use a recipe step
     * approach.
     */
    protected void cookRecipe() {
        traceStep(1, "Locate the ControllerConfigurationService for the " +
                "System.");
        ControllerConfigService ccs = getStorageSystem()
                .getControllerConfigService();

        traceStep(2, "Obtain the protocol controller for the volume and " +
                "the device number.");
        // The controller is looked up from the volume's side, restricted to the FC ports given at
        // construction.
        ProtocolController controller = getVolume().findProtocolController(
                getFCPorts());

        // A null controller means the volume has no mapping to these ports. The failure then names
        // the volume.
        if (controller == null) {
            failNoProtocolController(getVolume());
        }

        traceStep(3, "Use the service's `DeleteProtocolController` to delete" +
                " the view.");
        ccs.detachDevice(controller, getVolume());
    }

    /**
     * Fails the recipe with Localization.RES_NO_PROTOCOL_CONTROLLER.
     */
    protected final void failNoProtocolController(Volume theVolume) {
        // The volume's object path string is the only message argument for the failure.
        String name = theVolume.getObjectPath().toString();
        String[] msgArgs = new String[] { name };

        failRecipe(Localization.RES_NO_PROTOCOL_CONTROLLER, msgArgs);
    }

}
