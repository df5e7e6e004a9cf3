/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. Thrown when a command cannot run.
 */
package com.iplanet.jato.command;

public class CommandException extends Exception {

    public CommandException(String message) {
        super(message);
    }

    public CommandException(String message, Throwable cause) {
        super(message, cause);
    }
}
