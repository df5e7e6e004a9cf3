/*
 * Shows or sets the location URL configured for one named application. After the admin check,
 * execute reads an optional -l value, requires an application-name operand and loads the
 * attributes through AttributeCommand.run(). The name is lowercased and matched against the
 * space-separated list in the admin bundle's configurable_applications entry. A match either
 * stores the new location with setAttribute or prints the localized name and current value. A miss
 * raises a StatementException that lists every valid choice by its localized name.
 */
package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.common.clip.StatementOption;
import com.sun.netstorage.mgmt.nsmui.admin.AttributeCommand;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;
import java.util.StringTokenizer;

public class ModifyApplicationCLICommand extends AbstractCommand {

    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.cli.ModifyApplicationCLI";
    private static final String ADMIN_BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.admin.Localization";

    private static final CommandOption[] OPTIONS = {
        CommandOption.newOption('l', "location", false)
    };

    private static final String[] fields = {
        Localization.getString(ADMIN_BUNDLE, "app_table_title_name"),
        Localization.getString(ADMIN_BUNDLE, "app_table_title_url")
    };

    /**
     * Reused between calls: slot 0 gets the localized application name, slot 1 its stored URL.
     */
    private String[] data = new String[2];

    /**
     * A no-arg constructor.
     */
    public ModifyApplicationCLICommand() {
        super(BUNDLE, "ModifyApplication", OPTIONS);
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.common.clip.AbstractCommand#execute(java.io.PrintWriter, com.sun.netstorage.mgmt.common.clip.Statement)
     */
    public void execute(PrintWriter writer, Statement statement)
        throws CommandException, StatementException {

        Utils.cliSecurityCheck("Admin");

        AttributeCommand cmd;
        boolean modify = false;

        try {
            String location = "";
            StatementOption opt = statement.getOption('l');
            if (opt != null) {
                location = opt.getArgument();
                // The presence of -l alone selects modify mode, so even an empty argument is
                // written as the new location.
                modify = true;
            }

            String[] apps = statement.getOperands();
            if (apps == null || apps.length == 0)
                throw new StatementException(Localization.getString(BUNDLE,
                    "app_no_app_name"));

            cmd = new AttributeCommand();
            cmd.run();

            // Splits the configured list on spaces; for a value such as "a b", countTokens() is 2,
            // which sizes appNames exactly before the loop fills it.
            StringTokenizer tok = new StringTokenizer(Localization.getString(ADMIN_BUNDLE, "configurable_applications"), " ");
            String[] appNames = new String[tok.countTokens()];
            int i = 0;
            while (tok.hasMoreElements()) {
                appNames[i] = (String) tok.nextElement();
                i++;
            }
            boolean appExists = false;
            // Lowercasing makes the user's input case-insensitive, but list entries only ever
            // match if they are themselves written in lowercase.
            apps[0] = apps[0].toLowerCase();
            for (i = 0; i < appNames.length; i++) {
                if (appNames[i].equals(apps[0])) {
                    appExists = true;
                    break;
                }
            }
            if (appExists) {
                if (modify)
                    cmd.setAttribute(apps[0].toLowerCase(), location);
                else {
                    data[0] =
                        Localization.getString(ADMIN_BUNDLE, apps[0]);
                    data[1] = cmd.getAttribute(apps[0]);
                    CLIUtils.printDetail(writer, fields, data);
                }
            } else {
                // pull localized strings for the error message
                String[] appLocNames = new String[appNames.length];
                // Builds the localized names only on the failure path, so the error message shows
                // display names rather than the raw keys.
                for (i = 0; i < appNames.length; i++)
                    appLocNames[i] = Localization.getString(ADMIN_BUNDLE,
                        appNames[i]);

                throw new StatementException(Localization.getString(ADMIN_BUNDLE,
                    "configurable_valid_names", appLocNames));
            }
        } catch (NSMUIException ne) {
            // Only the cause of the NSMUIException is kept as the wrapped exception, with code 99.
            throw new CommandException(ne.getCause(),
                Localization.getString(BUNDLE, "app_retrieval_error"),
                99);
        }
    }
}
