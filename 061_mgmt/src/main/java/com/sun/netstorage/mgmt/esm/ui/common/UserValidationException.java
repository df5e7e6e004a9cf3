package com.sun.netstorage.mgmt.esm.ui.common;

/**
 * Thrown when what the user entered or chose cannot be used (an empty selection, a capacity that
 * is not a positive number, a setting the server refuses). The message is the resource key of
 * the text the page shows; the cause, where there is one, is the refusal.
 */
public class UserValidationException extends EsmUIException {
    public static final String sccs_id = "@(#)UserValidationException.java";

    public UserValidationException(String message) {
        super(message);
    }

    public UserValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}
