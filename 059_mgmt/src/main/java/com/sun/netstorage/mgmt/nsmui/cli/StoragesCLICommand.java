package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.storage.StorageConstants;
import com.sun.netstorage.mgmt.nsmui.storage.StorageInventoryCommand;

import java.io.PrintWriter;

/**
 * Lists storage assets as a table, optionally filtered by the first operand used as a search
 * string.
 */
public class StoragesCLICommand extends AbstractCommand {
    /**
     * Kept on the instance, so a call with a null statement reuses the search string from the
     * previous call.
     */
    private String find = null;
    private static final String BUNDLE =
	"com.sun.netstorage.mgmt.nsmui.cli.StoragesCLI";
    private static final CommandOption [] OPTIONS = new CommandOption [] {};

    public StoragesCLICommand() {
	super(BUNDLE, "Storages", OPTIONS);
    }

    /**
     * Methods specified in the AbstractCommand class
    */
    public void execute(PrintWriter out, Statement s)
	throws CommandException, StatementException {
	try {
	    String[][] rows = null;

	    //get default sorted column and sort direction for print format table
	    StorageConstants.COLUMNS[0] = null;  //clean out the checkbox field
	    // The condition is true whenever COLUMNS_SORT has at least two entries; with fewer, index
	    // 2 is still read and throws.
	    String sortedColumnn =
		(2 < StorageConstants.COLUMNS_SORT.length + 1) ?
		StorageConstants.COLUMNS_SORT[2] : null;

	    //check if there is a search string
	    if (s != null) {
		String[] ops = s.getOperands();
		// Only the first operand is used; any further operands are ignored.
		find = (ops.length > 0) ? ops[0] : null;
	    }

	    StorageInventoryCommand command =
		new StorageInventoryCommand(sortedColumnn,
					    true, // handle null
					    find);
	    command.run();
	    rows = command.getValues();

	    //print out the results in a table form
	    if (rows != null && rows.length != 0) {
		CLIUtils.printTable(out, StorageConstants.COLUMNS, rows);
	    } else {
		// Both a null result and an empty result print the same no-assets message.
		out.println(Localization.getString("com.sun.netstorage.mgmt.nsmui.storage.Localization", "No_assets"));
	    }

	} catch (Exception exception) {
	    //if the exception was already wrapped with NSMUIException, get the original cause
	    if (exception instanceof NSMUIException) {
		// Prints the wrapped cause's stack trace; if the cause is null this throws a
		// NullPointerException inside the catch block.
		Throwable cause = ((NSMUIException) exception).getCause();
		cause.printStackTrace();
	    }
	    throw new CommandException(exception, null, 99);
	}
    }
}
