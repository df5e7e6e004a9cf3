package com.sun.netstorage.mgmt.esm.util.dbc;

/**
 * Method Pre Condition Exception Class.
 */
public final class PreConditionException extends ContractException {
    /**
     * Message constructor
     * @param message A message describing the nature of the exception.
     */
    public PreConditionException(String message) {
        // Carries only the message given to requires.
        super(message);
    }
}
