package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.admin.AttributeCommand;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 * This class implements the 'applications' command, which
 * retrieves a list of all configurable applications
 * and their URLs.
 */
public class ApplicationsCLICommand extends AbstractCommand {

    /**
     * The name of the message bundle which contains
     * the localized messages for this class.
     */
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.cli.ApplicationsCLI";

    /**
     * The name of the message bundle which contains
     * the localized messages used in this class.
     */
    private static final String ADMIN_BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.admin.Localization";

    /**
     * The default column for sorting the AttributeCommand data.
     */
    private static final int DEFAULT_SORT_COL = -2;

    /**
     * The number of columns in this table.
     */
    private static final int NUMBER_OF_COLUMNS = 2;

    /**
     * The table columns used in
     * printing the application data.
     */
    private static final TableColumn[] COLUMNS =
        new TableColumn[NUMBER_OF_COLUMNS];

    /**
     * The index of the name column.
     */
    private static final int NAME_COLUMN = 0;

    /**
     * The index of the url column.
     */
    private static final int URL_COLUMN = 1;

    /**
     * The AttributeCommand used to retrieve the
     * attributes from the registry.
     */
    private AttributeCommand attributeCommand;

    /**
     * The options which may be passed as part of the CLI grammar.
     */
    private static final CommandOption[] OPTIONS = new CommandOption[0];

    /**
     * Default constructor.
     */
    public ApplicationsCLICommand() {
        // OPTIONS are the options available for this command.
        super(BUNDLE, "Applications", OPTIONS);

        // COLUMNS is static, so the titles are filled only once, by the first instance.
        if (COLUMNS[NAME_COLUMN] == null) {
            COLUMNS[NAME_COLUMN] = new TableColumn(
                    Localization.getString(ADMIN_BUNDLE, "app_table_title_name"),
                    false, "\"left\"");
            COLUMNS[URL_COLUMN] = new TableColumn(
                    Localization.getString(ADMIN_BUNDLE, "app_table_title_url"),
                    false, "\"left\"");
        }
    }


    /**
     * Prints each configurable application with its URL attribute; admin only.
     */
    public void execute(
        PrintWriter out,
        Statement statement)
    throws
        CommandException,
        StatementException {

        Utils.cliSecurityCheck("Admin");

        try {

            // run() must finish before getAttribute() is called below.
            attributeCommand = new AttributeCommand();
            attributeCommand.run();

            // Get the list of configurable applications.
            StringTokenizer st = new StringTokenizer(
                Localization.getString(ADMIN_BUNDLE, "configurable_applications"),
                " ");
            // The names are space-separated in the bundle string; an empty string gives an empty
            // table.
            String[] configurable = new String[st.countTokens()];
            int i = 0;
            while (st.hasMoreElements()) {
                configurable[i] = (String)st.nextElement();
                i++;
            }

            // Populate the data structure for the table.
            String[][] data = new String[configurable.length][NUMBER_OF_COLUMNS];
            for (int j = 0; j < configurable.length; j++) {
                // Each application token doubles as a bundle key for its display name and as the
                // attribute name for its URL.
                data[j][NAME_COLUMN] = Localization.getString(
                    ADMIN_BUNDLE, configurable[j]);
                data[j][URL_COLUMN] = attributeCommand.getAttribute(configurable[j]);
            }

            // Print the table of attributes.
            CLIUtils.printTable(out, COLUMNS, data);

        } catch(NSMUIException e) {
            // The cast assumes every NSMUIException extends the package's Exception type, so that
            // getCause() is available.
            throw new CommandException(((com.sun.netstorage.mgmt.java.lang.Exception)e).getCause(),
                Localization.getString(
                BUNDLE, "app_retrieval_error"),
                99);
        }
    }
}
