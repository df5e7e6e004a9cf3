/*
 * Removes one host asset chosen by a search term, which is the first CLI operand. The user named
 * by the user.name system property must hold the Admin or Operator role. A HostInventoryCommand
 * then searches the inventory, and only when it returns at most one row is a HostDetailCommand run
 * to remove that host. Any Exception inside the main block ends as a CommandException with code
 * 99.
 */
package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.host.HostConstants;
import com.sun.netstorage.mgmt.nsmui.host.HostDetailCommand;
import com.sun.netstorage.mgmt.nsmui.host.HostInventoryCommand;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;

public class DeleteHostCLICommand extends AbstractCommand {
    private static final String BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.cli.DeleteHostCLI";
    /**
     * Holds the search term from the first operand. Because it is a field, it keeps its previous
     * value when execute receives a null statement.
     */
    private String find = null;

    private static final CommandOption[] OPTIONS = new CommandOption[] {};

    public DeleteHostCLICommand() {
        super(BUNDLE, "DeleteHost", OPTIONS);
    }

    public void execute(PrintWriter out, Statement stmt)
            throws CommandException,
            StatementException {

        try {
                String role = null;
                String id = null;
                try {
                    id = System.getProperty(
                            "user.name");
                    // Any failure while reading the role becomes a CommandException carrying the
                    // cause's message.
                    role = Utils.retrieveRoleForUser(id);
                } catch (Exception eue) {
                    throw new CommandException(eue,
                            eue.getMessage(),
                            99);
                }
                // The role match ignores case. A null role matches neither name and is refused.
                if (!"Admin".equalsIgnoreCase(role) &&
                    !"Operator".equalsIgnoreCase(role)) {
                    throw new CommandException(null,
                                               Localization.getString(
                            "com.sun.netstorage.mgmt.nsmui.host.Localization",
                            "not_authorized"),
                                               99);
                }

            String sort = null;

            if (2 < HostConstants.COLUMNS_SORT.length + 1) {
                // The inventory query is sorted by the entry at index 2 of
                // HostConstants.COLUMNS_SORT.
                sort = HostConstants.COLUMNS_SORT[2];
            } else {
                sort = null;
            }

            if (stmt != null) {
                String[] args = stmt.getOperands();
                // Only the first operand is used, and with no operands find becomes null.
                find = args.length > 0 ? args[0] : null;
            }

            HostInventoryCommand host = new
                HostInventoryCommand(sort, true, find);
            host.run();

            String[][] hosts = host.getValues();

            // A null result prints the no-assets message. More than one row prints a
            // multiple-matches message and removes nothing, so a term matching two hosts deletes
            // neither.
            if (hosts == null) {
                out.println(Localization.getString(
                        "com.sun.netstorage.mgmt.nsmui.host.Localization",
                        "No_assets_found"));
            } else if (hosts.length > 1) {
                out.println(Localization.getString(
                        "com.sun.netstorage.mgmt.nsmui.host.Localization",
                        "multiple_matches"));
            } else {
                // This branch is reached with zero or one row, so at most one host is removed. An
                // empty array prints nothing at all.
                for (int ii = 0; ii < hosts.length; ii++) {
                    // Column 0 of the row is the host name handed to the detail command.
                    String hostnm = hosts[ii][0];
                    HostDetailCommand hdc = new HostDetailCommand(hostnm,
                        null);
                    // Removal is requested on the detail command before it runs. The removed
                    // message is printed only if run returns without an exception.
                    hdc.requestRemove();
                    hdc.run();
                    out.println(
                            Localization.getString(
                            "com.sun.netstorage.mgmt.nsmui.host.Localization",
                            "device_removed"));
                }
            }
        } catch (Exception e) {
            throw new CommandException(e, null, 99);
        }
    }

}
