/*
 * Replacement for the console's web support (com.sun.web.common): a plain stand-in for the sign-in
 * service, written from its callers. Logging out ends the user's HTTP session.
 */
package com.sun.web.common;

import com.iplanet.jato.command.Command;
import com.iplanet.jato.command.CommandEvent;
import com.iplanet.jato.command.CommandException;

import javax.servlet.http.HttpSession;

public class LogoutCommand implements Command {

    public void execute(CommandEvent event) throws CommandException {
        HttpSession session = event.getRequestContext().getRequest().getSession(false);
        if (session != null) {
            session.invalidate();
        }
    }
}
