package com.sun.netstorage.mgmt.service.result;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * FinishedParsingException
 *
 * This strange little exception is used to indicate that a parser
 * has finished parsing early.
 */
public class FinishedParsingException extends ESMException {
	
	/**
	 * Signals normal early completion; callers catch it as control flow rather than as a failure.
	 */
	private static final String EXCEPTION_KEY = "S_FINISHED_PARSING";

	
	/**
	 * Creates an instance of a FinishedParsingException.
	 */
	public FinishedParsingException() {
		super (EXCEPTION_KEY);
	}
	
}
