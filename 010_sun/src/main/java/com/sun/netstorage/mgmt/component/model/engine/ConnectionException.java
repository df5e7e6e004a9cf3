package com.sun.netstorage.mgmt.component.model.engine;

/**
 * Exception signaling a connection problem.
 *
 */
public class ConnectionException extends Exception {

    static final String sccs_id = "@(#)ConnectionException.java 1.4   02/07/25 SMI";

    /**
     * Message key indicating that the operation timed out.
     */
    public static final String TIMED_OUT = "timed_out";

    /**
     * Constructor
     */
    public ConnectionException(final String message) {
        super(message);
    }

    /**
     * Constructor
     */
    public ConnectionException(final Throwable cause) {
        super(cause);
    }

    /**
     * Override to convert the message to a localized format.
     * @see Throwable#getLocalizedMessage
     */
    public String getLocalizedMessage() {
        // With no message, such as when built from a cause alone, there is no key to look up.
        if (getMessage() == null) {
            return null;
        }
        // The message is treated as a resource key, e.g. TIMED_OUT; an unknown key comes back
        // unchanged.
        return Localize.getString(getClass(), getMessage(), new Object [] {});
    }
}
