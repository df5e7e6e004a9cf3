package com.sun.netstorage.mgmt.esm.logic.array.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

/**
 * The array access exception is thrown when the specified access to
 * an array is invalid, likely because of a lack of privileges or a
 * broken link.
 */
public class ArrayAccessException extends ArrayException {

    /**
     * Message arguments are added in order: the reason first as {0}, then the array id as {1},
     * matching ARRAY_ACCESS_FAILED.
     */
    private static final String SCCS_ID =
            "@(#)ArrayAccessException.java 1.1   03/10/21 SMI";

    // Message resource constants.
    public static final String ARRAY_ACCESS_FAILED =
	"the array service failed to access the device ({1}) because:\n" +
	"\t{0}";

    /** The array id that was not accessible. */
    private final Identity myArrayId;

    /**
     * Constructor.
     * @param  theArrayId array id to use.
     * @param  theReason the exception reason (may be null).
     */
    public ArrayAccessException(
	    Identity theArrayId,
	    Throwable theReason) {

	// The cause handed up is not kept, because the base constructor passes null to its superclass.
	super(theReason);

	myArrayId = theArrayId;
	// Must come before the array id is added, so the root-cause text lands in slot {0} and the id
	// in slot {1}.
	addReasonMessageArg(theReason);
	super.getSupport().addMessageArg(theArrayId);
	super.getSupport().initMessage(Localization.RES_ARRAY_ACCESS_FAILED);
    }

    /**
     * Gets the array id that was not accessible.
     * @return The array id.
     */
    final public Identity getArrayId() {
	return myArrayId;
    }
}
