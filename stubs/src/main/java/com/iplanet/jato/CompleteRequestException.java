/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. Thrown to end a request that has been answered: the module servlet stops without error.
 */
package com.iplanet.jato;

public class CompleteRequestException extends RuntimeException {

    public CompleteRequestException() {
        super();
    }

    public CompleteRequestException(String message) {
        super(message);
    }
}
