package com.sun.netstorage.array.mgmt.cfg.bui.jobs;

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

public final class JobsCurrentSummaryModel extends CCActionTableModel {

    /**
     * Default Location of XML Model file.
     */
    public static final String DEFAULT_XML = "/jsp/jobs/JobsSummaryTable.xml";

    /**
     * Id field of table
     */
    public static final String CHILD_ID = "idData";

    /**
     * Hidden Id field of table
     */
    public static final String CHILD_HIDDENID = "hiddenJobId";

    /**
     * Description field of table
     */
    public static final String CHILD_DESCRIPTION = "descriptionData";

    /**
     * Start Time field of table
     */
    public static final String CHILD_STARTTIME = "startTimeData";

    /**
     * Elapsed Time field of table
     */
    public static final String CHILD_ELAPSEDTIME = "elapsedTimeData";

    /**
     * Percent Complete field of table
     */
    public static final String CHILD_PERCENTCOMPLETE = "percentCompleteData";

    /**
     * Remaining Time field of table
     */
    public static final String CHILD_REMAININGTIME = "remainingTimeData";


    /**
     * Creates a new instance using the specified string.
     *
     * @param xmlFile the xmlFile to load.
     */
    public JobsCurrentSummaryModel(String xmlFile) {
        // The servlet context comes from the current request, so this model can only be built
        // while a request is being handled.
        super(RequestManager.getRequestContext().getServletContext(),
              xmlFile);

        // set those defaults.
        initHeaders();
    }

    /**
     * Creates a new instance and loads the default xml file.
     */
    public JobsCurrentSummaryModel() {
        this(DEFAULT_XML);
    }

    /**
     * Set the attributes for each column.
     */
    private void initHeaders() {

        // declarative infrastructure to gen headers
        setActionValue("CancelButton", "se6920ui.jobs.current.summary.button");

        setActionValue ("id", "se6920ui.jobs.summary.job.id");

        setActionValue ("description", "se6920ui.jobs.summary.job.description");

        setActionValue ("startTime", "se6920ui.jobs.summary.job.starttime");

        setActionValue ("elapsedTime", "se6920ui.jobs.summary.job.elapsedtime");

        setActionValue ("percentComplete",
                        "se6920ui.jobs.summary.job.percentcomplete");

        setActionValue ("remainingTime",
                        "se6920ui.jobs.summary.job.remainingTime");
    }


    /**
     * Use TableModel append methods to add/populate table rows in the model.
     */
    public void initModelRows() throws ConfigMgmtException {

    	Trace.methodBegin(this, "initModelRows");

        // The config context is read before the rows are cleared, so a failure here leaves the
        // earlier rows in place.
        ConfigContext cfgctx = UIUtil.getConfigContext();
        RequestManager.getRequestContext();

        new JobsCurrentSummaryData();

        // Both the rows and the stored model data are dropped so each call rebuilds the table from
        // scratch instead of adding to old rows.
        clear();
        clearModelData();

        JobManagerInterface jobManIF = JobManagerFactory.create() ;
        List jobList = null ;
        try {
            jobManIF.init(cfgctx, null) ;
            // Passing false narrows the list to the subset the job manager treats as current, not
            // every job it knows.
            jobManIF.setShowAllJobs(false) ;
            // Retrieve jobs matching criteria
            jobList = jobManIF.getItemList() ;
        }
        
        // any exception that occurs is passed on to the caller
        catch (ConfigMgmtException cme) {
            Trace.error(this, "initModelRows", "Error retrieving job information.") ;
            // The error is logged and then rethrown unchanged, so the caller decides how to show
            // it; jobList is never used after a failure.
            throw cme ;
        }

    	// for each job, add a row to the model
    	for (int i = 0; i < jobList.size(); i++) {
    	    appendRow();
    	    // Each new row starts unselected, so a selection from an earlier display does not
    	    // carry over after a refresh.
    	    setRowSelected(false);
    	    
        JobInterface jobIF = (JobInterface)jobList.get(i) ;

        String id = jobIF.getId() ;
        
        setValue (CHILD_ID, id);
        // The id goes into both a visible and a hidden field; the cancel handler reads the hidden
        // one to find the selected job.
        setValue (CHILD_HIDDENID, id);

        // if this is a UI created JOB then the description
        // does not need to be captalized to be re-used
        // as a key in a looup table - otherwise it does
        boolean UIJob = jobIF.isUIJob();
        // A UI job's description is shown exactly as stored, while any other description is used
        // to build a resource key.
        if (UIJob) {
            String desc = jobIF.getDescription();
            setValue (CHILD_DESCRIPTION, desc);
        }
        else {
            // check to see if this job is one of the CreateVolume jobs
            // if it's the 'CreatingVdisksBadDiskError' then append the
            // disk ID to the string; otherwise just format normally
            if (jobIF.getDescription().indexOf("CreatingVdisksBadDiskError") != -1) {
                // The text after the first colon is passed in as the disk detail; with no colon,
                // indexOf gives -1 and the whole description is used.
                int idIndex = jobIF.getDescription().indexOf(":");

                String diskInfo = jobIF.getDescription().substring(idIndex+1);
                setValue (CHILD_DESCRIPTION,
                          UIUtil.getBUIString1Subst("se6920" +
                            ".job.description.CreatingVdisksBadDiskError",
                          diskInfo));

            }
            else {
                // the description is used as part of the BUI properties key
                setValue (CHILD_DESCRIPTION,
                          UIUtil.getBUIString("se6920" +
                            ".job.description." + jobIF.getDescription()));
            }
        }

        // The same start and end times feed both the elapsed and the remaining time, so those two
        // columns stay consistent.
        Date startTime = jobIF.getStartTime();
        Date endTime = jobIF.getEndTime();
        setValue (CHILD_STARTTIME, startTime);
        setValue (CHILD_ELAPSEDTIME, 
                  UIUtil.getElapsedTime (startTime, endTime, "se6920.jobs.elapsedtime"));
        // Percent complete goes through a message with one substitution, so a value such as 50 is
        // shown in the localized form defined by that key.
        setValue (CHILD_PERCENTCOMPLETE,
                  UIUtil.getBUIString1Subst("se6920ui.jobs.current.summary.percentcomplete",
                                 Integer.toString(jobIF.getPercentComplete())));

        setValue (CHILD_REMAININGTIME,
                  UIUtil.getTimeRemaining(startTime, endTime,
                                          jobIF.getPercentComplete(),
                                          "se6920.jobs.elapsedtime"));


      }
    }
}
