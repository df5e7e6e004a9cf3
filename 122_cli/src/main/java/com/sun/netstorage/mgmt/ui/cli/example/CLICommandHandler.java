package com.sun.netstorage.mgmt.ui.cli.example;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.CommandHandler;

import java.io.PrintWriter;
import java.util.HashMap;

/**
 * <code>CLICommandHandler</code>
 */
public class CLICommandHandler implements CommandHandler {

    /**
     * Performs the actual command execution.  Returns an integer code that
     * DOES NOT have anything to do with exit codes.  Use 0 = success
     *
     * @param commandData A HashMap containing objects supplied as input to the
     * command.
     * @param out A Print Writer to receive any data that could be
     * displayed to the user.
     * @return An integer status code ignored by the framework at the present
     * time.
     * @throws com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException if there
     * is an error condition that occurs (translated to the proper exit code by
     * the framework)
     */
    public int execute(final HashMap commandData, final PrintWriter out)
    throws CLIException {
        // This prints the free heap in bytes with no trailing newline, for example "Free memory :
        // 1048576".
        out.print("Free memory : "+new Long(
            Runtime.getRuntime().freeMemory()).toString());
        // The framework ignores this value; it is not the process exit code.
        return 0;
    }
}
