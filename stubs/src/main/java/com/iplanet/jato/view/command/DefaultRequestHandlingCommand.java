/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. The default command of a command child: handles the request through the child's
 * handle<Child>Request method.
 */
package com.iplanet.jato.view.command;

import com.iplanet.jato.command.Command;
import com.iplanet.jato.command.CommandDescriptor;
import com.iplanet.jato.command.CommandEvent;
import com.iplanet.jato.command.CommandException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ViewCommandEvent;

public class DefaultRequestHandlingCommand implements Command {

    public static final String DEFAULT_OPERATION_NAME = "handleRequest";

    public static final CommandDescriptor COMMAND_DESCRIPTOR;

    static {
        COMMAND_DESCRIPTOR = new CommandDescriptor(DEFAULT_OPERATION_NAME);
        COMMAND_DESCRIPTOR.setCommand(new DefaultRequestHandlingCommand());
    }

    public void execute(CommandEvent event) throws CommandException {
        View child = (View) event.getSource();
        if (!(child.getParent() instanceof RequestHandlingViewBase)
            || !(event instanceof ViewCommandEvent)) {
            throw new CommandException("No request handling view for " + child.getQualifiedName());
        }
        try {
            ((RequestHandlingViewBase) child.getParent()).handleRequest(
                ((ViewCommandEvent) event).getInvocation());
        } catch (CommandException e) {
            throw e;
        } catch (Exception e) {
            throw new CommandException(e.getMessage(), e);
        }
    }
}
