package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;

import java.io.PrintWriter;

/**
 * This interface holds the action which the Command Line Utility should
 * do according to the parsed arguments.
 */
public interface ExecuteInstance
{
    /**
     * This abstract method is to execute the command line utility.
     *
     * @param out The output printwriter.
     * @return int The result code.
     * @throws CLIException if arguments or operands are not correct.
     * @throws CLIExecutionException if execution fails.
     */
    int execute(PrintWriter out)
            throws CLIException, CLIExecutionException;
}
