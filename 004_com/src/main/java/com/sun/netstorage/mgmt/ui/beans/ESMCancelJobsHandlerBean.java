/*
 * Cancels one or more jobs through the job service and returns a FrameworkMessage that lists each
 * outcome as HTML. executeAction takes the single ID from "esmNavAssetId" on the job detail page,
 * or the selected rows elsewhere. It resolves each ESMOP to an RM_Job over one Delphi connection,
 * cancels it by job ID with credentials built from the SSO token, and appends a translated success
 * or error text per job. A failure for one job stays in that job's list item and the loop goes on,
 * but a null ID ends the call. A NullPointerException or any other Throwable outside the per-job
 * block is logged and rethrown as a severe ModelBeanException. log writes the error to
 * java.util.logging with its resource key.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Job;
import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.util.UIConstants;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Action handler that cancels the selected jobs and reports the
 * result of each cancellation.
 */

public class ESMCancelJobsHandlerBean extends ContextualModelBean
    implements FrameworkActionHandler, UIActionConstants,
               UIConstants {

    /** Tracer */
    protected ESMTracer tracer = null;

    /**
     * Constructor
     * @param context FrameworkContext
     * @throws ESMException exception
     */
    public ESMCancelJobsHandlerBean(FrameworkContext context)
        throws ESMException {
        super(context);
        // The tracer is named after the runtime class, so subclasses trace under their own name.
        tracer = new ESMTracer(this.getClass().getName());
    }

    /**
     * executeAction
     * @return FrameworkMessage
     * @throws ModelBeanException model bean exception
     */
    public FrameworkMessage executeAction()
        throws ModelBeanException {

        // Stays null until the IDs are gathered, so the finally block disconnects only when a
        // connection was opened.
        Delphi delphi = null;
        //Handle multiple jobs being selected
        try {
            FrameworkMessage message = new FrameworkMessage();

            StringBuffer resultDetail = new StringBuffer();

            FrameworkContext context = this.getPresentationTierContext();
            String currentPage = context.getCurrentPageName();

            List idList = null;

            //on the detail page, get the job from context
            if (currentPage.equals("esm.page.otherdetail")) {
                // On the detail page exactly one ID is used; an absent "esmNavAssetId" makes
                // toString throw a NullPointerException, which the outer handler turns into
                // "esm.error.jobservice".
                idList = new ArrayList();
                idList.add(
                    context.get("esmNavAssetId").toString());
            } else {
                idList = context.getSelectedRowIdList();
                // An empty selection returns an error message, with type 0, before any database
                // connection is opened.
                if (idList.size() == 0) {
                    message.setMessageType(0);
                    message.setSummary("esm.job.cancel.error.nojobsselected");
                    return message;
                }
            }

            delphi = new Delphi();
            // The success type and summary are set before any cancel runs; failures of single jobs
            // show only in the detail text.
            message.setMessageType(1);

            message.setSummary("esm.job.cancel.jobsselected");

            resultDetail.append("<ul>");

            Iterator i = idList.iterator();
            while (i.hasNext()) {
                Object idTemp = i.next();
                // A null ID returns at once with a literal summary, dropping the detail built so
                // far; the finally block still disconnects.
                if (idTemp == null) {
                    message.setMessageType(0);
                    message.setSummary("Null job ID");
                    return message;
                }
                String id = idTemp.toString();

                RM_Job jobDB = null;
                
                try {                    
                    //Use Delphi to grab the DB based on the ESMOP
                    jobDB =
                        (RM_Job)BaseDataBean.parseESMOP(id, delphi);

                    // Loads the row so that getJobID returns stored data.
                    jobDB.getInstance();

                    String jobID = jobDB.getJobID();
                    resultDetail.append("<li>");
                    resultDetail.append(jobID);
                    resultDetail.append(": ");
                    
                    // Credentials are rebuilt from the session's SSO token for every job.
                    EsmContextInfo spCredentials =
                        new EsmContextInfo(context.getSsoToken());

                    JobServiceFactory.getJobService()
                        .cancelJob(spCredentials, jobID, true);

                    resultDetail.append(FrameworkUtils.translate("esm.job.cancel.succeeded",
                        "com.sun.netstorage.mgmt.ui.resources.Resources",
                        getPresentationTierContext().getLocale()));

                } catch (Exception e) {
                    // The exception is logged and a generic translated error is put into the
                    // user-visible HTML detail for that job.
                    tracer.severeESM(this, "esm.error.jobservice", e);
                    this.log("esm.error.jobservice", e);
                    resultDetail.append(FrameworkUtils.translate("esm.error.jobservice",
                        "com.sun.netstorage.mgmt.ui.resources.Resources",
                        getPresentationTierContext().getLocale()));
                }
                // Closes this job's item whether the cancel succeeded or failed.
                resultDetail.append("</li>");
            }
            // For two jobs the detail reads "<ul><li>J1: success text</li><li>J2: error
            // text</li></ul>", with the texts translated to the page locale.
            resultDetail.append("</ul>");

            message.setDetail(resultDetail.toString());

            return message;
        } catch (NullPointerException npe) {
            // Reached, for example, when the page name or "esmNavAssetId" is missing.
            tracer.severeESM(this, "esm.error.jobservice", npe);
            this.log("esm.error.jobservice", npe);
            ModelBeanException mbe = new ModelBeanException("esm.error.jobservice");
            mbe.setSeverity(ModelBeanException.Severity.SEVERE);
            throw mbe;
        } catch (Throwable t) {
            // Any other Throwable, including Errors, is reported as unknown.
            tracer.severeESM(this, "esm.error.unknown", t);
            this.log("esm.error.unknown", t);
            ModelBeanException mbe = new ModelBeanException("esm.error.unknown");
            mbe.setSeverity(ModelBeanException.Severity.SEVERE);
            throw mbe;
        } finally {
            if (delphi != null) {
                try {
                    // A failed disconnect is swallowed so it does not replace the returned message
                    // or the exception in flight.
                    delphi.disconnectFromDatabase();
                } catch (DelphiException e) {
                    // ignore error
                }
            }
        }
    }

    /**
     * This method is used to write the<code>Throwable/Exception</code> to the
     * FrameworkUI log.
     *
     * @param sResourceKey String providing the <code>Resource</code> key for the error
     *                       (<code>Log</code> lookup).
     * @param t Throwable or Exception object
     **/
    void log(String sResourceKey, Throwable t) {
        StackTraceElement[] stackTrace = t.getStackTrace();
        String stackTraceHeader = null;
        // A Throwable can carry an empty stack trace, so a fixed text stands in for the first
        // frame.
        if (stackTrace.length > 0) {
            stackTraceHeader = stackTrace[0].toString();
        } else {
            stackTraceHeader = "No Stack Trace Info";
        }

        // logrb gets the class name as source class, the first stack frame as source method and
        // the resource key as the message, looked up in the Resources bundle.
        Logger.getLogger(this.getClass().getName())
            .logrb(Level.SEVERE, this.getClass().getName(), stackTraceHeader,
                   "com.sun.netstorage.mgmt.ui.resources.Resources", sResourceKey, t);
    }
}
