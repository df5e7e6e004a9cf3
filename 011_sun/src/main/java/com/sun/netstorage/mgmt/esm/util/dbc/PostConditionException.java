package com.sun.netstorage.mgmt.esm.util.dbc;

/**
 * Method Post Condition Exception Class.
 */
public final class PostConditionException extends ContractException {
    /**
     * Message constructor
     * @param message A message describing the nature of the exception.
     */
    public PostConditionException(String message) {
        // Carries only the message given to ensures.
        super(message);
    }
}
