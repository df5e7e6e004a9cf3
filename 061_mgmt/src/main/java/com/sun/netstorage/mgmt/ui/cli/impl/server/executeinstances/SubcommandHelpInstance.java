package com.sun.netstorage.mgmt.ui.cli.impl.server.executeinstances;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.ExecuteInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;

import java.io.PrintWriter;
import java.util.Locale;

/**
 * The implementation of the execute instance that prints out the help for
 * a SubcommandModel.
 *
 */
public class SubcommandHelpInstance implements ExecuteInstance {
    // Attributes
    private SubcommandModel subcommand;
    private Locale theLocale;

    /**
     * SubcommandHelpInstance constructor
     *
     * @param SubcommandModel The model used to execute the instance
     *
     */
    public SubcommandHelpInstance(SubcommandModel aSubcommand, Locale aLocale) {
        subcommand = aSubcommand;
        theLocale = aLocale;
    }

    /**
     * The execute instance method that prints out the help information
     *
     * @param PrintWriter The output destination
     *
     * @return int The return code from we executing the instance
     *
     * @throws CLIException
     *
     * @throws CLIExecutionException
     */
    public int execute(PrintWriter aWriter)
	throws CLIException, CLIExecutionException
    {
	// The locale fixed at construction chooses the language of the help text. Any exception from
	// printHelp passes to the caller unchanged.
	subcommand.printHelp(aWriter, theLocale);
	// Printing help always counts as success, so 0 is returned whenever printHelp returns
	// normally.
	return 0;
    }
}
