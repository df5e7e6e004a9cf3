package com.sun.netstorage.mgmt.ui.datahelper;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * This exception is thrown when trying to create a DataSource with an inadequate UID or one that
 * DataHelper has never heard of before.
 *
 */
public class InvalidUIDException extends ESMException {
    /**
     * Constructs an InvalidUIDException with no detail message. A detail message is
     * a String that describes this particular exception.
     */
    public InvalidUIDException() {
        // Constructors only pass their arguments through to ESMException.
        super();
    }

    /**
     * Constructs a InvalidUIDException with the specified detail message. A detail message
     * is a string that describes this particular exception.
     */
    public InvalidUIDException(String s) {
        // The message should say which part of the UID was missing or not recognised.
        super(s);
    }

    /**
     * Constructs an InvalidUIDException with the specified nested exception, resulting in
     * the "caused by" nesting of exceptions.
     */
    public InvalidUIDException(Throwable throwable) {
        // Wrapping the underlying exception keeps the lookup failure available to callers.
        super(throwable);
    }

    /**
     * Constructs an InvalidUIDException with the specified detail message and nested exception.
     */
    public InvalidUIDException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
