/*
 * Applies optional notification settings from the command's options and then prints the current
 * state of the email, SNMP and SunMC notifiers as three tables. execute reads every option first,
 * applies each given option in turn through one NotificationDataHelper built on the located
 * NotificationService, and only then reads the settings back for display, so the tables show the
 * state after any changes. With no options at all nothing is changed and the command works as a
 * query. The SunMC notifier is addressed as "srs" in every helper call. Bad on/off values end the
 * command with code 1, and unexpected failures end it with code 9.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.logic.notification.api.NotificationService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.NotificationDataHelper;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.NotificationViewBean;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;

import java.io.PrintWriter;
import java.util.Properties;

/**
 * ConfigNtfHandler handles the notification configuration command.
 * It initiates the CLI output response.
 *
 */
public class ConfigNtfHandler extends SimpleHandler {

    /**
     * Only these two exact, case-sensitive values are accepted for -email, -snmp and -sunmc;
     * anything else, such as "ON" or "yes", fails with code 1.
     */
    public static final String ON = "on";
    public static final String OFF = "off";
    public static final String V2 = "v2";
    public static final String V3 = "v3";

    /**
     * Execute server side command
     *
     * @param theSubcommandData subcommand data from the client
     * @param out  PrintWriter
     *
     * @exception CLIException
     */
    public int execute(SubcommandData theSubcommandData, PrintWriter out)
        throws CLIException, CLIExecutionException {

        // Lets the base handler process the subcommand data before the options specific to this
        // command are read.
        super.execute(theSubcommandData, out);

        // parse through the options

        // -email
        String email = theSubcommandData.getSingleValueOption(CLI_EMAIL);

        // -email-server
        String emailServer = theSubcommandData.getSingleValueOption(CLI_EMAIL_SERVER);

        // -snmp
        String snmp = theSubcommandData.getSingleValueOption(CLI_SNMP);

        // -sunmc
        String sunmc = theSubcommandData.getSingleValueOption(CLI_SUNMC);

        // -sunmc-server
        String sunmcSer = theSubcommandData.getSingleValueOption(CLI_SUNMC_SERVER);

        // -sunmc-port
        String sunmcPort = theSubcommandData.getSingleValueOption(CLI_SUNMC_PORT);

        // -sunmc-resource
        String sunmcRes = theSubcommandData.getSingleValueOption(CLI_SUNMC_RESOURCE);

        // -sunmc-retryinterval
        String sunmcIntvl = theSubcommandData.getSingleValueOption(CLI_SUNMC_RETRYINTERVAL);

        // -sunmc-heartbeat
        String sunmcHeartBt = theSubcommandData.getSingleValueOption(CLI_SUNMC_HEARTBEAT);

        // two possibilities, first one is that the user will just be using
        // this command to query the current settings, at which case, none of
        // the parameter is defined, and we will just display the current
        // settings, otherwise, depending on the set parameter, it will
        // throw execution errors to the user.

        boolean sunmcSetting = false;

        // If any of the sunmc stuff is set, then user intends
        // to change sunmc settings
        if (null != sunmcSer || null != sunmcPort ||
            null != sunmcRes || null != sunmcIntvl ||
            null != sunmcHeartBt) {

            // The -sunmc option itself is not counted here. "-sunmc on" alone only toggles the
            // notifier and never reads or writes the srs properties, while "-sunmc-port 8080"
            // alone rewrites those properties without changing whether the notifier is enabled.
            sunmcSetting = true;
        }

        // Everything from service lookup to printing sits in one try, so any unexpected exception
        // becomes a code 9 error; CLIExecutionException is rethrown unchanged below.
        try {
            NotificationService svc = null;
            svc = (NotificationService)
                ServiceLocator.getService(NotificationService.class);

            // the helper class does all the work
            NotificationDataHelper helper =
                new NotificationDataHelper(svc, getLocale());

            // SMTP
            if (null != email) {
                // Each option is validated only as it is applied. With "-email on -snmp bad", the
                // email notifier is already enabled when the snmp value is rejected.
                if (!email.equals(ON) && !email.equals(OFF)) {
                    throw new CLIExecutionException(
                        Localize.getString(
                            HandlerMessages.class,
                            "cli.error.not.on.or.off",
                            new String[] { "email" }, getLocale() ),
                        1 );
                }
                // set the new value
                if (email.equals(ON)) {
                    helper.enableNotifier("email");
                } else {
                    helper.disableNotifier("email");
                }
            }
            if (null != emailServer) {

                // set SMTP property
                Properties props = new Properties();
                // Only MailHost goes into a fresh Properties object here, unlike the srs branch
                // below, which starts from the stored properties.
                props.setProperty("MailHost",
                                  emailServer);
                helper.setGlobalProperties(
                    "email", props);
            }
            if (null != snmp) {

                if (!snmp.equals(ON) && !snmp.equals(OFF)) {
                    throw new CLIExecutionException(
                        Localize.getString(
                            HandlerMessages.class,
                            "cli.error.not.on.or.off",
                            new String[] { "snmp" }, getLocale() ),
                        1 );
                }

                // enable/disable
                if (snmp.equals(ON)) {
                    helper.enableNotifier("snmp");
                } else {
                    helper.disableNotifier("snmp");
                }
            } // snmp

            if (null != sunmc) {
                if (!sunmc.equals(ON) && !sunmc.equals(OFF)) {
                    throw new CLIExecutionException(
                        Localize.getString(
                            HandlerMessages.class,
                            "cli.error.not.on.or.off",
                            new String[] { "sunmc" }, getLocale() ),
                        1 );
                }

                // enable/disable
                if (sunmc.equals(ON)) {
                    // The -sunmc option drives the notifier named "srs"; the same name is used for
                    // its properties and for its status below.
                    helper.enableNotifier("srs");
                } else {
                    helper.disableNotifier("srs");
                }
            } // sunmc

            // sunmc stuff
            if (sunmcSetting) {
                // We need to retrieve the global properties.

                Properties sunmcProps =
                    helper.getGlobalProperties("srs");

                // Set properties here, so that existing ones (like resource)
                // dont get reset.

                // server
                if (null != sunmcSer) {
                    sunmcProps.setProperty(
                        "server",
                        sunmcSer);
                }

                // port
                if (null != sunmcPort) {
                    // Port, retry interval and heartbeat are each checked with isValidNumber
                    // before being stored, while server and resource are stored as given.
                    if (!NotificationViewBean.isValidNumber(sunmcPort, 1)) {
                        reportInvalidArgException("admin.notification.warn.invalid.port.msg");
                    }

                    sunmcProps.setProperty(
                        "port", sunmcPort);
                }

                // resource
                if (null != sunmcRes) {
                    sunmcProps.setProperty(
                        "resource", sunmcRes);
                }

                // interval
                if (null != sunmcIntvl) {
                    if (!NotificationViewBean.isValidNumber(sunmcIntvl, 1)) {
                        reportInvalidArgException("admin.notification.warn.invalid.retry.msg");
                    }

                    sunmcProps.setProperty(
                        "retryInterval", sunmcIntvl);
                }

                // heart beat
                if (null != sunmcHeartBt) {
                    if (!NotificationViewBean.isValidNumber(sunmcHeartBt, 1)) {
                        reportInvalidArgException("admin.notification.warn.invalid.heartbeat.msg");
                    }

                    sunmcProps.setProperty(
                        "heartbeatInterval",
                        sunmcHeartBt);
                }

                // Writes back the merged set. For example, with a stored server and resource and
                // only -sunmc-port given, the server and resource go back unchanged next to the
                // new port.
                helper.setGlobalProperties(
                    "srs", sunmcProps);
            } // sunmc setting.

            // Each table is one row whose columns line up with its header array: here 2 columns,
            // the status and then the MailHost value.
            String[] emailHeaders = new String[2];
            String[][] emailData = new String[1][emailHeaders.length];

            // status
            emailHeaders[0] = "table.header.status"; // status
            // Status cells hold message keys rather than text, in the same way as the headers;
            // both go to CliPrintHelper together with HandlerMessages.class and the locale.
            emailData[0][0] = (helper.isNotifierEnabled("email")) ?
                "cli.enabled.status" :
                "cli.disabled.status";

            // smtp properties
            emailHeaders[1] = "admin.notification.email.smtp.title";
            emailData[0][1] =
                helper.getGlobalProperty("email",
                                         "MailHost");

            // The title key, headers, data, the verbose and no-heading flags, and out are all
            // handed to CliPrintHelper; the same call shape is used for all three tables.
            CliPrintHelper.print("admin.notification.email.title",
                                 null,
                                 emailHeaders,
                                 emailData,
                                 isVerbose(),
                                 isNoHeading(),
                                 out,
                                 HandlerMessages.class,
                                 getLocale());

            // snmp
            String[] snmpHeaders = new String[1];
            // The SNMP table has a single status column, and no SNMP properties are shown.
            String[][] snmpData = new String[1][snmpHeaders.length];
            snmpHeaders[0] = "table.header.status";
            snmpData[0][0] = (helper.isNotifierEnabled("snmp")) ?
                "cli.enabled.status" :
                "cli.disabled.status";

            CliPrintHelper.print("admin.notification.snmp.title",
                                 null,
                                 snmpHeaders,
                                 snmpData,
                                 isVerbose(),
                                 isNoHeading(),
                                 out,
                                 HandlerMessages.class,
                                 getLocale());

            // sunmc
            // status,server,port,resource,retry,heartbeat
            String[] sunmcHeaders = new String[6];
            // Six columns in the order given by the comment above; data indices 1 to 5 must match
            // the header indices 1 to 5 set below.
            String[][] sunmcData = new String[1][sunmcHeaders.length];

            // status
            sunmcData[0][0] = (helper.isNotifierEnabled("srs")) ?
                "cli.enabled.status" :
                "cli.disabled.status";

            // Read again after any write above, so the table shows the saved values;
            // Properties.getProperty yields null for a key that was never set.
            Properties sunmcProps =
                helper.getGlobalProperties("srs");

            sunmcData[0][1] = sunmcProps.getProperty("server");
            sunmcData[0][2] = sunmcProps.getProperty("port");
            sunmcData[0][3] = sunmcProps.getProperty("resource");
            sunmcData[0][4] = sunmcProps.getProperty("retryInterval");
            sunmcData[0][5] = sunmcProps.getProperty("heartbeatInterval");


            sunmcHeaders[0] = "table.header.status";
            sunmcHeaders[1] = "admin.notification.srs.server.title";
            sunmcHeaders[2] = "admin.notification.srs.port.title";
            sunmcHeaders[3] = "admin.notification.srs.resource.title";
            sunmcHeaders[4] = "admin.notification.srs.retry.title";
            sunmcHeaders[5] = "admin.notification.srs.heartbeat.title";

            CliPrintHelper.print("admin.notification.srs.title",
                                 null,
                                 sunmcHeaders,
                                 sunmcData,
                                 isVerbose(),
                                 isNoHeading(),
                                 out,
                                 HandlerMessages.class,
                                 getLocale());
        } catch (CLIExecutionException ce) {
            // Rethrown as is, so validation errors keep their own message and code 1 instead of
            // being wrapped as a code 9 system error.
            throw ce;
        } catch (Exception e) {
            // the exception is considered as a system error
            throw new CLIExecutionException(
                e.getMessage(), e, 9);
        }

        // done
        return 0;
    }
}
