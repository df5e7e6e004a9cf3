package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.topology.DASInventoryCommand;
import com.sun.netstorage.mgmt.services.topology.SanTopology;

import java.io.PrintWriter;

/**
 * This class implements the 'das' command, which
 * lists the DAS nodes of the SAN topology.
 */
public class DASCLICommand extends AbstractCommand {

    /**
     * The name of the message bundle which contains
     * the localized messages for this class.
     */
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.cli.DASCLI";

    /**
     * The legal options for this command.
     */
    private static final CommandOption[] OPTIONS = new CommandOption[0];

    /**
     * Default constructor.
     */
    public DASCLICommand() {
        // OPTIONS are the options available for this command.
        super(BUNDLE, "DAS", OPTIONS);
    }

    /**
     * Executes the 'das' command.
     */
    public void execute(
        PrintWriter out,
        Statement statement)
    throws
        CommandException,
        StatementException {

        // Lists the DAS nodes; unlike the other commands, no security check is made.
        SanTopology sanTopology = null;

        try {
            // ThreadDeath is rethrown before the Throwable catch so that stopping the thread is
            // not turned into a command error.
            sanTopology = TopologyCLICommand.getSanTopology();
        } catch (ThreadDeath e) {
            // rethrow
            throw e;
        } catch (Throwable t) {
            throw new CommandException(t,
                Localization.getString(
                    BUNDLE,
                    "exception"),
                99);
        }

        // no topology or no DAS nodes
        if (sanTopology == null || sanTopology.getDasNodeCount() == 0) {
            // A missing topology and an empty one give the same message.
            out.println(Localization.getString(
                BUNDLE, "noDASFound"));
            return;
        }

        try {
            DASInventoryCommand comm =
                new DASInventoryCommand(sanTopology, false);

            comm.run();

            CLIUtils.printTable(out, DASInventoryCommand.getColumns(),
                comm.getTableData(null));
        } catch (DataRetrievalException e) {
            // The underlying cause is preferred when present, but the message comes from the outer
            // exception.
            throw new CommandException(
                e.getCause() != null ? e.getCause() : e,
                e.getMessage(),
                99);
        }
    }
}
