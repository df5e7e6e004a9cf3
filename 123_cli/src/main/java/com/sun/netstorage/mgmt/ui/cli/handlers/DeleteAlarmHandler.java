package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.ui.beans.ESMAlarmModelBean;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * This class is a Subcommand Handler implementation for the delete alarm
 * command, which deletes an alarm.
 */
public class DeleteAlarmHandler extends BaseHandler implements
SubcommandHandler {
    public DeleteAlarmHandler() {
        // No code
    }

    /**
     * Executes the specified command, given the post-command arguments.
     *
     * @param  data  all data parsed out from the command line
     * @param  out   the PrintWriter that can be used to set response values
     * @return  an integer representing how the command completed, as may
     *          be needed for a batch system
     * @throws  CLIException  if something is wrong with the invoking environment
     * @throws  CLIExecutionException  if something in the execution failed
     */
    public int execute(SubcommandData data, PrintWriter out) throws
        CLIException, CLIExecutionException {
        trace("entering DeleteAlarmHandler.execute()");
        Locale l = data.getLocale();

        // The alarm id is an operand rather than an option, so the missing-value message does not
        // name any field.
        String alarmId = data.getSingleValueOperand("alarm_id");

        if (null == alarmId) {
            throw new CLIExecutionException
                (getHandlerString("esm.cli.handler.common.missingMandatoryOperand",
                    l), 1);
        }

        alarmId = alarmId.trim();

        if ("".equals(alarmId)) {
            throw new CLIExecutionException
                (getHandlerString("esm.cli.handler.common.missingMandatoryOperand",
                    l), 1);
        }

        try {
            ESMAlarmModelBean model = new ESMAlarmModelBean();
            Hashtable params = new Hashtable();

            // deleteAlarm receives the id wrapped in a one-element Vector under "alarmId", which
            // is how it is passed to the bean.
            Vector v = new Vector();
            v.addElement(alarmId);

            params.put("alarmId", v);
            params.put("userId", data.getUserName());

            EsmContextInfo ctx = new EsmContextInfo(data.getUserName());
            ESMResult result = model.deleteAlarm(ctx, params);

            // A null result is treated as success but prints nothing and returns before the
            // trailing trace call.
            if (null == result) {
                return 0;
            }

            //check if the alarm bean returned an error
            if (result.equals(ESMResult.FAILED)) {
                throw new CLIExecutionException
                    (getHandlerString("esm.cli.handler.general.failure", l),
                    1);
            }

            out.println(getHandlerString("esm.cli.handler.general.success", l));
        } catch (Exception e) {
            throw new CLIExecutionException
                (getHandlerString("esm.cli.handler.deletealarm.genericErr", l) + " " +
                e.getMessage(), 1);
        }

        trace("leaving DeleteAlarmHandler.execute()");

        return 0;
    }
}
