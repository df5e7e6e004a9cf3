package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.common.clip.StatementOption;
import com.sun.netstorage.mgmt.nsmui.admin.IPAdminCommand;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;

/**
 * Command to add an address via CLI.
 */
public class AddAddressCLICommand extends AbstractCommand {

    /**
     * The name of the Localization bundle for this class.
     */
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.cli.AddAddressCLI";

    /**
     * The default options.
     */
    private static final CommandOption[] OPTIONS = new CommandOption[] {
        CommandOption.newOption('u', "username", true),
        CommandOption.newOption('p', "password", false),
    };

    /**
     * The constructor method.
     */
    public AddAddressCLICommand() {

        super(BUNDLE, "AddAddress", OPTIONS);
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

        // Only Admin users may run this command; the check happens before any option is read.
        Utils.cliSecurityCheck("Admin");

        // Get the username
        StatementOption userOpt = statement.getOption('u');
        String username = null;
        if (userOpt != null) {
            username = userOpt.getArgument();
        } else {
            throw new StatementException(Localization.getString(
                BUNDLE,
                "addresses_no_user"
            ));
        }

        // Get the password
        StatementOption passwordOpt = statement.getOption('p');
        // With no -p given, the agent key is stored with an empty password.
        String password = "";
        if (passwordOpt != null) {
            password = passwordOpt.getArgument();
        }

        // Only the first operand is checked and stored; any further addresses are ignored.
        String[] addresses = statement.getOperands();
        if ((addresses != null) && (addresses.length != 0)) {
            try {
                // Check for a duplicate
                IPAdminCommand ipAdmin = new IPAdminCommand();
                ipAdmin.run();
                // A username already stored for the address means it exists, so the command is
                // rejected instead of overwriting it.
                if (ipAdmin.getUsername(addresses[0]) != null) {
                    throw new StatementException(Localization.getString(
                        BUNDLE,
                        "addresses_duplicate_error",
                        addresses
                    ));
                } else {
                    ipAdmin.setAgentKey(addresses[0], username, password);
                }
            } catch (NSMUIException nsme) {
                // Failures while reading or writing address data exit with status 99.
                throw new CommandException(
                    nsme,
                    Localization.getString(
                        BUNDLE,
                        "addresses_write_error"
                    ),
                    99
                );
            }
        } else {
            throw new StatementException(Localization.getString(
                BUNDLE,
                "addresses_no_address"
            ));
        }
    }
}
