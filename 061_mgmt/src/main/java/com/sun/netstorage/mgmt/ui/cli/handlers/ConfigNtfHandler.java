/*
 * Handles the notification configuration command. It reads the email, SNMP, NetConnect and sunmc
 * options from the subcommand data and validates each value that is given. Email, SNMP and sunmc
 * changes go through a NotificationDataHelper over the NotificationService, and NetConnect changes
 * go through the AdministrationService. It then prints the resulting settings of all four as
 * tables. Absent options are left untouched, so a call with no options only prints the current
 * state. Validation errors leave as CLIExecutionException with exit code 1, any other exception is
 * wrapped with exit code 9, and success returns 0.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.logic.administration.api.AdministrationService;
import com.sun.netstorage.mgmt.esm.logic.administration.api.NetConnectNotInstalledException;
import com.sun.netstorage.mgmt.esm.logic.administration.api.NetConnectSettings;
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
 * This class implements the handler for the "config ntf" CLI command.
 */
public class ConfigNtfHandler extends SimpleHandler {

    /**
     * Constant for ON
     */
    public static final String ON = "on";

    /**
     * Constant for OFF
     */
    public static final String OFF = "off";

    /**
     * Constant for Auto
     */
    public static final String Vauto = "Auto";

    /**
     * Constant for NetConnect version 2
     */
    public static final String V2x = "2";

    /**
     * Constant for NetConnect version 3.0
     */
    public static final String V30 = "3";

    /**
     * Constant for NetConnect version 3.1
     */
    public static final String V31 = "31";


