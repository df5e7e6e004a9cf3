package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.common.clip.StatementOption;
import com.sun.netstorage.mgmt.nsmui.admin.UsersCommand;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;

/**
 * Command to add a user via CLI.
 */
public class AddUserCLICommand extends AbstractCommand {

    /**
     * The name of the Localization bundle for this class.
     */
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.cli.AddUserCLI";

    /**
     * The name of the admin Localization bundle.
     */
    private static final String ADMIN_BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.admin.Localization";

    /**
     * The default options.
     */
    private static final CommandOption[] OPTIONS = new CommandOption[] {
        CommandOption.newOption('r', "role", false),
    };

    /**
     * The constructor method.
     */
    public AddUserCLICommand() {

        super(BUNDLE, "AddUser", OPTIONS);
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

        Utils.cliSecurityCheck("Admin");

        // Get the user role
        StatementOption roleOpt = statement.getOption('r');
        // Without -r the new user is given the Guest role, stored as the raw "Guest" rather than
        // its localized name.
        String role = "Guest";
        if (roleOpt != null) {
            role = roleOpt.getArgument();
            if (role.equalsIgnoreCase("Guest") ||
                role.equalsIgnoreCase("Operator") ||
                role.equalsIgnoreCase("Admin")) {
                // A valid role is stored as its localized name from the admin bundle, not as the
                // text the user typed.
                role = Localization.getString(
                    ADMIN_BUNDLE,
                    role.equalsIgnoreCase("Admin") ? "Admin"
                        : role.equalsIgnoreCase("Operator") ? "Operator" : "Guest"
                );
            } else {
                throw new StatementException(Localization.getString(
                    BUNDLE,
                    "add_user_invalid_role"
                ));
            }
        }

        // Only the first operand is added; any extra usernames are ignored.
        String[] users = statement.getOperands();
        if ((users != null) && (users.length != 0)) {
            try {
                // Check for a duplicate
                UsersCommand uc = new UsersCommand();
                uc.run();
                // An existing user is rejected, so the role of an existing account is never
                // overwritten.
                if (uc.getUser(users[0]) != null) {
                    throw new StatementException(Localization.getString(
                        BUNDLE,
                        "add_user_existing_user",
                        users[0]
                    ));
                } else {
                    uc.addUser(users[0], role);
                }
            } catch (NSMUIException nsme) {
                // Read or write failures of the user data exit with status 99.
                throw new CommandException(
                    nsme,
                    Localization.getString(
                        BUNDLE,
                        "add_user_add_error"
                    ),
                    99
                );
            }
        } else {
            throw new StatementException(Localization.getString(
                BUNDLE,
                "add_user_no_username"
            ));
        }
    }
}
