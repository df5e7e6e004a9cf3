package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.host.HostConstants;
import com.sun.netstorage.mgmt.nsmui.host.HostInventoryCommand;

import java.io.PrintWriter;

/**
 * Lists host inventory rows, taking an optional first operand as a find expression passed through
 * to the inventory query.
 */
public class HostsCLICommand
    extends AbstractCommand {

    private static final String BUNDLE =
	"com.sun.netstorage.mgmt.nsmui.cli.HostsCLI";

    private String find = null;

    private static final CommandOption OPTIONS[] = {
    };

    /**
     * No-arg constructor
     *
     */
    public HostsCLICommand() {
	super(BUNDLE, "Hosts", OPTIONS);
    }

    /**
     * Lists the hosts in the inventory.
     *
     * @param writer A <code>PrintWriter</code> to which any output is
     * to be sent.
     * @param statement The statement that caused this command to be
     * executed.
     *
     * @throws CommandException If an error occurs while processing the
     * command.
     *
     */
    public void execute(PrintWriter writer, Statement statement)
	throws CommandException, StatementException {

	try {

	    // This writes into a shared static array, so the first header cell stays null for every
	    // later user of HostConstants.COLUMNS in this process.
	    HostConstants.COLUMNS[0] = null;

	    // The condition holds whenever COLUMNS_SORT has two or more entries, yet index 2 needs
	    // three; with exactly two entries this throws and ends up as a CommandException.
	    String sortColumn = 
		(HostConstants.COLUMNS_SORT.length + 1 > 2)?
		HostConstants.COLUMNS_SORT[2]: null;

	    // If operand entered it is a find expression
	    if (statement != null) {
		String[] operands = statement.getOperands();
		// Only the first operand is used; extra operands are ignored. The field keeps the last
		// value, so a null statement reuses the previous find.
		find = ((operands.length > 0) ? operands[0] : null);
	    }

	    // get the values
	    HostInventoryCommand cmd =
		new HostInventoryCommand(sortColumn, true, find);


	    cmd.run();

	    // print the result.
	    String[][] values = cmd.getValues();

	    // Both a null and an empty result print the localized "No_assets" message instead of an
	    // empty table.
	    if (values == null || (values.length == 0)) {
		writer.println(Localization.getString(
		    "com.sun.netstorage.mgmt.nsmui.host.Localization",
		    "No_assets"));
	    } else {
		CLIUtils.printTable(writer, 
				    HostConstants.COLUMNS,
				    values);
	    }

	} catch (Exception e) {
	    // Every failure, including a StatementException from the block, is wrapped as a
	    // CommandException with code 99 and no message.
	    throw new CommandException(e, 
				       null,
				       99);
	}
    }
}
