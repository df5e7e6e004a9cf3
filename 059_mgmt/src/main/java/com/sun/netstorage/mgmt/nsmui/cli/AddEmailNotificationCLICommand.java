/*
 * Takes command-line options and passes them to EmailCommand.addContract as one notification
 * contract. execute runs the Admin security check, builds an EmailCommand for the REGISTRY_HOST
 * configuration value and runs it, then starts from defaults and replaces each one whose option is
 * present in the statement. The alarm level and medium are compared case-insensitively with the
 * fixed lists. A locale option is looked up in the notification bundle and must match one of its
 * available_locales tokens. A failed check throws StatementException. NSMUIException or
 * ContractSpecificationException from the command becomes CommandException with status 99.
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
import com.sun.netstorage.mgmt.nsmui.notification.EmailCommand;
import com.sun.netstorage.mgmt.nsmui.util.Utils;
import com.sun.netstorage.mgmt.service.notification.ContractSpecificationException;

import java.io.PrintWriter;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Command to add an Email Notification Address via CLI.
 */
public class AddEmailNotificationCLICommand extends AbstractCommand {

    /**
     * The name of the Localization bundle for this class.
     */
    private static final String BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.cli.AddEmailNotificationCLI";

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
     * Names of the notification mediums.
     */
    private static final String[] mediums = new String[] {
        "email",
        "pager",
    };

    /**
     * The default options.
     */
    private static final CommandOption[] OPTIONS = new CommandOption[] {
        CommandOption.newOption('a', "alarm-level", false),
        CommandOption.newOption('m', "medium", false),
        CommandOption.newOption('e', "email-address", true),
        CommandOption.newOption('t', "min-interval", false),
        CommandOption.newOption('l', "locale", false),
    };

    /**
     * The constructor method.
     */
    public AddEmailNotificationCLICommand() {

        // Passes the bundle, the command name and the option table to AbstractCommand.
        super(BUNDLE, "AddEmailNotification", OPTIONS);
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

        // The check comes before the registry host is read or any command is built.
        Utils.cliSecurityCheck("Admin");

        // This configuration value is the only argument given to the EmailCommand constructor.
        String nsmBaseName = Configuration.getProperty("REGISTRY_HOST");

        try {

            EmailCommand emailCommand = new EmailCommand(nsmBaseName);
            // run() is called before any option is checked, so the registry work is done even when
            // a later check rejects the statement.
            emailCommand.run();

            // Defaults for missing options: with no options at all, the contract gets level
            // "down", medium "email", a null address, interval "0" and the JVM default locale in
            // Locale.toString form.
            String alarmLevel = "down";
            String medium = "email";
            String emailAddr = null;
            String minInterval = "0";
            String locale = Locale.getDefault().toString();

            // Get the level option
            StatementOption levelOpt = statement.getOption('a');
            if (levelOpt != null) {
                // The level is lowercased before it is stored, so "-a MAJOR" is passed on as
                // "major". The equalsIgnoreCase checks below make case irrelevant to acceptance.
                alarmLevel = levelOpt.getArgument().toLowerCase();
                if (!alarmLevel.equalsIgnoreCase(levels[0]) &&
                    !alarmLevel.equalsIgnoreCase(levels[1]) &&
                    !alarmLevel.equalsIgnoreCase(levels[2]) &&
                    !alarmLevel.equalsIgnoreCase(levels[3])) {
                    // Any value outside the four names is rejected here, with the whole levels
                    // array passed as the message arguments.
                    throw new StatementException(Localization.getString(
                            BUNDLE,
                            "email_invalid_level",
                            levels
                    ));
                }
            }

            // Get the medium option
            StatementOption mediumOpt = statement.getOption('m');
            if (mediumOpt != null) {
                // Unlike the level, the medium keeps the case the user typed, so "PAGER" passes
                // the check and reaches addContract as "PAGER".
                medium = mediumOpt.getArgument();
                if (!medium.equalsIgnoreCase(mediums[0]) &&
                    !medium.equalsIgnoreCase(mediums[1])) {
                    throw new StatementException(Localization.getString(
                            BUNDLE,
                            "email_invalid_medium",
                            mediums
                    ));
                }
            }

            // Get the email address option
            StatementOption emailOpt = statement.getOption('e');
            // The address is not checked here; without -e, emailAddr stays null when addContract
            // is called.
            if (emailOpt != null) {
                emailAddr = emailOpt.getArgument();
            }

            // Get the min-interval option
            StatementOption minIntervalOpt = statement.getOption('t');
            if (minIntervalOpt != null) {
                // The interval is kept as the text the user typed and is not parsed as a number.
                minInterval = minIntervalOpt.getArgument();
            }

            // Get the locale option
            StatementOption localeOpt = statement.getOption('l');
            if (localeOpt != null) {
                // The lowercased argument is used as a key in the notification bundle, and the
                // value found there, not the typed text, is what must match a locale token.
                String locOpt = Localization.getString(
                        NOTIFICATION_BUNDLE,
                        localeOpt.getArgument().toLowerCase()
                );
                // available_locales is split on spaces. Each token is a candidate locale and also
                // the bundle key for its display label.
                StringTokenizer localeTokenizer  = new StringTokenizer(
                        Localization.getString(
                                NOTIFICATION_BUNDLE,
                                "available_locales"
                        ),
                        " "
                );
                // countTokens is read before any token is consumed, so both arrays are sized to
                // the full token count.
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
                // Exact, case-sensitive search; the first token equal to the looked-up value
                // becomes the contract locale.
                boolean match = false;
                for (int i = 0; i < locales.length; i++) {
                    if (locales[i].equals(locOpt)) {
                        match = true;
                        locale = locOpt;
                        break;
                    }
                }
                // The error message gets the labels of all available locales as arguments.
                if (!match) {
                    // invalid locale entered
                    throw new StatementException(Localization.getString(
                            NOTIFICATION_BUNDLE,
                            "invalid_locale",
                            locLabels
                    ));
                }
            }

            // Reached only when every supplied option has passed its check.
            emailCommand.addContract(
                    alarmLevel,
                    emailAddr,
                    medium,
                    minInterval,
                    locale
            );

        } catch (NSMUIException nsmuie) {
            // The NSMUIException is passed on as the cause; the exit status is 99.
            throw new CommandException(
                nsmuie,
                Localization.getString(
                    BUNDLE,
                    "email_retrieval_error"
                ),
                99
            );
        } catch (ContractSpecificationException cse) {
            // Same wrapping as for NSMUIException: the same message key and status 99, with the
            // contract error as the cause.
            throw new CommandException(
                    cse,
                    Localization.getString(
                            BUNDLE,
                            "email_retrieval_error"
                    ),
                    99
            );
        }
    }
}
