/*
 * Prints the DAS topology table for a host, or for no particular host when the subcommand yields
 * no identity. execute converts the host identity to its GUID form and loads DAS topology data for
 * it. It converts that data to rows through ViewTopologyHandler.getTableData and prints them under
 * DASTableDataHelper's column headers.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EventUtil;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.topology.DASTableDataHelper;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.topology.TopologyData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;

import java.io.PrintWriter;

/**
 * The ViewDASHandler Class extends the SimpleHandler Class and displays
 * the DAS topology table.
 */

public class ViewDASHandler extends SimpleHandler {

    /**
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler#execute(com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData, java.io.PrintWriter)
     */

    public int execute(SubcommandData theSubcommandData, PrintWriter out) throws CLIException, CLIExecutionException {
        try {
            super.execute(theSubcommandData, out);

       	    Identity hostId = getIdentity(theSubcommandData);

            // The identity is replaced by its GUID alternate identifier, so the host string passed
            // to getDASData is the condensed form of the GUID identity.
            if (hostId != null) {
                IdentityResolver idResolver = EventUtil.getIdentityResolver();
                hostId = idResolver.getAlternateIdentifier(
                    hostId, IdentityType.GUID
                );
            }

      	    // A null host string is passed on when no identity was found.
      	    String hostStr = (hostId == null) ? null : hostId.toCondensedString();


            // Get the DAS data
            TopologyData data = TopologyData.getDASData(hostStr, null, null, null);
            DASTableDataHelper helper = new DASTableDataHelper(data);

            // Populate table with topology data
            String[][] tableData = ViewTopologyHandler.getTableData(helper);

            // With no rows, the command ends through reportNoData with the table-empty key instead
            // of printing an empty table.
            if (tableData == null || tableData.length == 0) {
                return reportNoData(out, "topology.table.empty");
            }

            String title = "topology.title.das";
                CliPrintHelper.print(
                    title, helper.getColumnHeaders(), tableData, isVerbose(), isNoHeading(),
                    out,
                    (handlerMessagesClass == null) ?
                    (handlerMessagesClass =
                     loadClass("com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages")):
                     handlerMessagesClass,
                     getLocale()
                );

        } catch (Exception e) {
            // Any Exception raised in the block is wrapped again with exit code 9, keeping the
            // original as its cause.
            throw new CLIExecutionException(e.getMessage(), e, 9);
        }
        return 0;
    }

    /**
     * Missing classes surface as NoClassDefFoundError, which the catch (Exception) in execute does
     * not intercept.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    static Class handlerMessagesClass = null;
}
