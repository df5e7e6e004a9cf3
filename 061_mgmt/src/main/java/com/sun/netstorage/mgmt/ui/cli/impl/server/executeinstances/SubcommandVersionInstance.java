package com.sun.netstorage.mgmt.ui.cli.impl.server.executeinstances;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.ExecuteInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;

import java.io.PrintWriter;
import java.util.Locale;

/**
 * The implementation of the execute instance that prints out the version for
 * a subcommand.
 *
 */
public class SubcommandVersionInstance implements ExecuteInstance {

    // Attributes
    private SubcommandModel subcommand;
    private Locale theLocale;

    /**
     * SubcommandVersionInstance constructor
     *
     * @param SubcommandModel The model used to execute the instance
     *
     */
    public SubcommandVersionInstance(SubcommandModel aSubcommand,
	Locale aLocale) {
        subcommand = aSubcommand;
	theLocale = aLocale;
    }

    /**
     * The execute instance method that prints out the version information.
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
	// The locale fixed at construction chooses the language of the version text. Any exception
	// from printVersion passes to the caller unchanged.
	subcommand.printVersion(aWriter, theLocale);
	// Printing the version always counts as success, so 0 is returned whenever printVersion
	// returns normally.
	return 0;
    }
}
