package com.sun.netstorage.mgmt.ui.datahelper;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * This exception is thrown when trying to set an unknown property name or setting
 * a property to an invalid value.
 *
 */
public class InvalidPropertyException extends ESMException {
    /**
     * Constructs an InvalidPropertyException with no detail message. A detail message is
     * a string that describes this particular exception.
     */
    public InvalidPropertyException() {
        // Constructors only pass their arguments through to ESMException.
        super();
    }

    /**
     * Constructs a InvalidPropertyException with the specified detail message. A detail
     * message is a string that describes this particular exception.
     */
    public InvalidPropertyException(String s) {
        // The message should identify the property name or the value that was rejected.
        super(s);
    }

    /**
     * Constructs an InvalidPropertyException with the specified nested exception, resulting
     * in the "caused by" nesting of exceptions.
     */
    public InvalidPropertyException(Throwable throwable) {
        // Wrapping the underlying exception keeps its cause, for example a failed number parse of
        // the value.
        super(throwable);
    }

    /**
     * Constructs an InvalidPropertyException with the specified detail message and nested
     * exception.
     */
    public InvalidPropertyException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
