package com.sun.netstorage.mgmt.ui.cli.impl.server.executeinstances;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.ExecuteInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.UtilityModel;

import java.io.PrintWriter;
import java.util.Locale;

/**
 * The implementation of the execute instance that prints out the help for
 * a UtilityModel.
 *
 */
public class UtilityHelpInstance implements ExecuteInstance {
    // Attributes
    private UtilityModel utility;
    private Locale theLocale;

    /**
     * UtilityHelpInstance constructor
     *
     * @param UtilityModel The model used to execute the instance
     *
     */
    public UtilityHelpInstance(UtilityModel aUtility, Locale aLocale) {
        utility = aUtility;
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
	// The locale given at construction chooses the language of the help text. Any exception from
	// printHelp reaches the caller unchanged.
	utility.printHelp(aWriter, theLocale);
	// Printing utility help always counts as success, so 0 is returned whenever printHelp returns
	// normally.
	return 0;
    }
}
