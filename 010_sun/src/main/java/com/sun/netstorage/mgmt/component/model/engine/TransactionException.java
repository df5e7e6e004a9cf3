package com.sun.netstorage.mgmt.component.model.engine;

/**
 * Exception thrown when a problem has occurred with a transaction.
 *
 */
public class TransactionException extends Exception {

    static final String sccs_id = "@(#)TransactionException.java 1.3   02/07/25 SMI";

    /**
     * Constructs a new TransactionException with the specified detail
     * <code>Throwable</code>, for a system problem that has occurred
     * @param t The underlying system problem that caused the exception
     *
     */
    public TransactionException(final Throwable t) {
        // Only a cause is accepted; the message is the cause's toString.
        super(t);
    }
}
