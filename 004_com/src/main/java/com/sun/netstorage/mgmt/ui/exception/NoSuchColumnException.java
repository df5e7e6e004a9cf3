package com.sun.netstorage.mgmt.ui.exception;

/**
 * Thrown by the table data helper when a column ID names no column.
 */
public class NoSuchColumnException extends Exception {

    public NoSuchColumnException(String message) {
        super(message);
    }
}
