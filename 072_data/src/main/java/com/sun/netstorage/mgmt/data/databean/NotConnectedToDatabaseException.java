/*
 * Signals that no database connection was available, as the MetaDataHelper constructor throws on a
 * null connection; each constructor passes the key "esm.delphi.error.notconnectedtodatabase" to
 * DelphiException.
 */
package com.sun.netstorage.mgmt.data.databean;

/**
 * NotConnectedToDatabaseException is thrown when no database connection is available<br>
 */
public class NotConnectedToDatabaseException extends DelphiException {
    public NotConnectedToDatabaseException() {
        super("esm.delphi.error.notconnectedtodatabase");
    }

    public NotConnectedToDatabaseException(String s) {
        super(s, "esm.delphi.error.notconnectedtodatabase");
    }

    public NotConnectedToDatabaseException(Throwable cause) {
        super(cause, "esm.delphi.error.notconnectedtodatabase");
    }

    public NotConnectedToDatabaseException(String message, Throwable cause) {
        super(message, cause, "esm.delphi.error.notconnectedtodatabase");
    }

}
