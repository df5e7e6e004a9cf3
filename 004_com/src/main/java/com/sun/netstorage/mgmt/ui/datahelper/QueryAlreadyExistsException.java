package com.sun.netstorage.mgmt.ui.datahelper;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * This exception is thrown when trying to create a new report which already exists
 * in the DataHelper cache.
 *
 */
public class QueryAlreadyExistsException extends ESMException {
    /**
     * Constructs a QueryAlreadyExistsException with no detail message. A detail message
     * is a String that describes this particular exception.
     */
    public QueryAlreadyExistsException() {
        super();
    }

    /**
     * Constructs a QueryAlreadyExistsException with the specified detail message. A detail
     * method is a string that describes this particular exception.
     */
    public QueryAlreadyExistsException(String s) {
        // The message should name the report key that is already cached.
        super(s);
    }

    /**
     * Constructs a QueryAlreadyExistsException with the specified nested exception,
     * resulting in the "caused by" nesting of exceptions.
     */
    public QueryAlreadyExistsException(Throwable throwable) {
        // Wrapping the underlying exception keeps its cause available to callers.
        super(throwable);
    }

    /**
     * Constructs a QueryAlreadyExistsException with the specified detail message and
     * nested exception.
     */
    public QueryAlreadyExistsException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
