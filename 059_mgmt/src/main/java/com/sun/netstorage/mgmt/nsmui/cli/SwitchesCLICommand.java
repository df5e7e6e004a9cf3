package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.switches.SwitchConstants;
import com.sun.netstorage.mgmt.nsmui.switches.SwitchInventoryCommand;

import java.io.PrintWriter;

/**
 * Lists switches as a table, optionally filtered by the first operand used as a search string.
 */
public class SwitchesCLICommand extends AbstractCommand {
    /**
     * Kept on the instance, so a call with a null statement reuses the search string from the
     * previous call.
     */
    private String find = null;
    private static final String BUNDLE =
	"com.sun.netstorage.mgmt.nsmui.cli.SwitchesCLI";
    private static final CommandOption [] OPTIONS = new CommandOption [] {};

    public SwitchesCLICommand() {
	super(BUNDLE, "Switches", OPTIONS);
    }

    /**
     * Methods specified in the AbstractCommand class
    */
    public void execute(PrintWriter out, Statement s)
	throws CommandException, StatementException {
	try {
	    String[][] rows = null;

	    //get default sorted column and sort direction for print format table
	    SwitchConstants.COLUMNS[0] = null;  //clean out the checkbox field
	    // Index 2 of COLUMNS_SORT is read whenever that array has two or more entries.
	    String sortedColumn =
		(2 < SwitchConstants.COLUMNS_SORT.length + 1) ?
		SwitchConstants.COLUMNS_SORT[2] : null;

	    //check if there is a search string
	    if (s != null) {
		String[] ops = s.getOperands();
		find = (ops.length > 0) ? ops[0] : null;
	    }

	    SwitchInventoryCommand command =
		new SwitchInventoryCommand(sortedColumn,
					   true, // handle null
					   find);
	    command.run();
	    rows = command.getValues();

	    //print out the results in a table form
	    if (rows != null && rows.length != 0) {
		CLIUtils.printTable(out, SwitchConstants.COLUMNS, rows);
	    } else {
		// Both a null result and an empty result print the same no-assets message.
		out.println(Localization.getString("com.sun.netstorage.mgmt.nsmui.switches.Localization", "No_assets"));
	    }

	} catch (Exception exception) {
	    //if the exception was already wrapped with NSMUIException, get the original cause
	    if (exception instanceof NSMUIException) {
		// Prints the wrapped cause's stack trace; a null cause throws here instead of reaching the
		// rethrow.
		Throwable cause = ((NSMUIException) exception).getCause();
		cause.printStackTrace();
	    }
	    throw new CommandException(exception, null, 99);
	}
    }
}
