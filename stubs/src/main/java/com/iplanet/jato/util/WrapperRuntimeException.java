/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A runtime exception that wraps its cause.
 */
package com.iplanet.jato.util;

public class WrapperRuntimeException extends RuntimeException implements RootCauseException {

    public WrapperRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrapperRuntimeException(Throwable cause) {
        super(cause);
    }

    public Throwable getRootCause() {
        return getCause();
    }
}
