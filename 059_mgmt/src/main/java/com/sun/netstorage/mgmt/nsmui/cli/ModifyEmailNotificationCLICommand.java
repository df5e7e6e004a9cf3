/*
 * Shows or changes one e-mail or pager notification contract, identified by the first operand.
 * execute takes the registry host from configuration, builds and runs an EmailCommand for it, then
 * fetches the contract as a Hashtable and seeds the medium, address, interval and locale from it.
 * Each of -m, -e, -t and -l that is present overrides its value and switches to modify mode, where
 * all four values go to modContract together. With no options, the contract is printed as a
 * six-row detail. getPager and getPeriod only format values for that display.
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
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * This class implements the realization for the ModifyEmailNotification command
 *
 */
public class ModifyEmailNotificationCLICommand extends AbstractCommand {

    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.cli.ModifyEmailNotificationCLI";
    private static final String NOTIFICATION_BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.notification.Localization";

    private static final String[] levels = {
        "down",
        "critical",
        "major",
        "minor"
    };

    private static final String[] mediums = {
        "email",
        "pager"
    };

    private static final CommandOption[] OPTIONS = {
        CommandOption.newOption('m', "medium", false),
        CommandOption.newOption('e', "email-address", false),
        CommandOption.newOption('t', "min-interval", false),
        CommandOption.newOption('l', "locale", false)
    };

    private static final String[] fields = {
        Localization.getString(NOTIFICATION_BUNDLE, "email_table_title_id"),
        Localization.getString(NOTIFICATION_BUNDLE, "email_table_title_level"),
        Localization.getString(NOTIFICATION_BUNDLE, "email_table_title_medium"),
        Localization.getString(NOTIFICATION_BUNDLE, "email_table_title_address"),
        Localization.getString(NOTIFICATION_BUNDLE, "email_table_title_time"),
        Localization.getString(NOTIFICATION_BUNDLE, "email_table_title_locale")
    };
    
    /**
     * Reused per call; the six slots line up with fields by index: id, level, medium, address,
     * interval, locale.
     */
    private String[] data = new String[6];

