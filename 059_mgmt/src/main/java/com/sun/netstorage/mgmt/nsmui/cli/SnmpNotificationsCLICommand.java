/*
 * Fetches the SNMP notification contracts from the host named by the REGISTRY_HOST property and
 * prints them as a five-column table, or prints a "no contracts" message when there are none. The
 * constructor fills the shared header array. execute then runs SNMPCommand, reads the -s or -r
 * sort column, translates the locale cells, sorts the rows, translates the severity cells and
 * prints them. Registry failures and bad sort arguments are turned into the CLI framework's own
 * exception types.
 */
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
import com.sun.netstorage.mgmt.nsmui.notification.SNMPCommand;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;
import com.sun.netstorage.mgmt.nsmui.util.TextColumnComparator;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;
import java.util.Arrays;

/**
* Command Line command for listing SNMP notifications
*/
public class SnmpNotificationsCLICommand extends AbstractCommand {
    //
    // Constants
    //

    /**
    * The resource bundle name
    */
    private static final String BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.cli.SnmpNotificationsCLI";
    /**
     * Supplies the column headers, the empty-list message and the translations of the locale and
     * severity cells.
     */
    private static final String NOTIFICATION_BUNDLE = 
            "com.sun.netstorage.mgmt.nsmui.notification.Localization";

    /**
     * Used when neither -s nor -r is given, and passed unchanged to TextColumnComparator.
     */
    private static final int DEFAULT_SORT_COL = -2;

    /**
     * Static and shared by every instance, so the headers are looked up in the bundle once, when
     * the first instance is built, not on each run.
     */
    private static final TableColumn[] COLUMNS = new TableColumn[5];

    /**
     * These indexes address both COLUMNS and the cells of each contract row, so every row from
     * getContracts needs at least five cells.
     */
    private static final int ID_COLUMN = 0;
    private static final int LEVEL_COLUMN = 1;
    private static final int HOST_COLUMN = 2;
    private static final int PORT_COLUMN = 3;
    private static final int LOCALE_COLUMN = 4;

    /**
    * The command implementation
    */
    private SNMPCommand snmpCommand;


    //
    // Command Methods
    //
    public void execute(PrintWriter out, Statement statement)
            throws CommandException, StatementException {
        Utils.cliSecurityCheck("Admin");
        String registryHost =
            Configuration.getProperty("REGISTRY_HOST");
        try {
            snmpCommand = new SNMPCommand(registryHost);
            // run must complete before getContracts is read, because the contracts come from this
            // same command object.
            snmpCommand.run();
            // A non-numeric -s or -r argument throws NumberFormatException, which is reported
            // below as a statement error.
            int sortCol = DEFAULT_SORT_COL;
            StatementOption sortOpt = statement.getOption('s');
            if (sortOpt != null) {
                // For example, "-s 2" gives sortCol 2.
                sortCol = new Integer(sortOpt.getArgument()).intValue();
            }
            StatementOption revOpt = statement.getOption('r');
            if (revOpt != null) {
                // -r prefixes its argument with a minus sign, so "-r 3" gives -3. Because -r is
                // read after -s, it wins when both are given. "-r -3" becomes "--3" and fails to
                // parse.
                sortCol = new Integer("-" + revOpt.getArgument()).intValue();
            }
            String[][] contracts = snmpCommand.getContracts();
            if (contracts.length > 0) {
                int size = contracts.length;
                for (int i = 0; i < size; i++) {
                    // Locale cells are translated before the sort, so sorting on column 4 orders
                    // rows by the displayed text.
                    contracts[i][LOCALE_COLUMN] = 
                            Localization.getString(NOTIFICATION_BUNDLE,
                                                   contracts[i][LOCALE_COLUMN]);
                }
    
                    // Severity cells are still raw at this point, so sorting on column 1 compares
                    // the untranslated values, not the printed labels.
                    Arrays.sort(contracts, new TextColumnComparator(sortCol));
                    // map severity levels
                for (int i = 0; i < size; i++) {
                    // Each raw severity is first mapped to a token by Utils.mapSeverityToToken,
                    // then that token is localized for display.
                    contracts[i][LEVEL_COLUMN] = Localization.
                        getString(NOTIFICATION_BUNDLE,
                                  Utils.mapSeverityToToken(
                                      contracts[i][LEVEL_COLUMN]));
                }

                if (contracts == null) {
                    out.println(
                        Localization.getString(NOTIFICATION_BUNDLE,
                                               "no_snmp_contracts"));
                } else {
                    CLIUtils.printTable(out, COLUMNS, contracts);            
                }
            } else {
                out.println(
                    Localization.getString(NOTIFICATION_BUNDLE,
                                           "no_snmp_contracts"));
            }
        } catch (NSMUIException e) {
            // A failure from SNMPCommand becomes a CommandException carrying the localized
            // retrieval error and code 99.
            throw new CommandException(e,
                                       Localization.getString(BUNDLE,
                                                              "snmp_retrieval_error"),
                                       99);
        } catch (NumberFormatException e) {
            throw new StatementException(e.getMessage());
        }
    }

    public SnmpNotificationsCLICommand() {
        super(BUNDLE, "SnmpNotifications", OPTIONS);
        // Only the first construction fills the array; later instances find index 0 set and reuse
        // the existing headers.
        if (COLUMNS[ID_COLUMN] == null) {
            COLUMNS[ID_COLUMN] =
                new TableColumn(Localization.getString(NOTIFICATION_BUNDLE,
                                                       "snmp_table_title_id"),
                                true, "\"left\"");
            COLUMNS[LEVEL_COLUMN] =
                new TableColumn(Localization.getString(NOTIFICATION_BUNDLE,
                                                       "snmp_table_title_level"),
                                true, "\"left\"");
            COLUMNS[HOST_COLUMN] =
                new TableColumn(Localization.getString(NOTIFICATION_BUNDLE,
                                                       "snmp_table_title_hostname"),
                                true, "\"left\"");
            COLUMNS[PORT_COLUMN] =
                new TableColumn(Localization.getString(NOTIFICATION_BUNDLE,
                                                       "snmp_table_title_port"),
                                true, "\"right\"");
            COLUMNS[LOCALE_COLUMN] =
                new TableColumn(Localization.getString(NOTIFICATION_BUNDLE,
                                                       "snmp_table_title_locale"),
                                true, "\"left\"");            
        }
    }


    /**
    * The valid options
    */
    private static final CommandOption[] OPTIONS = new CommandOption[] {
        CommandOption.newOption('s', "sort", false),
        CommandOption.newOption('r', "reverse", false)
    };
}
