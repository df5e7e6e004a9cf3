/*
 * Deletes the agent keys of IP addresses given as CLI operands, for callers that pass the Admin
 * security check. One IPAdminCommand is run before the loop. Each operand is then looked up by
 * username on that same instance and deleted in order.
 */
package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.admin.IPAdminCommand;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;

public class DeleteAddressCLICommand extends AbstractCommand {

    private static final String BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.cli.DeleteAddressCLI";

    private static final CommandOption [] OPTIONS = new CommandOption [] {
    };

    public DeleteAddressCLICommand() {
        super(BUNDLE, "DeleteAddress", OPTIONS);
    }

    public void execute(PrintWriter out, Statement stmt)
            throws CommandException,
            StatementException {

        // The security check runs before the operands are read, so it applies even to a call with
        // no addresses.
        Utils.cliSecurityCheck("Admin");

        String [] addresses = stmt.getOperands();
        // A missing or empty operand list is reported as a statement error before any admin data
        // is loaded.
        if (addresses == null || addresses.length == 0) {
            throw new StatementException(Localization.getString(BUNDLE,
                    "addresses_no_address"));
        }

        try {
            // Delete the addresses
            IPAdminCommand ipcmd = new IPAdminCommand();
            // The command is run once, and that single instance serves every lookup and delete in
            // the loop below.
            ipcmd.run();

            for (int i = 0; i < addresses.length; i++) {
                // An address with no username stops the loop with a statement error, and earlier
                // operands stay deleted. For example, with operands a, b and c where b is unknown,
                // only a is removed.
                if (ipcmd.getUsername(addresses[i]) == null) {
                    throw new StatementException(Localization.getString(BUNDLE,
                            "addresses_unknown_address", addresses[i]));
                }

                ipcmd.deleteAgentKey(addresses[i]);
            }
        } catch (NSMUIException e) {
            // Error occurred while deleting the addresses
            throw new CommandException(e,
                    Localization.getString(BUNDLE,
                            "addresses_write_error"),
                    99);
        }
    }
}
