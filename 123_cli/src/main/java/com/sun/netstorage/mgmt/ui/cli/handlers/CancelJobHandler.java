package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Job;
import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.io.PrintWriter;
import java.util.Locale;

/**
 * Command line handler for canceling a job.
 */
public class CancelJobHandler
extends BaseHandler
implements SubcommandHandler {
    /**
     * Call back to execute the subcommand Cancel Job.
     *
     * @param cInfo Information available from the CLI framework.
     * @param stdout Framework assigned stdout.
     * @throws com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException Any
     * framework exception.
     * @throws com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException
     * Any handler runtime exception.
     * @return Return 0 for success.
     */
    public int execute(SubcommandData cInfo, PrintWriter stdout)
    throws CLIException, CLIExecutionException {
        trace("entering CancelJobHandler.execute()");
        Locale locale = cInfo.getLocale();

        // Look for mandatory parameters
        String esmopStr = null;
        String jobId = cInfo.getSingleValueOperand("job_id");
        if(null == jobId) {
            // throw exception
            throw
                    new CLIExecutionException(
                    getHandlerString("esm.cli.handler.common.missingMandatoryOperand", locale),
                    1);
        }
        jobId = jobId.trim();
        if("".equals(jobId)) {
            // throw exception
            throw new CLIExecutionException(
                    getHandlerString(
                    "esm.cli.handler.common.missingMandatoryOperand", locale),
                    1);
        }

        // Call this to convert ESMOP
        Delphi delphi = null;
        try {
            delphi = new Delphi();
            // Any failure here, including a bad cast or parse, leaves esmopStr null and is
            // reported as an invalid job.
            RM_Job tmpJob = (RM_Job) BaseDataBean.parseESMOP(jobId, delphi);
            tmpJob.getInstance();
            esmopStr = tmpJob.getJobID();
        } catch (Exception ex00) {
            // assume this is not an ESMOP
        } finally {
            // The database connection is always released, even when parsing fails; a failure to
            // disconnect is ignored.
            if(null != delphi) {
                try {
                    delphi.disconnectFromDatabase();
                } catch (DelphiException ex0) {
                    // throw aways
                }
            }
        }

        // if we don't have something it is incorrect id proceed no further
        if(null == esmopStr) {
            throw new CLIExecutionException(
                    getHandlerString(
                    "esm.cli.handler.canceljob.invalidJob", locale)
                    + " " + jobId, 1);
        }

        // we have a good ESMOP which equals a good id
        // so build up the call
        MiddleTierJobService jobService = null;

        try {
            // Both a factory exception and a null service end the command with exit code 1, but
            // they give different messages.
            jobService = JobServiceFactory.getJobService();
        } catch (ESMException fe) {
            // unable to get a cancel job interfaces
            // we need to die at this point
            throw
                    new CLIExecutionException(
                    getHandlerString(
                    "esm.cli.handler.canceljob.genericErr", locale) +
                    " " + fe.getMessage(), 1);
        }

        // should not be null
        if(null == jobService) {
            throw new CLIExecutionException(
                    getHandlerString(
                    "esm.cli.handler.canceljob.jobServiceErr",
                    locale),
                    1);
        }

        // build the esm context
        EsmContextInfo esmContextInfo =
                new EsmContextInfo(cInfo.getUserName());

        try {
            // do the cancel
            jobService.cancelJob(esmContextInfo, esmopStr, true);
        }
        catch (Exception e) {
            // print the detail error message back.
            throw new CLIExecutionException(
                    getHandlerString(
                    "esm.cli.handler.canceljob.genericErr", locale) +
                    " " + e.getMessage(), 1);
        }
        // done

        trace("leaving CancelJobHandler.execute()");
        return 0;
    }
}
