package com.sun.netstorage.mgmt.esm.ui.common;

/**
 * Thrown by the view beans, listeners and data helpers when the application itself fails: a
 * request it cannot serve, an argument that is not legal, a service answer it cannot use. The
 * message is for the page's error alert; getDetailMessage adds the causes' messages.
 */
public class ApplicationErrorException extends EsmUIException {
    public static final String sccs_id = "@(#)ApplicationErrorException.java";

    public ApplicationErrorException(String message) {
        super(message);
    }

    public ApplicationErrorException(Throwable cause) {
        super(cause);
    }

    public ApplicationErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
