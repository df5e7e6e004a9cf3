package com.sun.netstorage.array.mgmt.cfg.bui.jobs;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerFactory;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Table model for the summary table.
 *
 */
public final class JobsHistoricalSummaryModel extends CCActionTableModel {
    
    /**
     * Default XML file used by this class.
     */
    public static final String DEFAULT_XML =
        "/jsp/jobs/JobsHistoricalSummaryTable.xml";

    /**
     * Job ID
     */
    public static final String CHILD_ID = "idData";
 
    /**
     * Hidden Job ID
     */
    public static final String CHILD_HIDDENID = "hiddenJobId";

    /**
     * Job description
     */
    public static final String CHILD_DESCRIPTION = "descriptionData";

    /**
     * End time
     */
    public static final String CHILD_ENDTIME = "endTimeData";

    /**
     * Status of the job
     */
    public static final String CHILD_STATUS = "statusData";

    /**
     * The constructor.
     * Used internally by the class only.
     *
     * @param xmlFile the XML file used to build the table model
     */
    public JobsHistoricalSummaryModel(String xmlFile) {
        // The request context must be available when the model is built, since the servlet context
        // is read from it.
        super(RequestManager.getRequestContext().getServletContext(),
               xmlFile);
        initHeaders();
    } // Constructor


    /**
     * The constructor.
     * This should be called for all instantiations from a ViewBean.
     *
     */
    public JobsHistoricalSummaryModel() {
        this(DEFAULT_XML);
    } // Constructor


    /**
     * Initialize table labels with values.
     */
    private void initHeaders() {
        //
        // Set labels and default values
        //
        this.setActionValue("CancelButton",
                            JobsHistoricalSummaryData.BUTTON);
        this.setActionValue("id",
                            "se6920ui.jobs.summary.job.id");
        this.setActionValue("description",
                            "se6920ui.jobs.summary.job.description");
        this.setActionValue("endTime",
                            "se6920ui.jobs.summary.job.endtime");
        this.setActionValue("elapsedTime",
                            "se6920ui.jobs.summary.job.elapsedtime");
        this.setActionValue("status",
                            "se6920ui.jobs.summary.job.status");
    } // initHeaders


    /**
     * Gets the ConfigContext from the session and
     * populates the table with the completed jobs.
     */
    public void initModelRows()
            throws ConfigMgmtException
    {
        Trace.methodBegin(this, "initModelRows");
        RequestContext rq = RequestManager.getRequestContext();
        HttpServletRequest httprq = rq.getRequest();
        HttpSession session = httprq.getSession();
        // The config context is read straight from the session; the details view gets it through
        // UIUtil instead.
        ConfigContext cfgctx = (ConfigContext)session.getAttribute("ConfigContext");
        JobsHistoricalSummaryData jobList = new JobsHistoricalSummaryData();

        //
        // Clear current data
        //
        this.clear();
        // Both the rows and the model data are cleared so a repeated call does not add to earlier
        // rows.
        this.clearModelData();

        JobManagerInterface jobManIF = JobManagerFactory.create();
        try {
            jobManIF.init(cfgctx, null);
            // Show-all is off here, unlike the details view, which turns it on to find a job by
            // id.
            jobManIF.setShowAllJobs(false);
            List localJobList = jobManIF.getCompletedList();
            int numJobs = localJobList.size();
        
            for (int i = 0; i < numJobs; i++) {
                this.appendRow();
                // Each new row starts out unselected, so table actions only apply to rows the user
                // picks.
                setRowSelected(false);
                JobInterface jobIF = (JobInterface)localJobList.get(i);
                String id = jobIF.getId();
                setValue(CHILD_ID, id);
                // The id is stored twice: the visible copy is the link, and the hidden copy is
                // read back by the tiled view on drill-down.
                setValue(CHILD_HIDDENID, id);
            
                boolean UIJob = jobIF.isUIJob();
                if (UIJob) {
                    setValue(CHILD_DESCRIPTION, jobIF.getDescription());
                } else {
                    //
                    // Since jobManager does not provide any parameter substitution
                    // functionality, so when the job is CreatingVdisksBadDiskError,
                    // the jobManager result JobDescription is not support parameter
                    // substitution, thus I have to parse the jobDescription, get the
                    // substited parameter, and performance the parameter substitution
                    // to get the I18N result.
                    //
                    if (jobIF.getDescription().indexOf("CreatingVdisksBadDiskError")
                            != -1) {
                        // Same parsing as in the details view: the text after the first colon is
                        // the value substituted into the message.
                        String diskInfo = jobIF.getDescription().substring(
                            jobIF.getDescription().indexOf(":") + 1);
                        setValue(CHILD_DESCRIPTION,
                                 UIUtil.getBUIString1Subst(
                                 "se6920.job.description.CreatingVdisksBadDiskError",
                                 diskInfo));
                    } else{
                        setValue(CHILD_DESCRIPTION,
                             UIUtil.getBUIString("se6920.job.description."
                                     + jobIF.getDescription()));
                    }
                }
                Date endTime = jobIF.getEndTime();
                setValue(CHILD_ENDTIME, endTime);
                if (UIJob) {
                    int nErrors = jobIF.getTaskFailureCount();
                    String statusKey = null;
                
                    if (jobIF.isActive()) {
                        // The key is chosen by count for singular or plural wording; 1 gives the
                        // "error" key, and 0 or 2 give the "errors" key.
                        statusKey = (nErrors == 1) ? "se6920ui.jobs.runningerror"
                                                   : "se6920ui.jobs.runningerrors";
                    } else {
                        statusKey = (nErrors == 1) ? "se6920ui.jobs.completeerror"
                                                   : "se6920ui.jobs.completeerrors";
                    }
                    setValue(CHILD_STATUS, UIUtil.getBUIString1Subst(statusKey,
                                                                 Integer.toString(nErrors)));
                } else {
                    // A non-UI job that is still active shows "running" whatever its job status.
                    setValue(CHILD_STATUS, jobIF.isActive() ?
                                                 UIUtil.getBUIString("se6920ui.jobs.running") :
                                                 UIUtil.getBUIString("se6920.jobs.status."+jobIF.getJobStatus()));
                }
        }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "initModelRows", "Error retrieving job information.");
            // The exception is rethrown after tracing, so the caller decides how to report it;
            // rows already added stay in the model.
            throw cme;
        }

    } // initModelRows
    
} // JobsHistoricalSummaryModel
