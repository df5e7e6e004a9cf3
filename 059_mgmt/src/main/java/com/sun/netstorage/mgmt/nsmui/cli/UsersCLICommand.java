/*
 * Lists the user accounts and their roles as a sorted console table, and only after an Admin
 * security check. The -s and -r options pick the sort column; -r gives it a negative index. Role
 * keys are localized before sorting, so sorting by role follows the displayed text.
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
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;
import com.sun.netstorage.mgmt.nsmui.util.TextColumnComparator;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;
import java.util.Arrays;

public class UsersCLICommand extends AbstractCommand {
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.cli.UsersCLI";
    private static final String ADMIN_BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.admin.Localization";

    private static final int DEFAULT_SORT_COL = 2;
    /**
     * Entry 0 is null for the checkbox column, so the user name sits at index 1 and the role at
     * index 2. The default sort column 2 is therefore the role.
     */
    private static final TableColumn COLUMNS [] = new TableColumn [] {
	null,
        new TableColumn(Localization.getString(ADMIN_BUNDLE, "users_table_title_users"), false, "\"right\""),
        new TableColumn(Localization.getString(ADMIN_BUNDLE, "users_table_title_role"), false, "\"left\"")
        };
    private static final CommandOption [] OPTIONS = new CommandOption [] {
	CommandOption.newOption('s', "sort", false),
	CommandOption.newOption('r', "reverse", false),
    };

    public UsersCLICommand() {
        super(BUNDLE, "Users", OPTIONS);
    }

    /**
     * Methods specified in the AbstractCommand class
     */
    public void execute(PrintWriter out, Statement s)
        throws CommandException, StatementException
    {
	// The check runs outside the try block, so any exception it raises is not converted by the
	// catch clauses below.
	Utils.cliSecurityCheck("Admin");
	try {
	    int sortColumn = DEFAULT_SORT_COL;
	    UsersCommand uc = new UsersCommand();
	    uc.run();
	    StatementOption op = s.getOption('s');
	    if (op != null) {
		//offset due to skip checkbox column
		sortColumn = (new Integer(op.getArgument())).intValue() + 1;
	    }
	    // Applied after -s, so -r wins when both are given. For example, "-r 1" parses "-1" and
	    // subtracts one, giving -2. An argument that already starts with a minus sign produces
	    // "--" and fails to parse.
	    op = s.getOption('r');
	    if (op != null) {
		//offset due to skip checkbox column
		sortColumn =
		    (new Integer("-" + op.getArgument())).intValue() - 1;
	    }

	    String[][] users = uc.getUsers();
	    //localize the roles
	    for (int i = 0; i < users.length; i++) {
		// This overwrites the role key in the returned rows with its localized text.
		users[i][2] = Localization.getString(ADMIN_BUNDLE,
						 users[i][2]);
	    }
	    Arrays.sort(users, new TextColumnComparator(sortColumn));
	    CLIUtils.printTable(out, COLUMNS, users);
	} catch (NSMUIException e) {
	    throw new CommandException(e,
		Localization.getString(BUNDLE, "users_retrieval_error"), 99);
	} catch (NumberFormatException e) {
	    // A non-numeric -s or -r argument is reported as a statement error, not a retrieval error.
	    throw new StatementException(e.getMessage());
	}
    }
}
