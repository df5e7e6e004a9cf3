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

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * Table model of current jobs for the summary page; each row mirrors one job from the job manager.
 */
public final class JobsCurrentSummaryModel extends CCActionTableModel {

    // XML file definition for the model control
    public final static String DEFAULT_XML = "/jsp/jobs/JobsSummaryTable.xml";

    public final static String CHILD_ID             = "idData";
    public final static String CHILD_HIDDENID       = "hiddenJobId";
    public final static String CHILD_DESCRIPTION    = "descriptionData";
    public final static String CHILD_STARTTIME      = "startTimeData";
    public final static String CHILD_ELAPSEDTIME    = "elapsedTimeData";
    public final static String CHILD_PERCENTCOMPLETE= "percentCompleteData";

    /**
     * Creates the model from the given xml definition file.
     *
     * @param xmlFileName xml definition file
     */
    public JobsCurrentSummaryModel(String xmlFileName) {
        // A request context must exist, since the servlet context is taken from it at construction
        // time.
        super(RequestManager.getRequestContext().getServletContext(),
            xmlFileName);
        initHeaders();
    }

    /**
     * Creates the model from the default xml definition file.
     */
    public JobsCurrentSummaryModel() {
        this(DEFAULT_XML);
    }

    //
    // Initialization Methods.  Note, if want these to extend to extensions,
    // they have to be public methods.
    //

    /**
     * Initialize Table Headers.
     */
    private void initHeaders() {
        // Header and button labels are resource keys that the table resolves when it is shown.
        setActionValue("CancelButton",
            "se6920ui.jobs.current.summary.button");
        setActionValue("id",
            "se6920ui.jobs.summary.job.id");
        setActionValue("description",
            "se6920ui.jobs.summary.job.description");
        setActionValue("startTime",
            "se6920ui.jobs.summary.job.starttime");
        setActionValue("elapsedTime",
            "se6920ui.jobs.summary.job.elapsedtime");
        setActionValue("percentComplete",
            "se6920ui.jobs.summary.job.percentcomplete");
    }

    /**
     * Initialize model rows, calls query.
     */
    @SuppressWarnings("unchecked")
    public void initModelRows() throws ConfigMgmtException {

        Trace.methodBegin(this, "initModelRows");

        // Get config context and request context
        ConfigContext cfgctx = UIUtil.getConfigContext();
        RequestContext rq = RequestManager.getRequestContext();

        // Initialize data holder
        JobsCurrentSummaryData data = new JobsCurrentSummaryData();

        // Clear data
        clear();
        // Both existing rows and model data are cleared so repeated calls rebuild the table
        // instead of appending to it.
        clearModelData();

        // Create manager
        JobManagerInterface jobManIF =
             JobManagerFactory.create();

        List jobList = null;

        // Initialize manager and retrieve the job list,
        // rethrow if there are problems
        try {
            jobManIF.init(cfgctx, null);
            // Any failure in init, the filter or the list fetch is traced and rethrown so the
            // caller decides how to report it.
            jobManIF.setShowAllJobs (false);
            jobList = jobManIF.getItemList();
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "initModelRows", "Error retrieving job information.");
            throw cme;
        }

        // Add one row per job
        int numJobs = jobList.size();
        for(int i =0; i < numJobs; i++) {
            // appendRow moves the current row to the new row, so the setValue calls below fill in
            // this job's row.
            appendRow();
            // New rows start unselected so a selection left over from earlier rows does not carry
            // onto refreshed data.
            setRowSelected(false);
            JobInterface jobIF = (JobInterface)jobList.get(i);
            String id = jobIF.getId();
            setValue(CHILD_ID, id); // This is the user visible job ID
            // The ID is stored twice; the hidden copy travels with the row's form data for actions
            // on the selected job.
            setValue(CHILD_HIDDENID, id); // This is the job ID

            // Generate message for UI Jobs and set data
            boolean UIJob = jobIF.isUIJob ();
            // UI jobs store display text, while the other jobs store a key suffix resolved through
            // the resource bundle.
            if (UIJob)
                setValue (CHILD_DESCRIPTION, jobIF.getDescription ());
            else
                setValue (CHILD_DESCRIPTION,
                   UIUtil.getBUIString ("se6920.job.description."+
                      jobIF.getDescription ()));
            Date startTime = jobIF.getStartTime();
            Date endTime = jobIF.getEndTime();
            // The long date and time style follows the user's locale, matching the details page
            // format.
            setValue (CHILD_STARTTIME,
               DateFormat.getDateTimeInstance (
               DateFormat.LONG, DateFormat.LONG,
               UIUtil.getLocale()).format (startTime));
            setValue (CHILD_ELAPSEDTIME,
               UIUtil.getElapsedTime (startTime, endTime,
               "se6920.jobs.elapsedtime"));
            setValue (CHILD_PERCENTCOMPLETE,
               UIUtil.getBUIString1Subst
               ("se6920ui.jobs.current.summary.percentcomplete",
               Integer.toString (jobIF.getPercentComplete())));
        }
    }
}
