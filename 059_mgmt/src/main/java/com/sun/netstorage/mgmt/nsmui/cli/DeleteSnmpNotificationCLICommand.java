/*
 * Deletes SNMP notification contracts named by CLI operands, for callers passing the Admin check.
 * It works against the host given by the REGISTRY_HOST configuration property. An SNMPCommand for
 * that host is run once, and the first contract id is checked with getContract. If it is found,
 * every operand is passed to deleteContract in order.
 */
package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.common.Configuration;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.notification.SNMPCommand;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;

public class DeleteSnmpNotificationCLICommand extends AbstractCommand {

    private static final String BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.cli.DeleteSnmpNotificationCLI";

    /**
     * Holds the SNMPCommand of the latest execute call, and each call replaces it with a new
     * instance.
     */
    SNMPCommand snmpCommand;

    private static final CommandOption [] OPTIONS = new CommandOption [] {
    };

    public DeleteSnmpNotificationCLICommand() {
        super(BUNDLE, "DeleteSnmpNotification", OPTIONS);
    }

    public void execute(PrintWriter out, Statement stmt)
            throws CommandException,
            StatementException {

        Utils.cliSecurityCheck("Admin");

        // The host property is read before the operands, so it is fetched even when the call then
        // fails for lack of operands.
        String host = Configuration.getProperty("REGISTRY_HOST");

        try {
            String [] contractIds = stmt.getOperands();
            // A missing or empty operand list fails before any SNMP notification data is loaded.
            if (contractIds == null || contractIds.length == 0) {
                throw new StatementException(Localization.getString(BUNDLE,
                        "del_snmp_notification_no_id"));
            }

            snmpCommand = new SNMPCommand(host);
            snmpCommand.run();

            // first check if the contract exist?
            Object curContractId = snmpCommand.getContract(contractIds[0]);

            // Only the first operand is looked up, and later operands are deleted without a
            // lookup. With operands 3 and 7, a found 3 deletes both. A missing 3 deletes neither
            // and reports 3 as unknown.
            if (curContractId != null) {
                // Contract exists, so delete it
                for (int i = 0; i < contractIds.length; i++) {
                    snmpCommand.deleteContract(contractIds[i]);
                }
            } else {
                // No such contract exists
                throw new StatementException(
                        Localization.getString(BUNDLE,
                        "del_snmp_notification_unknown_id",
                        contractIds[0]));
            }
        } catch (NSMUIException e) {
            // Error occurred while deleting the SNMP notification
            throw new CommandException(e,
                    Localization.getString(BUNDLE,
                            "del_snmp_notification_error"),
                    99);
        }
    }
}
