/*
 * Cancels a job named by the job_id operand. The operand is first resolved through a database
 * lookup into a job ID. The handler then gets the middle-tier job service and asks it to cancel
 * that job under the caller's user name. Each failure becomes a CLIExecutionException with exit
 * code 1, and success returns 0.
 */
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

public class CancelJobHandler extends BaseHandler
        implements SubcommandHandler {

    public CancelJobHandler() {
    }

    public int execute(SubcommandData data, PrintWriter err)
            throws CLIException, CLIExecutionException {
        trace("entering CancelJobHandler.execute()");

        Locale loc = data.getLocale();

        // Check for missing mandatory fields
        String ops = data.getSingleValueOperand("job_id");

        // A missing operand and one that is blank after trimming both give the same
        // missing-operand message.
        if (null == ops) {
            throw new CLIExecutionException(getHandlerString(
                    "esm.cli.handler.common.missingMandatoryOperand", loc),
                    1);
        }

        String job_id = ops.trim();
        if ("".equals(job_id)) {
            throw new CLIExecutionException(getHandlerString(
                    "esm.cli.handler.common.missingMandatoryOperand", loc),
                    1);
        }

        //parse away the ESM_OP if needed
        String jobID = null;
        Delphi laurel = null;
        // Any exception from parsing or loading the job is swallowed, including a
        // ClassCastException if parseESMOP returns a bean that is not an RM_Job. jobID then stays
        // null and is reported below as an invalid job.
        try {
          laurel = new Delphi();
          RM_Job job = (RM_Job)BaseDataBean.parseESMOP(job_id,laurel);
          job.getInstance();
          jobID = job.getJobID();
        } catch (Exception ex) {
            //should not come here. We can handle the nullPointerException below.
        } finally {
            // The connection is released in finally whether or not the lookup succeeded. A failure
            // to disconnect is ignored, so it never replaces the outcome of the lookup.
            try {
                if (laurel != null) {
                  laurel.disconnectFromDatabase();
                }
            } catch (DelphiException ex) {
                //ignore
            }
        }

        // A null jobID covers a parse failure, a failed load, and a loaded job with no ID. The
        // message appends the trimmed operand text the user gave.
        if (null == jobID) {
            throw new CLIExecutionException(
                getHandlerString(
                    "esm.cli.handler.canceljob.invalidJob", loc)
                + " " + job_id, 1);
        }

        MiddleTierJobService mtjs;
        try {
            mtjs = JobServiceFactory.getJobService();
        } catch (ESMException ex) {
            throw new CLIExecutionException(
                getHandlerString(
                    "esm.cli.handler.canceljob.genericErr", loc)
                + " " + ex.getMessage(), 1);
        }

        // The factory can return null without throwing, so that case gets its own message.
        if (null == mtjs) {
            throw new CLIExecutionException(
                getHandlerString(
                    "esm.cli.handler.canceljob.jobServiceErr", loc),
                        1);
        }

        EsmContextInfo esmCI = new EsmContextInfo(data.getUserName());
        try {
            // Any exception from the cancel call is wrapped with its message and exit code 1.
            // Nothing is printed on success.
            mtjs.cancelJob(esmCI, jobID, true);
        } catch (Exception ex) {
            throw new CLIExecutionException(
                getHandlerString(
                    "esm.cli.handler.canceljob.genericErr", loc)
                + " " + ex.getMessage(), 1);
        }

        trace("leaving CancelJobHandler.execute()");
        return 0;
    }
}
