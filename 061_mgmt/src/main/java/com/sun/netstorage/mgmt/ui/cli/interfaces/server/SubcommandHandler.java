/*
 * Runs one subcommand from its SubcommandData, writing output to a PrintWriter and returning an
 * int result.
 */
package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;

import java.io.PrintWriter;

public interface SubcommandHandler {
	public int execute (SubcommandData cmdData,PrintWriter out) 
		throws CLIException,CLIExecutionException;
}
