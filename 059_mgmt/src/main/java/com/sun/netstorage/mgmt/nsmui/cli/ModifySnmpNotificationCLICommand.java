/*
 * Shows or changes one SNMP trap notification contract named by the first operand. execute builds
 * an SNMPCommand against the configured registry host, runs it, fetches the contract, and starts
 * from its stored hostname, port and locale. Any of -h, -p or -l overrides the matching value and
 * switches to modify mode, where all three values are sent to modContract together. With no
 * options, the contract is printed as a five-row detail. Locale arguments go through the same
 * bundle lookup and available_locales check as the e-mail notification command.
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
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * This class implements the realization for the ModifySnmpNotification command
 *
 */
public class ModifySnmpNotificationCLICommand extends AbstractCommand {

    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.cli.ModifySnmpNotificationCLI";
    private static final String NOTIFICATION_BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.notification.Localization";

    private static final String[] levels = {
        "down",
        "critical",
        "major",
        "minor"
    };

    private static final CommandOption[] OPTIONS = {
        CommandOption.newOption('h', "hostname", false),
        CommandOption.newOption('p', "port", false),
        CommandOption.newOption('l', "locale", false)
    };

    private static final String[] fields = {
        Localization.getString(NOTIFICATION_BUNDLE, "snmp_table_title_id"),
        Localization.getString(NOTIFICATION_BUNDLE,"snmp_table_title_level"),
        Localization.getString(NOTIFICATION_BUNDLE,"snmp_table_title_hostname"),
        Localization.getString(NOTIFICATION_BUNDLE,"snmp_table_title_port"),
        Localization.getString(NOTIFICATION_BUNDLE, "email_table_title_locale")
    };

    /**
     * Reused between calls; the slots follow fields by index: id, level, hostname, port, locale.
     */
    private String[] data = new String[5];

    /**
     * A no-arg constructor.
     */
    public ModifySnmpNotificationCLICommand() {
        super(BUNDLE, "ModifySnmpNotification", OPTIONS);
    }

    /* (non-Javadoc)
     * @see com.sun.netstorage.mgmt.common.clip.AbstractCommand#execute(java.io.PrintWriter, com.sun.netstorage.mgmt.common.clip.Statement)
     */
    public void execute(PrintWriter writer, Statement statement)
        throws CommandException, StatementException {

        Utils.cliSecurityCheck("Admin");

        SNMPCommand cmd;
        Hashtable notification;
        String hostname, portNo, locale, level;
        boolean performMod = false;
        String host = Configuration.getProperty("REGISTRY_HOST");

        try {
            cmd = new SNMPCommand(host);
            // run() must precede getContract and modContract; the id check comes after it, so a
            // missing operand is reported only once the load has finished.
            cmd.run();
            String[] ids = statement.getOperands();
            if (ids == null || ids.length == 0)
                throw new StatementException(Localization.getString(BUNDLE,
                    "snmp_notification_no_id"));
            // check that id is valid
            notification = cmd.getContract(ids[0]);
            // A null contract means the id is unknown; the message includes that id.
            if (notification == null)
                throw new StatementException(Localization.getString(BUNDLE,
                    "snmp_notification_unknown_id", ids[0]));

            hostname = (String) notification.get("Hostname");
            portNo = (String) notification.get("Port");
            locale = (String) notification.get("Locale");

            StatementOption opt = statement.getOption('h');
            if (opt != null) {
                hostname = opt.getArgument();
                performMod = true;
            }
            opt = statement.getOption('p');
            if (opt != null) {
                // The port is kept as the typed string and passed on without parsing.
                portNo = opt.getArgument();
                performMod = true;
            }
            opt = statement.getOption('l');
            if (opt != null) {
                // The lowercased argument is a bundle key; the text it maps to is what must match
                // an available_locales token and what is stored.
                String newLocale = Localization.getString(NOTIFICATION_BUNDLE,
                    opt.getArgument().toLowerCase());
                StringTokenizer tok = new StringTokenizer(Localization.getString(NOTIFICATION_BUNDLE, "available_locales"), " ");
                String[] avail = new String[tok.countTokens()];
                String[] displayNames = new String[tok.countTokens()];
                int i = 0;
                while (tok.hasMoreElements()) {
                    avail[i] = (String) tok.nextElement();
                    displayNames[i] = Localization.getString(
                        NOTIFICATION_BUNDLE, avail[i]);
                    i++;
                }
                boolean localeOK = false;
                // Linear search; the first token equal to the mapped value is adopted and ends the
                // loop.
                for (i = 0; i < avail.length; i++) {
                    if (avail[i].equals(newLocale)) {
                        locale = newLocale;
                        localeOK = true;
                        performMod = true;
                        break;
                    }
                }
                if (!localeOK)
                    throw new StatementException(Localization.getString(
                        NOTIFICATION_BUNDLE, "invalid_locale", displayNames));
            }
            // Values not given on the command line keep their stored contract values, so
            // modContract receives all three fields in this branch.
            if (performMod)
                cmd.modContract(ids[0], hostname, portNo, locale);
            else {
                data[0] = ids[0];
                level = (String) notification.get("Criteria");
                // Criteria holds the stored severity; mapSeverityToToken turns it into the bundle
                // key for the level label.
                level = Utils.mapSeverityToToken(level);
                data[1] = Localization.getString(NOTIFICATION_BUNDLE, level);
                data[2] = hostname;
                data[3] = portNo;
                // The locale token is shown through its display name from the notification bundle,
                // the same lookup used for the error list.
                data[4] = Localization.getString(NOTIFICATION_BUNDLE, locale);
                CLIUtils.printDetail(writer, fields, data);
            }
        } catch (NSMUIException ne) {
            // The NSMUIException is unwrapped to its cause, while the
            // ContractSpecificationException below is wrapped as is; both use code 99.
            throw new CommandException(ne.getCause(),
                Localization.getString(BUNDLE, "snmp_retrieval_error"),
                99);
        } catch (ContractSpecificationException ex) {
            throw new CommandException(ex, Localization.getString(BUNDLE,
                "snmp_retrieval_error"), 99);
        }
    }
}
