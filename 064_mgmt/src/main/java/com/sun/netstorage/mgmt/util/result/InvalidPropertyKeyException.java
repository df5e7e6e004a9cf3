package com.sun.netstorage.mgmt.util.result;

/**
 * This exception represents that a last-minute problem was found with
 * a language property key usage.
 *
 */
public class InvalidPropertyKeyException extends ESMException {

    /**
     * Exception key representing this object.
     */
    public static final String EXCEPTION_KEY = "F_INVALID_PROP_KEY";

    /**
     * InvalidPropertyKeyException with no details.
     */
    public InvalidPropertyKeyException() {
        super(EXCEPTION_KEY);
    }

    /**
     * InvalidPropertyKeyException explanation.
     *
     * @param details Messaged explanation.
     */
    public InvalidPropertyKeyException(String details) {
        super(EXCEPTION_KEY);
        // A null details string is ignored by addDebugMessage.
        super.addDebugMessage(details);
    }
}
