package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.common.clip.StatementOption;
import com.sun.netstorage.mgmt.nsmui.common.Configuration;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.notification.EmailCommand;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;
import com.sun.netstorage.mgmt.nsmui.util.TextColumnComparator;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;
import java.util.Arrays;

/**
 * EmailNotificationsCLICommand - Command to generate data for email notifictions
 * command line                  interface
 *
 *
 */

public class EmailNotificationsCLICommand extends AbstractCommand {

    // strings used to retrieve values from resource bundles
    private static final String BUNDLE
            = "com.sun.netstorage.mgmt.nsmui.cli.EmailNotificationsCLI";
    /**
     * Severity, medium, locale keys and table titles are all resolved against this bundle, while
     * the command's own messages come from BUNDLE.
     */
    private static final String NOTIFICATION_BUNDLE
            = "com.sun.netstorage.mgmt.nsmui.notification.Localization";

    // default col to sort on
    private static final int DEFAULT_SORT_COL = -2;

    /**
     * static definition of email notifications columns and title
     */
    private static final TableColumn[] COLUMNS = new TableColumn[6];
    /**
     * Indexes into COLUMNS, matching the column positions of each row returned by
     * EmailCommand.getContracts().
     */
    private static final int ID_COLUMN = 0;
    private static final int LEVEL_COLUMN = 1;
    private static final int PAGER_COLUMN = 2;
    private static final int ADDRESS_COLUMN = 3;
    private static final int TIME_COLUMN = 4;
    private static final int LOCALE_COLUMN = 5;

    /**
     * command used to retrieve the email contracts
     */
    private EmailCommand emailCommand;

    /**
     * Miscellaneous options for this command.
     */
    private static final CommandOption[] OPTIONS
            =  {CommandOption.newOption('s', "sort", false),
                CommandOption.newOption('r', "reverse", false)};

    /**
     * Constructor.
     */
    public EmailNotificationsCLICommand()  {
        // The name "EmailNotifications" and the option list are handed to the framework, which
        // parses -s and -r before execute runs.
        super(BUNDLE, "EmailNotifications", OPTIONS);

        // if the columns have not been statically initialized,
        // do so now
        if (COLUMNS[ID_COLUMN] == null) {
            // COLUMNS is static, so the first instance fills it and later instances reuse it; the
            // null check on ID_COLUMN stands for all six slots because they are filled together.
            COLUMNS[ID_COLUMN] =
                    new TableColumn(Localization.getString(NOTIFICATION_BUNDLE,
                           "email_table_title_id"), true, "\"left\"");
            COLUMNS[LEVEL_COLUMN] =
                    new TableColumn(Localization.getString(NOTIFICATION_BUNDLE,
                          "email_table_title_level"), true, "\"left\"");
            COLUMNS[PAGER_COLUMN] =
                    new TableColumn(Localization.getString(NOTIFICATION_BUNDLE,
                           "email_table_title_medium"), true, "\"left\"");
            COLUMNS[ADDRESS_COLUMN] =
                    new TableColumn(Localization.getString(NOTIFICATION_BUNDLE,
                            "email_table_title_address"), true, "\"left\"");
            // Time is the only right-aligned column, since it holds a number followed by a unit.
            COLUMNS[TIME_COLUMN] =
                    new TableColumn(Localization.getString(NOTIFICATION_BUNDLE,
                           "email_table_title_time"), true, "\"right\"");
            COLUMNS[LOCALE_COLUMN] =
                    new TableColumn(Localization.getString(NOTIFICATION_BUNDLE,
                         "email_table_title_locale"), true, "\"left\"");
        }
    }

