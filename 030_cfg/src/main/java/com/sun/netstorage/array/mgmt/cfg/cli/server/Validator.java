package com.sun.netstorage.array.mgmt.cfg.cli.server;

/**
 * Reports failure only by throwing ValidationException; returning normally means the target
 * passed.
 */
public interface Validator {
	/**
	 * Validate the validation target. 
	 * @param validationTarget The object that the Validator is validating
	 * @throws ValidationException
	 */
	public void validate(Object validationTarget) throws ValidationException;
}
