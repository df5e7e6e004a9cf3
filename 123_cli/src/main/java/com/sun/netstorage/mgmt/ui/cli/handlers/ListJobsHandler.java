/*
 * Lists current jobs, historical jobs, or both, depending on two flags. With neither historical
 * nor current given, both job sets are fetched. Historical alone fetches only the history, current
 * alone fetches only the active jobs, and both together fetch and print nothing. Each set gets its
 * own DataHelper UID and session, and that session is closed right after its rows are read. All
 * fetching finishes before any printing, so a failure in the historical fetch means no output at
 * all, not even the current jobs.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelper;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelperImpl;
import com.sun.netstorage.mgmt.ui.datahelper.InvalidUIDException;
import com.sun.netstorage.mgmt.ui.datahelper.UID;

import java.io.PrintWriter;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 *  Implements the handler to support the listjobs subcommand
 *
 */
public class ListJobsHandler extends BaseHandler implements SubcommandHandler {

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

        trace("entering ListJobsHandler.execute()");
        Locale locale = data.getLocale();

        // Only presence matters here: a null Boolean means the option was not given, and the
        // flag's value is never read.
        Boolean historical = data.getBooleanOption(
            "historical");
        Boolean current = data.getBooleanOption(
            "current");

        Map [] activeConfigData = null;
        List activeData = null;
        Map [] historicalConfigData = null;
        List historicalData = null;

        // Current jobs are skipped only when historical is requested; whether current is set does
        // not affect this block.
        if (null == historical) {
            // current jobs
            trace("listing current jobs");
            try {
                /*
                 * Retrieve data from the Customizer
                 */
                DataHelper dh = DataHelperImpl.getDataHelper();

                UID aUID = new UID(data.getUserName(), "list_active_jobs",
                    2, "JobSummary");
                dh.applyFormatters(aUID, true);
                activeConfigData = dh.getConfigData(aUID);

                if (null == activeConfigData) {
                    // The session is closed before throwing because this exception leaves the try
                    // without passing through the finally below.
                    dh.closeSession(aUID);
                    throw new CLIExecutionException(
                        getHandlerString("esm.cli.handler.listattr.configErr",
                            locale), 1);
                }

                // The inner finally closes the session even when getData throws, before the outer
                // catches turn the error into a CLIExecutionException.
                try {
                    activeData = dh.getData(aUID);
                } finally {
                    dh.closeSession(aUID);
                }
            } catch (InvalidUIDException ie) {
                throw new CLIExecutionException(getHandlerString(
                    "esm.cli.handler.listjobs.genericErr", locale) + " "
                        + ie.getMessage(), 1);
            } catch (DelphiException de) {
                throw new CLIExecutionException(getHandlerString(
                    "esm.cli.handler.listjobs.genericErr", locale) + " "
                        + de.getMessage(), 1);
            }
        }

        if (null == current) {
            // historical jobs
            trace("listing historical jobs");
        try {
                /*
                 * Retrieve data from the Customizer
                 */
                DataHelper dh = DataHelperImpl.getDataHelper();

                // Follows the same steps as the current-jobs block but with a separate UID, so the
                // two queries never share a session.
                UID aUID = new UID(data.getUserName(), "list_historical_jobs",
                    2, "JobHistorySummary");
                dh.applyFormatters(aUID, true);
                historicalConfigData = dh.getConfigData(aUID);

                if (null == historicalConfigData) {
                    dh.closeSession(aUID);
                    throw new CLIExecutionException(
                        getHandlerString("esm.cli.handler.listattr.configErr",
                        locale), 1);
                }

                try {
                    historicalData = dh.getData(aUID);
                } finally {
                    dh.closeSession(aUID);
                }
            } catch (InvalidUIDException ie) {
                throw new CLIExecutionException(getHandlerString(
                    "esm.cli.handler.listjobs.genericErr", locale) + " "
                        + ie.getMessage(), 1);
            } catch (DelphiException de) {
                throw new CLIExecutionException(getHandlerString(
                    "esm.cli.handler.listjobs.genericErr", locale) + " "
                        + de.getMessage(), 1);
            }
        }

        // The printing conditions match the fetch conditions, so each report runs only with the
        // data fetched for it. Active jobs are printed before historical ones.
        if (null == historical) {
            printSummaryReport(output, locale, activeConfigData, activeData,
                "JobESMOP", "esm.cli.handler.listjobs.activeResult",
                "esm.cli.handler.listjobs.noActiveJobs");
        }

        if (null == current) {
            printSummaryReport(output, locale, historicalConfigData,
                historicalData, "JobESMOP",
                "esm.cli.handler.listjobs.historicalResult",
                "esm.cli.handler.listjobs.noHistoricalJobs");
        }

        trace("leaving ListJobsHandler.execute()");
        return 0;
    }
}
