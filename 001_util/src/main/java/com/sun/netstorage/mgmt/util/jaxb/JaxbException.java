package com.sun.netstorage.mgmt.util.jaxb;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * The JaxbException class extends the base exception class
 * so these exceptions can be trapped as ESM Base exceptions.
 *
 */
public class JaxbException extends ESMException {

    /**
     * Jaxb Exception
     */
    public JaxbException() {
	// Each constructor forwards to the ESMException constructor with the same arguments and adds
	// no state of its own.
	super();
    }

    /**
     * Jaxb Exception
     * @param message message
     */
    public JaxbException(String message) {
	super(message);
    }

    /**
     * Jaxb Exception
     * @param t Throwable cause
     */
    public JaxbException(Throwable t) {
	super(t);
    }

    /**
     * Jaxb Exception
     * @param message message
     * @param t Throwable cause
     */
    public JaxbException(String message, Throwable t) {
	super(message, t);
    }
}
