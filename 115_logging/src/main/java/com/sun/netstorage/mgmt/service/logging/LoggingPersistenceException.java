package com.sun.netstorage.mgmt.service.logging;

/**
 * <code>LoggingPersistenceException</code> is thrown when an error occurs
 * during persistence in the logging service.
 */

public final class LoggingPersistenceException extends com.sun.netstorage.mgmt.java.lang.Exception {
    /**
     * Constructs an exception with no detail message.
     */
    public LoggingPersistenceException() {
        super();
    }

    /**
     * Constructs an exception with a detail message.
     *
     * @param s The exception's detail message.
     */
    public LoggingPersistenceException(String s) {
        super(s);
    }

    /**
     * Constructs an exception with a detail message and Exception.
     *
     * @param s The exception's detail message.
     * @param e An Exception being chained to this exception.
     */
     public LoggingPersistenceException(String s, Throwable e) {
        // The cause is passed to the superclass so the underlying persistence or propagation
        // failure stays in the chain.
        super(s, e);
     }

    /**
     * Constructs an exception with an Exception.
     *
     * @param e An Exception being chained to this exception.
     */
    public LoggingPersistenceException(Throwable e) {
        super(e);
    }

    /**
     * Kept fixed so that serialized instances stay compatible across builds, as the exception can
     * cross the RMI boundary of LoggingAdmin.
     */
    static final long serialVersionUID = 5745764598797883071L;
}
