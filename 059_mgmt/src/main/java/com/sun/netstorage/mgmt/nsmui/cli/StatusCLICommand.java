/*
 * Prints a two-part status report. The first part shows alarm counts per severity level from
 * AlarmsCommand. After a blank line, the second part lists optional applications with their
 * availability. execute runs the alarms, admin and attribute commands first, in that order, and
 * stores them in fields. getAlarmsTable and getInstalledApplicationsTable (through checkURLApp)
 * then read those fields, so execute must run before either builder. Each table is printed with
 * its own localized column set, and a null alarm table is replaced by a message.
 */
package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.admin.AdminCommand;
import com.sun.netstorage.mgmt.nsmui.admin.AttributeCommand;
import com.sun.netstorage.mgmt.nsmui.alarms.AlarmsCommand;
import com.sun.netstorage.mgmt.nsmui.common.Configuration;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.launch.LaunchSan;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Command Line command for status
 */
public class StatusCLICommand extends AbstractCommand {

    /**
     * The resource bundle name
     */
    private static final String BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.cli.StatusCLI";
    /**
     * The status bundle name
     */
    private static final String STATUS_BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.status.Localization";
    /**
     * The admin bundle name
     */
    private static final String ADMIN_BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.admin.Localization";
    /**
     * The table columns
     */
    private static final TableColumn[] COLUMNS = {
            new TableColumn(
                    Localization.getString(
                            STATUS_BUNDLE, "quantity"), false,
                    "\"right\""),
            new TableColumn(
                    Localization.getString(STATUS_BUNDLE, "severity"),
                    false, "\"left\"")
    };

    /**
     * Width of each alarm row. Index 0 holds the right-aligned count and index 1 the severity
     * label.
     */
    public static final int COLUMN_NUMBER = COLUMNS.length;
    private static final int COUNT_COLUMN = 0;
    private static final int LEVEL_COLUMN = 1;

    /**
     * The table columns
     */
    private static final TableColumn[] APP_COLUMNS = {
            new TableColumn(
                    Localization.getString(
                            STATUS_BUNDLE, "application"), false,
                    "\"left\""),
            new TableColumn(
                    Localization.getString(STATUS_BUNDLE, "status"),
                    false, "\"left\"")
    };
    /**
     * Width of each application row. Index 0 holds the application label and index 1 its status
     * text.
     */
    public static final int APP_COLUMN_NUMBER = APP_COLUMNS.length;
    private static final int APP_COLUMN = 0;
    private static final int STATUS_COLUMN = 1;

    /** Command which is used to retrieve the data for alarms table. */
    private AlarmsCommand alarmsCommand = null;
    /**
     * Set only by execute. checkURLApp reads attributeCommand, so calling the table builders
     * before execute would find these fields null.
     */
    private AdminCommand adminCommand;
    private AttributeCommand attributeCommand;

    /**
     * Constructs the command
     */
    public StatusCLICommand() {
        super(BUNDLE, "Status", OPTIONS);
    }

    /**
     * Executes the status command
     */
    public void execute(PrintWriter out, Statement statement)
            throws CommandException, StatementException {
        // Called with the "Guest" level before any registry command is created.
        Utils.cliSecurityCheck("Guest");
        String registryHost =
            Configuration.getProperty("REGISTRY_HOST");
        try {
            // All three commands run before either table is built, because both builders read
            // these fields.
            alarmsCommand = new AlarmsCommand(registryHost);
            alarmsCommand.run();
            adminCommand = new AdminCommand(registryHost);
            adminCommand.run();
            attributeCommand =  new AttributeCommand();
            attributeCommand.run();
            // Null means AlarmsCommand reported no alarms at all, so a message is printed instead
            // of four rows of zeros.
            String[][] alarmsData = getAlarmsTable();
            if (alarmsData == null) {
                out.println(Localization.getString(STATUS_BUNDLE,
                                                   "no_alarms"));
            } else {
                CLIUtils.printTable(out, COLUMNS, alarmsData);
            }

            // A blank line separates the alarm table from the application table.
            out.println("");

            // Needs attributeCommand to have run already, because the URL-based applications are
            // looked up through it.
            String[][] appData = getInstalledApplicationsTable();
            if (appData == null) {
                out.println(Localization.getString(STATUS_BUNDLE,
                        "no_appllications"));
            } else {
                CLIUtils.printTable(out, APP_COLUMNS, appData);
            }
        } catch (NSMUIException e) {
            // Covers failures from the command runs and from checkURLApp, reporting them with the
            // localized status error and code 99.
            throw new CommandException(e,
                                       Localization.getString(BUNDLE,
                                                              "status_retrieval_error"),
                                       99);
        }
    }


    /**
     * The valid options
     */
    private static final CommandOption[] OPTIONS = new CommandOption[0];


