/*
 * Defers a request for utility-level help until execution time. The constructor stores the utility
 * model and the locale, and execute has the model print its help to the given writer in that
 * locale.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.executeinstances;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.ExecuteInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.UtilityModel;

import java.io.PrintWriter;
import java.util.Locale;

public class UtilityHelpInstance implements ExecuteInstance {
    
    private UtilityModel utility;
    private Locale theLocale;
    
    public UtilityHelpInstance(UtilityModel um, Locale l) {
        utility = um;
        theLocale = l;
    }

    /**
     * Returns 0 after printing. Exceptions thrown by printHelp propagate unchanged.
     */
    public int execute(PrintWriter out) throws 
        CLIException, CLIExecutionException {
        utility.printHelp(out, theLocale);
        return 0;
    }
}
