/*
 * Takes command-line options and passes them to SNMPCommand.addContract as one notification
 * contract. execute runs the Admin security check, builds an SNMPCommand for the REGISTRY_HOST
 * configuration value and runs it, then starts from defaults and replaces each one whose option is
 * present. Only the alarm level and locale are checked: the level against four fixed names, the
 * locale through the notification bundle's available_locales list. A failed check throws
 * StatementException. NSMUIException or ContractSpecificationException from the command becomes
 * CommandException with status 99.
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
import com.sun.netstorage.mgmt.nsmui.util.Utils;
import com.sun.netstorage.mgmt.service.notification.ContractSpecificationException;

import java.io.PrintWriter;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Command to add an SNMP Notification Agent via CLI.
 */
public class AddSnmpNotificationCLICommand extends AbstractCommand {

    /**
     * The name of the Localization bundle for this class.
     */
    private static final String BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.cli.AddSnmpNotificationCLI";

    /**
     * The name of the notification Localization bundle.
     */
    private static final String NOTIFICATION_BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.notification.Localization";

    /**
     * Names of the notification levels.
     */
    private static final String[] levels = new String[] {
        "down",
        "critical",
        "major",
        "minor"
    };

    /**
     * The default options.
     */
    private static final CommandOption[] OPTIONS = new CommandOption[] {
        CommandOption.newOption('a', "alarm-level", false),
        CommandOption.newOption('h', "hostname", true),
        CommandOption.newOption('p', "port", false),
        CommandOption.newOption('l', "locale", false),
    };

    /**
     * The constructor method.
     */
    public AddSnmpNotificationCLICommand() {

        // Passes the bundle, the command name and the four-entry option table to AbstractCommand.
        super(BUNDLE, "AddSnmpNotification", OPTIONS);
    }

    /**
     * The method to do processing in.
     *
     * @param out the print stream to use to output the results.
     * @param statement the collected set of options and arguments.
     *
     * @throws CommandException if an error occurs
     * @throws StatementException if an error occurs.
     */
    public void execute(
            final PrintWriter out,
            final Statement statement)
            throws CommandException, StatementException {

        // The check comes before the registry host is read or SNMPCommand is built.
        Utils.cliSecurityCheck("Admin");

        // This configuration value is the only argument given to the SNMPCommand constructor.
        String nsmBaseName = Configuration.getProperty("REGISTRY_HOST");

        try {

            SNMPCommand snmpCommand = new SNMPCommand(nsmBaseName);
            // run() is called before any option is checked, so the registry work is done even for
            // a statement that is later rejected.
            snmpCommand.run();

            // Defaults for missing options: with no options, the contract gets level "down", an
            // empty hostname, port "162" (the usual SNMP trap port) and the JVM default locale in
            // Locale.toString form.
            String alarmLevel = "down";
            String hostname = "";
            String port = "162";
            String locale = Locale.getDefault().toString();

            // Get the level option
            StatementOption levelOpt = statement.getOption('a');
            if (levelOpt != null) {
                // The level is stored lowercased, so "-a Critical" is passed on as "critical".
                // Acceptance itself ignores case.
                alarmLevel = levelOpt.getArgument().toLowerCase();
                if (!alarmLevel.equalsIgnoreCase(levels[0]) &&
                    !alarmLevel.equalsIgnoreCase(levels[1]) &&
                    !alarmLevel.equalsIgnoreCase(levels[2]) &&
                    !alarmLevel.equalsIgnoreCase(levels[3])) {
                    // The whole levels array is passed as the message arguments for the rejection.
                    throw new StatementException(Localization.getString(
                            BUNDLE,
                            "snmp_invalid_level",
                            levels
                    ));
                }
            }

            // Get the hostname option
            StatementOption hostnameOpt = statement.getOption('h');
            if (hostnameOpt != null) {
                // The hostname is not checked here; without -h, the empty string reaches
                // addContract.
                hostname = hostnameOpt.getArgument();
            }

            // Get the port option
            StatementOption portOpt = statement.getOption('p');
            if (portOpt != null) {
                // The port stays text; a non-numeric value is not rejected here.
                port = portOpt.getArgument();
            }

            // Get the locale option
            StatementOption localeOpt = statement.getOption('l');
            if (localeOpt != null) {
                // The lowercased argument is used as a bundle key, and the value found there must
                // equal one of the locale tokens.
                String locOpt = Localization.getString(
                        NOTIFICATION_BUNDLE,
                        localeOpt.getArgument().toLowerCase()
                );
                // Each space-separated token is both a candidate locale and the bundle key for its
                // display label.
                StringTokenizer localeTokenizer  = new StringTokenizer(
                        Localization.getString(
                                NOTIFICATION_BUNDLE,
                                "available_locales"
                        ),
                        " "
                );
                // Both arrays are sized before the loop consumes tokens, so they hold every token.
                String[] locales = new String[localeTokenizer.countTokens()];
                String[] locLabels = new String[localeTokenizer.countTokens()];
                int pos = 0;
                while (localeTokenizer.hasMoreElements()) {
                    locales[pos] = (String)localeTokenizer.nextElement();
                    locLabels[pos] = Localization.getString(
                            NOTIFICATION_BUNDLE, locales[pos]
                    );
                    pos++;
                }
                boolean match = false;
                // Exact, case-sensitive comparison; the first match becomes the contract locale.
                for (int i = 0; i < locales.length; i++) {
                    if (locales[i].equals(locOpt)) {
                        match = true;
                        locale = locOpt;
                        break;
                    }
                }
                // With no match, the error message lists the labels of all available locales.
                if (!match) {
                    // invalid locale entered
                    throw new StatementException(Localization.getString(
                            NOTIFICATION_BUNDLE,
                            "invalid_locale",
                            locLabels
                    ));
                }
            }

            // Reached only when the supplied level and locale have passed their checks.
            snmpCommand.addContract(
                    alarmLevel,
                    hostname,
                    port,
                    locale
            );

        } catch (NSMUIException nsmuie) {
            // The NSMUIException is passed on as the cause; the exit status is 99.
            throw new CommandException(
                nsmuie,
                Localization.getString(
                    BUNDLE,
                    "snmp_retrieval_error"
                ),
                99
            );
        } catch (ContractSpecificationException cse) {
            // Handled like NSMUIException: the same message key and status 99, with the contract
            // error as the cause.
            throw new CommandException(
                    cse,
                    Localization.getString(
                            BUNDLE,
                            "snmp_retrieval_error"
                    ),
                    99
            );
        }
    }
}
