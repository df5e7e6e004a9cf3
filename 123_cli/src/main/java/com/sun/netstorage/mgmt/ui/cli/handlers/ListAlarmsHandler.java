package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelper;
import com.sun.netstorage.mgmt.ui.datahelper.InvalidUIDException;
import com.sun.netstorage.mgmt.ui.datahelper.UID;

import java.io.PrintWriter;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 *  Implements the handler to support the listalarms subcommand
 *
 */
public class ListAlarmsHandler extends BaseHandler implements SubcommandHandler {

    /**
     * Class method called by the framework to execute the command.
     *
     * @param   data    The arguments passed in.
     * @param   output  Use this stream for displaying data
     *                  when implementing a different one.
     *
     * @return  0, success.
     * @throws CLIException If there is a problem with the execution
     * of the command.
     * @throws CLIExecutionException
     */
    public int execute(SubcommandData data, PrintWriter output)
       throws CLIException, CLIExecutionException {

        trace("entering ListAlarmsHandler.execute()");
        Locale locale = data.getLocale();

        try {
            /*
             * Retrieve data from the Customizer
             */
            DataHelper dh = DataHelper.getDataHelper();

            // The view name and report type select which column configuration and data DataHelper
            // returns for this user.
            UID aUID = new UID(data.getUserName(), "cli_list_alarms",
                2, "AlarmSummary");
            try {
            // Formatters are applied before fetching config and data so the values come back
            // formatted.
            dh.applyFormatters(aUID, true);
            Map [] configData = dh.getConfigData(aUID);

            // Without column configuration no report can be laid out, so this fails with exit code
            // 1.
            if (null == configData) {
                throw new CLIExecutionException(
                    getHandlerString("esm.cli.handler.listalarms.configErr",
                        locale),
                    1);
            }

            List allData = dh.getData(aUID);

            // AlarmESMOP is passed through to the report printer; the last two keys pick the
            // result heading and the empty-list message.
            printSummaryReport(output, data.getLocale(), configData, allData,
                "AlarmESMOP", "esm.cli.handler.listalarms.result",
                "esm.cli.handler.listalarms.noAlarms");

            // The session is closed whether or not an exception is thrown above.
            } finally {
                dh.closeSession(aUID);
            }
        } catch (InvalidUIDException ie) {
            // Both data-layer exceptions become a CLI failure with exit code 1 and the localized
            // generic message.
            throw new CLIExecutionException(getHandlerString(
                "esm.cli.handler.listalarms.genericErr", locale) + " "
                    + ie.getMessage(), 1);
        } catch (DelphiException de) {
            throw new CLIExecutionException(getHandlerString(
                "esm.cli.handler.listalarms.genericErr", locale) + " "
                    + de.getMessage(), 1);
        }

        trace("leaving ListAlarmsHandler.execute()");
        return 0;
    }
}
