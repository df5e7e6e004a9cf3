/*
 * Implements an admin-only command that takes exactly two operands, a property keyword and a
 * value, and applies the value to one of eight server settings. execute reads the registry host
 * into a field and matches the first operand, ignoring case, against keywords loaded from the
 * bundle. It then hands the value to one private setter. Each setter builds the matching
 * management command object and calls run() before using it. Failures of that object become
 * CommandException with code 99, while values outside an allowed set become StatementException
 * naming the accepted choices.
 */
package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.admin.AttributeCommand;
import com.sun.netstorage.mgmt.nsmui.admin.LoggingCommand;
import com.sun.netstorage.mgmt.nsmui.alarms.AlarmsCommand;
import com.sun.netstorage.mgmt.nsmui.common.Configuration;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.discovery.DiscoveryCommand;
import com.sun.netstorage.mgmt.nsmui.notification.EmailCommand;
import com.sun.netstorage.mgmt.nsmui.notification.SNMPCommand;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 * The only state kept between methods is host, which execute sets on each call before any setter
 * reads it.
 */
public class SetPropertyCLICommand extends AbstractCommand {

    /**
     * This is the bundle to use for Localisation
     */
    private static final String BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.cli.SetPropertyCLI";


    /**
     * This is the bundle to use for Localisation
     */
    private static final String ADMIN_BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.admin.Localization";
    /**
     * Command options for this command
     */
    private static final CommandOption OPTIONS[] = {};

    /*
     * Logging severity levels for the entry name
     */
    private static final String[] levels = { "down", "critical", "major",
        "minor" };

    /*
     * Valid on/off options
     */
    private static final String[] valid_options = { "on", "off" };

    /**
     * Constructor
     */
    public SetPropertyCLICommand() {
        // No options are declared, so execute takes both the property keyword and its value from
        // the operand list.
        super(BUNDLE, "SetProperty", OPTIONS);
    }

    /*
     * Various properties to set
     */
    private final static String ALARM_EXP =
        Localization.getString(BUNDLE, "alarm-expiration");

    /**
     * These keywords are read from the bundle when the class loads, so the words a user types
     * depend on the bundle text; execute compares against them ignoring case.
     */
    private final static String DIS_INT =
        Localization.getString(BUNDLE, "discovery-interval");

    private final static String CONTACT =
        Localization.getString(BUNDLE, "contact-email");

    private final static String THRESHOLD =
        Localization.getString(BUNDLE, "logging-threshold");

    private final static String SMTP =
        Localization.getString(BUNDLE, "smtp-server");

    private final static String T3_APP =
        Localization.getString(BUNDLE, "t3-application");

    private final static String EMAIL =
        Localization.getString(BUNDLE, "email-notification");

    private final static String SNMP =
        Localization.getString(BUNDLE, "snmp-notification");

    /**
     * Filled from the REGISTRY_HOST configuration property by execute; every setter except the two
     * AttributeCommand ones passes it to its command object.
     */
    private String host;

    /**
     * Command execution
     */
    public void execute(PrintWriter writer, Statement command)
        throws CommandException, StatementException {

        // Security check
        Utils.cliSecurityCheck("Admin");

        // Find host name where the server is running
        host = Configuration.getProperty("REGISTRY_HOST");

        // Get operators
        String[] op = command.getOperands();

        // Check for operators
        if ((op == null) || (op.length != 2)) {

            // No operators exist
            throw new StatementException(
                Localization.getString(BUNDLE, "no_operands"));

        } else {

            // Keywords are tried in this order and the first case-insensitive match wins, so
            // "ALARM-EXPIRATION" reaches the same setter as the bundle's own spelling, if the
            // bundle holds that spelling.
            if (op[0].equalsIgnoreCase(ALARM_EXP)) {

                setAlarmExpiration(op[1]);

            } else if (op[0].equalsIgnoreCase(DIS_INT)) {

                setDiscoveryInterval(op[1]);

            } else if (op[0].equalsIgnoreCase(CONTACT)) {

                setContactEmail(op[1]);

            } else if (op[0].equalsIgnoreCase(THRESHOLD)) {

                setLoggingThreshold(op[1]);

            } else if (op[0].equalsIgnoreCase(SMTP)) {

                setSMTPServer(op[1]);

            } else if (op[0].equalsIgnoreCase(T3_APP)) {

                setT3Application(op[1]);

            } else if (op[0].equalsIgnoreCase(EMAIL)) {

                setEmainNotification(op[1]);

            } else if (op[0].equalsIgnoreCase(SNMP)) {

                setSNMPNotification(op[1]);

            } else {

                // Reached for any first operand matching none of the eight keywords; the message
                // includes the operand as typed.
                throw new StatementException(
                    Localization.getString(BUNDLE, "illegal_property", op[0]));
            }
        }
    }

