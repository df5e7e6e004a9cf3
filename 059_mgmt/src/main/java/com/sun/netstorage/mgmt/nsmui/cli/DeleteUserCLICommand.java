/*
 * Deletes user accounts named by CLI operands, for callers passing the Admin check. One
 * UsersCommand is run, then each name is looked up with getUser and deleted in order.
 */
package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.admin.UsersCommand;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;

public class DeleteUserCLICommand extends AbstractCommand {

    private static final String BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.cli.DeleteUserCLI";

    private static final CommandOption [] OPTIONS = new CommandOption [] {
    };

    public DeleteUserCLICommand() {
        super(BUNDLE, "DeleteUser", OPTIONS);
    }

    public void execute(PrintWriter out, Statement stmt)
            throws CommandException,
            StatementException {

        Utils.cliSecurityCheck("Admin");

        String [] users = stmt.getOperands();
        // A missing or empty operand list fails before any user data is loaded.
        if (users == null || users.length == 0) {
            throw new StatementException(Localization.getString(BUNDLE,
                    "del_user_no_username"));
        }

        try {
            // Delete the users
            UsersCommand uc = new UsersCommand();
            // The command is run once, and that single instance serves every lookup and delete in
            // the loop.
            uc.run();

            for (int i = 0; i < users.length; i++) {
                // An unknown name stops the loop with a statement error, and earlier names stay
                // deleted. With operands ann and bob where bob is unknown, only ann is removed.
                if (uc.getUser(users[i]) == null) {
                    throw new StatementException(Localization.getString(BUNDLE,
                            "del_user_no_user",
                            users[i]));
                }

                uc.deleteUser(users[i]);
            }

        } catch (NSMUIException e) {
            // Error occurred while deleting the users
            throw new CommandException(e,
                    Localization.getString(BUNDLE,
                            "del_user_add_error"), 99);
        }
    }
}
