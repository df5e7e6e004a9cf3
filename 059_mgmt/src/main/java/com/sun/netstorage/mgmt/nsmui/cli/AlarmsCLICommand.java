package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.common.clip.StatementOption;
import com.sun.netstorage.mgmt.nsmui.alarms.AlarmsCommand;
import com.sun.netstorage.mgmt.nsmui.common.Configuration;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;
import com.sun.netstorage.mgmt.nsmui.util.TextColumnComparator;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Date;

/**
 * This class implements the 'alarms' command, which
 * retrieves a list of all alarms from the array.
 */
public class AlarmsCLICommand extends AbstractCommand {

    /**
     * The name of the message bundle which contains
     * the localized messages for this class.
     */
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.cli.AlarmsCLI";

    /**
     * The name of the message bundle which contains
     * the localized messages used in this class.
     */
    private static final String ALARMS_BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.alarms.Localization";

    /**
     * The default column for sorting the alarm data.
     */
    private static final int DEFAULT_SORT_COL = -2;

    /**
     * The table columns used in
     * printing the alarm data.
     */
    private static final TableColumn[] COLUMNS = {
        new TableColumn(Localization.getString(
            ALARMS_BUNDLE, "id"), false, "\"left\""),
        new TableColumn(Localization.getString(
            ALARMS_BUNDLE, "severity"), false, "\"left\""),
        new TableColumn(Localization.getString(
            ALARMS_BUNDLE, "description"), false, "\"left\""),
        new TableColumn(Localization.getString(
            ALARMS_BUNDLE, "time"), false, "\"left\"")
    };

    /**
     * The index of the id_column.
     */
    private static final int ID_COLUMN = 0;

    /**
     * The index of the level column.
     */
    private static final int LEVEL_COLUMN = 1;

    /**
     * The index of the description column.
     */
    private static final int DESCRIPTION_COLUMN = 2;

    /**
     * The index of the detected time column.
     */
    private static final int TIME_COLUMN = 3;

    /**
     * An AlarmsCommand used to retrieve the
     * alarm data from the array.
     */
    private AlarmsCommand alarmsCommand = null;

    /**
     * The options which may be passed as part of the CLI grammar.
     */
    private static final CommandOption[] OPTIONS = {
        CommandOption.newOption('s', "sort", false),
        CommandOption.newOption('r', "reverse", false),
    };

    /**
     * Default constructor.
     */
    public AlarmsCLICommand() {
        // OPTIONS are the options available for this command.
        super(BUNDLE, "Alarms", OPTIONS);
    }


    /**
     * Lists all alarms for the array named by REGISTRY_HOST, sorted by description in reverse by
     * default (-2).
     */
    public void execute(
        PrintWriter out,
        Statement statement)
    throws
        CommandException,
        StatementException {

        // The "Guest" level is enough to list alarms.
        Utils.cliSecurityCheck("Guest");

        String array_label = Configuration.
            getProperty("REGISTRY_HOST");

        // Only NSMUIException is wrapped here; a NumberFormatException from an option or time
        // value propagates unwrapped.
        try {
            AlarmsCommand alarmCommand = new AlarmsCommand(array_label);

            // initialize the class
            alarmCommand.run();

            // The current sort column is in this variable. Note that there is
            // always going to be a sort column.
            int sortColumn = DEFAULT_SORT_COL;

            // Apply the sort option, if included, to override the default.
            StatementOption option =
                statement.getOption('s');
            if (option != null) {
                // Unlike the addresses command, no +1 shift is applied, so the index is passed
                // straight to TextColumnComparator.
                sortColumn = new Integer(option.getArgument()).intValue();
            }

            // Apply the reverse sorting option, if included, again to
            // override the sort column and mark that it should be
            // sorted in reverse.
            option =
                statement.getOption('r');
            if (option != null) {
                // Negating the value selects reverse order; -r is applied after -s, so it
                // overrides it.
                sortColumn = new Integer("-" + option.getArgument()).intValue();
            }

            // Retrieve _all_ alarm data.
            String[][] alarmsTable = alarmCommand.getAlarms();

            // Sort the data table.
            Arrays.sort(alarmsTable, new TextColumnComparator(sortColumn));

            // Print a message for a case where no alarm table data is available.
            if (alarmsTable.length == 0 || alarmsTable[0].length == 0) {
                // There is no alarm data for this array.
                out.println(Localization.getString(
                    ALARMS_BUNDLE, "no_alarms_all"));
                // Sorting an empty table before this check does no harm, and returning here avoids
                // printing an empty header.
                return;
            }

            // Massage the data before printing

            for (int i = 0; i < alarmsTable.length; i++) {
                // We want to _print_ the localized representation
                // of the level, but the table data holds it
                // as a severity value.
                alarmsTable[i][LEVEL_COLUMN] = Localization.
                    getString(ALARMS_BUNDLE, "severity_level_" +
                    Utils.mapSeverityToToken(alarmsTable[i][LEVEL_COLUMN]));

                // We want to _print_ the 'String' representation of the time
                // stamp, but the table data holds it numerically.
                alarmsTable[i][TIME_COLUMN] = new Date(
                    Long.parseLong(alarmsTable[i][TIME_COLUMN])).toString();
            }

            // Print the data
            CLIUtils.printTable(out, COLUMNS, alarmsTable);
        } catch (NSMUIException nsmuie) {
            throw new CommandException(nsmuie,
                Localization.getString(
                BUNDLE, "alarms_retrieval_error"),
                99);
        }
    }
}