    /**
     * The value goes through parseTimeValue, so "2h" stores 7200000 ms. A parse error becomes the
     * invalid_time error, and an NSMUIException is rethrown with only its cause attached.
     */
    private void setAlarmExpiration(String operator)
        throws CommandException, StatementException {

        try {

            AlarmsCommand command = new AlarmsCommand(host);
            command.run();
            // Parsing happens after run(), so a malformed time is only reported once the command
            // object has been created and run.
            command.setExpirationTime(parseTimeValue(operator));

        } catch (NSMUIException nsmuie) {

            throw new CommandException(nsmuie.getCause(),
                Localization.getString(BUNDLE, "alarm_setting_error"),
                99);

        } catch (NumberFormatException nfe) {

            throw new CommandException(nfe, Localization.getString(BUNDLE,
                "invalid_time"), 99);
        }
    }

    /**
     * Same time parsing as alarm expiration, but here the NSMUIException itself is wrapped, and
     * any other exception also maps to polling_setting_error.
     */
    private void setDiscoveryInterval(String operator)
        throws CommandException, StatementException {

        try {

            DiscoveryCommand command = new DiscoveryCommand(host);
            command.run();
            command.setRefreshInterval(parseTimeValue(operator));

        } catch (NumberFormatException nfe) {
            // Listed before the general Exception handler, so a bad time still gets the
            // invalid_time message rather than the polling error.
            throw new CommandException(nfe,
                Localization.getString(BUNDLE, "invalid_time"),
                99);
        } catch (NSMUIException nsmuie) {
            throw new CommandException(nsmuie,
                Localization.getString(BUNDLE, "polling_setting_error"),
                99);
        } catch (Exception ex) {
            throw new CommandException(ex,
                Localization.getString(BUNDLE, "polling_setting_error"),
                99);
        }
    }

    /**
     * Stores the operand unchanged under the "contactemail" attribute; this method does no format
     * check of its own.
     */
    private void setContactEmail(String operator)
        throws CommandException, StatementException {

        try {

            AttributeCommand command = new AttributeCommand();
            command.run();
            command.setAttribute("contactemail", operator);

        } catch (NSMUIException nsmuie) {

            throw new CommandException(nsmuie.getCause(),
                Localization.getString(BUNDLE, "contact_setting_error"),
                99);
        }
    }

    /**
     * Accepts only the four names in levels, ignoring case. The name is lowercased and passed to
     * Utils.mapTokenToSeverity, whose string result is parsed as the integer threshold; for
     * example "MAJOR" becomes "major" before mapping.
     */
    private void setLoggingThreshold(String operator)
        throws CommandException, StatementException {

        try {

            LoggingCommand command = new LoggingCommand(host);
            command.run();
            boolean isLegal = false;

            for (int i = 0; i < levels.length; i++) {

                // Check for valid severity levels
                if (operator.equalsIgnoreCase(levels[i])) {

                    isLegal = true;
                    break;
                }
            }

            if (isLegal) {

                // Map severity to token
                int token =
                    Integer.parseInt(Utils.mapTokenToSeverity(
                        operator.toLowerCase()));

                command.setLoggingThreshold(token);

            } else {

                // The levels array is passed as message arguments so the error lists every
                // accepted level.
                throw new StatementException(
                    Localization.getString(
                        BUNDLE, "logging_invalid_level", levels));
            }

        } catch (NSMUIException nsmuie) {

            throw new CommandException(
                nsmuie.getCause(),
                Localization.getString(BUNDLE, "logging_retrieval_error"),
                99);
        }
    }

    /**
     * setSMTPHost returns null on success; a non-null string is a message, which is rethrown
     * unchanged as a StatementException.
     */
    private void setSMTPServer(String operator)
        throws CommandException, StatementException {

        String msg = null;

        try {

            EmailCommand command = new EmailCommand(host);
            command.run();

            // Set SMTP host name
            if ((msg = command.setSMTPHost(operator)) != null) {
                throw new StatementException(msg);
            }

        } catch (NSMUIException nsmuie) {

            throw new CommandException(nsmuie,
                Localization.getString(BUNDLE, "smtp_write_error"),
                99);
        }
    }

