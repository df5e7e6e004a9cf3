package com.sun.netstorage.mgmt.data.databean;

/**
 * <p>The exception thrown if an alias already exists in Delphi.</p>
 *
 */
public class AliasExistsException extends DelphiException {
    /**
     * <p>Minimal constructor.</p>
     */
    public AliasExistsException() {
        // Every constructor passes the same message key, so callers can recognise this failure by
        // key whatever message or cause is supplied.
        super("esm.delphi.error.aliasexists");
    }
    /**
     * <p>Constructor which takes an exception message.</p>
     * @param msg the exception message
     */
    public AliasExistsException(String msg) {
        // The caller's message is kept alongside the fixed key rather than replacing it.
        super(msg, "esm.delphi.error.aliasexists");
    }
    /**
     * <p>Constructor which takes the exception being wrapped.</p>
     * @param e the exception being wrapped
     */
    public AliasExistsException(Throwable e) {
        super(e, "esm.delphi.error.aliasexists");
    }
    /**
     * <p>Constructor which takes both an exception message and the exception
     * being wrapped.</p>
     * @param msg the exception message
     * @param e the exception being wrapped
     */
    public AliasExistsException(String msg, Throwable e) {
        super(msg, e, "esm.delphi.error.aliasexists");
    }
}
