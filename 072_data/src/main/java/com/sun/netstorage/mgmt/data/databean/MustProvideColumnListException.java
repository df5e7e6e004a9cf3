/*
 * Signals that a required column list was not provided; each constructor passes the fixed key
 * "esm.delphi.error.mustprovidecolumnlist" to DelphiException, along with an optional message
 * and/or cause.
 */
package com.sun.netstorage.mgmt.data.databean;

/**
 * MustProvideColumnListException is thrown when a required column list is not provided<br>
 */
public class MustProvideColumnListException extends DelphiException {
    public MustProvideColumnListException() {
        super("esm.delphi.error.mustprovidecolumnlist");
    }

    public MustProvideColumnListException(String s) {
        super(s, "esm.delphi.error.mustprovidecolumnlist");
    }

    public MustProvideColumnListException(Throwable cause) {
        super(cause, "esm.delphi.error.mustprovidecolumnlist");
    }

    public MustProvideColumnListException(String message, Throwable cause) {
        super(message, cause, "esm.delphi.error.mustprovidecolumnlist");
    }

}
