package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.cli.props.JobProps;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerFactory;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Jobs;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.FilteringResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * EWS to implement the Jobs functionality.
 *
 */
public class JobsEWS extends CommandProcessorBase {

    /**
     * Constants for all jobs
     */
    public static final int ALL_JOBS = 0;
    /**
     * Status selectors for list(). Any value other than these three also falls through to the
     * completed-jobs path.
     */
    public static final int OUTSTANDING_JOBS_ONLY = 1;
    public static final int COMPLETED_JOBS_ONLY = 2;

    /**
     * This is the business Obj that wraps the JobAdmin interface.
     */
    private Jobs jobzBizObj = new Jobs();


    /**
     * Return all the jobs from DSP.
     *
     * @return List
     */
    private List getDSPallJobs(JobManagerInterface jmi) throws ConfigMgmtException {
        // reload comes first so the flag and the list reflect current job state, not a stale
        // snapshot on the same manager.
        jmi.reload();
        // Completed jobs are also fetched with show-all set to true; only getCompletedList narrows
        // the result.
        jmi.setShowAllJobs(true);
        return jmi.getItemList();
    }

    /**
     * Return only "outstanding" jobs from DSP.
     *
     * @return List
     */
    private List getDSPoutstandingJobs(JobManagerInterface jmi) throws ConfigMgmtException {
        // Showing all jobs is turned off, so getItemList returns only jobs that have not finished.
        jmi.reload();
        jmi.setShowAllJobs(false);
        return jmi.getItemList();
    }

    /**
     * Return only "completed" jobs from DSP.
     *
     * @return List
     */
    private List getDSPcompletedJobs(JobManagerInterface jmi) throws ConfigMgmtException {
        jmi.reload();
        jmi.setShowAllJobs(true);
        return jmi.getCompletedList();
    }


    /**
     * This is the call that gets job data back to the client.
     *
     * @param argContext SOAPContext
     * @param jobStatus int
     * @param jobIdList List
     * @return List
     */
    public List list(SOAPContext  argContext,
                            int          jobStatus,
                            List         jobIdList)
                                     throws UnauthorizedException,
                                            ConfigMgmtException,
                                            Exception {

        String METHOD_NAME = "list";

        // The context lookup runs before any job work, so an unauthorized caller fails here before
        // the job manager is created.
        getConfigContext(argContext);

        List result = null;

        // get back all jobs.
        List allJobs = null;
        // A new job manager is created and initialized for each call, so no job state is shared
        // between requests.
        JobManagerInterface jmi = JobManagerFactory.create();
        jmi.init(getConfigContext(argContext), null);

        // Statuses other than ALL_JOBS and OUTSTANDING_JOBS_ONLY fall to the else branch and are
        // treated as completed-only.
        if (jobStatus == ALL_JOBS) {
            allJobs = getDSPallJobs(jmi);
        } else if (jobStatus == OUTSTANDING_JOBS_ONLY) {
            allJobs = getDSPoutstandingJobs(jmi);
        } else {
            allJobs = getDSPcompletedJobs(jmi);
        }

        // check to see if we're looking for a specific job.
        if (null != jobIdList &&
            jobIdList.size() > 0) {

            // filter those to only the ones that are in the list.
            FilteringResult fr =
                FilterUtil.filterNamedObjects(jobIdList,
                                              allJobs,
                                              BOComparators.JOB_COMPARATOR);

            // The result of the filtering will contain those jobs in our list that we found.
            List jobsToProcess = fr.getFoundItems();


            // result - those jobs we already know about...
            result = createJobDescriptionList(jobsToProcess, true);


            // for those jobs we specified but didn't find....
            if (fr.hasNotFoundItems()) {
                List notFoundItems = fr.getNotFoundItems();

                for (int i = 0; i < notFoundItems.size(); i++) {
                    result.add(new ErrorBean((String) notFoundItems.get(i),
                                             "error.objectNotFound"));
                }
            }

        } else {
            // result contains just the jobs we already know about
            result = createJobDescriptionList(allJobs, false);
        }

        return result;
    }