    /***************************************************************************
     * <p>Execute the CLI Command</p>
     *
     * @param p_out       Stream to which text output from the command should
     * be written
     *
     * @param p_statement Statement with options and operands for this command
     *
     * @exception CommandException
     * @exception StatementException
     */
    public void execute(PrintWriter p_out, Statement p_statement)
        throws CommandException, StatementException {
        String[][] contractsTable;
        // With neither -s nor -r given, TextColumnComparator receives -2.
        int sortCol  = DEFAULT_SORT_COL;

        // check for authorization
        Utils.cliSecurityCheck("Admin");

        // Setup registry host param
        String hostname = Configuration.getProperty("REGISTRY_HOST");

        // get the email data and print to stdoutput
        try {
            emailCommand = new EmailCommand(hostname);
            emailCommand.run();

            // check for user specified sorting column
            StatementOption option = p_statement.getOption('s');
            if (option != null) {
                // A non-numeric argument throws NumberFormatException, reported below as a
                // statement error.
                sortCol = new Integer(option.getArgument()).intValue();
            }

            // check for user specified reverse sorting column
            option = p_statement.getOption('r');
            // -r is checked after -s, so when both are given the reverse column wins; a negative
            // value asks the comparator for reverse order, e.g. "-r 3" gives -3.
            if (option != null) {
                sortCol
                = new Integer("-" + option.getArgument()).intValue();
            }
            // get the contract data
            contractsTable = emailCommand.getContracts();
            if (contractsTable.length > 0) {
                int numContracts = contractsTable.length;
                int i = 0;

                // localize the locales
                for (i = 0; i < numContracts; i++) {
                    // Locales are localized before sorting so that the locale column sorts on its
                    // displayed text.
                    contractsTable[i][LOCALE_COLUMN] = Localization.getString(
                                   NOTIFICATION_BUNDLE, contractsTable[i][LOCALE_COLUMN]);
                }
                // sort table before localizing severities
                Arrays.sort(contractsTable, new TextColumnComparator(sortCol));
                // localize the severity levels
                for (i = 0; i < numContracts; i++) {
                    // Severities are localized only after the sort, so ordering follows the raw
                    // severity values rather than the translated words.
                    contractsTable[i][LEVEL_COLUMN]
                              = Localization.getString(NOTIFICATION_BUNDLE,
                            Utils.mapSeverityToToken(contractsTable[i][LEVEL_COLUMN]));
                }
                // localize the pager field
                for (i = 0; i < numContracts; i++) {
                    contractsTable[i][PAGER_COLUMN]
                              = Localization.getString(NOTIFICATION_BUNDLE,
                                     getPager(contractsTable[i][PAGER_COLUMN]));
                }
                // ensure time is in appropriate units
                for (i = 0; i < numContracts; i++) {
                    // Period conversion also runs after the sort, so the time column sorts on the
                    // raw minute strings.
                    contractsTable[i][TIME_COLUMN]
                              = getPeriod(contractsTable[i][TIME_COLUMN]);
                }
            } else {
                // An empty result is turned into null so that one check below prints the "no
                // contracts" message.
                contractsTable = null;
            }

            // if no contracts found, display message, else print the table
            if (contractsTable == null) {
                p_out.println(Localization.getString(
                        NOTIFICATION_BUNDLE, "no_email_contracts"));
            } else {
                CLIUtils.printTable(p_out, COLUMNS, contractsTable);
            }
        } catch (NSMUIException e) {
            // Retrieval failures are reported with exit code 99 and a message from this command's
            // bundle.
            throw new CommandException(e, Localization.getString(
                BUNDLE, "email_retrieval_error"), 99);
        } catch (NumberFormatException e) {
            throw new StatementException(e.getMessage());
        }
    }

    /**
     * Method getPager
     *
     * @param  p_contactMedium
     * @return String
     */
    private String getPager(String p_contactMedium) {
        String localizedStatus;

        // Only the exact value "yes" counts as pager; anything else, including other casing, is
        // shown as email. A null argument throws NullPointerException.
        if (p_contactMedium.equals("yes")) {
            localizedStatus
                    = Localization.getString(BUNDLE, "pager");
        } else {
            localizedStatus
                    = Localization.getString(BUNDLE, "email");
        }
        return localizedStatus;
    }

    /**
     * Method getPeriod
     *
     * @param  p_period
     * @return String
     */
    private String getPeriod(String p_period) {
        // local vars
        long period;
        String periodString
                  = (" " + Localization.getString(BUNDLE, "minutes"));

        // convert period to a long primitiv
        period = Long.parseLong(p_period);

        // ensure that 0 prints as "0 minutes"
        if (period == 0) {
            // Zero is handled first because 0 % 1440 is 0 and would otherwise print as "0 days".
            return (0 + periodString);
        }
        // ensure that if period is in days, days are displayed
        if (period % 1440L == 0) {
            // Whole days take priority over hours, e.g. 2880 gives "2 days", 120 gives "2 hours",
            // and 90 stays "90 minutes".
            period = period / 1440L;
            periodString
                = (" " + Localization.getString(BUNDLE, "days"));

        // ensure that if period is in hours, hours are displayed
        } else if (period % 60L == 0) {
            period = period / 60L;
            periodString
                = (" " + Localization.getString(BUNDLE, "hours"));
        }

        // return the appropriate String
        return (String.valueOf(period) + periodString);
    }
}
