package com.sun.netstorage.mgmt.esm.logic.array.api;

/**
 * The operation failed exception is thrown when an operation has failed
 * for any reason that is not explicitly defined; in some cases, the
 * underlying cause of the failure is sent up with the message instead
 * of returning something that may not be defined as part of this specific
 * interface.
 */
public class OperationFailedException extends ArrayException {

    /**
     * Catch-all for failures without a dedicated exception; the reason's root-cause text becomes
     * {0}.
     */
    private static final String SCCS_ID =
            "@(#)OperationFailedException.java 1.1   03/10/21 SMI";

    // Message resource constants.
    public static final String OPERATION_FAILED =
	"the array service operation failed because:\n" +
	"\t{0}";

    /**
     * Constructor.
     * @param  theReason the exception reason (may be null).
     */
    public OperationFailedException(Throwable theReason) {

	super(theReason);

	addReasonMessageArg(theReason);
	super.getSupport().initMessage(Localization.RES_OPERATION_FAILED);
    }

    /**
     * Constructor with no specific reason.
     */
    public OperationFailedException() {
	// With no reason, {0} is filled by the no-reason resource.
	this(null);
    }
}
