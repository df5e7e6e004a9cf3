package com.sun.netstorage.mgmt.data.genny;

/**
 * Generic exception class for the genny package.
 *
 */
public class GenevieveException extends Exception {

    /**
     * Constructs a GenevieveException with no detail message.
     */
    public GenevieveException() {
        super();
    }

    /**
     * Constructs a GenevieveException with the specified detail message.
     *
     * @param s the detail message
     */
    public GenevieveException(String s) {
        // A null message is passed on unchanged, so getMessage returns null.
        super(s);
    }

    /**
     * Create a GenevieveException with a nested exception.
     *
     * @param cause the nested exception
     */
    public GenevieveException(Throwable cause) {
        super(cause);
    }

    /**
     * Create a GenevieveException with a detail message and a nested
     * exception.
     *
     * @param s     the detail message
     * @param cause the nested exception
     */
    public GenevieveException(String s, Throwable cause) {
        // Both the message and the cause are kept, so a caller can wrap a lower-level failure and
        // still add context.
        super(s, cause);
    }
}
