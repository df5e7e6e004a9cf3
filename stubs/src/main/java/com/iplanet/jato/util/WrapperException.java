/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A checked exception that wraps its cause.
 */
package com.iplanet.jato.util;

public class WrapperException extends Exception implements RootCauseException {

    public WrapperException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrapperException(Throwable cause) {
        super(cause);
    }

    public Throwable getRootCause() {
        return getCause();
    }
}
