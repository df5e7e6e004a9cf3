/*
 * Command that carries a subcommand name and the option-to-operands map built by
 * CommandParserImpl. Its execute method hands the map to a new CLICommandHandler on each call and
 * returns that handler's code.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server;

import com.sun.netstorage.mgmt.ui.cli.example.CLICommandHandler;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.Command;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.CommandOption;

import java.io.PrintWriter;
import java.util.HashMap;

public class CLICommand implements Command {

    private String commandName = null;
    private HashMap commandMap;

    CLICommand(String command,HashMap commandMap) {
        this.commandName = command;
        this.commandMap = commandMap;
    }

    public String getName() {
        return this.commandName;
    }

    public String getDescription() {
        return "Description";
    }

    /**
     * Description, help, options, roles and handlers are fixed values here, and getOptions,
     * getRolesAllowed and getCommandHandlers return null.
     */
    public CommandOption[] getOptions() {
        return null;
    }

    public String getHelp() {
        return "HELP";
    }

    public String[] getRolesAllowed() {
        return null;
    }

    public String[] getCommandHandlers() {
        return null;
    }

    public int execute(PrintWriter out) throws CLIException {
        CLICommandHandler cli = new CLICommandHandler();
        return cli.execute(commandMap,out);
    }

    CommandOption[] option;
}