    /**
     * execute
     * executes this handler with the specified data.
     * @param theSubcommandData
     *                  the data for this handler w/which to execute.
     * @param out
     *                  the PrintWriter for output.
     * @return  an exit code w/which the main CLI program will exit.
     * @throws CLIException
     *                  if a generic CLI error occurs executing this handler.
     * @throws CLIExecutionException
     *                  if a command execution error occurs executing this
     *                  handler.
     */
    public int execute(SubcommandData theSubcommandData,
               PrintWriter out)
            throws CLIException,
                   CLIExecutionException {
        super.execute(theSubcommandData, out);
        // Each option below is null when it was not given, and every later block tests for null
        // before acting on it.
        String email = theSubcommandData.getSingleValueOption(
            Constants.CLI_EMAIL);
        String emailServer = theSubcommandData.getSingleValueOption(
            Constants.CLI_EMAIL_SERVER);
        String emailFormat = theSubcommandData.getSingleValueOption(
            Constants.CLI_EMAIL_FORMAT);
        String snmp = theSubcommandData.getSingleValueOption(
            Constants.CLI_SNMP);
        String nc = theSubcommandData.getSingleValueOption(
            Constants.CLI_NETCONNECT);
        String ncSize = theSubcommandData.getSingleValueOption(
            Constants.CLI_NETCONNECT_SIZE);
        String ncVer = theSubcommandData.getSingleValueOption(
            Constants.CLI_NETCONNECT_VER);
        String sunmc = theSubcommandData.getSingleValueOption(
            Constants.CLI_SUNMC);
        String sunmcSer = theSubcommandData.getSingleValueOption(
            Constants.CLI_SUNMC_SERVER);
        String sunmcPort = theSubcommandData.getSingleValueOption(
            Constants.CLI_SUNMC_PORT);
        String sunmcRes = theSubcommandData.getSingleValueOption(
            Constants.CLI_SUNMC_RESOURCE);
        String sunmcIntvl = theSubcommandData.getSingleValueOption(
            Constants.CLI_SUNMC_RETRYINTERVAL);
        String sunmcHeartBt = theSubcommandData.getSingleValueOption(
            Constants.CLI_SUNMC_HEARTBEAT);

        // ncSetting is true when a size or version is given, so the NetConnect block runs even
        // without the on/off option.
        boolean ncSetting = false;
        if (null != ncSize || null != ncVer) ncSetting = true;

        // sunmcSetting marks whether any of the five sunmc detail options was supplied; only then
        // are the srs global properties read, updated and written back.
        boolean sunmcSetting = false;
        if (null != sunmcSer || null != sunmcPort || null != sunmcRes
            || null != sunmcIntvl || null != sunmcHeartBt) {
            sunmcSetting = true;
        }

        AdministrationService as;
        Properties props;
        NetConnectSettings ncs;
        // Set to true when the NetConnect service raises an exception on save (the not-installed
        // one) or on read (any exception). When it is true, the NetConnect table is replaced by a
        // plain message.
        boolean isNetConnectInstalled = false;
        NotificationService svc = null;

        try {
            as = (AdministrationService)
                ServiceLocator.getService(
                    AdministrationService.class);
            // A fresh settings object collects only the NetConnect values given on this command
            // before it is passed to setNetConnectSettings.
            ncs = new NetConnectSettings();

            svc = (NotificationService) ServiceLocator.getService(
                NotificationService.class);

            // All email, snmp and srs notifier changes and reads go through this helper, built
            // with the service and the handler's locale.
            NotificationDataHelper helper = new NotificationDataHelper(
                svc, getLocale());
            // Options are validated and applied one at a time in this order, so an invalid value
            // for a later option raises its error after earlier options have already been applied.
            if (email != null) {
                // The value must be on or off in any letter case, e.g. ON or Off; anything else
                // fails with exit code 1 before the notifier is touched.
                if (!(email.equalsIgnoreCase(ON) ||
                      email.equalsIgnoreCase(OFF))) {
                    throw new CLIExecutionException(Localize.getString(
                        HandlerMessages.class,
                        "cli.error.not.on.or.off",
                        new String[]{Constants.CLI_EMAIL},
                        getLocale()),
                        1);
                }
                if (email.equalsIgnoreCase(ON)) {
                    helper.enableNotifier("email");
                } else {
                    helper.disableNotifier("email");
                }
            }

            if (emailServer != null) {
                // Only the MailHost key is placed in this properties set before it is handed to
                // the helper for the email notifier.
                props = new Properties();
                props.setProperty("MailHost",
                                  emailServer);
                helper.setGlobalProperties(
                    "email", props);
            }

            if (snmp != null) {
                if (!(snmp.equalsIgnoreCase(ON) ||
                      snmp.equalsIgnoreCase(OFF))) {
                    throw new CLIExecutionException(Localize.getString(
                        HandlerMessages.class,
                        "cli.error.not.on.or.off",
                        new String[]{Constants.CLI_SNMP},
                        getLocale()),
                        1);
                }
                if (snmp.equalsIgnoreCase(ON)) {
                    helper.enableNotifier("snmp");
                } else {
                    helper.disableNotifier("snmp");
                }
            }

            // The NetConnect block runs if either the on/off switch or a size or version option
            // was given, and saves the collected settings once at its end.
            if (nc != null || ncSetting) {
                if (nc != null) {
                    if (!(nc.equalsIgnoreCase(ON) ||
                          nc.equalsIgnoreCase(OFF))) {
                        throw new CLIExecutionException(Localize.getString(
                            HandlerMessages.class,
                            "cli.error.not.on.or.off",
                            new String[]{Constants.CLI_NETCONNECT},
                            getLocale()),
                            1);
                    }
                    if (nc.equalsIgnoreCase(ON)) {
                        // Active state is stored as the strings Y and N; the display step later
                        // compares the stored value against Y.
                        ncs.setIsActive("Y");
                    } else {
                        ncs.setIsActive("N");
                    }
                }

                if (ncSetting) {
                    if (ncSize != null) {
                        // The parsed value is used only for the check, and the original string is
                        // what gets stored. E.g. 512 passes and is stored as "512", while 0, -5 or
                        // abc fail with the same message. The size <= 0 exception is not a
                        // NumberFormatException, so it passes through this catch unchanged.
                        try {
                            int size = Integer.parseInt(ncSize);
                            if (size <= 0) {
                                throw new CLIExecutionException(Localize.getString(
                                    HandlerMessages.class,
                                    "cli.error.invalid.size.for.netconnect",
                                    new String[]{Constants.CLI_NETCONNECT_SIZE},
                                    getLocale()),
                                    1);
                            }
                            ncs.setMaxSize(ncSize);
                        } catch (NumberFormatException nfe) {
                            throw new CLIExecutionException(Localize.getString(
                                HandlerMessages.class,
                                "cli.error.invalid.size.for.netconnect",
                                new String[]{Constants.CLI_NETCONNECT_SIZE},
                                getLocale()),
                                1);
                        }
                    }
                    if (ncVer != null) {
                        // Numeric versions 2, 3 and 31 must match exactly, while Auto is accepted
                        // in any case, e.g. auto; the value is stored as typed.
                        if (!(ncVer.equals(V2x) ||
                              ncVer.equals(V30) ||
                              ncVer.equals(V31) ||
                              ncVer.equalsIgnoreCase(Vauto))) {
                            throw new CLIExecutionException(Localize.getString(
                                HandlerMessages.class,
                                "cli.error.not.v2.or.v3",
                                new String[]{Constants.CLI_NETCONNECT_VER},
                                getLocale()),
                                1);
                        }
                        ncs.setVersion(ncVer);
                    }

                }

                // A NetConnectNotInstalledException here does not fail the command; it only sets
                // the flag so the summary prints a not-installed message.
                try {
                    as.setNetConnectSettings(ncs);
                } catch (NetConnectNotInstalledException ncnie) {
                    isNetConnectInstalled = true;
                }
            }

            if (sunmc != null) {
                // Like the email, snmp and netconnect options, the sunmc value is compared
                // ignoring case.
                if (!(sunmc.equalsIgnoreCase(ON) ||
                      sunmc.equalsIgnoreCase(OFF))) {
                    throw new CLIExecutionException(Localize.getString(
                        HandlerMessages.class,
                        "cli.error.not.on.or.off",
                        new String[]{Constants.CLI_SUNMC},
                        getLocale()),
                        1);
                }
                if (sunmc.equalsIgnoreCase(ON)) {
                    // The sunmc on/off switch maps to the notifier named srs, the same name whose
                    // global properties hold the sunmc server settings below.
                    helper.enableNotifier("srs");
                } else {
                    helper.disableNotifier("srs");
                }
            }

            // The existing srs properties are read first and only the supplied keys are
            // overwritten. E.g. giving only the sunmc-port option with 8080 keeps the stored
            // server, resource, retry and heartbeat values.
            if (sunmcSetting) {
                Properties sunmcProps = helper.getGlobalProperties(
                    "srs");
                if (sunmcSer != null) {
                    sunmcProps.setProperty(
                        "server",
                        sunmcSer);
                }
                if (sunmcPort != null) {
                    // Port, retry interval and heartbeat are each checked with
                    // NotificationViewBean.isValidNumber, passing 1 as its second argument, and
                    // each failure reports its own message key.
                    if (!NotificationViewBean.isValidNumber(sunmcPort, 1)) {
                        reportInvalidArgException(
                            "admin.notification.warn.invalid.port.msg");
                    }
                    sunmcProps.setProperty(
                        "port", sunmcPort);
                }
                if (sunmcRes != null) {
                    sunmcProps.setProperty(
                        "resource",
                        sunmcRes);
                }
                if (sunmcIntvl != null) {
                    if (!NotificationViewBean.isValidNumber(sunmcIntvl, 1)) {
                        reportInvalidArgException(
                            "admin.notification.warn.invalid.retry.msg");
                    }
                    sunmcProps.setProperty(
                        "retryInterval",
                        sunmcIntvl);
                }
                if (sunmcHeartBt != null) {
                    if (!NotificationViewBean.isValidNumber(sunmcHeartBt, 1)) {
                        reportInvalidArgException(
                            "admin.notification.warn.invalid.heartbeat.msg");
                    }
                    sunmcProps.setProperty(
                        "heartbeatInterval",
                        sunmcHeartBt);
                }
                helper.setGlobalProperties(
                    "srs", sunmcProps);
            }

            /*
             * Display results
             */
            String[][] emailData = new String[1][2];
            // Each table is a single row whose cells are read back from the helper after the
            // changes, so the output shows stored state rather than the typed options. Status
            // cells hold message keys for enabled or disabled.
            emailData[0][0] = helper.isNotifierEnabled(
                "email") ? "cli.enabled.status" :
                "cli.disabled.status";
            // The mail host column is the MailHost global property of the email notifier.
            emailData[0][1] = helper.getGlobalProperty(
                "email",
                "MailHost");
            String[] emailHeaders = {
                "table.header.status",
                "admin.notification.email.smtp.title"};
            CliPrintHelper.print(
                "admin.notification.email.title",
                null,
                emailHeaders,
                emailData,
                isVerbose(),
                isNoHeading(),
                out,
                HandlerMessages.class,
                this.getLocale());

            // SNMP shows only its status column.
            String[][] snmpData = new String[1][1];
            snmpData[0][0] = helper.isNotifierEnabled(
                "snmp") ? "cli.enabled.status" :
                "cli.disabled.status";
            String[] snmpHeaders = {
                "table.header.status"};
            CliPrintHelper.print(
                "admin.notification.snmp.title",
                null,
                snmpHeaders,
                snmpData,
                isVerbose(),
                isNoHeading(),
                out,
                HandlerMessages.class,
                this.getLocale());

            String[][] ncData;
            // ncs is reset and re-read from the service so the table reflects what was saved. Any
            // exception on this read, not just the not-installed one, sets the flag and suppresses
            // the table.
            ncs = null;
            try {
                ncs = as.getNetConnectSettings();
            } catch (Exception ex) {
                isNetConnectInstalled = true;
            }

            if (!isNetConnectInstalled) {
                ncData = new String[1][3];
                // Three columns: status from the Y flag, version with Automatic shown when none is
                // stored, and the stored maximum size.
                ncData[0][0] = ncs.getIsActive().equals("Y") ? "cli.enabled.status" :
                    "cli.disabled.status";
                ncData[0][1] = (ncs.getVersion() != null) ? ncs.getVersion() :
                    "Automatic";
                ncData[0][2] = ncs.getMaxSize();
                String[] ncHeaders = {
                    "table.header.status",
                    "netconnect.transport.method",
                    "netconnect.size.kb"
                };
                CliPrintHelper.print(
                    "admin.notification.netconnect.title",
                    null,
                    ncHeaders,
                    ncData,
                    isVerbose(),
                    isNoHeading(),
                    out,
                HandlerMessages.class,
                this.getLocale());
            } else {
                // This message is printed as literal text between blank lines rather than through
                // CliPrintHelper.
                out.println();
                out.println("NetConnect Not Installed");
                out.println();
            }

            // Six columns follow the header order below: status, server, port, resource, retry
            // interval and heartbeat interval, each read from the srs properties.
            String[][] sunmcData = new String[1][6];
            sunmcData[0][0] = helper.isNotifierEnabled("srs") ?
                "cli.enabled.status" :
                "cli.disabled.status";
            Properties sunmcProps = helper.getGlobalProperties(
                "srs");
            sunmcData[0][1] = sunmcProps.getProperty(
                "server");
            sunmcData[0][2] = sunmcProps.getProperty(
                "port");
            sunmcData[0][3] = sunmcProps.getProperty(
                "resource");
            sunmcData[0][4] = sunmcProps.getProperty(
                "retryInterval");
            sunmcData[0][5] = sunmcProps.getProperty(
                "heartbeatInterval");
            String[] sunmcHeaders = {
                "table.header.status",
                "admin.notification.srs.server.title",
                "admin.notification.srs.port.title",
                "admin.notification.srs.resource.title",
                "admin.notification.srs.retry.title",
                "admin.notification.srs.heartbeat.title"};
            CliPrintHelper.print(
                "admin.notification.srs.title",
                null,
                sunmcHeaders,
                sunmcData,
                isVerbose(),
                isNoHeading(),
                out,
                HandlerMessages.class,
                this.getLocale());
        } catch (CLIExecutionException ce) {
            // Validation errors keep their own exit code (1 for those raised above) and are
            // rethrown after the stack trace is printed.
            ce.printStackTrace();
            throw ce;
        } catch (Exception e) {
            e.printStackTrace();
            // For other exceptions the cause's message is preferred when a cause exists. The error
            // is rethrown with exit code 9 and the original exception attached.
            String message = e.getMessage();
            if (null != e.getCause()) {
                message = e.getCause().getMessage();
            }
            throw new CLIExecutionException(message,
                e,
                9);
        }
        // Reaching here means every given option was applied and all four sections were printed.
        return 0;
    }
}
