package com.sun.netstorage.mgmt.component.model.engine;

/**
 * Exception thrown when a problem has occurred in accessing the persistence
 * mechanism.
 *
 */
public class PersistenceException extends Exception {

    static final String sccs_id = "@(#)PersistenceException.java 1.5   02/07/25 SMI";

    /**
     * Constructs a new PersistenceException with the specified detail
     * <code>Throwable</code>, for a system problem that has occurred
     * @param t The underlying system problem that caused the exception
     *
     */
    public PersistenceException(final Throwable t) {
        // Keeps the cause; the message becomes the cause's toString.
        super(t);
    }

    /**
     * Constructs a new PersistenceException with the specified detail
     * message.
     *
     * @param message the message describing the problem
     */
    public PersistenceException(final String message) {
        // The message is stored as given and not localized.
        super(message);
    }
}
