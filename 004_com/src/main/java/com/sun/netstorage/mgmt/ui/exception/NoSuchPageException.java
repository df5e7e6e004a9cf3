package com.sun.netstorage.mgmt.ui.exception;

/**
 * Thrown by the table data helper when a page number lies outside the prepared rows.
 */
public class NoSuchPageException extends Exception {

    public NoSuchPageException(String message) {
        super(message);
    }
}
