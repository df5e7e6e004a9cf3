package com.sun.netstorage.mgmt.agent.result;

/**
 * This exception denotes a Missing instance reference.
 */
public class CIMMissingReferenceException extends ATException {
    /**
     * Constructor
     *
     * @param associationClass The class where the reference was expected
     * @param referenceInstance Name of the missing reference instance
     */
    public CIMMissingReferenceException(
        String associationClass,
        String referenceInstance) {
        // No cause constructor exists here; a caller that needs one has to call initCause itself.
        super(new ATResultWithArgs.MissingReference(
            associationClass,
            referenceInstance));
    }

    /**
     * Consturctor
     *
     * @param result the result for this exception
     */
    public CIMMissingReferenceException(
        ATResultWithArgs.MissingReference result) {
        // Wraps a MissingReference result that the caller has already built.
        super(result);
    }
}
