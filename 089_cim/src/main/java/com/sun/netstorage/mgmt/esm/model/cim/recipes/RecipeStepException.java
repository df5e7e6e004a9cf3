package com.sun.netstorage.mgmt.esm.model.cim.recipes;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;
import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableRuntimeException;

/**
 * Common packaging mechanism for a <code>RecipeStepException</code>.
 *
 * This is a lightweight class for the purpose of allowing a Recipe to indicate
 * that it is exiting before it finished its job.
 */
public class RecipeStepException extends LocalizableRuntimeException {
    /**
     * Constructs a new <code>RecipeStepException</code> with message
     * parameters.
     *
     * @param theMsg the message describing the cause of the error.
     * @param theParams the parameters for the message.
     */
    public RecipeStepException(Resource theMsg, String[] theParams) {
        super();

        // The parameters are attached before the message is initialised. The one-argument
        // constructor passes null here.
        getSupport().addMessageArgs(theParams);
        getSupport().initMessage(theMsg);
    }

    /**
     * Constructs a new <code>RecipeStepException</code>.
     *
     * @param theMsg the message describing the cause of the error.
     *
     * @pre none
     * @post the object can be created
     *
     * @see RecipeMessage
     */
    public RecipeStepException(Resource theMsg) {
        this(theMsg, null);
    }
}
