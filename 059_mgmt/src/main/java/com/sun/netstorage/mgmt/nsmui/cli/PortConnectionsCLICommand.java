/*
 * Lists the ports attached to a port given by WWN. The first operand is the WWN,
 * AttachedPortsCommand fetches the rows for it, the fourth column is reduced to a name, and the
 * rows are printed as a table under a heading naming the WWN. A missing WWN or an empty result
 * prints a message instead of a table, and any exception is rethrown as a CommandException with
 * exit code 99.
 */
package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.ports.AttachedPortsCommand;
import com.sun.netstorage.mgmt.nsmui.ports.AttachedPortsConstants;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;

/**
 * Lists port connections
 *
 */
public class PortConnectionsCLICommand extends AbstractCommand {
    /*-----------------+
    | DEFINES          |
    +-----------------*/
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.cli.PortConnectionsCLI";

    /*-----------------+
    | DATA MEMBERS     |
    +-----------------*/
    private String find = null;

    /*-----------------+
    | CONSTANTS        |
    +-----------------*/
    private static final CommandOption[] OPTIONS = new CommandOption[] {
        // No options
    };


    /*-----------------+
    | CTORS            |
    +-----------------*/

    /**
    * Constructor
    */
    public PortConnectionsCLICommand() {

        // The command takes no options, so only operands are read.
        super(BUNDLE, "PortConnections", OPTIONS);

    }


    /*-----------------+
    | OVERLOADED       |
    +-----------------*/
    /**
     * Overloaded method, for executing the CLI
     */
    public void execute(
            PrintWriter printWriter,
            Statement statement)
            throws CommandException, StatementException {
        try {
            // maskValue stays null and is passed as is to AttachedPortsCommand.
            String maskValue = null;
            // find is an instance field that starts null; when statement is null it keeps the
            // value set by an earlier call on the same instance.
            if ( statement != null) {
                // get opertands, first one should be wwn:
                String[] operands = statement.getOperands();
                // Only the first operand is used; with no operands find becomes null.
                find = (operands.length > 0) ? operands[0] : null;
            } // if

            if (find == null) {
                printWriter.println("\n" + Localization.getString(BUNDLE,
                    "no_wwn"));
                return;
            } // if

            AttachedPortsCommand command = new AttachedPortsCommand(
                maskValue, true, find);

            // Called before getValues, whose rows are read next.
            command.getPortsByWWN();
            String[][] values = command.getValues();

            // A null or empty result prints the No_ports message and returns normally.
            if (values == null || values.length == 0) {
                printWriter.println(
                    Localization.getString(
                        "com.sun.netstorage.mgmt.nsmui.ports.Localization",
                        "No_ports"));
                return;
            } // if
            // massage the data
            for (int i = 0; i < values.length; i++) {
                // reduce the attached port entry to its name
                values[i][3] = Utils.parseNameFromDuplet(values[i][3]);
            } // for
            // execute and print table
            String portsAttachedHeading = Localization.getString(
                "com.sun.netstorage.mgmt.nsmui.ports.Localization",
                "Ports_Attached_To_")
                + " "
                + find;
            // print out title
            printWriter.println("\n" + portsAttachedHeading + "\n");
            // The rows are printed under the fixed PORTS_COLUMNS headers; index 3 was rewritten in
            // the loop above.
            CLIUtils.printTable(printWriter, AttachedPortsConstants.PORTS_COLUMNS,
                                values);
            printWriter.println();
        } catch (Exception e) {
            // Every exception, including one raised while printing, is wrapped with a null message
            // and exit code 99.
            throw new CommandException(e, null, 99);
        }
    }

}
