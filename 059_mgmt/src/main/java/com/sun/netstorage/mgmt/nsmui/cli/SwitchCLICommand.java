package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.switches.SwitchConstants;
import com.sun.netstorage.mgmt.nsmui.switches.SwitchDetailCommand;
import com.sun.netstorage.mgmt.nsmui.switches.SwitchInventoryCommand;

import java.io.PrintWriter;

/**
 * Shows the detail of each matching switch, and with -a sets a new annotation on a single matching
 * switch.
 */
public class SwitchCLICommand extends AbstractCommand {
    private static final String BUNDLE =
	"com.sun.netstorage.mgmt.nsmui.cli.SwitchCLI";
    private String find = null;

    private static final CommandOption[] OPTIONS = new CommandOption [] {
	CommandOption.newOption('a',"annotation", false)};

    public SwitchCLICommand() {
	super(BUNDLE, "Switch", OPTIONS);
    }

    /**
     * Methods specified in the AbstractCommand class
    */
    public void execute(PrintWriter out, Statement s)
	throws CommandException, StatementException {
	// Any failure, including a null statement reaching getOption, is rethrown as CommandException
	// with code 99.
	try {
	    //get the new annotation, if one was given
	    String annotation =
		(s.getOption('a') != null) ? s.getOption('a').getArgument():null;
	    //get default sorted column and sort direction for print format table
	    SwitchConstants.COLUMNS[0] = null;  //clean out the checkbox field  
	    // Same rule as the other inventory commands: index 2 is read whenever COLUMNS_SORT has two
	    // or more entries.
	    String sortedColumn =
		(2 < SwitchConstants.COLUMNS_SORT.length + 1) ? 
		SwitchConstants.COLUMNS_SORT[2] 
		: null;
    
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

	    // The first column of each row is used below as the device id.
	    String[][] rows = command.getValues();
	    
	    //if rows is null, no device was found
	    if (rows == null) {
		out.println(Localization.getString("com.sun.netstorage.mgmt.nsmui.switches.Localization", "No_assets_found"));
		return;
	    }
	    //if an annotation was provided and more than one match
	    // was found, print the message and return
	    if (rows.length > 1 && annotation != null) {
		out.println(Localization.getString("com.sun.netstorage.mgmt.nsmui.switches.Localization", "multiple_matches"));
		return;
	    }
	    
	    // An empty result array prints nothing at all, unlike a null one.
	    for (int i = 0; i < rows.length; i++) {
		String deviceId = rows[i][0];
		SwitchDetailCommand subCommand =
		    new SwitchDetailCommand(deviceId, 
					    annotation,
					    false);
		
		subCommand.run();
		String[] values = subCommand.getValues();
		//print out the result
		if (values != null && values.length != 0) {
		    if (annotation != null) { 
			out.println(Localization.getString("com.sun.netstorage.mgmt.nsmui.switches.Localization", "New_annotation_has"));
		    }
		    // The grid has DETAIL_ROW_NUMBER rows; values longer than that, or than
		    // DETAIL_ROW_TITLES, throw an index error.
		    String titles[][] =
			new String[SwitchConstants.DETAIL_ROW_NUMBER]
			    [SwitchConstants.DETAIL_COLUMN_NUMBER];
		    // Column 0 holds the row title and column 1 the value; unused rows keep null cells.
		    for (int j=0; j< values.length; j++) {
			titles[j][0] = SwitchConstants.DETAIL_ROW_TITLES[j];
		    }
		    for (int j=0; j< values.length; j++) {
			titles[j][1] = values[j];
		    }
		    String assetTitle =
			Localization.getString("com.sun.netstorage.mgmt.nsmui.switches.Localization", "Detail_for") + 
			subCommand.getDeviceName();
		    out.println("\n" + assetTitle + "\n");
		    CLIUtils.printTable(out,
					SwitchConstants.DETAIL_COLUMNS,
					titles);
		} else {
		    out.println(Localization.getString("com.sun.netstorage.mgmt.nsmui.switches.Localization", "No_assets_found"));
		}
	    }
	    
	} catch (Exception exception) {
	    throw new CommandException(exception, null, 99);
	}
    }
}
