package com.sun.netstorage.mgmt.service.result;

import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.ESMResultWithArgs;

/**
 * This class will hold a Arrayv of arguments.  These arguments will be
 * used by the internationalization system when parsing the result to
 * pass along into the message strings.  The format of these strings is in
 * MessageFormat.  Please follow appropriate guidelines when setting these
 * resources.
 *
 * @see java.text.MessageFormat
 *
 */
public abstract class ServiceResultWithArgs extends ESMResultWithArgs {
	/**
	 * Stands in for null so message formatting shows a readable word instead of failing or
	 * printing an empty slot.
	 */
	protected static final String NO_STRING_VALUE = "Null";

	/**
	 * Creates the message with the given ESMResult  key.
	 */
	protected ServiceResultWithArgs(ServiceResult status) {
		// Only the status string is kept; the failed flag of the result is not carried over.
		super(status.getStatusString());
	}

	/**
	 * Creates the message with the given ESMResult  key.
	 */
	protected ServiceResultWithArgs(ESMResult status) {
		super(status.getStatusString());
	}

	/**
	 * Creates the message with the given String.
	 */
	protected ServiceResultWithArgs(String status) {
		super(status);
	}

	/*
	 * Sets the string value with the passed in String.  If the
	 * string is null, then sets it to the value "Null".
	 */
	protected static String ensureString(String sVal) {
		if (null == sVal) {
			// Any null argument becomes the text Null, so the returned value is never null.
			sVal = NO_STRING_VALUE;
		}
		return sVal;
	}


	/*
	 * Sets the object value with the passed in Object.  If the
	 * object is null, then sets it to the value "Null".
	 */
	protected static Object ensureObject(Object oVal) {
		if (null == oVal) {
			// Same substitution as ensureString, applied to any argument type.
			oVal = NO_STRING_VALUE;
		}
		return oVal;
	}

}
