package com.sun.netstorage.mgmt.ui.datahelper;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * This exception is thrown when the criteria specified for a datasource request cannot be
 * interpreted into filter criteria.  This is typically caused by specifying an invalid
 * table element name on a filter request or an invalid operator or invalid value type.
 *
 */
public class InvalidCriteriaException extends ESMException {
    /**
     * Constructs an InvalidCriteriaException with no detail message. A detail message is
     * a String that describes this particular exception.
     */
    public InvalidCriteriaException() {
        // Constructors only pass their arguments through to ESMException, so message and cause
        // behave as that base class defines them.
        super();
    }

    /**
     * Constructs an InvalidCriteriaException with the specified detail message. A detail
     * method is a string that describes this particular exception.
     */
    public InvalidCriteriaException(String s) {
        // The message should name the offending element, operator or value, since callers see only
        // this text.
        super(s);
    }

    /**
     * Constructs an InvalidCriteriaException with the specified nested exception, resulting
     * in the "caused by" nesting of exceptions.
     */
    public InvalidCriteriaException(Throwable throwable) {
        // Wrapping the underlying exception keeps its stack trace for diagnosing why the criteria
        // could not be turned into a filter.
        super(throwable);
    }

    /**
     * Constructs an InvalidCriteriaException with the specified detail message and nested
     * exception.
     */
    public InvalidCriteriaException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
