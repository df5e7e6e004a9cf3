package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;

import java.io.PrintWriter;

/**
 *  Implements the handler to support the listfabrics subcommand
 *
 */
public class ListFabricsHandler extends BaseHandler
    implements SubcommandHandler {

    /**
     * Class method called by the framework to execute the command.
     *
     * @param   data    The arguments passed in.
     * @param   output  Use this stream for displaying data
     *                  when implementing a different one.
     *
     * @return  0, success.
     * @throws CLIException If there is a problem with the execution
     * of the command.
     * @throws CLIExecutionException
     */
    public int execute(SubcommandData data, PrintWriter output)
       throws CLIException, CLIExecutionException {
        // Placeholder body; it always reports success with exit code 0.
        output.println("ListFabricsHandler - To Be Implemented");
        return 0;
    }
}
