/*
 * Defers a request for a subcommand's version text until execution time. The constructor stores
 * the model and the locale, and execute has the model print its version to the given writer in
 * that locale.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.executeinstances;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.ExecuteInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;

import java.io.PrintWriter;
import java.util.Locale;

public class SubcommandVersionInstance implements ExecuteInstance {
    
    private SubcommandModel subcommand;
    private Locale theLocale;
    
    public SubcommandVersionInstance(SubcommandModel sm, Locale l) {
        subcommand = sm;
        theLocale = l;
    }

    /**
     * Returns 0 after printing. Any exception thrown by printVersion reaches the caller unchanged.
     */
    public int execute(PrintWriter out) throws 
        CLIException, CLIExecutionException {
        subcommand.printVersion(out, theLocale);
        return 0;
    }
}
