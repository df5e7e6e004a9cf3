/*
 * Implements an admin-only command that reads the eight settings SetPropertyCLICommand changes and
 * prints them as a label and value table. execute fetches each value in turn from its management
 * command object, turns millisecond times into minutes and maps stored tokens to localized text.
 * It fills data in the same order as the labels in fields. Any failed lookup aborts the listing
 * with a CommandException of code 99, so the table is printed only if all eight values were read.
 * One email object serves both the SMTP host and email on/off rows, and one attribute object
 * serves contact email and t3 application.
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

public class ShowPropertiesCLICommand extends AbstractCommand {

    /**
     * This is the bundle to use for Localisation
     */
    private static final String BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.cli.ShowPropertiesCLI";


    /**
     * This is the bundle to use for Localisation
     */
    private static final String ADMIN_BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.admin.Localization";
    /**
     * Command options for this command
     */
    private static final CommandOption OPTIONS[] = {};

    /**
     * Property labels
     */
    private static final String[] fields = new String[] {
        Localization.getString(BUNDLE, "alarm_expiration_label"),
        Localization.getString(BUNDLE, "discovery_polling_label"),
        Localization.getString(BUNDLE, "contact_email_label"),
        Localization.getString(BUNDLE, "logging_label"),
        Localization.getString(BUNDLE, "smtp_server_label"),
        Localization.getString(BUNDLE, "t3_application_label"),
        Localization.getString(BUNDLE, "email_notification_label"),
        Localization.getString(BUNDLE, "snmp_notification_label")
    };

    /**
     * Property values
     */
    private String[] data = new String[fields.length];


    /**
     * Constructor
     */
    public ShowPropertiesCLICommand() {
        super(BUNDLE, "ShowProperties", OPTIONS);
    }

    /**
     * Command execution
     */
    public void execute(PrintWriter writer, Statement command)
        throws CommandException, StatementException {

        // Declared outside the try blocks so the attribute command created for contact email can
        // be reused later for the t3 lookup.
        AttributeCommand command1 = null;
        LoggingCommand command2 = null;

        // Security check
        Utils.cliSecurityCheck("Admin");

        // Index for data array
        int index = 0;

        // Find host name where the server is running
        String host = Configuration.getProperty("REGISTRY_HOST");

        /*
         * Get alarm expiration time
         */
        try {

            AlarmsCommand alarm = new AlarmsCommand(host);
            alarm.run();

            // The stored expiration is in milliseconds, and integer division truncates to whole
            // minutes, so 5400000 gives 90. The getTimeValue result is used as a number in slot 0
            // and an admin bundle unit key in slot 1.
            long expire = alarm.getExpirationTime() / 1000 / 60;
            String[] strings = Utils.getTimeValue(String.valueOf(expire));

            // Each data[index++] assignment must keep the order of the labels in fields, because
            // the table is printed by matching the two arrays position by position.
            data[index++] = strings[0] + " "
                + Localization.getString(ADMIN_BUNDLE, strings[1]);

        } catch (NSMUIException nsmuie) {

            throw new CommandException(nsmuie,
                Localization.getString(BUNDLE, "alarm_retrieval_error"),
                99);
        }

        /*
         * Get polling interval
         */
        try {

            DiscoveryCommand discovery = new DiscoveryCommand(host);
            discovery.run();

            // Truncated to whole minutes like the alarm value, and always shown with the fixed
            // polling unit text rather than a converted unit.
            long poll = discovery.getRefreshInterval() / 1000 / 60;
            data[index++] = String.valueOf(poll) + " " +
                Localization.getString(BUNDLE, "discovery_polling_units");

        } catch (NSMUIException nsmuie) {

            throw new CommandException(nsmuie,
                Localization.getString(BUNDLE, "polling_retrieval_error"),
                99);
        } catch (Exception ex) {
            throw new CommandException(ex,
                Localization.getString(BUNDLE, "polling_retrieval_error"),
                99);
        }

        /*
         * Get contact email
         */
        try {

            command1 = new AttributeCommand();
            command1.run();
            data[index++] = command1.getAttribute("contactemail");

        } catch (NSMUIException nsmuie) {

            throw new CommandException(nsmuie.getCause(),
                Localization.getString(BUNDLE, "contact_retrieval_error"),
                99);
        }

        /*
         * Get logging threshold
         */
        try {

            command2 = new LoggingCommand(host);
            command2.run();

            // Map severity to token
            String logging =
                Utils.mapSeverityToToken(
                    Integer.toString(command2.getLoggingThreshold()));

            // The numeric threshold is turned into a token by Utils.mapSeverityToToken and then
            // translated through the admin bundle, the reverse of the mapping
            // SetPropertyCLICommand uses when storing it.
            data[index++] = Localization.getString(ADMIN_BUNDLE,
                logging);

        } catch (NSMUIException nsmuie) {

            throw new CommandException(nsmuie.getCause(),
                Localization.getString(BUNDLE, "logging_retrieval_error"),
                99);
        }

        /*
         * Get Email notification
         */
        EmailCommand email = null;

        try {

            // Run once here; the SMTP host and paused-state rows below both read from this same
            // object.
            email = new EmailCommand(host);
            email.run();

        } catch (NSMUIException nsmuie) {

            throw new CommandException(nsmuie,
                Localization.getString(BUNDLE, "email_retrieval_error"),
                99);
        }

        /*
         * Get SMTP host name
         */
        try {

            // Shown exactly as the email command returns it, with no localization.
            data[index++] = email.getSMTPHost();

        } catch (NSMUIException nsmuie) {

            throw new CommandException(nsmuie,
                Localization.getString(BUNDLE, "smtp_retrieval_error"),
                99);
        }

        /*
         * Get t3 application
         */
        try {

            // The stored t3 value is an internal name that doubles as an admin bundle key, so it
            // is shown translated.
            data[index++] = Localization.getString(ADMIN_BUNDLE,
                command1.getAttribute("t3management"));

        } catch (NSMUIException nsmuie) {

            throw new CommandException(nsmuie.getCause(),
                Localization.getString(BUNDLE, "att_retrieval_error"),
                99);
        }

        /*
         * Get on/off state of email notification
         */
        try {

            // A paused notifier shows "off", mirroring the setter where "off" calls pause(true).
            data[index++] = email.isPaused() ?
                Localization.getString(BUNDLE, "off") :
                Localization.getString(BUNDLE, "on");

        } catch (NSMUIException nsmuie) {

            throw new CommandException(nsmuie,
                Localization.getString(BUNDLE, "email_retrieval_error"),
                99);
        }

        /*
         * Get on/off state of SNMP notification
         */
        try {

            SNMPCommand snmp = new SNMPCommand(host);
            snmp.run();
            // Last of the eight values; after this data is complete and is printed next to fields.
            data[index++] = snmp.isPaused() ?
                Localization.getString(BUNDLE, "off") :
                Localization.getString(BUNDLE, "on");

        } catch (NSMUIException nsmuie) {

            throw new CommandException(nsmuie,
                Localization.getString(BUNDLE, "snmp_retrieval_error"),
                99);
        }


        // Put it together
        CLIUtils.printDetail(writer, fields, data);
    }
}
