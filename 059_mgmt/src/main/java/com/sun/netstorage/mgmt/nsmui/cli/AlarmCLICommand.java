package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.alarms.AlarmsCommand;
import com.sun.netstorage.mgmt.nsmui.common.Configuration;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;
import java.util.Date;

/**
 * This class implements the 'alarm' command, which
 * retrieves the details for a given alarm id.
 */
public class AlarmCLICommand extends AbstractCommand {

    /**
     * The name of the message bundle which contains
     * the localized messages for this class.
     */
    private static final String BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.cli.AlarmCLI";

    /**
     * The name of the message bundle which contains
     * the localized messages used in this class.
     */
    private static final String ALARMS_BUNDLE =
        "com.sun.netstorage.mgmt.nsmui.alarms.Localization";

    /*
     * Some constant strings used in the output associated with this command.
     */
    private static final String[] fields = {
        Localization.getString(ALARMS_BUNDLE, "details_description"),
        Localization.getString(ALARMS_BUNDLE, "details_time"),
        Localization.getString(ALARMS_BUNDLE, "details_details")
    };

    /**
     * The data for the alarm details.
     */
    private String[] data = new String[3];

    /**
     * The options which may be passed as part of the CLI grammar.
     */
    private static final CommandOption[] OPTIONS = new CommandOption[0];

    /**
     * Default constructor.
     */
    public AlarmCLICommand() {
        // OPTIONS are the options available for this command.
        super(BUNDLE, "Alarm", OPTIONS);
    }


    /**
     * Prints the description, time and details of the single alarm whose id is the first operand.
     * Any further operands are ignored.
     */
    public void execute(
        PrintWriter out,
        Statement statement)
    throws
        CommandException,
        StatementException {

        // The "Guest" level is enough here, unlike the admin-only commands.
        Utils.cliSecurityCheck("Guest");

        // The user must pass in the alarm id.  Attempt to grab that
        // token now.
        String array_label = Configuration.
                getProperty("REGISTRY_HOST");
        // A missing id is rejected before any connection to the array is attempted.
        String[] operands = statement.getOperands();
        if (operands == null || operands.length == 0) {
            throw new StatementException(Localization.getString(
                BUNDLE, "alarm_no_id"));
        }

        try {
            AlarmsCommand alarmCommand = new AlarmsCommand(array_label);

            // initialize the class
            alarmCommand.run();

            // Retrieve the alarm details.
            String[] alarm = alarmCommand.getAlarm(operands[0]);

            // Check that a reasonable response was returned.
            if (alarm == null || alarm[0] == null) {
                // This StatementException is caught by the generic Exception handler below and
                // rewrapped as a CommandException with the same message.
                throw new StatementException(Localization.getString(BUNDLE,
                    "alarm_unknown_alarm_id"));
            }

            // Slot 0 of the alarm row is the id, so the printed fields start at slot 1.
            data[0] = alarm[1];
            // Slot 2 holds epoch milliseconds as text; a non-numeric value throws
            // NumberFormatException, reported as an unknown alarm id.
            data[1] = new Date(Long.parseLong(alarm[2])).toString();
            data[2] = alarm[3];

            // Print the alarm details.
            CLIUtils.printDetail(out, fields, data);
        } catch (NSMUIException nsmuie) {
            // Thrown when the alarm source itself fails, as opposed to a bad id.
            throw new CommandException(nsmuie,
                Localization.getString(
                BUNDLE, "alarm_retrieval_error"),
                99);
        } catch (Exception e) {
            // Catches everything else, including parse errors and a short alarm row, and reports
            // it as an unknown alarm id.
            throw new CommandException(e, Localization.getString(
                BUNDLE, "alarm_unknown_alarm_id"),
                99);
        }
    }
}
