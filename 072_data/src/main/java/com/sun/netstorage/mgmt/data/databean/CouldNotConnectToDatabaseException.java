package com.sun.netstorage.mgmt.data.databean;

/**
 * <p>The exception thrown when an attempt to connect to the database
 * fails.</p>
 *
 */
public class CouldNotConnectToDatabaseException extends DelphiException {
    /**
     * <p>Minimal constructor.</p>
     */
    public CouldNotConnectToDatabaseException() {
        // Every constructor passes this fixed message key, so a failed database connection can be
        // recognised by key whatever message or cause comes with it.
        super("esm.delphi.error.couldnotconnecttodatabase");
    }
    /**
     * <p>Constructor which takes an exception message.</p>
     * @param msg the exception message
     */
    public CouldNotConnectToDatabaseException(String msg) {
        // The caller's message is carried alongside the fixed key, not in place of it.
        super(msg, "esm.delphi.error.couldnotconnecttodatabase");
    }
    /**
     * <p>Constructor which takes the exception being wrapped.</p>
     * @param e the exception being wrapped
     */
    public CouldNotConnectToDatabaseException(Throwable e) {
        super(e, "esm.delphi.error.couldnotconnecttodatabase");
    }
    /**
     * <p>Constructor which takes both an exception message and the exception
     * being wrapped.</p>
     * @param msg the exception message
     * @param e the exception being wrapped
     */
    public CouldNotConnectToDatabaseException(String msg, Throwable e) {
        super(msg, e, "esm.delphi.error.couldnotconnecttodatabase");
    }
}