    /**
     * Get the data for the alarms table
     *
     * @return a two dimensional string array containing the alarms data.
     */
    public String[][] getAlarmsTable() {

        // Four fixed rows, in order: down, critical, major, minor. For example, two critical
        // alarms give row 1 = {"2", localized critical label}.
        String[][] tmpData = new String[4][COLUMN_NUMBER];

        // When count() is nonzero, all four rows are filled, including levels that have zero
        // alarms; otherwise the whole table becomes null.
        if (alarmsCommand.count() != 0) {
            tmpData[0][COUNT_COLUMN] =
                    String.valueOf(
                            alarmsCommand.getNumberOfAlarms(
                                    "down"));
            tmpData[0][LEVEL_COLUMN] =
                    Localization.getString(STATUS_BUNDLE,
                                           "severity_level_down");
            tmpData[1][COUNT_COLUMN] =
                    String.valueOf(
                            alarmsCommand.getNumberOfAlarms(
                                    "critical"));
            tmpData[1][LEVEL_COLUMN] =
                    Localization.getString(STATUS_BUNDLE,
                                           "severity_level_critical");

            tmpData[2][COUNT_COLUMN] =
                    String.valueOf(
                            alarmsCommand.getNumberOfAlarms(
                                    "major"));
            tmpData[2][LEVEL_COLUMN] =
                    Localization.getString(STATUS_BUNDLE,
                                           "severity_level_major");
            tmpData[3][COUNT_COLUMN] =
                    String.valueOf(
                            alarmsCommand.getNumberOfAlarms(
                                    "minor"));
            tmpData[3][LEVEL_COLUMN] =
                    Localization.getString(STATUS_BUNDLE,
                                           "severity_level_minor");

        } else {
            tmpData = null;
        }
        return tmpData;
    }

    /**
     * Get the data for the Applications table
     *
     * @return a two dimensional string array containing the installed
     *         applications data
     */
    public String[][] getInstalledApplicationsTable()
            throws NSMUIException {

        String[] tmpAppRow = null;
        // The candidate applications come from one localized string, split on spaces; the order of
        // the tokens is the order of the rows.
        StringTokenizer st = new StringTokenizer(
                Localization.getString(ADMIN_BUNDLE,
                        "available_applications"), " ");
        ArrayList tmpAppData = new ArrayList();
        String errorString = "";
        String portString = "";
        while (st.hasMoreElements()) {
            String application = (String) st.nextElement();
            // A fresh row is made for each token. A token that matches no branch keeps this row of
            // two nulls, and that row is still added.
            tmpAppRow = new String[2];
            if (application.equals("sscs")) { // SSCS

                // checkURLApp returns null when the application has no URL attribute, which drops
                // it from the list.
                tmpAppRow = checkURLApp(application);

            } else if (application.equals("hicommand")) { // HiCommand

                tmpAppRow = checkURLApp(application);

            } else if (application.equals("sansurfer")) { // SanSurfer
                // sansurfer is listed only when running on Solaris and LaunchSan reports its
                // package as installed; in every other case its row is null.
                if (Utils.isRunningOnSolaris() == true) {
                    if (new LaunchSan().isPackageInstalled() == true) {
                        tmpAppRow[0] = HTMLTags.getCustomTag(ADMIN_BUNDLE,
                                application);
                        tmpAppRow[1] = HTMLTags.getCustomTag(STATUS_BUNDLE,"available");
                    } else {
                        tmpAppRow = null;
                    }
                } else {
                    tmpAppRow = null;
                }
            } else if (application.equals("sade")) { // SADE
                tmpAppRow = checkURLApp(application);
            } else if (application.equals("webtools")) { // Webtools
                // webtools is always listed. Its status is an admin-bundle message formatted with
                // the application name, with no connection check.
                tmpAppRow[0] = HTMLTags.getCustomTag(ADMIN_BUNDLE,
                        application);
                tmpAppRow[1] = Localization.getString(ADMIN_BUNDLE,
                        "brocade_application", application);
            }
            // Null rows are skipped, so applications that are absent or not configured do not
            // appear.
            if (tmpAppRow != null) {
                tmpAppData.add(tmpAppRow);
            }
        }

        // Copies the collected rows into an array. With no rows, the result is a zero-length
        // array, not null.
        String[][] tmpData = new String[tmpAppData.size()][2];
        for (int i = 0; i < tmpAppData.size(); i++) {
            tmpData[i] = (String[]) tmpAppData.get(i);
        }
        return tmpData;
    }


    /**
     * Check if the URL connection is ok and if the Application is available
     * @param applicationName Name of the Application
     * @return tmpAppRow with an entry of "available" if the URL connection is ok
     *         or null if the Application is not available or not installed
     *         otherwise it returns an unavailability entry in the AppRow.
     */
    private String[] checkURLApp(final String applicationName)
            throws NSMUIException {

        boolean connectionIsOk = false;
        String attributeValue = "";
        String[] tmpAppRow = new String[2];

        // The label is set first, but the whole row is discarded if no attribute is found.
        tmpAppRow[0] = HTMLTags.getCustomTag(ADMIN_BUNDLE, applicationName);
        // The attribute stored under the application's name is the URL that gets probed.
        attributeValue = attributeCommand.getAttribute(applicationName);
        if (attributeValue != null && !attributeValue.equals("")) {
            // If the URL is reachable, the status is the "available" tag; otherwise it is the
            // connection_problem message with the URL filled in.
            connectionIsOk = AdminCommand.checkURLConnection(attributeValue);
            if (connectionIsOk == true) {
                tmpAppRow[1] = HTMLTags.getCustomTag(STATUS_BUNDLE,"available");
            } else {
                tmpAppRow[1] = Localization.getString(ADMIN_BUNDLE,
                        "connection_problem", attributeValue);
            }

        } else {
                // A null or empty attribute counts as not installed, and returning null removes
                // the application from the table.
                tmpAppRow = null;
        }
        return tmpAppRow;
    }


}
