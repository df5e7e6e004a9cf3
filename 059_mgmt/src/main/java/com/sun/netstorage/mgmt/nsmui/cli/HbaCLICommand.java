package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.hba.HbaConstants;
import com.sun.netstorage.mgmt.nsmui.hba.HbaDetailCommand;
import com.sun.netstorage.mgmt.nsmui.hba.HbaInventoryCommand;

import java.io.PrintWriter;
import java.lang.reflect.Array;

/**
 * HbaCLICommand - Command to print the details of the matching HBAs
 *
 *
 */

public class HbaCLICommand extends AbstractCommand {

    // strings used to retrieve values from resource bundles
    private static final String BUNDLE
            = "com.sun.netstorage.mgmt.nsmui.cli.HbaCLI";

    // Dummy list of command options required by abstract class
    private static final CommandOption[] OPTIONS = new CommandOption[0];

    // filter taken from the first operand
    private String find;


    /**
     * Constructor.
     */
    public HbaCLICommand()  {
        super(BUNDLE, "Hba", OPTIONS);
        find = null;
    }

    /***************************************************************************
     * <p>Execute the CLI Command</p>
     * <br>
     * Retrieves the matching HBAs and prints a detail table for each of them.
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
        HbaDetailCommand hbaDetCmd;
        String[][] table = null;
        String[][] tableDetail = null;
        String[] detailData = null;
        String hbaId;
        String sortCol = null;
        String tableTitle = null;

        try {
            // Clears the first slot of the shared static column array before the inventory command
            // runs; this changes state seen by every other user of HbaConstants.
            HbaConstants.COLUMNS[0] = null;
            // The bound is COLUMNS_SORT.length + 1, so an array of exactly two entries still
            // passes and indexing [2] throws; that exception ends up as exit code 99.
            sortCol = 2
                < HbaConstants.COLUMNS_SORT.length + 1 ?
                HbaConstants.COLUMNS_SORT[2]
                                    : null;

            if (p_statement != null) {
                String[] operands = p_statement.getOperands();
                // Only the first operand is used as the filter; with no operands, find is null.
                find = operands.length > 0 ? operands[0] : null;
            }
            hbaCmd =
                new HbaInventoryCommand(sortCol, true, find);
            hbaCmd.run();
            table = hbaCmd.getValues();
            // Only null means no HBAs here; an empty array prints nothing at all.
            if (table == null) {
                p_out.println(Localization.getString("com.sun.netstorage.mgmt" +
                                    ".nsmui.hba.Localization", "No_assets_found"));
            } else {

                // Detail command for every table members
                for (int i = 0; i < table.length; i++) {
                    hbaId = table[i][0];
                    hbaDetCmd = new HbaDetailCommand(hbaId);
                    hbaDetCmd.run();
                    detailData = hbaDetCmd.getValues();
                    if (detailData != null && detailData.length != 0) {
                        // The detail table has a fixed size, so detailData must not be longer than
                        // DETAIL_ROW_NUMBER or DETAIL_ROW_TITLES, otherwise indexing fails. Any
                        // extra rows stay null.
                        tableDetail = (String[][]) Array
                            .newInstance(String.class,
                                         new int[] {
                                            HbaConstants.DETAIL_ROW_NUMBER,
                                            HbaConstants.DETAIL_COLUMN_NUMBER
                                            });
                        // Add the row titles to the table
                        for (int y = 0; y < detailData.length; y++) {
                            tableDetail[y][0] = HbaConstants.DETAIL_ROW_TITLES[y];
                        }
                        // Add the row details to the table
                        for (int y = 0; y < detailData.length; y++) {
                            tableDetail[y][1] = detailData[y];
                        }

                        tableTitle = Localization.getString(
                            "com.sun.netstorage.mgmt.nsmui.hba.Localization",
                            "Detail_for") + hbaDetCmd.getDeviceName();

                        p_out.println("\n" + tableTitle + "\n");
                        CLIUtils.printTable(p_out,
                                      HbaConstants.DETAIL_COLUMNS, tableDetail);

                    } else {
                         p_out.println(Localization
                                       .getString("com.sun.netstorage.mgmt" +
                                          ".nsmui.hba.Localization", "wrong_asset"));
                    }
                }

            }
        } catch (Exception e) {
            // Every failure, including runtime exceptions, becomes exit code 99 with no message.
            throw new CommandException(e, null, 99);
        }
    }
}
