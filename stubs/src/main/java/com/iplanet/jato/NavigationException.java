/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. Thrown when a view bean cannot be shown.
 */
package com.iplanet.jato;

public class NavigationException extends RuntimeException {

    public NavigationException(String message) {
        super(message);
    }

    public NavigationException(Throwable cause) {
        super(cause);
    }

    public NavigationException(String message, Throwable cause) {
        super(message, cause);
    }
}
