/*
 * Lists the ports of each host bus adapter that matches an optional filter. execute first runs an
 * HbaInventoryCommand with the first operand as the filter. For each inventory row it runs an
 * HbaPortsCommand on the id in column 0 and prints a titled port table, or a no-ports message.
 * HbaConstants' column arrays are static and shared, and this code clears their first slot before
 * each use.
 */
package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.hba.HbaConstants;
import com.sun.netstorage.mgmt.nsmui.hba.HbaInventoryCommand;
import com.sun.netstorage.mgmt.nsmui.hba.HbaPortsCommand;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;

/**
 * HbaPortsCLICommand - Command to print the ports of the matching HBAs
 *
 *
 */

public class HbaPortsCLICommand extends AbstractCommand {

    // strings used to retrieve values from resource bundles
    private static final String BUNDLE
            = "com.sun.netstorage.mgmt.nsmui.cli.HbaPortsCLI";

    // filter taken from the first operand
    private String find;

    // Dummy list of command options required by abstract class
    private static final CommandOption[] OPTIONS = new CommandOption[0];

    /**
     * Constructor.
     */
    public HbaPortsCLICommand()  {
        super(BUNDLE, "HbaPorts", OPTIONS);
        // The filter is held on the instance and replaced on each call that has a statement.
        find = null;
    }

    /***************************************************************************
     * <p>Execute the CLI Command</p>
     * <br>
     * Retrieves the matching HBAs and prints a port table for each of them.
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
        HbaPortsCommand hbaDetCmd;
        String[][] table = null;
        String[][] tableDetail = null;
        String hbaId;
        String sortCol = null;
        String portSortCol = null;
        String tableTitle = null;

        try {

            // Clears the first slot of the shared inventory column array before the inventory
            // command runs, as the other HBA commands do.
            HbaConstants.COLUMNS[0] = null;
            // The inventory sort key is the entry at index 2 of COLUMNS_SORT when the length test
            // passes, otherwise null.
            sortCol = 2
                < HbaConstants.COLUMNS_SORT.length + 1 ?
                HbaConstants.COLUMNS_SORT[2]
                                    : null;

            if (p_statement != null) {
                String[] operands = p_statement.getOperands();
                // Only the first operand is used as the match filter; extra operands are ignored,
                // and with none the filter is null.
                find = operands.length > 0 ? operands[0] : null;
            }
            hbaCmd =
                new HbaInventoryCommand(sortCol, true, find);
            hbaCmd.run();
            table = hbaCmd.getValues();
            // A null result prints the no-assets message; an empty non-null array prints nothing,
            // because the loop body never runs.
            if (table == null) {
                p_out.println(Localization.getString("com.sun.netstorage.mgmt" +
                    ".nsmui.hba.Localization", "No_assets_found"));
            } else {
                // Add detail table to the main table
                for (int i = 0; i < table.length; i++) {

                    // This slot is cleared again for every HBA, not once, before that HBA's ports
                    // command runs.
                    HbaConstants.PORTS_COLUMNS[0] = null;
                    hbaId = table[i][0];
                    // Ports - sort
                    portSortCol = 3
                        < HbaConstants.PORTS_COLUMNS_SORT.length + 1 ?
                        HbaConstants.PORTS_COLUMNS_SORT[3]
                                                : null;
                    // The HBA id from the inventory row selects whose ports are listed, sorted on
                    // index 3 of PORTS_COLUMNS_SORT.
                    hbaDetCmd = new HbaPortsCommand(portSortCol, true, hbaId);
                    hbaDetCmd.run();

                    tableTitle = Localization.getString(
                        "com.sun.netstorage.mgmt.nsmui.hba.Localization",
                        "hba_ports") + hbaDetCmd.getDeviceName();

                    // The title is printed before the port values are read, so it appears even
                    // when the HBA has no ports.
                    p_out.println("\n" + tableTitle + "\n");

                    tableDetail = hbaDetCmd.getValues();
                    if (tableDetail != null && tableDetail.length != 0) {
                        for (int y = 0; y < tableDetail.length; y++) {
                            // Column 5 holds a duplet; only the name parsed out of it is shown.
                            tableDetail[y][5]
                                = Utils.parseNameFromDuplet(tableDetail[y][5]);
                        }
                        CLIUtils.printTable(p_out,
                                      HbaConstants.PORTS_COLUMNS, tableDetail);
                    } else {
                         p_out.println(Localization.getString
                                       ("com.sun.netstorage.mgmt.nsmui.hba" +
                                        ".Localization", "No_port_assets"));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, even one on a single HBA midway, ends the command with code 99 and no
            // message; tables already printed stay in the output.
            throw new CommandException(e, null, 99);
        }


    }
}
