package com.sun.netstorage.array.mgmt.cfg.cli.server;

/**
 * 
 * Indicates a syntax or semantics error with the format (<TT>options</TT>
 * and their values) of the command line currently being validated. <br>
 *
 */

public class ValidationException extends CLIException {
	
	
	public ValidationException(String errorMessage) {
		// With no item given, the invalid item is passed on as null.
		this(null, errorMessage);
	}

	/** Constructor for ValidationException */
	public ValidationException(String invalidItem, String errorMessage) {
		super(invalidItem, errorMessage);
	}
}
