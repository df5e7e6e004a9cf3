/*
 * Implements the ModifyUser subcommand. It first calls the Admin security check, then validates an
 * optional -r role argument and loads the user list through UsersCommand. It then either re-adds
 * the named user with the localized role, or prints that user's name and role as a two-field
 * detail block. Bad input raises StatementException, while failures from the users service are
 * wrapped in a CommandException with exit code 99.
 */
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
import java.util.Hashtable;

/**
 * Changes the role of a user, or shows the user when no role is given.
 *
 */

public class ModifyUserCLICommand extends AbstractCommand {

    private static final String BUNDLE =
                "com.sun.netstorage.mgmt.nsmui.cli.ModifyUserCLI";
    private static final String ADMIN_BUNDLE =
                "com.sun.netstorage.mgmt.nsmui.admin.Localization";


    private static final CommandOption[] OPTIONS = {
        CommandOption.newOption('r', "role", false)
    };

    /**
     * Column labels for the detail view, resolved once from the admin bundle when the class loads;
     * their order must match the slots in data.
     */
    private static final String [] fields = new String [] {
        Localization.getString(ADMIN_BUNDLE, "users_table_title_users"),
        Localization.getString(ADMIN_BUNDLE, "users_table_title_role"),
    };

    /**
     * Instance buffer reused on each call: index 0 holds the user name and index 1 the role, in
     * the same order as fields.
     */
    private String[] data = new String[2];



    public ModifyUserCLICommand() {
        super(BUNDLE, "ModifyUser", OPTIONS);
    }

    /**
     * Overloaded method, for executing the CLI
     */
    public void execute(
            PrintWriter printWriter,
            Statement statement)
            throws CommandException, StatementException {

        // Called first, before any option or operand is read.
        Utils.cliSecurityCheck("Admin");

        StatementOption role =
            statement.getOption('r');
        String roleStr = "Guest";
        boolean doRoleChange = false;

        if (role != null) {
            String arg = role.getArgument();
            // Matching ignores case, so "admin" or "ADMIN" are accepted; any other value,
            // including an empty argument, is rejected.
            if (!arg.equalsIgnoreCase("Guest") &&
                !arg.equalsIgnoreCase("Operator") &&
                !arg.equalsIgnoreCase("Admin")) {
                throw new StatementException(Localization.getString(
                        BUNDLE, "mod_user_invalid_role"));
            }

            // Normalizes the accepted spelling to a canonical key, e.g. "operator" becomes
            // "Operator", which is then looked up in the admin bundle so the role passed on is the
            // localized label.
            String key = arg.equalsIgnoreCase("Admin") ? "Admin"
                : arg.equalsIgnoreCase("Operator") ? "Operator" : "Guest";
            roleStr = Localization.getString(
                ADMIN_BUNDLE, key);
            doRoleChange = true;
        }

        String[] operands = statement.getOperands();
        // Only operands[0] is used later; extra operands are ignored.
        if (operands == null || operands.length == 0)
            throw new StatementException(Localization.getString(
                    BUNDLE, "mod_user_no_username"));

        try {
            UsersCommand usersCommand = new UsersCommand();
            // The command is run before the lookup; getUser and addUser are only called after it.
            usersCommand.run();

            // lookup user
            Hashtable user = usersCommand.getUser(operands[0]);

            if (user == null) {
                throw new StatementException(Localization.getString(
                    BUNDLE, "mod_user_no_user", operands[0]));
            }

            if (doRoleChange) {
                // The role change goes through addUser with the existing name, and nothing is
                // printed when it succeeds.
                usersCommand.addUser(operands[0], roleStr);
            } else {
                // The "User" and "Role" entries of the hashtable are cast to String to fill the
                // two detail slots.
                data[0] = (String)user.get("User");
                data[1] = (String)user.get("Role");
                CLIUtils.printDetail(printWriter, fields, data);
            }
        } catch (NSMUIException e) {
            // Any NSMUIException from run, getUser or addUser becomes exit code 99 with the
            // add-error message, including on the display-only path.
            throw new CommandException(e, Localization.getString(
                BUNDLE, "mod_user_add_error"), 99);
        }
    }
}
