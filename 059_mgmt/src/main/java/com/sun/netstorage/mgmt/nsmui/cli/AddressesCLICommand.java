package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.common.clip.StatementOption;
import com.sun.netstorage.mgmt.nsmui.admin.IPAdminCommand;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;
import com.sun.netstorage.mgmt.nsmui.util.TextColumnComparator;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;
import java.util.Arrays;

/**
 * This class implements the 'addresses' command, which
 * retrieves a list of all 'authorized' IP addresses.
 */
public class AddressesCLICommand extends AbstractCommand {

    /**
     * The name of the message bundle which contains
     * the localized messages for this class.
     */
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.cli.AddressesCLI";

    /**
     * The name of the message bundle which contains
     * the localized messages used in this class.
     */
    private static final String ADMIN_BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.admin.Localization";

    /**
     * The default column for sorting the IP address data.
     * Sort by user.
     */
    private static final int DEFAULT_SORT_COL = 2;

    /**
     * The table columns used in
     * printing the IP address data.
     */
    private static final TableColumn[] COLUMNS = new TableColumn[3];

    /**
     * The index of the id column.
     */
    private static final int ID_COLUMN = 0;

    /**
     * The index of the ip column.
     */
    private static final int IP_COLUMN = 1;

    /**
     * The index of the user column.
     */
    private static final int USER_COLUMN = 2;

    /**
     * The legal options for this command.
     */
    private static final CommandOption[] OPTIONS = {
        CommandOption.newOption('s', "sort", false),
        CommandOption.newOption('r', "reverse", false),
    };

    /**
     * Default constructor.
     */
    public AddressesCLICommand() {
        // OPTIONS are the options available for this command.
        super(BUNDLE, "Addresses", OPTIONS);

        // COLUMNS is static and shared by every instance, so it is filled only once, by the first
        // constructor call; a null first slot is the only marker checked. The 'id' slot stays
        // null, and printTable skips null columns, so only IP and user are printed.
        if (COLUMNS[0] == null) {
            // The 'id' column.  Not currently used, but set just in case.
            COLUMNS[0] = null;

            // The 'IP addresses' column.
            COLUMNS[IP_COLUMN] = new TableColumn(Localization.getString(
                ADMIN_BUNDLE, "ips_table_title_ips"), true, "\"left\"");

            // The 'user' column.
            COLUMNS[USER_COLUMN] = new TableColumn(Localization.getString(
                ADMIN_BUNDLE, "ips_table_title_user"), true, "\"left\"");
        }
    }

    /**
     * Prints the authorized IP address table, sorted by the user column unless -s or -r picks
     * another. A non-numeric option argument makes the Integer constructor throw
     * NumberFormatException, which is reported as a statement error.
     */
    public void execute(
        PrintWriter out,
        Statement statement)
    throws
        CommandException,
        StatementException {

        // Runs before any data is fetched, so a caller without the "Admin" level gets no output.
        Utils.cliSecurityCheck("Admin");

        try {
            // Retrieve the IP addr table data.
            IPAdminCommand ipAdmin = new IPAdminCommand();
            // run() must come before getKeyInfo(), which reads the data it loaded.
            ipAdmin.run();

            // The current sort column is in this variable. Note that there is
            // always going to be a sort column.
            int sortColumn = DEFAULT_SORT_COL;

            // Apply the sort option, if included, to override the default.
            StatementOption option =
                statement.getOption('s');
            // Example: "-s 1" gives sortColumn 2. TextColumnComparator is given a positive value
            // here for an ascending sort.
            if (option != null) {
                // Adjust the sort column index.  The current sort column
                // starts counting columns at zero.  However, the table
                // built from IPAdminCommand.getKeyInfo() starts counting
                // columns at one, so increment.
                sortColumn = new Integer(option.getArgument()).intValue() + 1;
            }

            // Apply the reverse sorting option, if included, again to
            // override the sort column and mark that it should be
            // sorted in reverse.
            option =
                statement.getOption('r');
            // The argument is negated and then shifted down by one. Example: "-r 1" gives -1 - 1 =
            // -2. If both -s and -r are given, -r wins because it is applied last.
            if (option != null) {
                // Adjust the sort column index.  The current sort column
                // starts counting columns at zero.  However, the table
                // built from IPAdminCommand.getKeyInfo() starts counting
                // columns at one, so shift by one.
                sortColumn = new Integer("-" + option.getArgument()).
                intValue() - 1;
            }

            // Retrieve the IP addr table.
            String[][] data = ipAdmin.getKeyInfo();

            // Sort the data in the table.
            Arrays.sort(data, new TextColumnComparator(sortColumn));

            // Format and print the IP addr table.
            CLIUtils.printTable(out, COLUMNS, data);
        } catch (NSMUIException nsmuie) {
            // The exit code 99 matches the other commands in this package.
            throw new CommandException(nsmuie,
                Localization.getString(
                BUNDLE, "addresses_retrieval_error"),
                99);
        } catch (NumberFormatException e) {
            throw new StatementException(e.getMessage());
        }
    }
}
