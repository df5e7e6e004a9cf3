package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

/**
 * <p> An exception that describes that the specified array could not be found. </p>
 */
public final class ArrayNotFoundException extends ArrayHelperException {

    /**
     * <p> translatable message, param0 is the array name. </p>
     */
    public static final String ARRAY_NOT_FOUND =
        "The specified storage array ({0}) was not found.";

    //===========================================================================
    // Constructors
    //===========================================================================

    /**
     * Creates an instance of ArrayNotFoundException
     */
    public ArrayNotFoundException(String theArrayName) {
        super(theArrayName);
        // The array name is added as {0} before the template is chosen.
        getSupport().addMessageArg(theArrayName);
        getSupport().initMessage(Localization.RES_ARRAY_NOT_FOUND);
    }

}
