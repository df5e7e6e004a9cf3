/*
 * Lists, removes or adds SNMP subscriptions through an SNMPDataHelper built on the located
 * NotificationService. With neither -add nor -remove, the command lists every subscriber as a
 * table and rejects any of -host, -id, -level, -recipient or -port. -remove deletes the
 * subscription whose numeric contract id is given by -id. -add saves a new subscription from
 * -host, -recipient, -port and an optional -level. When both flags are given, the remove step runs
 * before the add step. Input errors end with code 1 or through reportInvalidArgException, service
 * exceptions map to specific messages, and anything else becomes code 9.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotificationService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.CriteriaParser;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.SNMPDataHelper;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;

import java.io.PrintWriter;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * ConfigSnmpHandler for configsnmp command.
 * It initiates the CLI output response.
 *
 */
public class ConfigSnmpHandler extends SimpleHandler implements Constants {

    /**
     * Private constants
     */
    private static final String ALL = "all";
    /**
     * Maps the -level words to severity keys. "all" maps to the minor key, and any other word, or
     * a different case such as "Major", gives null from this map.
     */
    private static final Map SEVERITY_MAP =
        new HashMap();

    static {

        SEVERITY_MAP.put(ALL,
                         "alarm.severity.minor");
        SEVERITY_MAP.put("down",
                         "alarm.severity.down");
        SEVERITY_MAP.put("critical",
                         "alarm.severity.critical");
        SEVERITY_MAP.put("major",
                         "alarm.severity.major");
    }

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

        super.execute(theSubcommandData, out);

        // parse through the options

        Boolean remove = theSubcommandData.getBooleanOption(CLI_REMOVE);
        Boolean add = theSubcommandData.getBooleanOption(CLI_ADD);

        // A missing flag counts as false, so a null from getBooleanOption never reaches the branch
        // checks below.
        boolean isRemove = (null != remove) ? remove.booleanValue() : false;
        boolean isAdd = (null != add) ? add.booleanValue() : false;

        // -host
        String host = theSubcommandData.getSingleValueOption(CLI_HOST);

        // -id
        String cid = theSubcommandData.getSingleValueOption(CLI_ID);

        // -level
        String level = theSubcommandData.getSingleValueOption(CLI_LEVEL);

        // -recipient
        String recipient = theSubcommandData.getSingleValueOption(CLI_RECIPIENT);

        // -port
        String port = theSubcommandData.getSingleValueOption(CLI_PORT);

