package com.sun.netstorage.mgmt.ui.framework.exception;

import java.util.List;

/**
 * This exception should be thrown when an operation cannot complete successfully
 * due to a persistence layer functional error.
 */
public class PersistenceException extends ModelBeanException {

    // Constructor for all compliance.
    public PersistenceException() {
	// Passes through to the base constructors, keeping the timestamp and default WARNING severity.
	super();
    }

    public PersistenceException(String message) {
	super(message);
    }

    /**
     * Lets persistence code report several errors at a chosen severity.
     */
    public PersistenceException(Severity severity, List errorList) {
	super(severity, errorList);
    }

}
