/*
 * Replacement for the web framework's validation exception (com.iplanet.jato): a small working
 * stand-in.
 */
package com.iplanet.jato.model;

public class ValidationException extends RuntimeException {

    public ValidationException() {
        super();
    }

    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(Throwable cause) {
        super(cause);
    }

    public ValidationException(String message, Throwable cause) {
        super(message, cause);
    }
}
