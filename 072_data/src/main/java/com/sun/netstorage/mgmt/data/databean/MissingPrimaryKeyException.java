package com.sun.netstorage.mgmt.data.databean;

/**
 * MissingPrimaryKeyException is thrown when an operation requires a primary key
 * and no primary key has been set
 */
public class MissingPrimaryKeyException extends DelphiException {
    /**
     * The resource key is passed on to DelphiException for the localized message.
     */
    public MissingPrimaryKeyException() {
        super("esm.delphi.error.missingprimarykey");
    }

    public MissingPrimaryKeyException(String s) {
        super(s, "esm.delphi.error.missingprimarykey");
    }

    public MissingPrimaryKeyException(Throwable cause) {
        super(cause, "esm.delphi.error.missingprimarykey");
    }

    public MissingPrimaryKeyException(String message, Throwable cause) {
        super(message, cause, "esm.delphi.error.missingprimarykey");
    }

}