    /**
     * A no-arg constructor.
     */
    public ModifyEmailNotificationCLICommand() {
        super(BUNDLE, "ModifyEmailNotification", OPTIONS);
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.common.clip.AbstractCommand#execute(java.io.PrintWriter, com.sun.netstorage.mgmt.common.clip.Statement)
     */
    public void execute(PrintWriter writer, Statement statement)
        throws CommandException, StatementException {

        Utils.cliSecurityCheck("Admin");

        EmailCommand cmd;
        Hashtable notification;
        String medium, email, locale, time, level;
        boolean performMod = false;
        String host = Configuration.getProperty("REGISTRY_HOST");

        try {
            cmd = new EmailCommand(host);
            // The contract store is loaded before the operand check, so a missing id is reported
            // only after run() has completed.
            cmd.run();
            String[] ids = statement.getOperands();
            if (ids == null || ids.length == 0)
                throw new StatementException(Localization.getString(BUNDLE,
                    "email_notification_no_id"));
            // check that id is valid
            notification = cmd.getContract(ids[0]);
            // A null contract means the id is unknown; the message includes that id.
            if (notification == null)
                throw new StatementException(Localization.getString(BUNDLE,
                    "email_notification_unknown_id", ids[0]));

            // Any IsPager value other than exactly "no", including a missing one, yields pager.
            medium = "no".equals((String) notification.get("IsPager")) ?
                "email" : "pager";
            email = (String) notification.get("To");
            time = (String) notification.get("NotificationInterval");
            locale = (String) notification.get("Locale");

            StatementOption opt = statement.getOption('m');
            if (opt != null) {
                medium = opt.getArgument();
                performMod = true;
                // The medium is checked case-insensitively against the two entries of mediums, but
                // the argument is kept as typed, so "EMAIL" is passed on unchanged.
                if (!(medium.equalsIgnoreCase(mediums[0]) ||
                    medium.equalsIgnoreCase(mediums[1])))
                    throw new StatementException(Localization.getString(BUNDLE,
                       "email_invalid_medium", mediums));
            }
            opt = statement.getOption('e');
            if (opt != null) {
                email = opt.getArgument();
                performMod = true;
            }
            opt = statement.getOption('t');
            if (opt != null) {
                time = opt.getArgument();
                performMod = true;
            }
            opt = statement.getOption('l');
            if (opt != null) {
                // The lowercased argument is used as a key into the notification bundle, and the
                // text it maps to is what must appear among available_locales and what gets
                // stored.
                String newLocale = Localization.getString(NOTIFICATION_BUNDLE,
                    opt.getArgument().toLowerCase());
                StringTokenizer tok = new StringTokenizer(Localization.getString(NOTIFICATION_BUNDLE, "available_locales"), " ");
                String[] avail = new String[tok.countTokens()];
                // Both arrays are sized from countTokens() before any token is consumed, so each
                // has one slot per listed locale.
                String[] displayNames = new String[tok.countTokens()];
                int i = 0;
                while (tok.hasMoreElements()) {
                    avail[i] = (String) tok.nextElement();
                    displayNames[i] = Localization.getString(
                        NOTIFICATION_BUNDLE, avail[i]);
                    i++;
                }
                boolean localeOK = false;
                for (i = 0; i < avail.length; i++) {
                    if (avail[i].equals(newLocale)) {
                        locale = newLocale;
                        localeOK = true;
                        performMod = true;
                        break;
                    }
                }
                // The error lists each available locale by its localized display name rather than
                // its token.
                if (!localeOK)
                    throw new StatementException(Localization.getString(
                        NOTIFICATION_BUNDLE, "invalid_locale", displayNames));
            }
            // Values not given on the command line keep their contract values, so a single option
            // still sends all four fields to modContract.
            if (performMod)
                cmd.modContract(ids[0], email, medium, time, locale);
            else {
                data[0] = ids[0];
                level = (String) notification.get("Criteria");
                // The stored Criteria severity is turned into a token that serves as the bundle
                // key for the level label.
                level = Utils.mapSeverityToToken(level);
                data[1] = Localization.getString(NOTIFICATION_BUNDLE, level);
                // getPager expects "yes" for pager, so medium is mapped to "yes" or "no" first.
                data[2] = Localization.getString(NOTIFICATION_BUNDLE,
                    getPager("pager".equals(medium) ? "yes" : "no"));
                data[3] = email;
                // The stored interval is read as a whole number of minutes; see getPeriod.
                data[4] = getPeriod(time);
                data[5] = Localization.getString(NOTIFICATION_BUNDLE, locale);
                CLIUtils.printDetail(writer, fields, data);
            }
        } catch (NSMUIException ne) {
            throw new CommandException(ne.getCause(),
                Localization.getString(BUNDLE, "email_retrieval_error"),
                99);
        } catch (ContractSpecificationException ex) {
            throw new CommandException(ex, Localization.getString(BUNDLE,
                "email_retrieval_error"), 99);
        }
    }

    /**
     * Maps exactly "yes" to the pager label and any other value to the email label, both taken
     * from this command's bundle.
     */
    private String getPager(String p) {
        String title = "email";
        if (p.equals("yes"))
            title = "pager";
        return (Localization.getString(BUNDLE, title));
    }

    /**
     * Formats a minute count using the largest unit that divides it exactly: 2880 gives 2 with the
     * days label because 2880 % 1440 is 0, 180 gives 3 with the hours label, and 90 stays 90
     * minutes. A non-numeric string makes Long.parseLong throw NumberFormatException.
     */
    private String getPeriod(String str) {
        // This default unit is what zero gets, since the time != 0 branch is skipped and the
        // output becomes 0 followed by the minutes label.
        String period = " " + Localization.getString(BUNDLE, "minutes");
        long time = Long.parseLong(str);
        long val = 0;
        if (time != 0) {
            if (time % (24 * 60) == 0) {
                val = time / (24 * 60);
                period = " " + Localization.getString(BUNDLE, "days");
            } else if (time % 60 == 0) {
                val = time / 60;
                period = " " + Localization.getString(BUNDLE, "hours");
            } else {
                val = time;
                period = " " + Localization.getString(BUNDLE, "minutes");
            }
        }
        StringBuffer period_str = new StringBuffer();
        period_str.append(String.valueOf(val)).append(period);
        return period_str.toString();
    }
}
