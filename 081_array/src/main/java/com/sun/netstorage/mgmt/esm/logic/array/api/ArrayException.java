package com.sun.netstorage.mgmt.esm.logic.array.api;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableException;
import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableThrowable;

/**
 * Specifies a base exception for all exceptions thrown by the array services.
 */
public class ArrayException extends LocalizableException {

	/**
	 * Base for every array service exception; subclasses fill the message arguments and then call
	 * initMessage with their resource.
	 */
	private static final String SCCS_ID =
		"@(#)ArrayException.java 1.5   04/03/09 SMI";

	public static final String NO_REASON =
		"no specific reason was specified";

	/**
	 * Constructor.
	 *
	 * @param	theCause the exception cause (may be null).
	 */
	public ArrayException(Throwable theCause) {
		// theCause is kept as the cause, so getCause on any array exception returns it;
		// subclasses also carry the reason as message text through addReasonMessageArg.
		super(theCause);
	}

	/**
	 * Constructor.
	 */
	public ArrayException() {
		this(null);
	}

	/**
	 * Adds exactly one message argument: the root cause's localized message, its plain message, or
	 * the no-reason resource when the reason is null.
	 */
	protected final void addReasonMessageArg(Throwable theReason) {

		// Extract the root cause.
		if (theReason != null) {
			// Walks to the innermost cause, so for A caused by B caused by C the text of C is
			// used.
			while (theReason.getCause() != null) {
				theReason = theReason.getCause();
			}
		}

		// Write the message based on the type of cause available.
		if (theReason instanceof LocalizableThrowable) {
			super.getSupport().addMessageArg(
				((LocalizableThrowable) theReason).getLocalizedMessage()
			);
		} else if (theReason != null) {
			// getMessage may itself be null, in which case a null argument is added.
			super.getSupport().addMessageArg(theReason.getMessage());
		} else {
			super.getSupport().addMessageArg(Localization.RES_NO_REASON);
		}
	}
}
