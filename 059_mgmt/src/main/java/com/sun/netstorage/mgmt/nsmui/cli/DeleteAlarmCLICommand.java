/*
 * Deletes event alarms whose ids are given as CLI operands, for callers passing the Admin check.
 * One AlarmsCommand is run, then each id is fetched with getAlarm and deleted in order. errId
 * follows the current id so that any failure can name it.
 */
package com.sun.netstorage.mgmt.nsmui.cli;

import com.sun.netstorage.mgmt.common.clip.AbstractCommand;
import com.sun.netstorage.mgmt.common.clip.CommandException;
import com.sun.netstorage.mgmt.common.clip.CommandOption;
import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.clip.Statement;
import com.sun.netstorage.mgmt.common.clip.StatementException;
import com.sun.netstorage.mgmt.nsmui.alarms.AlarmsCommand;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

import java.io.PrintWriter;

/**
 * CLI interface to delete event alarms.
 */
public class DeleteAlarmCLICommand extends AbstractCommand {

    private static final String BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.cli.DeleteAlarmCLI";
    private static final String ALARMS_BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.alarms.Localization";

    private static final CommandOption [] OPTIONS = new CommandOption [] {
    };

    public DeleteAlarmCLICommand() {
        super(BUNDLE, "DeleteAlarm", OPTIONS);
    }

    public void execute(PrintWriter out, Statement stmt)
            throws CommandException,
            StatementException {

        Utils.cliSecurityCheck("Admin");

        String [] ids = stmt.getOperands();
        if (ids == null || ids.length == 0) {
            throw new StatementException(Localization.getString(BUNDLE,
                    "alarm_no_id"));
        }

        // Set before each lookup so the generic handler below can report which id failed. If the
        // failure happens before the loop starts, it still holds its initial value.
        String errId = "";      // used for error reporting
        try {
            // delete the alarm(s)
            AlarmsCommand ac = new AlarmsCommand();
            ac.run();

            for (int i = 0; i < ids.length; i++) {
                errId = ids[i];
                String [] rc = ac.getAlarm(errId);
                // A null first element in the getAlarm result means the id has no alarm. The loop
                // stops there, and ids earlier in the list stay deleted.
                if (rc[0] == null) {
                    throw new StatementException(Localization.getString(
                            BUNDLE,
                            "alarm_no_alarm",
                            errId));
                }
                ac.deleteAlarm(errId);
            }

        } catch (StatementException e) {
            // The catch order matters. The unknown-alarm error is rethrown unchanged so the
            // generic Exception handler does not wrap it. An NSMUIException becomes a retrieval
            // error. Anything else, such as a null result array, becomes an unknown-id error
            // naming errId, all with code 99.
            throw e;
        } catch (NSMUIException e) {
            // An error occurred while retrieving list
            throw new CommandException(e,
                    Localization.getString(BUNDLE,
                            "alarm_retrieval_error"),
                    99);
        } catch (Exception e) {
            // The alarm could not be found or deleted
            throw new CommandException(e,
                    Localization.getString(BUNDLE,
                            "alarm_unknown_alarm_id",
                            errId),
                    99);
        }

    }
}
