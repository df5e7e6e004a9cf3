/*
 * Removes one switch asset chosen by a search term, which is the first CLI operand. Only users
 * whose role, looked up from the user.name system property, is Admin or Operator may proceed. A
 * SwitchInventoryCommand searches the inventory, and when it returns at most one row, a
 * SwitchDetailCommand is run for that switch. Any Exception inside the main block becomes a
 * CommandException with code 99.
 */
package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.switches.SwitchConstants;
import com.sun.netstorage.mgmt.nsmui.switches.SwitchDetailCommand;
import com.sun.netstorage.mgmt.nsmui.switches.SwitchInventoryCommand;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;

public class DeleteSwitchCLICommand extends AbstractCommand {

    private static final String BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.cli.DeleteSwitchCLI";

    /**
     * Holds the search term. Because it is a field, it keeps its previous value when execute
     * receives a null statement.
     */
    private String find = null;

    private static final CommandOption[] OPTIONS = new CommandOption[] {};

    public DeleteSwitchCLICommand() {
        super(BUNDLE, "DeleteSwitch", OPTIONS);
    }

    public void execute(PrintWriter out, Statement stmt)
            throws CommandException, StatementException {

        try {
            String role = null;
            String id = null;
            try {
                id = System.getProperty("user.name");
                // Any failure while reading the role becomes a CommandException carrying the
                // cause's message.
                role = Utils.retrieveRoleForUser(id);
            } catch (Exception eue) {
                throw new CommandException(eue,
                        eue.getMessage(), 99);
            }
            // The role match ignores case. A null role matches neither Admin nor Operator and is
            // refused.
            if (!"Admin".equalsIgnoreCase(role) &&
                !"Operator".equalsIgnoreCase(role)) {
                throw new CommandException(null,
                    Localization.getString(
                        "com.sun.netstorage.mgmt.nsmui.switches.Localization",
                            "not_authorized"),
                    99);
            }

            String sort = null;
            // The inventory query is sorted by the entry at index 2 of
            // SwitchConstants.COLUMNS_SORT.
            if (2 < SwitchConstants.COLUMNS_SORT.length + 1) {
                sort = SwitchConstants.
                    COLUMNS_SORT[2];
            } else {
                sort = null;
            }

            if (stmt != null) {
                String[] args = stmt.getOperands();
                // Only the first operand is used, and with no operands the search term is null.
                find = args.length > 0 ? args[0] : null;
            }
            SwitchInventoryCommand switches =
                new SwitchInventoryCommand(sort, true, find);
            switches.run();

            String[][] vals = switches.getValues();

            // A null result prints the no-assets message. More than one row prints multiple
            // matches and removes nothing, so a term matching two switches deletes neither.
            if (vals == null) {
                out.println(Localization.getString(
                        "com.sun.netstorage.mgmt.nsmui.switches.Localization",
                        "No_assets_found"));
            } else if (vals.length > 1) {
                out.println(Localization.getString(
                        "com.sun.netstorage.mgmt.nsmui.switches.Localization",
                        "multiple_matches"));
            } else {
                // This branch handles zero or one row, so at most one switch is removed. An empty
                // array prints nothing.
                for (int ii = 0; ii < vals.length; ii++) {
                    String target = vals[ii][0];

                    // Column 0 of the row names the switch. The detail command gets null for its
                    // second argument and true for its third. The removed message is printed only
                    // if run returns without an exception.
                    SwitchDetailCommand sdc =
                        new SwitchDetailCommand(target, null, true);
                    sdc.run();

                    out.println(Localization.getString(
                            "com.sun.netstorage.mgmt." +
                            "nsmui.switches.Localization",
                            "device_removed"));
                }
            }
        } catch (Exception e) {
            throw new CommandException(e, null, 99);
        }
    }
}
