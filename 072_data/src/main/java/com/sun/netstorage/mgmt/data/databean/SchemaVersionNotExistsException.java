package com.sun.netstorage.mgmt.data.databean;

/**
 * SchemaVersionNotExistsException is thrown when a request could not be completed because the
 * requested schema version does not exist<br>
 */
public class SchemaVersionNotExistsException extends DelphiException {
    /**
     * All overloads forward the schemaversionnotexists key, optionally with a message or cause.
     */
    public SchemaVersionNotExistsException() {
        super("esm.delphi.error.schemaversionnotexists");
    }

    public SchemaVersionNotExistsException(String s) {
        super(s, "esm.delphi.error.schemaversionnotexists");
    }

    public SchemaVersionNotExistsException(Throwable cause) {
        super(cause, "esm.delphi.error.schemaversionnotexists");
    }

    public SchemaVersionNotExistsException(String message, Throwable cause) {
        super(message, cause, "esm.delphi.error.schemaversionnotexists");
    }

}
