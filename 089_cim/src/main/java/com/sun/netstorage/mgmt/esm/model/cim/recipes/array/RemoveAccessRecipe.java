package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.HardwareID;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.PrivilegeManagementService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Volume;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.Privilege;

/**
 * <p>This class removes access of a volume from an initiator .</p>
 *
 * @version     1.5, 9/8/03
 */
public class RemoveAccessRecipe
    extends AccessRecipe {

    /** SCCS ID */
    private static final String SCCS_ID =
    "@(#)RemoveAccessRecipe.java 1.5   03/09/08 SMI";


    /** The no privilege found. */
    public static final String NO_PRIVILEGE_FOUND =
    "In the storage system ({0}), the privilege was not found "
        + "between the volume ({1}) and the initiator ({2}).";

    /** The storage system. */
    private StorageSystem myStorageSystem;

    /** The initiator.*/
    private String myInitiator;

    /**
     * Constructor.
     * @param theStorageSystem The storage system associated with the recipe.
     * @param theVolume The volume to remove access from.
     * @param theInitiator The name of the initiator to remove access from.
     */
    public RemoveAccessRecipe(StorageSystem theStorageSystem,
                              Volume theVolume,
                              String theInitiator) {
        super(theStorageSystem, theVolume);
        // Both constructors end here, so the storage system and initiator checks run whichever
        // form the caller uses.
        init(theStorageSystem, theInitiator);
    }

    /**
     * Constructor.
     * @param theStorageSystem The storage system associated with the recipe.
     * @param theVolumeName The name of the volume we want to remove access.
     * @param theInitiator The name of the initiator we want to remove access.
     */
    public RemoveAccessRecipe(StorageSystem theStorageSystem,
                              String theVolumeName, String theInitiator) {
        super(theStorageSystem, theVolumeName);
        init(theStorageSystem, theInitiator);
    }

    /**
     * Initializes the object.
     * @param theStorageSystem The storage system associated with recipe.
     * @param theInitiator The name of the initiator for access.
     */
    public void init(StorageSystem theStorageSystem, String theInitiator) {
        Contract.requires(theStorageSystem != null,
                          "theStorageSystem != null");
        Contract.requires(theInitiator != null, "theInitiator != null");

        myStorageSystem = theStorageSystem;
        myInitiator = theInitiator;
    }

    /**
     * Cooks the recipe.
     */
    protected void cookRecipe() {
        traceStep(1, "Find the CIM Object Path to the initiator.");
        HardwareID anInitiatorId;

        // The initiator name is resolved to a HardwareID first, because privileges are matched
        // against that object and not against the name.
        anInitiatorId = myStorageSystem.getHardwareIDManagementService()
            .getHardwareID(myInitiator);

        // Failure with the name of the initiator and
        // the storage system.
        if (anInitiatorId == null) {
            // No host associated.
            failInvalidInitiator(myInitiator);
        }

        traceStep(2, "Get the authorization service and determine "
                  + "the capabilities.");

        PrivilegeManagementService aMaskingService =
            myStorageSystem.getPrivilegeManagementService();
        // The capabilities are fetched but the result is not used in this method.
        myStorageSystem.getMaskingCapabilities();

        traceStep(3, "Find the Privilege object associated from "
                  + "this volume to the initiator.");
        Privilege aPriv = null;
        Privilege [] aPrivs = getVolume().getPrivileges();
        // The scan does not stop at a match, so if several privileges name the same initiator, the
        // last one in the array is the one removed.
        for (int i = 0; i < aPrivs.length; i++) {
            HardwareID anId = aPrivs[i].getHardwareID();
            // Privileges with no HardwareID are skipped rather than compared.
            if ((anId != null) && anId.equals(anInitiatorId)) {
                aPriv = aPrivs[i];
            }
        }

        // Without a privilege can not remove access so fail.
        if (aPriv == null) {
            // The failure message names the storage ID of the resolved initiator, not the name
            // that was passed in.
            failNoPrivilegeFound(getVolume(), anInitiatorId);
        }

        traceStep(4, "Remove access for that initiator.");
        // This step is reached only after the initiator and a matching privilege have both been
        // found above.
        aMaskingService.RemoveAccess(anInitiatorId, aPriv, getVolume());
    }

    /**
     * Handles a failed look up.
     * @param theVolume The target volume.
     * @param theId The initiator.
     */
    protected final void failNoPrivilegeFound(Volume theVolume,
                                              HardwareID theId) {
        // The order of these values fills the {0} storage system, {1} volume and {2} initiator
        // slots in RES_NO_PRIVILEGE_FOUND.
        String [] parms = {
            getStorageSystem().getName(),
            theVolume.getName(),
            theId.getStorageID(),
        };

        failRecipe(Localization.RES_NO_PRIVILEGE_FOUND, parms);
    }
}
