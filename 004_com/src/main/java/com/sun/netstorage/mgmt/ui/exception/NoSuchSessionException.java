package com.sun.netstorage.mgmt.ui.exception;

/**
 * Thrown by the table data helper when a session ID has no prepared tables.
 */
public class NoSuchSessionException extends Exception {

    public NoSuchSessionException(String message) {
        super(message);
    }
}
