package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.topology.FabricInventoryCommand;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;
import com.sun.netstorage.mgmt.services.topology.SanTopology;

import java.io.PrintWriter;

/**
 * FabricsCLICommand - Command to print the fabric inventory of the SAN
 *
 *
 */

public class FabricsCLICommand extends AbstractCommand {

    // strings used to retrieve values from resource bundles
    private static final String BUNDLE
            = "com.sun.netstorage.mgmt.nsmui.cli.FabricsCLI";

    // Dummy list of command options required by abstract class
    private static final CommandOption[] OPTIONS = new CommandOption[0];

    /**
     * Constructor.
     */
    public FabricsCLICommand()  {
        // Takes no options; the empty array only satisfies the AbstractCommand constructor.
        super(BUNDLE, "Fabrics", OPTIONS);
    }

    /***************************************************************************
     * <p>Execute the CLI Command</p>
     * <br>
     * Retrieves the SAN topology and prints the fabric inventory table.
     *
     * @param p_out       Stream to which CLI output should be written.
     * @param p_statement Statement to be processed.
     *
     * @exception CommandException
     * @exception StatementException
     */

    public void execute(PrintWriter p_out, Statement p_statement)
        throws CommandException, StatementException {

        SanTopology sanTop = null;
        FabricInventoryCommand fabricCmd = null;
        String[][] tableData = null;
        TableColumn[] tableColumns =  null;

        try {
            // Every failure while loading the topology, including Errors, becomes exit code 99,
            // but ThreadDeath is rethrown so thread termination still works.
            sanTop = TopologyCLICommand.getSanTopology();
        } catch (ThreadDeath p_td) {
            throw p_td;
        } catch (Throwable p_t) {
            throw new CommandException(p_t, Localization.getString(BUNDLE,
                    "exception"), 99);
        }
        // if top is empty, print a message, else do all the work
        if (sanTop != null && sanTop.getFabricCount() != 0) {
            // Runs only when at least one fabric exists; a null topology or zero fabrics prints
            // noFabricsFound instead.
            try {
                fabricCmd = new FabricInventoryCommand(sanTop, false);
                fabricCmd.run();
                tableColumns = FabricInventoryCommand.getColumns();
                tableData = fabricCmd.getTableData(null);
                CLIUtils.printTable(p_out, tableColumns, tableData);
            } catch (DataRetrievalException e) {
                // The underlying cause is passed on when one exists, so the reported exception is
                // the root failure rather than the wrapper.
                throw new CommandException(
                (e.getCause() != null ? e.getCause() : e), e.getMessage(),
                    99);
            }

        } else {
            p_out.println(Localization.getString(BUNDLE,
                    "noFabricsFound"));
        }
    }
}
