package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;

import java.io.PrintWriter;

/**
 * This interface should be implemented by all subcommand plugins that will handle their subcommand.
 *
 */
public interface SubcommandHandler
{
    /**
     * This abstract method should provide functionality for the corresponding subcommand.
     * If a command is designed to have several functions that could be invoked according to the level of user input,
     * this method should contain that logic as well.
     *
     * @param subData The corresponding subcommand data.
     * @param out The print writer for internal console output.
     * @return The result code.
     * @throws CLIException if invalid operands.
     * @throws CLIExecutionException if execution fails.
     */
    int execute(SubcommandData subData, PrintWriter out)
            throws CLIException, CLIExecutionException;

}
