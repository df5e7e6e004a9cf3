package com.sun.netstorage.mgmt.ui.exception;

/**
 * Thrown by the table data helper when a table layout cannot be read.
 */
public class NoSuchLayoutException extends Exception {

    public NoSuchLayoutException(String message) {
        super(message);
    }
}
