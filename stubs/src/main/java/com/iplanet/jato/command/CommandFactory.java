/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. Makes (once) the command object of a command class.
 */
package com.iplanet.jato.command;

import java.util.HashMap;
import java.util.Map;

public final class CommandFactory {

    private static final Map COMMANDS = new HashMap();

    private CommandFactory() {
    }

    public static Command getCommand(Class type) {
        synchronized (COMMANDS) {
            Command command = (Command) COMMANDS.get(type);
            if (command == null) {
                try {
                    command = (Command) type.newInstance();
                } catch (Exception e) {
                    throw new IllegalArgumentException("Cannot make command " + type.getName() + ": " + e);
                }
                COMMANDS.put(type, command);
            }
            return command;
        }
    }
}
