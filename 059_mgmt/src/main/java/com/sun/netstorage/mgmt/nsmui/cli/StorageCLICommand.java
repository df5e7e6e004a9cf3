/*
 * Looks up storage devices through StorageInventoryCommand, using the first operand as a search
 * term. For each match, it prints a details table built from StorageDetailCommand. The -a and -i
 * option values are passed to every detail lookup, and when either is set, the command stops if
 * more than one device matched. It writes to the shared StorageConstants.COLUMNS array, and it
 * wraps every failure in a CommandException with code 99.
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

import java.io.PrintWriter;

/**
 * Command Line command for storage
 */
public class StorageCLICommand extends AbstractCommand {
    //
    // Constants
    //

    /**
     * The resource bundle name
     */
    private static final String BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.cli.StorageCLI";

    /**
     * Holds the search operand of the latest run on this instance; null when no operand was given.
     */
    private String find = null;

    //
    // Constructor
    //
    /**
     * Constructs the command
     */
    public StorageCLICommand() {
        super(BUNDLE, "Storage", OPTIONS);
    }

    //
    // Command Methods
    //
    /**
     * Executes the storage command to find a storage device
     *
     * Prints the device details to the given writer
     */
    public void execute(PrintWriter out, Statement statement)
            throws CommandException, StatementException {
        try {
            // Each option value is null when its option is absent; both are passed to every
            // StorageDetailCommand.
            String annotation = statement.getOption('a') == null ?
                    null : statement.getOption('a').getArgument();

            String ipaddress = statement.getOption('i') == null ?
                    null : statement.getOption('i').getArgument();

            // We don't need this one so null it
            StorageConstants.COLUMNS[0] = null;

            // Takes the third entry of COLUMNS_SORT as the inventory sort key.
            String sortedby = StorageConstants.COLUMNS_SORT.length + 1 > 2 ?
                    StorageConstants.COLUMNS_SORT[2] : null;

            // now, let's figure out if user has entered in a search
            if (statement != null) {
                String[] operands = statement.getOperands();
                // Only the first operand is used, and any further operands are ignored.
                find = operands.length > 0 ? operands[0] : (String) null;
            }

            // Now, obtain the data
            StorageInventoryCommand si = new StorageInventoryCommand(sortedby, true, find);
            si.run();
            String[][] data = si.getValues();

            // Null inventory data prints No_assets_found, and the command ends without running any
            // detail lookup.
            if (data == null) {
                out.println(
                        Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization", "No_assets_found"));
                return;
            }

            // With -a or -i set, more than one matching device stops the command before any detail
            // command runs, so those values reach at most one device.
            if (data.length > 1 && (annotation != null ||
                    ipaddress != null)) {
                out.println(
                        Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization", "multiple_matches"));
                return;
            }

            // For each host found
            for (int i = 0; i < data.length; i++) {
                // Now, let's drill to the asset
                String dev = data[i][0];
                // The first cell of each inventory row is the device identifier passed to the
                // detail lookup, together with the option values.
                StorageDetailCommand ssdc =
                        new StorageDetailCommand(dev, annotation,
                                ipaddress, false);
                ssdc.run();
                String[] storage = ssdc.getValues();
                // An empty or null detail result prints No_assets_found for that device, and the
                // loop moves on to the next device.
                if (storage != null && storage.length != 0) {
                    // post a message if the annotation was set
                    if (annotation != null) {
                        out.println(
                                Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization", "New_annotation_has"));
                    }

                    // Values are paired with row titles by index, so storage.length must not
                    // exceed DETAIL_ROW_NUMBER. Rows past it stay null. For example, three values
                    // fill rows 0 to 2.
                    String[][] details = new String[StorageConstants.DETAIL_ROW_NUMBER][StorageConstants.DETAIL_COLUMN_NUMBER];
                    for (int j = 0; j < storage.length; j++) {
                        details[j][0] = StorageConstants.DETAIL_ROW_TITLES[j];
                    }
                    for (int j = 0; j < storage.length; j++) {
                        details[j][1] = storage[j];
                    }
                    // write the title & the details
                    String title = Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization",
                            "Detail_for") + ssdc.getDeviceName();
                    out.println("\n" + title + "\n");
                    CLIUtils.printTable(out,
                            StorageConstants.DETAIL_COLUMNS,
                            details);
                } else {
                    out.println(Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization", "No_assets_found"));
                }
            }
        } catch (Exception e) {
            // Any exception, including an index error while building details, becomes a
            // CommandException with no message and code 99.
            throw new CommandException(e, null, 99);
        }

    }

    /**
     * The valid options
     */
    private static final CommandOption[] OPTIONS = new CommandOption[] {
            CommandOption.newOption('a', "annotation", false),
            CommandOption.newOption('i', "ip-address", false)
    };
}
