package com.sun.netstorage.mgmt.agent.result;

/**
 * This exception denotes a class was missing.
 */
public class CIMNoClassFoundException extends ATException {
    /**
     * Constructor
     *
     * @param cimClass Name of the class that could not be found
     * @param cause Cause of the exception
     */
    public CIMNoClassFoundException(
        String cimClass,
        Throwable cause) {

        // Unlike the other exceptions here, the cause is passed straight to the ATException
        // constructor and not through initCause.
        super(
            new ATResultWithArgs.NoCimClass(cimClass),
            cause);
    }

    /**
     * Constructor
     *
     * @param result The result obtained for this error
     * @param cause Cause of the exception
     */
    public CIMNoClassFoundException(
        ATResultWithArgs.NoCimClass result,
        Throwable cause) {

        // The cause goes to the superclass constructor, so initCause must not be called on this
        // exception again.
        super(result, cause);
    }
}
