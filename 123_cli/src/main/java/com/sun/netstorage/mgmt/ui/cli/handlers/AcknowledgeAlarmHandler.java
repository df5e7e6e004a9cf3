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
 * Command line handler for the acknowledge alarm CLI command.
 */
public class AcknowledgeAlarmHandler extends BaseHandler
        implements SubcommandHandler {

    /**
     * Call back to execute the subcommand Acknowledge Alarm.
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
        trace("entering AcknowledgeAlarmHandler.execute()");
        Locale locale = cInfo.getLocale();

        // Get mandatory parameters
        String alarmid = cInfo.getSingleValueOperand("alarm_id");

        // A missing operand and a blank one give the same message and exit code 1.
        if (null == alarmid) {
            // Throw exception
            throw new CLIExecutionException(
                    getHandlerString(
                    "esm.cli.handler.common.missingMandatoryOperand",
                    locale), 1);
        }

        // Check if there are any problems with operand value
        alarmid = alarmid.trim();

        // Throw exception if string is zero length
        if ("".equals(alarmid)) {
            // Throw exception
            throw new CLIExecutionException(
                    getHandlerString(
                    "esm.cli.handler.common.missingMandatoryOperand",
                    locale), 1);
        }

        // A null result from the bean returns 0 with no success message printed.
        ESMResult ackResult = null;
        // This catch also wraps the FAILED exception thrown inside the try, so users see the
        // generic acknowledge error followed by the failure text.
        try {
            // call framework, need job framework to use this way
            ESMAlarmModelBean dataBean = new ESMAlarmModelBean();

            // TBD these should be defined in appropriate places
            Hashtable ackParams = new Hashtable();
            // The bean takes alarm ids as a Vector, even for a single alarm.
            Vector vectorAlarmIds = new Vector();
            vectorAlarmIds.addElement(alarmid);

            ackParams.put("alarmId", vectorAlarmIds);
            ackParams.put("userId", cInfo.getUserName());

            // The method name is spelled this way on the bean, so it must stay as written.
            ackResult = dataBean.aknowledgeAlarm(
                    new EsmContextInfo(cInfo.getUserName()), ackParams);

            if (null == ackResult) {
                return 0;
            }

            // Indicate to the user whether this succeeded or not.
            if (ackResult.equals(ESMResult.FAILED)) {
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
                    getHandlerString("esm.cli.handler.ackalarm.genericErr",
                    locale) + " " + e.getMessage(), 1);
        }

        trace("leaving AcknowledgeAlarmHandler.execute()");
        return 0;
    }
}
