package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;

import java.io.PrintWriter;

/**
 * This class is responsible for any common stuff that needs to get done for the event command.
 *
 */
public class EventHandler extends SimpleHandler implements
        SubcommandHandler {

    /**
     * Constructor
     */
    public EventHandler() {
    }

    /**
     * The action this handler performs.  In this case, it verifies that we have at least one event
     * id.
     * @param sdata The data on the command line
     * @param out  The PrintWriter to use for displaying information
     * @throws com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException If any of the required arguments are missing
     * @throws com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException In case of any failure
     * @return status flag or anything defined by the handler
     */
    public int execute(SubcommandData sdata, PrintWriter out)
        throws CLIException, CLIExecutionException {
        // Common handler work runs before the operand is read.
        super.execute(sdata, out);
        String [] id = sdata.getMultipleValueOperand("event-id");

        // A null result and an empty array are both treated as no event id given. Either case
        // raises a CLIException instead of an execution failure.
        if (null == id || id.length < 1) {
            throw new CLIException("cli.error.no.event.id");
        }

        // The ids are only checked here, and the handler reports success once at least one is
        // present.
        return 0;
    }

}