    /**
     * modify will be passed a list of job ids that need to be killed and deleted.
     *
     * @param argContext SOAPContext
     * @param jobsToKill      List
     * @param jobsToDelete    List
     * @return Vector
     * @exception Exception
     */
    public Vector modify(SOAPContext argContext, List jobsToKill, List jobsToDelete)
                                                   throws UnauthorizedException, Exception {

        String METHOD_NAME = "modify";

        Trace.verbose(this, METHOD_NAME, "Get CIM Handle - modify");
        ConfigContext context = getConfigContext(argContext);

        // we'll return a result - it will either be an empty vector - success!
        // or it will be a list of error beans.
        Vector errors = new Vector();

        try {
            if (null != jobsToKill) {
                errors.addAll(killJob(context, jobsToKill));
            }

            if (null != jobsToDelete) {
                errors.addAll(deleteJob(context, jobsToDelete));
            }
        } catch (Exception e) {
            Trace.verbose(this, "Error modifying job: ", e);
            // The error bean has an empty name because the job that failed cannot be known from
            // the caught exception.
            errors.add(new ErrorBean("", "error.jobProcessingFailure"));
        }

        return errors;
    }

    //
    // SOAP EWS API Entry Point
    //

    /**
     * The entry point for the SOAP EWS API.
     *
     * @return Vector
     */
    public Vector getCompletedJobs(ConfigContext context) throws Exception {
        Vector result = new Vector();

        List allJobs = jobzBizObj.getAllJobsList(context, null);
        JobInterface job;

        // loop through and keep only the jobs that are done.
        Iterator allJobsIterator = allJobs.iterator();
        while (allJobsIterator.hasNext()) {
            job = (JobInterface) allJobsIterator.next();

            if (job.getPercentComplete() >= 100) {
                result.add(job);
            }
        }

        return result;
    }

    /**
     * The entry point for the SOAP EWS API.
     *
     * @return List
     */
    public List getOutstandingJobs(ConfigContext context) throws Exception {
        return jobzBizObj.getOutstandingJobsList(context, null);
    }

    /**
     * The entry point for the SOAP EWS API.
     *
     * @param context ConfigContext
     * @param jobsToKill      List
     * @return List
     */
    public List killJob(ConfigContext context, List jobsToKill) throws Exception {
        String METHOD_NAME = "killJob";
        Trace.methodBegin(this, METHOD_NAME);

        List errors = new Vector();
        // jobsToKill must be non-null because size() is called here. modify() guards against null
        // before calling.
        Trace.verbose(this, METHOD_NAME, "Attempting to kill " + jobsToKill.size() + " job(s)");

        // which are in the list
        List allJobs = jobzBizObj.getAllJobsList(context, null);

        // filter those to only the ones that are in the list.
        FilteringResult fr =
                FilterUtil.filterNamedObjects(jobsToKill,
                                              allJobs,
                                              BOComparators.JOB_COMPARATOR);

        // kill those jobs we found
        jobzBizObj.killJobs(fr.getFoundItems());

        // for those jobs we specified but didn't find.... add them to the errors list.
        if (fr.hasNotFoundItems()) {
            List notFoundItems = fr.getNotFoundItems();

            for (int i = 0; i < notFoundItems.size(); i++) {
                errors.add(new ErrorBean((String) notFoundItems.get(i),
                                            "error.objectNotFound"));
            }
        }

        return errors;
    }

