package com.sun.netstorage.mgmt.ui.exception;

/**
 * Thrown by the table data helper when no result set was prepared under the given UID.
 */
public class NoSuchResultSetException extends Exception {

    public NoSuchResultSetException(String message) {
        super(message);
    }
}