    /**
     * Valid names come from the space-separated "t3_applications" entry of the admin bundle. The
     * operand is lowercased and compared exactly, so a bundle name holding uppercase letters could
     * never match.
     */
    private void setT3Application(String operator)
        throws CommandException, StatementException {

        String app = null;

        try {

            AttributeCommand command = new AttributeCommand();
            command.run();

            // String tokenizer
            StringTokenizer tokens =
                new StringTokenizer(Localization.getString(
                    ADMIN_BUNDLE, "t3_applications"), " ");
            // Sized by countTokens before any token is consumed, so index ends exactly at
            // str.length; a list "a b c" gives three slots.
            String[] str = new String[tokens.countTokens()];
            int index = 0;

            while (tokens.hasMoreElements()) {

                // Save tokens into a token array
                String token = (String) tokens.nextElement();
                str[index++] = token;
            }

            boolean isLegal = false;

            // Set app name
            app = operator.toLowerCase();

            for (int i = 0; i < str.length; i++) {

                // Check for valid t3 application names
                if (str[i].equals(app)) {

                    isLegal = true;
                    break;
                }
            }

            if (isLegal) {

                // The lowercased internal name is stored, not a localized one;
                // ShowPropertiesCLICommand translates it back through the admin bundle when
                // listing.
                command.setAttribute("t3management", app);

            } else {

                // Localized t3 application names
                String[] strx = new String[str.length];

                // Each internal name doubles as an admin bundle key, giving the display names
                // shown in the error.
                for (int i = 0; i < str.length; i++) {

                    strx[i] = Localization.getString(ADMIN_BUNDLE, str[i]);
                }

                // throw exception
                throw new StatementException(
                    Localization.getString(ADMIN_BUNDLE, "t3_valid_names", strx));
            }

        } catch (NSMUIException nsmuie) {

            throw new CommandException(nsmuie.getCause(),
                Localization.getString(BUNDLE, "app_setting_error"),
                99);
        }
    }

    /**
     * "on" clears the email pause and "off" sets it, ignoring case. These two words are fixed in
     * valid_options rather than read from a bundle, and any other value lists both.
     */
    private void setEmainNotification(String operator)
        throws CommandException, StatementException {

        try {

            EmailCommand command = new EmailCommand(host);
            command.run();

            if (operator.equalsIgnoreCase(valid_options[0])) {

                // On
                command.pause(false);

            } else if (operator.equalsIgnoreCase(valid_options[1])) {

                // Off
                command.pause(true);

            } else {

                throw new StatementException(Localization.getString(
                    BUNDLE, "valid_options", valid_options));
            }

        } catch (NSMUIException nsmuie) {

            throw new CommandException(nsmuie,
                Localization.getString(BUNDLE, "email_setting_error"),
                99);
        }
    }

    /**
     * Same on/off mapping as email notification, applied to the SNMP command object.
     */
    private void setSNMPNotification(String operator)
        throws CommandException, StatementException {

        try {

            SNMPCommand command = new SNMPCommand(host);
            command.run();

            if (operator.equalsIgnoreCase(valid_options[0])) {

                // On
                command.pause(false);

            } else if (operator.equalsIgnoreCase(valid_options[1])) {

                // Off
                command.pause(true);

            } else {

                throw new StatementException(Localization.getString(
                    BUNDLE, "valid_options", valid_options));
            }

        } catch (NSMUIException nsmuie) {

            throw new CommandException(nsmuie,
                Localization.getString(BUNDLE, "snmp_setting_error"),
                99);
        }
    }

    /**
     * This mothod parses time values
     */
    private long parseTimeValue(String time) throws NumberFormatException {

        // Case insensitive
        time = time.toLowerCase();
        // Converts a count with an optional unit letter to milliseconds after lowercasing. Units
        // are checked in the order m, h, d at their first occurrence, and only the text before the
        // letter is parsed. So "90m" gives 5400000, "2h" 7200000 and "1d" 86400000. Because m is
        // checked first, "1d2m" parses "1d2" and throws NumberFormatException.
        long value = 0;
        int index = 0;

        // in minutes
        if ((index = time.indexOf('m')) >= 0) {
            // Multiplication is plain long arithmetic with no range check, so a huge count wraps
            // instead of failing.
            value =
                Long.parseLong(time.substring(0, index)) *
                    60 * 1000;

            // in hours
        } else if ((index = time.indexOf('h')) >= 0) {
            value =
                Long.parseLong(time.substring(0, index)) *
                    60 * 60 * 1000;

            // in days
        } else if ((index = time.indexOf('d')) >= 0) {
            value =
                Long.parseLong(time.substring(0, index)) *
                    24 * 60 * 60 * 1000;

            // in minutes
        } else {
            // No unit letter means minutes: "15" gives 900000. An empty string or stray text such
            // as "2x" throws NumberFormatException to the caller.
            value =
                Long.parseLong(time) *
                    60 * 1000;
        }

        return value;
    }
}