    /**
     * The entry point for the SOAP EWS API.
     *
     * @param context ConfigContext
     * @param jobNames List
     * @return Vector
     */
    public Vector deleteJob(ConfigContext context, List jobNames) throws Exception {

        String METHOD_NAME = "deleteJob";
        Trace.methodBegin(this, METHOD_NAME);

        Vector errors = new Vector();
        Trace.verbose(this, METHOD_NAME, "Attempting to delete " + jobNames.size() + " job(s)");

        // which are in the list
        List allJobs = jobzBizObj.getAllJobsList(context, null);

        // filter those to only the ones that are in the list.
        FilteringResult fr =
                FilterUtil.filterNamedObjects(jobNames,
                                              allJobs,
                                              BOComparators.JOB_COMPARATOR);

        // delete those jobs we found
        jobzBizObj.deleteJobs(fr.getFoundItems());

        // for those jobs we specified but didn't find.... add them to the errors list.
        if (fr.hasNotFoundItems()) {
            List notFoundItems = fr.getNotFoundItems();

            for (int i = 0; i < notFoundItems.size(); i++) {
                errors.add(new ErrorBean((String) notFoundItems.get(i),
                                            "error.objectNotFound"));
            }
        }

        return errors;
    }


    /**
     * Build and return a JobProps bean
     *
     * @param job JobInterface
     * @param showDetails boolean
     * @return JobProps
     */
    protected JobProps buildBean(JobInterface job, boolean showDetails) {

        JobProps result = new JobProps();
        // tell this bean whether or not to show its detailed status
        result.setShowDetails(showDetails);

        result.setId(job.getId());
        result.setDescription(job.getDescription());
        result.setPercentComplete(job.getPercentComplete());
        result.setStartTime(job.getStartTime());
        // The job's end time is stored as the bean's finish time.
        result.setFinishTime(job.getEndTime());

        return result;
    }

    /**
     * Constructs a list of job description beans from an existing list of
     * job objects.
     * @param jobs List
     * @param showDetails boolean
     * @return Vector
     */
    protected Vector createJobDescriptionList(List jobs, boolean showDetails) {

        Vector result = new Vector();
        if (null != jobs) {
            Iterator iter = jobs.iterator();
            JobInterface job;

            while (iter.hasNext()) {
                job = (JobInterface) iter.next();

                result.add(buildBean(job, showDetails));
            }
        }
        return result;
    }

    /**
     * Process the command line list command
     */
    protected CommandResult doList(
       Locale           locale,
       ParsedCommandLine pcl,
       SOAPContext        argContext)
       throws Exception {

        CommandResult result = new CommandResult();
        List options = pcl.getOptions();
        List jobIds = new ArrayList();
        // Without -o or -C every job is listed. If both are given, the last one on the command
        // line wins.
        int jobStatus = ALL_JOBS;

        // Resource values are job ids to filter on. An empty list means no filtering.
        jobIds = pcl.getResource().getValues();

        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                Option option =  ((Option) options.get(i));
                if (option != null) {
                    if ("-o".equals(option.getName()) ||
                        "--outstanding".equals(option.getName())) {
                        jobStatus = OUTSTANDING_JOBS_ONLY;
                    } else if ("-C".equals(option.getName()) ||
                        "--completed".equals(option.getName())) {
                        jobStatus = COMPLETED_JOBS_ONLY;
                    }
                }
            }

        }

        List jobs = list(argContext, jobStatus, jobIds);

        processResults(locale, result, jobs);

        return result;
    }

    /**
     * Process the command line modify command
     */
    protected CommandResult doModify(
        Locale         locale,
        ParsedCommandLine pcl,
        SOAPContext        argContext)
        throws Exception {

        CommandResult result = new CommandResult();
        List options = pcl.getOptions();
        List jobsToKill = null;
        List jobsToDelete = null;

        // Options must be non-null here, unlike in doList. A repeated -k or -d replaces the
        // earlier values instead of adding to them.
        for (int i = 0; i < options.size(); i++) {
            Option option =  ((Option) options.get(i));
            if ("-k".equals(option.getName()) ||
                "--kill".equals(option.getName())) {
                jobsToKill = option.getValues();
            } else if ("-d".equals(option.getName()) ||
                "--delete".equals(option.getName())) {
                jobsToDelete = option.getValues();
            }
        }

        List errors = modify(argContext, jobsToKill, jobsToDelete);

        processResults(locale, result, errors);

        return result;
    }



}
