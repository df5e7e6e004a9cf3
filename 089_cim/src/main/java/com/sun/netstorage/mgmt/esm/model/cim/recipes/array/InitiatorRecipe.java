package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;

/**
 * Abstract class for Initiator recipes.
 */
abstract public class InitiatorRecipe extends ArrayRecipe {

    /**
     * SCCS version identifier.
     */
    private static final String SCCS_ID =
        "@(#)InitiatorRecipe.java 1.2   03/08/29 SMI";

    /**
     * Invalid Group. Passes the given 'group'.
     */
    public static final String INVALID_GROUP = "The group ({0}) does not exist in the system.";

    /**
     * Invalid Initiator. Passes the given 'initiator'.
     */
    public static final String INVALID_INITIATOR = "The initiator ({0}) does not exist in the system.";

    /**
     * Constructor for the InitiatorRecipe.
     *
     * @param theStorageSystem The target storage system on which the action is performed.
     */
    public InitiatorRecipe(StorageSystem theStorageSystem) {
        // Base for recipes that act on initiators and their groups; it only adds the shared
        // failure reporting.
        super(theStorageSystem);
    }

    /**
     * Indicate if the collection name provided is invalid.
     *
     * @param theCollectionName the collection name provided.
     */
    protected final void failInvalidGroup(String theCollectionName) {
        // The single argument fills the {0} placeholder in the localized message.
        String [] args = {theCollectionName};
        failRecipe(Localization.RES_INVALID_GROUP, args);
    }

    /**
     * Indicate if the initiator provided is invalid.
     *
     * @param theInitiator the initiator provided.
     */
    protected final void failInvalidInitiator(String theInitiator) {
        // The single argument fills the {0} placeholder in the localized message.
        String [] args = {theInitiator};
        failRecipe(Localization.RES_INVALID_INITIATOR, args);
    }
}
