package com.sun.netstorage.mgmt.service.result;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * Exception for an invalid configurer (class)
 *
 */
public class ESMInvalidConfigurerSpecification extends ESMException{

	public static final String EXCEPTION_KEY = "F_INVALID_CONFIGURER";

	/**
	 * Creates the exception.
	 */
	public ESMInvalidConfigurerSpecification() {
		// All instances share one message key; only the debug message tells cases apart.
		super(EXCEPTION_KEY);
	}
	/**
	 * Create an invalid configurer exception with a server log specific reason message
	 * @param debugMessage reason message
	 */
	public ESMInvalidConfigurerSpecification(String debugMessage){
		super(EXCEPTION_KEY);
		// The debug message is added after the keyed super call, so it goes to the server log
		// rather than the user message.
		addDebugMessage(debugMessage);
	}
}
