package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.inventory.InventoryCommand;
import com.sun.netstorage.mgmt.nsmui.inventory.InventoryConstants;

import java.io.PrintWriter;

/**
 * This class implements the 'assets' command, which
 * List your asset information.
 */

public class AssetsCLICommand extends AbstractCommand {

    /**
     * Container for a string that might be used as a filter string.
     */
    private String find = null;

    /**
     * The name of the message bundle which contains
     * the localized messages for this class.
     */
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.cli.AssetsCLI";

    /**
     * The options which may be passed as part of the CLI grammar.
     */
    private static final CommandOption[] OPTIONS = new CommandOption[0];

    /**
     * Default constructor.
     */
    public AssetsCLICommand() {
        super(BUNDLE, "Assets", OPTIONS);
    }

    // Implementation of AbstractCommand.

    public void execute(
        PrintWriter out,
        Statement statement)
    throws
        CommandException,
        StatementException {
        try {
            // The sort column is fixed at 2; no option in this command changes it.
            int sortColumn = 2;
            // The bound is length + 1, so an index equal to the length is still used as a
            // subscript.
            String sortToken = (sortColumn < (InventoryConstants.COLUMNS_SORT.length + 1)) ?
                InventoryConstants.COLUMNS_SORT[sortColumn] : null;

            // find is never set in this class, so it stays null and the "No_assets" branch is the
            // one taken.
            InventoryCommand inventoryCommand =
            new InventoryCommand(sortToken, true, find);

            inventoryCommand.run();

            String[][] values = inventoryCommand.getValues();

            if ((values != null) && (values.length != 0)) {
                CLIUtils.printTable(out, InventoryConstants.COLUMNS, values);
            } else {
                if (find == null) {
                    out.println(Localization.getString(
                    "com.sun.netstorage.mgmt.nsmui.inventory.Localization", "No_assets"));
                } else {
                    out.println(Localization.getString(
                    "com.sun.netstorage.mgmt.nsmui.inventory.Localization", "No_assets_found"));
                }
            }
        } catch(Exception e) {
            // A null message leaves the text to the wrapped exception.
            throw new CommandException(e, null, 99);
        }
    }
}
