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
 * Command line handler for the close alarm CLI command.
 */
public class CloseAlarmHandler extends BaseHandler
        implements SubcommandHandler {

    /**
     * Call back to execute the subcommand Close Alarm.
     *
     * @param cInfo Information available from the CLI framework.
     * @param stdout Framework assigned stdout.
     * @throws com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException
     * Any framework exception.
     * @throws
     * com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException
     * Any handler runtime exception.
     * @return Return 0 for success.
     */
    public int execute(SubcommandData cInfo, PrintWriter stdout)
            throws CLIException, CLIExecutionException {
        trace("entering CloseAlarmHandler.execute()");

        Locale locale = cInfo.getLocale();

        // Get mandatory parameters
        String alarmid = cInfo.getSingleValueOperand("alarm_id");

        if (null == alarmid) {
            // Throw exception
            throw new CLIExecutionException(
                    getHandlerString(
                    "esm.cli.handler.common.missingMandatoryOperand",
                    locale), 1);
        }

        // Check if there are any problems with operand request
        alarmid = alarmid.trim();

        // Throw exception if string is zero length
        if ("".equals(alarmid)) {
            // Throw exception
            throw new CLIExecutionException(
                    getHandlerString(
                    "esm.cli.handler.common.missingMandatoryOperand",
                    locale), 1);
        }

        ESMResult clearResult = null;

        // The catch also wraps the FAILED exception thrown inside the try, so the close-alarm
        // generic error prefix comes first.
        try {
            // Call framework.  Need job framework to use this way
            ESMAlarmModelBean dataBean = new ESMAlarmModelBean();

            // These should be defined in appropriate places
            Hashtable clearParams = new Hashtable();

            Vector vectorAlarmIds = new Vector();

            vectorAlarmIds.addElement(alarmid);

            // The keys "alarmId" and "userId" and the Vector of ids must match what closeAlarm
            // reads.
            clearParams.put("alarmId", vectorAlarmIds);
            clearParams.put("userId", cInfo.getUserName());

            clearResult = dataBean.closeAlarm(new EsmContextInfo(cInfo.getUserName()), clearParams);

            // A null result counts as success but prints nothing.
            if (null == clearResult) {
                return 0;
            }

            // Indicate to the user whether this succeeded or not.
            if (clearResult.equals(ESMResult.FAILED)) {
                throw new CLIExecutionException(
                        getHandlerString("esm.cli.handler.general.failure",
                        locale), 1);
            } else {
                stdout.println(getHandlerString(
                        "esm.cli.handler.general.success", locale));
            }
        } catch (Exception e) {
            //print the detail error message back.
            throw new CLIExecutionException(
                    getHandlerString("esm.cli.handler.closealarm.genericErr",
                    locale) + " " + e.getMessage(), 1);
        }

        trace("leaving CloseAlarmHandler.execute()");

        return 0;
    }
}
