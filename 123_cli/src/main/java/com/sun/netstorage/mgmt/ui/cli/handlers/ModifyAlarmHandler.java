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

/**
 * Handler for ModifyAlarm subcommand
 *
 */
public class ModifyAlarmHandler extends BaseHandler implements SubcommandHandler {
    /**
     * Execute the ModifyAlarm subcommand
     *
     * @param data  SubcommandData which contains all the parameters needed to run the task
     * @param printWriter  PrintWriter object to write output to
     * @return  An integer value indicates the sucess of the data collection
     * @exception  CLIException  if underlying system failed to invoke handler
     * @exception  CLIExecutionException  if handler encounters all the execution errors
     */
    public int execute(SubcommandData data, PrintWriter printWriter)
        throws CLIException, CLIExecutionException {

        trace("entering ModifyAlarmHandler.execute()");

        Locale locale = data.getLocale();

        // The operand is required. Both null and all-whitespace values are rejected with the same
        // message.
        String alarmIdOperand = data.getSingleValueOperand("alarm_id");

        // "alarm_id" is mandatory. the error is only issued if the
        // operand is null in which case it's malformed/missing
        if (null == alarmIdOperand) {
            throw new CLIExecutionException(getHandlerString("esm.cli.handler.common.missingMandatoryOperand", locale), 1);
        }

        String alarmId = alarmIdOperand.trim();
        if ("".equals(alarmId)) {
            throw new CLIExecutionException(getHandlerString("esm.cli.handler.common.missingMandatoryOperand", locale), 1);
        }

        String alarmNote = null;

        // Both notes are read before either is checked. If both are given, addnote takes priority
        // and setnote is silently ignored, so the two options are not checked for exclusivity.
        String addnote = data.getSingleValueOption("addnote");
        String setnote = data.getSingleValueOption("setnote");

        // Both "addnote" and "setnote" are optional; "addnote" wins if both are given
        if (null != addnote) {
            alarmNote = addnote;
        } else if (null != setnote) {
            alarmNote = setnote;
        } else {
            // Either "addnote" or "setnote" is mandatory. Missing both options
            // will cause an exception to be thrown
            throw new CLIExecutionException(getHandlerString("esm.cli.handler.modifyalarm.missingNote", locale), 1);
        }

        try {

            // Get an instance of ESMAlarmModelBean
            ESMAlarmModelBean esmAlarmModelBean = new ESMAlarmModelBean();

            // The alarm id and the note are plain Strings, as the notes job reads them.
            Hashtable hashInfo = new Hashtable();
            hashInfo.put("alarmId", alarmId);
            hashInfo.put("alarmNotes", alarmNote);

            ESMResult result =
                    esmAlarmModelBean.saveAlarmNotes(new EsmContextInfo(
                    data.getUserName()), hashInfo);

            // A null result is treated as success, but it returns early, so no success message is
            // printed and the leaving trace is skipped.
            if (result == null) {
                return 0;
            }

            // Only ESMResult.FAILED counts as failure. Any other non-null result prints the
            // success message.
            if (result.equals(ESMResult.FAILED)){
                throw new CLIExecutionException(getHandlerString("esm.cli.handler.general.failure", locale), 1);
            } else {
                printWriter.println(getHandlerString("esm.cli.handler.general.success", locale));
            }

        } catch (Exception e) {
            // This catch-all also catches the CLIExecutionException thrown just above for FAILED.
            // That failure is re-wrapped, so its message is prefixed with the generic modalarm
            // error text.
            throw new CLIExecutionException(getHandlerString("esm.cli.handler.modalarm.genericErr", locale) + " " + e.getMessage(), 1);
        }

        trace("leaving ModifyAlarmHandler.execute()");

        // Return 0 for success or any number greater that 1 for failure
        return 0;
    } //end method execute
} // end class
