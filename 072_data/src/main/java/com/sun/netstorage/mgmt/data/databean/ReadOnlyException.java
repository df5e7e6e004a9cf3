package com.sun.netstorage.mgmt.data.databean;

/**
 * ReadOnlyException is thrown when a read-only request would change the state of the
 * database
 */
public class ReadOnlyException extends DelphiException {
    /**
     * All overloads share the readonly resource key.
     */
    public ReadOnlyException() {
        super("esm.delphi.error.readonly");
    }

    public ReadOnlyException(String s) {
        super(s, "esm.delphi.error.readonly");
    }

    public ReadOnlyException(Throwable cause) {
        super(cause, "esm.delphi.error.readonly");
    }

    public ReadOnlyException(String message, Throwable cause) {
        super(message, cause, "esm.delphi.error.readonly");
    }
}
