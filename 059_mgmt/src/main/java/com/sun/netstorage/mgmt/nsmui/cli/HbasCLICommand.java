package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.hba.HbaConstants;
import com.sun.netstorage.mgmt.nsmui.hba.HbaInventoryCommand;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;

/**
 * HbasCLICommand - Command to print the inventory table of the matching HBAs
 *
 *
 */

public class HbasCLICommand extends AbstractCommand {

    /**
     * This field holds the first operand from the last execute and is kept between calls.
     */
    private  String find = null;
    // strings used to retrieve values from resource bundles
    private static final String BUNDLE
            = "com.sun.netstorage.mgmt.nsmui.cli.HbasCLI";

    // Dummy list of command options required by abstract class
    private static final CommandOption[] OPTIONS = new CommandOption[0];

    /**
     * Constructor.
     */
    public HbasCLICommand()  {
        super(BUNDLE, "Hbas", OPTIONS);
    }

    /***************************************************************************
     * <p>Execute the CLI Command</p>
     * <br>
     * Retrieves the matching HBAs and prints them as a table.
     *
     * @param p_out       Stream to which CLI output should be written.
     * @param p_statement Statement to be processed.
     *
     * @exception CommandException
     * @exception StatementException
     */

    public void execute(PrintWriter p_out, Statement p_statement)
        throws CommandException, StatementException {

        HbaInventoryCommand hbaCmd;
        String[][] table = null;
        String sortCol = null;
        try {

            // Clears a shared static header slot; this affects every later user of
            // HbaConstants.COLUMNS.
            HbaConstants.COLUMNS[0] = null;
            sortCol = 2 < HbaConstants.COLUMNS_SORT.length + 1 ?
                HbaConstants.COLUMNS_SORT[2]
                                    : null;

            if (p_statement != null) {
                String[] operands = p_statement.getOperands();
                find = operands.length > 0 ? operands[0] : null;
            }
            hbaCmd = new HbaInventoryCommand(sortCol, true, find);

            hbaCmd.run();
            table = hbaCmd.getValues();
            // Unlike the single-HBA commands, an empty array is also reported as no assets.
            if (table == null || table.length == 0) {
                p_out.println(Localization.getString("com.sun.netstorage.mgmt.nsmui.hba.Localization", "No_assets"));
            } else {
                for (int i = 0; i < table.length; i++) {
                    // Column 2 holds a duplet and is cut down to its name before printing.
                    table[i][2]
                        = Utils.parseNameFromDuplet(table[i][2]);
                }
                CLIUtils.printTable(p_out, HbaConstants.COLUMNS, table);
            }

        } catch (Exception e) {
            throw new CommandException(e, null, 99);
        }

    }
}
