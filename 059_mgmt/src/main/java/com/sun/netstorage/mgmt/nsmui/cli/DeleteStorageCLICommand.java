/*
 * Removes one storage asset chosen by a search term, which is the first CLI operand. Only users
 * whose role, looked up from the user.name system property, is Admin or Operator may proceed.
 * Before searching, it clears the first entry of the static StorageConstants.COLUMNS array, which
 * is shared by every reader in the process. A StorageInventoryCommand then searches, and a single
 * match is removed through a StorageDetailCommand. Any Exception inside the main block becomes a
 * CommandException with code 99.
 */
package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.storage.StorageConstants;
import com.sun.netstorage.mgmt.nsmui.storage.StorageDetailCommand;
import com.sun.netstorage.mgmt.nsmui.storage.StorageInventoryCommand;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;

public class DeleteStorageCLICommand extends AbstractCommand {

    private static final String BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.cli.DeleteStorageCLI";

    /**
     * Holds the search term. Because it is a field, it keeps its previous value when execute
     * receives a null statement.
     */
    private String find = null;

    private static final CommandOption[] OPTIONS = new CommandOption[] {};

    public DeleteStorageCLICommand() {
        super(BUNDLE, "DeleteStorage", OPTIONS);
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
            // The role match ignores case. A null role matches neither name and is refused.
            if (!"Admin".equalsIgnoreCase(role) &&
                !"Operator".equalsIgnoreCase(role)) {
                throw new CommandException(null,
                    Localization.getString(
                        "com.sun.netstorage.mgmt.nsmui.storage.Localization",
                        "not_authorized"),
                    99);
            }

            // reset the first column entry
            StorageConstants.COLUMNS[0] = null;
            String sort = null;
            // The inventory query is sorted by the entry at index 2 of
            // StorageConstants.COLUMNS_SORT.
            if (2 < StorageConstants.COLUMNS_SORT.length + 1) {
                sort = StorageConstants.
                        COLUMNS_SORT[2];
            } else {
                sort = null;
            }

            if (stmt != null) {
                String[] args = stmt.getOperands();
                // Only the first operand is used, and with no operands find is null.
                find = args.length > 0 ? args[0] : null;
            }

            StorageInventoryCommand inventory =
                    new StorageInventoryCommand(sort, true, find);
            inventory.run();

            String[][] vals = inventory.getValues();

            // A null result prints the no-assets message. More than one row prints multiple
            // matches and removes nothing, so a term matching three arrays deletes none.
            if (vals == null) {
                out.println(Localization.getString(
                        "com.sun.netstorage.mgmt.nsmui.storage.Localization",
                        "No_assets_found"));
            } else if (vals.length > 1) {
                out.println(Localization.getString(
                        "com.sun.netstorage.mgmt.nsmui.storage.Localization",
                        "multiple_matches"));
            } else {
                // This branch handles zero or one row, so at most one storage device is removed.
                // An empty array prints nothing.
                for (int ii = 0; ii < vals.length; ii++) {
                    String target = vals[ii][0];

                    // Column 0 of the row names the target. The detail command gets null for its
                    // second and third arguments and true for the last. The removed message
                    // follows only if run returns without an exception.
                    StorageDetailCommand sdc = new StorageDetailCommand(target,
                                                            null, null, true);
                    sdc.run();
                    out.println(Localization.getString(
                    "com.sun.netstorage.mgmt.nsmui.storage.Localization",
                            "device_removed"));
                }
            }
        } catch (Exception e) {
            throw new CommandException(e, null, 99);
        }
    }

}
