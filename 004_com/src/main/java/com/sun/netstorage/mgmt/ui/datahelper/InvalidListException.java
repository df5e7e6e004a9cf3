package com.sun.netstorage.mgmt.ui.datahelper;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * This exception is thrown when the list specified for a datasource request cannot be
 * interpreted into filter criteria.
 *
 */
public class InvalidListException extends ESMException {
    /**
     * Constructs an InvalidListException with no detail message. A detail message is
     * a String that describes this particular exception.
     */
    public InvalidListException() {
        // Constructors only pass their arguments through to ESMException.
        super();
    }

    /**
     * Constructs an InvalidListException with the specified detail message. A detail
     * method is a string that describes this particular exception.
     */
    public InvalidListException(String s) {
        // The message should say which list entry could not be turned into filter criteria.
        super(s);
    }

    /**
     * Constructs an InvalidListException with the specified nested exception, resulting
     * in the "caused by" nesting of exceptions.
     */
    public InvalidListException(Throwable throwable) {
        // Wrapping the underlying exception keeps its cause available to callers.
        super(throwable);
    }

    /**
     * Constructs an InvalidListException with the specified detail message and nested
     * exception.
     */
    public InvalidListException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
