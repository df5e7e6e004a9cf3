package com.sun.netstorage.mgmt.esm.util.dbc;

/**
 * Generic Contract Exception Class.
 */
public abstract class ContractException extends Exception {
    /**
     * Message constructor
     * @param message A message describing the nature of the exception.
     */
    public ContractException(String message) {
        // Holds only the message; as a checked exception, any method that raises it must declare
        // it.
        super(message);
    }
}
