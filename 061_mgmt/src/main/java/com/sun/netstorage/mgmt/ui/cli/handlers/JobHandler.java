/*
 * Runs a CLI subcommand on one job: reads the job-id operand and the details, cancel and delete
 * options, looks up the job service, then carries out each requested action in that order. Details
 * are printed as a one-row table, while cancel and delete print the service's localized result
 * message. An option is acted on whenever its value is non-null, so several actions can run in one
 * call. Every failure ends as a CLIExecutionException with code 9, and success returns 0.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.esm.logic.jobservice.api.JobDetails;
import com.sun.netstorage.mgmt.esm.logic.jobservice.api.SSMJobService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.locale.Localize;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.util.CliPrintHelper;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.io.PrintWriter;

/**
 * The handler for the JOB
 */
public class JobHandler extends SimpleHandler {

    public int execute(SubcommandData theSubcommandData, PrintWriter out) throws CLIException, CLIExecutionException {

        super.execute(theSubcommandData, out);

        // get jobs id value
        String jobID = theSubcommandData.getSingleValueOperand("job-id");
        // get cancel option
        Boolean cancel = theSubcommandData.getBooleanOption("cancel");

        // Options are null when not given; only null-ness is tested below, so an option whose
        // value is false still triggers its action.
        Boolean delete = theSubcommandData.getBooleanOption("delete");
        // get details option
        Boolean details = theSubcommandData.getBooleanOption("details");
        // details object for the job
        JobDetails jobs = null;
        // result object to be returned from service
        ESMResult results = null;
        // get the user
        String user = theSubcommandData.getUserName();
        // This context, built from the calling user's name, is passed to every job service call
        // below.
        EsmContextInfo esmInfo = new EsmContextInfo(user);

        try {
            // get the job Service from ServiceLocator
            SSMJobService jobService = (SSMJobService) ServiceLocator.
                getService(com.sun.netstorage.mgmt.esm.logic.jobservice.api.SSMJobService.class);
            // This exception is caught by the outer catch and rethrown with the same message, its
            // cause and code 9.
            if (null == jobService) {
                throw new CLIExecutionException(Localize.
                    getString(com.sun.netstorage.mgmt.ui.cli.handlers.HandlerMessages.class,
                        "cli.no.job.service.found", getLocale()),
                    9);
            }
            // if details
            if (null != details) {
                try {
                    // call jobService to get JobDetails
                    jobs = jobService.getJobDetails(esmInfo, jobID, getLocale());
                    // Exactly one row, whose four columns follow the order of the header keys
                    // built below.
                    String[][] data = new String[1][4];
                    data[0][0] = jobs.getDescription();
                    // A job that has not started or not finished has a null time, which is shown
                    // as "NA" rather than calling toString on null.
                    data[0][1] = jobs.getStartTime() == null ? "NA" : jobs.getStartTime().toString();
                    data[0][2] = jobs.getEndTime() == null ? "NA" : jobs.getEndTime().toString();
                    data[0][3] = jobs.getCompletionCodeDisplay();
                    // print the jobs.
                    String title = "cli.title.job.details";
                    String[] titleArgs = {jobID};
                    String[] header = {"cli.description", "cli.start.time", "cli.end.time", "cli.completion"};
                    CliPrintHelper.print(title, titleArgs, header, data, isVerbose(),
                        isNoHeading(), out,
                        HandlerMessages.class, getLocale());
                } catch (Exception e) {
                    if (isVerbose()) {
                        e.printStackTrace();
                    }
                    // Only the caught exception's cause is kept, so if that cause is null the
                    // underlying error is visible only through the verbose stack trace.
                    throw new CLIExecutionException("Can not retrive the details for this job", e.getCause(), 9);
                }

            }
            // if cancel
            if (null != cancel) {
                try {
                    // The single job id is wrapped in a one-element array because the service
                    // takes a list of ids.
                    results = jobService.cancelJobs(esmInfo, new String[]{jobID}, true);
                    out.println(results.getLocalizedMessage(getLocale()));
                } catch (ESMException e) {
                    if (isVerbose()) {
                        e.printStackTrace();
                    }
                    throw new CLIExecutionException("Can not cancel this job", e.getCause(), 9);
                } catch (Exception e) {
                    if (isVerbose()) {
                        e.printStackTrace();
                    }
                    throw new CLIExecutionException("Can not cancel this job", e.getCause(), 9);
                }
            }
            // if delete
            if (null != delete) {
                try {
                    // Only ESMException is caught here; any other exception goes straight to the
                    // outer catch.
                    results = jobService.deleteJobs(esmInfo, new String[]{jobID});
                    out.println(results.getLocalizedMessage(getLocale()));
                } catch (ESMException e) {
                    if (isVerbose()) {
                        e.printStackTrace();
                    }
                    throw new CLIExecutionException("Can not delete this job", e.getCause(), 9);
                }
            }
        } catch (Exception e) {
            if (isVerbose()) {
                e.printStackTrace();
            }
            // Inner CLIExecutionExceptions land here too and are rebuilt from their message and
            // cause, so the caller always sees code 9.
            throw new CLIExecutionException(e.getMessage(), e.getCause(), 9);
        }
        return (0);
    }
}
