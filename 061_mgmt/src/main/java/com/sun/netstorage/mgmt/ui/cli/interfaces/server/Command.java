package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;

import java.io.PrintWriter;
import java.io.Serializable;

/**
* Interface for the command computed at the parser
*
*/
public interface Command extends Serializable {
    /**
     * the name of the command
     */
    public String getName();

    /**
     * the description of the command
     */
   public String getDescription();

    /**
     * gets the options
     */
    public CommandOption[] getOptions();

    /**
     * gets the help text of the command
     */
    public String getHelp();
    /**
     * gets the roles information
     */
    public String[] getRolesAllowed();
    
    /**
     * gets the handler class
     **/
    public String[] getCommandHandlers();
    
    /**
     * Because Command is Serializable, every field an implementation holds must be serializable as
     * well.
     */
    public int execute(PrintWriter writer) throws CLIException;
}
