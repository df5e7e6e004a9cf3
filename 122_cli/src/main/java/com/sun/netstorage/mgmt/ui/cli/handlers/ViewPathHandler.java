/*
 * Lists the SAN paths between two endpoints given on the command line. execute reads the source
 * endpoint through the inherited getIdentity and the destination through getToIdentity. It maps
 * both to GUID identities with the shared identity resolver and asks TopologyData for the path
 * data between their condensed strings. The rows are flattened with
 * ViewTopologyHandler.getTableData and printed through CliPrintHelper, or an empty-table message
 * is reported instead.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.EventUtil;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.topology.TopologyData;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.topology.TopologyTableDataHelper;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;

import java.io.PrintWriter;

/**
 * This class is handler for handling viewpath command
 *
 */
public class ViewPathHandler extends SimpleHandler {

    public ViewPathHandler() {
    }

    /**
     * Execute view path command
     * @param theSubcommandData subcommand data ,
     * which is already parsed by command parser.
     * @param out output for print out.
     * @throws CLIException
     * @throws CLIExecutionException
     * @return return code
     * 0 - execute successful
      */
    public int execute(SubcommandData theSubcommandData,
        PrintWriter out) throws CLIException, CLIExecutionException {


        try {
            super.execute(theSubcommandData, out);

            // Both scopes stay null, so the path query is not limited to any fabric or zone.
            String scopeFabricName = null;
            String scopeZoneName = null;

            Identity fromID = getIdentity(theSubcommandData);
            IdentityResolver idResolver =
               EventUtil.getIdentityResolver();
            // An endpoint may be given as an OID, IP, name or WWN; mapping each end to its GUID
            // form gives the path query one identifier kind for both ends.
            Identity fromguid =
                idResolver.getAlternateIdentifier(fromID,
                    IdentityType.GUID);
            String fromid = fromguid.toCondensedString();

            Identity toID = getToIdentity(theSubcommandData);
            Identity toguid =
                idResolver.getAlternateIdentifier(toID,
                    IdentityType.GUID);
            String toid = toguid.toCondensedString();

            TopologyData data =
                TopologyData.getSANPathsData(scopeFabricName,
                scopeZoneName, null, null, fromid, toid, false, null,
                null, null);

            TopologyTableDataHelper helper =
                new TopologyTableDataHelper(data);

            String[][] tableData = ViewTopologyHandler.getTableData(helper);
            // A null or zero-row table returns through reportNoData with the
            // "topology.table.empty" key instead of printing an empty table.
            if ((tableData == null) || (tableData.length == 0)) {
                return reportNoData(out, "topology.table.empty");
            }

            String title = "topology.title.paths";
            CliPrintHelper.print(title, helper.getColumnHeaders(),
                 tableData, isVerbose(), isNoHeading(), out,
                 HandlerMessages.class, getLocale());
            return 0;

        } catch (IllegalArgumentException iae) {
            // throw invalid input exception
            throw new CLIExecutionException(Localize.getString(
                HandlerMessages.class,
                    "cli.viewpath.invalid.host.or.storage",
                            getLocale()), 1);
        } catch (CLIExecutionException ce) {
            // Rethrown unchanged so the exit code chosen where it was raised is kept, rather than
            // being rewrapped with code 9 by the general handler below.
            throw ce;
        } catch (Exception e) {
            // Any other failure becomes exit code 9, keeping the original message and the
            // exception as the cause.
            throw new CLIExecutionException(e.getMessage(), e, 9);
        }

    }

    /**
     * Get the to(end) target
     */
    private com.sun.netstorage.mgmt.esm.logic.identity.api.Identity
        getToIdentity(SubcommandData args) throws Exception {
        String arg;

        // Options are checked in the fixed order toid, toip, toname, towwn, and the first one that
        // is present and non-empty decides the identity, so later options are ignored when an
        // earlier one is set.
        arg = args.getSingleValueOption("toid");
        if (arg != null && !"".equals(arg)) {
            return new com.sun.netstorage.mgmt.esm.logic.identity.api.Identity(
                arg, IdentityType.OID);
        }

        arg = args.getSingleValueOption("toip");
        if (arg != null && !"".equals(arg)) {
            return new com.sun.netstorage.mgmt.esm.logic.identity.api.Identity(
                arg, IdentityType.IP);
        }

        arg = args.getSingleValueOption("toname");
        if (arg != null && !"".equals(arg)) {
            return new com.sun.netstorage.mgmt.esm.logic.identity.api.Identity(
                arg, IdentityType.IP);
        }

        arg = args.getSingleValueOption("towwn");
        if (arg != null && !"".equals(arg)) {
            return new com.sun.netstorage.mgmt.esm.logic.identity.api.Identity(
                arg, IdentityType.WWN);
        }
        // With none of the four options set, the result is null.
        return null;
    }
}
