/*
 * Defers a request for subcommand help until execution time. The constructor stores the subcommand
 * model and the locale, and execute has that model print its help to the given writer in that
 * locale.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.executeinstances;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.ExecuteInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;

import java.io.PrintWriter;
import java.util.Locale;

public class SubcommandHelpInstance implements ExecuteInstance {
    
    private SubcommandModel subcommand;
    private Locale theLocale;
    
    public SubcommandHelpInstance(SubcommandModel sm, Locale l) {
        subcommand = sm;
        theLocale = l;
    }

    /**
     * Returns 0 once printing finishes. Any CLIException or CLIExecutionException raised by
     * printHelp passes straight out to the caller.
     */
    public int execute(PrintWriter out) throws 
        CLIException, CLIExecutionException {
        subcommand.printHelp(out, theLocale);
        return 0;
    }
}
