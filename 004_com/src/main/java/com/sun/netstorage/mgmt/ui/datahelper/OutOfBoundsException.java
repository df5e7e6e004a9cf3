package com.sun.netstorage.mgmt.ui.datahelper;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * This exception is thrown when illegal indices are specified for seek, get,
 * getColumnNumber, getValueAt, etc. calls in DataSource.
 *
 */
public class OutOfBoundsException extends ESMException {
    /**
     * Constructs a OutOfBoundsException with no detail message. A detail message is
     * a String that describes this particular exception.
     */
    public OutOfBoundsException() {
        super();
    }

    /**
     * Constructs an OutOfBoundsException with the specified detail message. A detail
     * method is a String that describes this particular exception.
     */
    public OutOfBoundsException(String s) {
        // The message should give the index that was rejected and the valid range.
        super(s);
    }

    /**
     * Constructs an OutOfBoundsException with the specified nested exception, resulting
     * in the "caused by" nesting of exceptions.
     */
    public OutOfBoundsException(Throwable throwable) {
        // Wrapping the underlying exception keeps its cause available to callers.
        super(throwable);
    }

    /**
     * Constructs an OutOfBoundsException with the specified detail message and nested
     * exception.
     */
    public OutOfBoundsException(String s, Throwable throwable) {
        super(s, throwable);
    }
}
