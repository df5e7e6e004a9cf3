package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.switches.SwitchConstants;
import com.sun.netstorage.mgmt.nsmui.switches.SwitchInventoryCommand;
import com.sun.netstorage.mgmt.nsmui.switches.SwitchPortsCommand;

import java.io.PrintWriter;

/**
 * Lists the ports of every switch matching the optional search operand, one table per switch.
 */
public class SwitchPortsCLICommand extends AbstractCommand {
    private static final String BUNDLE =
	"com.sun.netstorage.mgmt.nsmui.cli.SwitchPortsCLI";
    private String find = null;
    private static final CommandOption [] OPTIONS = new CommandOption [] {};

    public SwitchPortsCLICommand() {
	super(BUNDLE, "SwitchPorts", OPTIONS);
    }

    /**
     * Methods specified in the AbstractCommand class
    */
    public void execute(PrintWriter out, Statement s)
	throws CommandException, StatementException {
	try {
	    //get default sorted column and sort direction for print format table
	    SwitchConstants.COLUMNS[0] = null;  //clean out the checkbox field
	    // This index-2 column sorts the switch inventory; it is replaced by the ports column
	    // inside the loop.
	    String sortedColumn =
		(2 < SwitchConstants.COLUMNS_SORT.length + 1) ?
		SwitchConstants.COLUMNS_SORT[2] : null;
		
	    //check if there is a search string
	    if (s != null) {
		String[] ops = s.getOperands();
		find = (ops.length > 0) ? ops[0] : null;
	    }

	    SwitchInventoryCommand invComm =
		new SwitchInventoryCommand(sortedColumn,
					   true, // handle null
					   find);
	    invComm.run();

	    // A null result means no switch matched; an empty array prints nothing.
	    String[][] rows = invComm.getValues();

	    //if rows is null, no devices was found
	    if (rows == null) {
		out.println(Localization.getString("com.sun.netstorage.mgmt.nsmui.switches.Localization", "No_assets_found"));
		return;
	    }
	    
	    // A switch with no ports prints the no-ports message; later switches are still
	    // listed.
	    for (int i = 0; i < rows.length; i++) {
		String deviceId = rows[i][0];
		// sort the ports by the port number column

		sortedColumn =
		    (3 < SwitchConstants.PORTS_COLUMNS_SORT.length + 1) ? 
		    SwitchConstants.PORTS_COLUMNS_SORT[3] 
		    : null;

		SwitchPortsCommand subCommand =
		    new SwitchPortsCommand(sortedColumn,
					   true,
					   deviceId);

		subCommand.run();
		// Clears the checkbox header so printTable skips that column.
		SwitchConstants.PORTS_COLUMNS[0] = null;
		String[][] results = subCommand.getValues();
		//print out the result
		if (results == null || results.length == 0) {
		    out.println(Localization.getString("com.sun.netstorage.mgmt.nsmui.switches.Localization", "No_ports"));
		    continue;
		} else {
		    String tableTitle =
			Localization.getString("com.sun.netstorage.mgmt.nsmui.switches.Localization", "Switch_ports") + " " + subCommand.getSwitchName();
		    out.println("\n" + tableTitle + "\n");
		    CLIUtils.printTable(out,
					SwitchConstants.PORTS_COLUMNS,
					results);
		}
	    }

	} catch (Exception exception) {
	    throw new CommandException(exception, null, 99);
	}
    }
}
