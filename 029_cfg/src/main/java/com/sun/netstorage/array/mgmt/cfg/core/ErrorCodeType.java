package com.sun.netstorage.array.mgmt.cfg.core;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Used to drive error type, warning, or info.
 */

public final class ErrorCodeType
        implements Serializable {

    /**
     * Error response.
     */
    public static ErrorCodeType ERROR = new ErrorCodeType("error");

    /**
     * Warning response.
     */
    public static ErrorCodeType WARNING = new ErrorCodeType("warning");

    /**
     * Informational response.
     */
    public static ErrorCodeType INFO = new ErrorCodeType("info");

    /**
     * Constructor.
     *
     * @param name The string value for this enumeration of error types.
     */
    ErrorCodeType(final String name) {
        // The name is transient, so only the ordinal is written when serialized.
        super();
        this.name = name;
    }

    /**
     * Retrieve a string representation of this enumeration of error types.
     *
     * @return String
     */
    public String toString() {
        return this.name;
    }

    /**
     * Equality checker.
     *
     * @param that The object to compare to.
     * @return boolean true if the two objects are equal else false.
     */
    public final boolean equals(final Object that) {
        // Identity equality: readResolve ensures one instance per value, so == and equals agree.
        return super.equals(that);
    }

    /**
     * The string representation for this error type.
     */
    private final transient String name;

    /**
     * Keep track of the next available ordinal number.
     */
    private static int nextOrdinal = 0;
    /**
     * The ordinal used to resolve this instance after deserialization.
     *
     * @see #ERROR_TYPES
     */
    private final int ordinal = nextOrdinal++;

    /**
     * The enumeration of  error type.
     */
    private static final ErrorCodeType[] ERROR_TYPES = {ERROR, WARNING, INFO};

    /**
     * Used by the serialization process to get the correct pointer location to
     * the object being serialized.  This ensures that only a single instance
     * exists.
     */
    Object readResolve()
            throws ObjectStreamException {
        // Swaps a deserialized copy for the shared constant with the same ordinal.
        return ERROR_TYPES[ordinal];
    }
}
