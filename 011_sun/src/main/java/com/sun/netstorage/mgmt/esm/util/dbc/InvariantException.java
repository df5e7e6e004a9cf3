package com.sun.netstorage.mgmt.esm.util.dbc;

/**
 * Program Invariant Exception Class.
 */
public final class InvariantException extends ContractException {
    /**
     * Message constructor
     * @param message A message describing the nature of the exception.
     */
    public InvariantException(String message) {
        // Adds nothing but the message to ContractException.
        super(message);
    }
}
