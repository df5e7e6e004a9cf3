/*
 * Shows a detail table for each host that matches an optional filter, and can pass a new
 * annotation for a single host. execute reads the -a option and the first operand, then runs a
 * HostInventoryCommand to get the matching hosts. For each row it hands the host id and the
 * annotation to a HostDetailCommand. The returned values fill the second column of a fixed-size
 * table whose first column holds the row titles from HostConstants. An annotation is refused when
 * the filter matches more than one host.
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
import java.lang.reflect.Array;
import java.util.StringTokenizer;

/**
 * HostCLICommand - Command to print the details of the matching hosts and
 * optionally set a host annotation
 *
 *
 */

public class HostCLICommand extends AbstractCommand {

    // strings used to retrieve values from resource bundles
    private static final String BUNDLE
            = "com.sun.netstorage.mgmt.nsmui.cli.HostCLI";

    // Options for this command
    private static final CommandOption[] OPTIONS
            =  {CommandOption.newOption('a', "annotation", false), // Annotation option
            };
    /**
     * Match filter from the first operand, held on the instance and replaced on each call that has
     * a statement.
     */
    private  String find = null;

    /**
     * Constructor.
     */
    public HostCLICommand()  {
        super(BUNDLE, "Host", OPTIONS);
    }

    /***************************************************************************
     * <p>Execute the CLI Command</p>
     * <br>
     * Retrieves the matching hosts and prints a detail table for each of them.
     *
     * @param p_out       Stream to which CLI output should be written.
     * @param p_statement Statement to be processed.
     *
     * @exception CommandException
     * @exception StatementException
     */

    public void execute(PrintWriter p_out, Statement p_statement)
        throws CommandException, StatementException {

        HostInventoryCommand hostCmd;
        HostDetailCommand hostDetCmd;
        String[][] table = null;
        String[][] tableDetail = null;
        String annotation = null;
        String[] detailData = null;
        String hostId = null;
        String sortCol = null;
        String tableTitle = null;

        try {
            // Check for annotation option
            annotation = p_statement.getOption('a') == null ? null : p_statement.getOption('a').getArgument();

            // Clears the first slot of the shared inventory column array before the inventory
            // command runs, as the HBA commands do with theirs.
            HostConstants.COLUMNS[0] = null;
            sortCol = 2 < HostConstants.COLUMNS_SORT.length + 1 ?
                HostConstants.COLUMNS_SORT[2]
                                    : null;

            if (p_statement != null) {
                String[] operands = p_statement.getOperands();
                // Only the first operand is used as the filter; with none it is null.
                find = operands.length > 0 ? operands[0] : null;
            }

            hostCmd =
                new HostInventoryCommand(sortCol, true, find);

            hostCmd.run();
            table = hostCmd.getValues();
            // A null inventory prints the no-assets message; an empty array prints nothing, since
            // the loop never runs.
            if (table == null) {
                p_out.println(Localization.getString("com.sun.netstorage.mgmt.nsmui.host.Localization", "No_assets_found"));
            } else {
                // With an annotation and more than one match, no detail command runs and only the
                // multiple-matches message is printed. With one match, or no annotation, each host
                // gets its detail table.
                if (table.length > 1 && annotation != null) {
                    p_out.println(Localization.getString("com.sun.netstorage.mgmt.nsmui.host.Localization", "multiple_matches"));
                } else {

                    // Detail command for every table members
                    for (int i = 0; i < table.length; i++) {
                        hostId = table[i][0];
                        // The annotation is handed to the detail command together with the host id
                        // taken from column 0 of the inventory row.
                        hostDetCmd = new HostDetailCommand(hostId, annotation);
                        hostDetCmd.run();
                        detailData = hostDetCmd.getValues();
                        if (detailData != null && detailData.length != 0) {
                            if (annotation != null) {
                                // This notice is printed only after the detail command returned
                                // data, just before that host's table.
                                p_out.println(Localization.getString("com.sun.netstorage.mgmt.nsmui.host.Localization", "New_annotation_has"));
                            }
                            // The table has the fixed size given by HostConstants, and only the
                            // first detailData.length rows are filled. detailData must therefore
                            // be no longer than DETAIL_ROW_NUMBER or DETAIL_ROW_TITLES.
                            tableDetail = (String[][]) Array
                                .newInstance(String.class,
                                             new int[] {
                                                HostConstants.DETAIL_ROW_NUMBER,
                                                HostConstants.DETAIL_COLUMN_NUMBER
                                                });
                            // Add the row titles to the table
                            for (int y = 0; y < detailData.length; y++) {
                                tableDetail[y][0] = HostConstants.DETAIL_ROW_TITLES[y];
                            }
                            // Add the row details to the table
                            for (int y = 0; y < detailData.length; y++) {
                                tableDetail[y][1] = detailData[y];
                            }
                            // turn the "|" separated duplets into a comma separated list of names
                            if (tableDetail[2][1] != null) {
                                StringBuffer tmp = new StringBuffer();
                                // Each token is reduced to its name, with a separator between
                                // tokens but not after the last. For the two tokens x|y the result
                                // is name(x), name(y), and a single token gives just its name.
                                StringTokenizer st = new StringTokenizer(tableDetail[2][1], "|");
                                while (st.hasMoreTokens()) {
                                    tmp.append(Utils.parseNameFromDuplet(st.nextToken()));
                                    if (st.hasMoreTokens()) {
                                        tmp.append(", ");
                                    }
                                }
                                // The joined names replace the raw duplets in row 2 before the
                                // table is printed.
                                tableDetail[2][1] = tmp.toString();
                            }

                            tableTitle = Localization.getString(
                                "com.sun.netstorage.mgmt.nsmui.host.Localization",
                                "Detail_for") + hostDetCmd.getDeviceName();

                            p_out.println("\n" + tableTitle + "\n");
                            CLIUtils.printTable(p_out, HostConstants.DETAIL_COLUMNS, tableDetail);

                        } else {
                             // A null or empty detail result for a listed host prints the same
                             // no-assets message as an empty inventory, and the loop goes on to
                             // the next host.
                             p_out.println(Localization.getString("com.sun.netstorage.mgmt.nsmui.host.Localization", "No_assets_found"));
                        }
                    }
                }
            }
            } catch (Exception e) {
                // Any exception, including one from a single host after others were printed, ends
                // the command with code 99 and no message.
                throw new CommandException(e, null, 99);
            }

    }
}