        try {
            NotificationService svc = null;
            svc = (NotificationService)
                ServiceLocator.getService(NotificationService.class);

            // the helper class does all the work
            SNMPDataHelper helper =
                new SNMPDataHelper(svc, getLocale());

            // If neither remove or add is given, the default behavior is
            // list
            if (!isRemove && !isAdd) {
                // validate it: -host, -id, -level, -recipient, -port
                if (null != host || null != cid || null != level
                    || null != recipient || null != port) {
                    // Options that belong only to -add or -remove are reported together with the
                    // command synopsis key.
                    reportInvalidArgException("cli.option.missing",
                                              "roadking.cli.configsnmp.synopsis");
                }

                // the helper class does all the work
                Map subscribers = helper.getSubscribers();

                // A null or empty subscriber map is reported through reportNoData, and its return
                // value becomes the command's result.
                if (null == subscribers || 0 == subscribers.size()) {
                    return reportNoData(out, "cli.no.snmp.subscriptions.found");
                }

                // CID/NAME/HOST/PORT/SEVERITY
                String[][] data =
                    new String[subscribers.size()][5];

                // row advances once per key, so the array sized from subscribers.size() is filled
                // exactly; each value is itself a map of subscriber fields.
                int row = 0;

                Iterator ite = subscribers.keySet().iterator();
                while (ite.hasNext()) {
                    String contractId = (String)ite.next();

                    // extract the subscriber data
                    Map subscriber = (Map)subscribers.get(contractId);

                    // CONTRACT ID, NAME,HOSTNAME,PORT,SEVERITY
                    data[row][0] = contractId;
                    data[row][1] =
                        (String)subscriber.get("subscriber.subscriber");
                    data[row][2] =
                        (String)subscriber.get("subscriber.host");
                    data[row][3] =
                        (String)subscriber.get("subscriber.port");
                    data[row][4] =
                        (String)subscriber.get("subscriber.severity");

                    ++row;
                }

                String[] headers = new String[] {
                    "cli.notification.contractid",      // contract id
                    "snmp.subscriber.subscriber",
                    "snmp.subscriber.host",
                    "snmp.subscriber.port",
                    "snmp.subscriber.severity" };
                // Rows follow the key-set iteration order of the map returned by the helper.
                CliPrintHelper.print("admin.snmp.page.title",
                                     null,
                                     headers,
                                     data,
                                     isVerbose(),
                                     isNoHeading(),
                                     out,
                                     HandlerMessages.class,
                                     getLocale());
            }

            // remove
            if (isRemove) {
                if (null == cid) {
                    reportInvalidArgException("cli.snmp.id.null.error",
                                              "roadking.cli.configsnmp.synopsis");
                }

                Long id = null;
                try {
                    // -id must parse as a long; for example, "12a" fails here with code 1 and the
                    // bad text in the message.
                    id = Long.valueOf(cid);
                } catch (NumberFormatException nfe) {
                    throw new CLIExecutionException(
                        Localize.getString(
                            HandlerMessages.class,
                            "cli.invalid.arg",
                            new String[] { cid },
                            getLocale() ),
                        1 );
                }

                boolean result = helper.removeSubscription(id);

                // A false result from the helper becomes a code 1 failure; on success a
                // confirmation line with the id is printed to out.
                if (!result) {
                    throw new CLIExecutionException(
                        Localize.getString(
                            HandlerMessages.class,
                            "cli.snmp.remove.failed",
                            new String[] { cid },
                            getLocale() ),
                        1 );
                } else {
                    out.println(
                        Localize.getString(
                            HandlerMessages.class,
                            "cli.snmp.remove.succeeded",
                            new String[] { cid },
                            getLocale() ) );
                }
            }

            // add
            if (isAdd) {
                // validate input

                if (null == host) {
                    reportInvalidArgException("cli.snmp.host.null.error",
                                              "roadking.cli.configsnmp.synopsis");
                }

                if (null == recipient) {
                    reportInvalidArgException("cli.snmp.recipient.null.error",
                                              "roadking.cli.configsnmp.synopsis");
                }

                if (null == port) {
                    reportInvalidArgException("cli.snmp.port.null.error",
                                              "roadking.cli.configsnmp.synopsis");
                }

                Integer intPort = null;

                try {
                    // The port is parsed before the level default is applied. If parsing fails,
                    // the level stays unset, which has no effect because the code 1 error ends the
                    // add.
                    intPort = Integer.valueOf(port);

                    // check level
                    if (null == level) {
                        // With no -level, "all" is used, which maps to the minor severity key.
                        level = ALL;      // default
                    }
                } catch (NumberFormatException nfe) {
                    throw new CLIExecutionException(
                        Localize.getString(
                            HandlerMessages.class,
                            "cli.invalid.arg",
                            new String[] { port },
                            getLocale() ),
                        1 );
                }

                // For example, -level critical becomes "alarm.severity.critical", and that key is
                // then looked up in CriteriaParser.SEVERITY_MAP.
                String mlevel = (String)SEVERITY_MAP.get(level);

                if (null == CriteriaParser.SEVERITY_MAP.get(mlevel)) {
                    throw new CLIExecutionException(
                        Localize.getString(
                            HandlerMessages.class,
                            "cli.invalid.arg",
                            new String[] { level },
                            getLocale() ),
                        1 );
                }

                // The mapped severity key, not the word the user typed, is what gets saved.
                helper.saveSubscription(null,
                                        recipient,
                                        host,
                                        intPort,
                                        mlevel);
            }

        } catch (CLIExecutionException cee) {
            // Rethrown before the broader catches so its own message and code survive.
            throw cee;
        } catch (ContractSpecificationException ce) {
            // Errors from the service's contract check are split by number into an already-exists
            // message and a general add failure.
            int errorNo = ce.getErrorNo();
            // 103: the subscription already exists
            if (errorNo == 103) {
                reportInvalidArgException("admin.snmp.error.exist.msg");
            } else {
                reportInvalidArgException("admin.snmp.error.add.msg");
            }
        } catch (java.lang.NumberFormatException ne) {
            // NumberFormatException is caught before the broader IllegalArgumentException, of
            // which it is a subclass; both report the invalid-port message.
            reportInvalidArgException("admin.snmp.error.subscription.invalidport.msg");
        } catch (java.lang.IllegalArgumentException iae) {
            reportInvalidArgException("admin.snmp.error.subscription.invalidport.msg");
        } catch (UnknownHostException ue) {
            // Raised when the given host cannot be resolved.
            reportInvalidArgException("admin.snmp.error.subscription.unknownhost.msg");
        } catch (Exception e) {
            // the exception is considered as a system error
            throw new CLIExecutionException(
                e.getMessage(), e, 9);
        }

        // done
        return 0;
    }
}
