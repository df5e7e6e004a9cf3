/*
 * Replacement for the web framework's model exception (com.iplanet.jato): a small working stand-in.
 */
package com.iplanet.jato.model;

public class ModelControlException extends Exception {

    public ModelControlException() {
        super();
    }

    public ModelControlException(String message) {
        super(message);
    }

    public ModelControlException(Throwable cause) {
        super(cause);
    }

    public ModelControlException(String message, Throwable cause) {
        super(message, cause);
    }
}
