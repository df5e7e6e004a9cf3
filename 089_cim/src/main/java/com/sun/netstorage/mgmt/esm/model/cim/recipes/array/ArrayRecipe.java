package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe;

/**
 * Base class from which most write operation recipes will inherit.
 * This recipe defines the members and methods that are so common to
 * array tasks that it was worth the effort to gather them here.
 *
 */
public abstract class ArrayRecipe extends Recipe implements Localization {

    /**
     * Static field to contain the SCCS Id.
     */
    private static final String SCCS_ID =
        "@(#)ArrayRecipe.java 1.6   03/08/29 SMI";

    // messages
    /**
     * Constant to inform viewer that this operation does not support
     * the specified operation.
     */
    public static final String OPERATION_NOT_SUPPORTED =
        "The storage system" + " ({0}) does not support the {1} operation.";

    /**
     * Constant to inform viewer that this operation has failed.
     */
    public static final String OPERATION_FAILED =
        "The storage system" + " ({0}) failed to run the {1} operation.";


    /**
     * Constructor.
     *
     * @param aStorageSystem A storage system
     */
    public ArrayRecipe(StorageSystem aStorageSystem) {
        // The storage system is passed to Recipe before the null contract below is checked.
        super(aStorageSystem);
        // store parameter as member
        Contract.requires(aStorageSystem != null, "theStorageSystem != null");
        this.myStorageSystem = aStorageSystem;
    }

    /**
     * Method to obtain the StorageSystem of this recipe.
     *
     * @return A storage system
     */
    public final StorageSystem getStorageSystem() {
        return this.myStorageSystem;
    }

    /**
     * Fail the recipe because the operation is not supported.
     *
     * @param operation The name of the operation that is not supported.
     */
    protected final void failOperationNotSupported(String operation) {
        // The order must match OPERATION_NOT_SUPPORTED: {0} is the system name and {1} is the
        // operation.
        String args[] = {this.getStorageSystem().getName(), operation};
        this.failRecipe(Localization.RES_OPERATION_NOT_SUPPORTED, args);
    }

    /**
     * Fail the recipe because the operation has failed.
     *
     * @param operation The name of the operation that failed.
     */
    protected final void failOperationFailed(String operation) {
        // The order must match OPERATION_FAILED: {0} is the system name and {1} is the operation.
        String args[] = {this.getStorageSystem().getName(), operation};
        this.failRecipe(Localization.RES_OPERATION_FAILED, args);
    }



    // the storage system which is part of the CIM model
    /**
     * The storage system which is part of the CIM model.
     */
    private final StorageSystem myStorageSystem;
}
