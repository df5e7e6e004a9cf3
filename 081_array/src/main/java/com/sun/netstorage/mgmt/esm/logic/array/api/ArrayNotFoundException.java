package com.sun.netstorage.mgmt.esm.logic.array.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

/**
 * The array not found exception is thrown from the implementation of the
 * array service when the specified array does not exist.
 */
public class ArrayNotFoundException extends ArrayException {

	private static final String SCCS_ID =
		"@(#)ArrayNotFoundException.java 1.2   03/11/07 SMI";

	// Message resource constants.
	public static final String ARRAY_NOT_FOUND =
		"the array service could not find the specified device ({0})";
	/**
	 * The id is {0} and the reason {1}, the reverse of ArrayAccessException, because here the id
	 * is added first.
	 */
	public static final String ARRAY_NOT_FOUND_WITH_CAUSE =
		"the array service could not find the specified device ({0}) because:\n" +
		"\t{1}";

	/** The device that was not found. */
	private final Identity myId;

	/**
	 * Constructor.
	 *
	 * @param   theId    the device id; required.
	 * @param   theCause the exception cause, if any (may be null).
	 */
	public ArrayNotFoundException(Identity theId, Throwable theCause) {
		super(theCause);

		myId = theId;
		super.getSupport().addMessageArg(theId);
		// A reason argument is added only when a cause exists, so the plain message has exactly
		// one argument.
		if (theCause != null) {
			addReasonMessageArg(theCause);
			super.getSupport().initMessage(Localization.RES_ARRAY_NOT_FOUND_WITH_CAUSE);
		} else {
			super.getSupport().initMessage(Localization.RES_ARRAY_NOT_FOUND);
		}
	}

	/**
	 * Constructor.
	 * @param	theId the device id; required.
	 */
	public ArrayNotFoundException(Identity theId) {
		this(theId, null);
	}

	/**
	 * Gets the device id that was not found.
	 * @return The device id (not null).
	 */
	final public Identity getId() {
		return myId;
	}
}
