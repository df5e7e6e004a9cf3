/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A command run for a request.
 */
package com.iplanet.jato.command;

public interface Command {

    void execute(CommandEvent event) throws CommandException;
}
