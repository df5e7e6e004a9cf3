package com.sun.netstorage.mgmt.service.result;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * Service specific class (extends) ESMException which indicates an
 * invalid object type of exception when an object is deemed invalid
 * due to it not meeting minimal requirements.
 */
public class ESMInvalidObjectException extends ESMException {

	/**
	 * Private, unlike the configurer exception's key, so callers cannot match on it.
	 */
	private static final String EXCEPTION_KEY = "F_INVALID_OBJECT";

	/**
	 * Creates an instance of a ESMInvalidObjectException.
	 */
	public ESMInvalidObjectException() {
		super(EXCEPTION_KEY);
	}

	/**
	 * Create an invalid object exception with a server log specific reason message
	 * @param debugMessage reason message
	 */
	public ESMInvalidObjectException(String debugMessage){
		super(EXCEPTION_KEY);
		addDebugMessage(debugMessage);
	}

	/**
	 * Creates an instance of a ESMInvalidObjectException with a
	 * throwable object.
	 *
	 * @param t a Throwable object
	 */
	public ESMInvalidObjectException(Throwable t) {
		// The cause is kept with the standard key and no debug message.
		super(EXCEPTION_KEY, t);
	}

	/**
	 * Create an invalid object exception with a server log specific reason message and throwable
	 * @param debugMessage reason message
	 * @param t a throwable
	 */
	public ESMInvalidObjectException(String debugMessage, Throwable t){
		super(EXCEPTION_KEY, t);
		addDebugMessage(debugMessage);
	}
}
