/*
 * Handles a subcommand that runs only the base SimpleHandler processing through super.execute and
 * then returns 0, reading no options and printing nothing.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;

import java.io.PrintWriter;

public class ConfigInventoryHandler extends SimpleHandler {


    public int execute(SubcommandData theSubcommandData,
		       PrintWriter out)
	throws CLIException, CLIExecutionException {

	super.execute(theSubcommandData, out);



	return 0;
    }
}
