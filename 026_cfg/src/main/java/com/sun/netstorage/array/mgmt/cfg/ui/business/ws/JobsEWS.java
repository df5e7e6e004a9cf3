package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerFactory;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Jobs;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.FilteringResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * The Job component.
 * Provides functions for working with jobs.
 */
public class JobsEWS extends CommandProcessorBase {

    /**
     * Job-status selector passed to list(); 0 is also the value doList starts from, so with no
     * status option all jobs are listed.
     */
    public static final int ALL_JOBS =  0;
    public static final int OUTSTANDING_JOBS_ONLY = 1;
    public static final int COMPLETED_JOBS_ONLY = 2;     
    
    /** Jobs business object. */  
    private Jobs jobzBizObj = new Jobs();
    
    /**
     * Get a List ALL FA jobs in the system
     * @param jmi objectified job manager interface
     * @return a list of jobs (JobInterface) if anything found,
     * 		otherwise, an empty list
     * @throws ConfigMgmtException
     */      
    private List getDSPallJobs(JobManagerInterface jmi)
                                      	  throws ConfigMgmtException {
        // The manager is reloaded before the show-all flag is set, so the item list reflects
        // current state rather than a cached view.
        jmi.reload();
        // With show-all on, getItemList returns every job, including completed ones.
        jmi.setShowAllJobs(true);
        return jmi.getItemList();
    }
    
    /**
     * Get a List of FA jobs in progress/error state from the DSP (data
     * service provider) (all jobs except completed jobs).
     * @param jmi objectified job manager interface
     * @return a list of jobs (JobInterface) if anything found,
     * 		otherwise, an empty list
     * @throws ConfigMgmtException
     */    
    private List getDSPoutstandingJobs(JobManagerInterface jmi)
                                      	  throws ConfigMgmtException {
        jmi.reload();
        // With show-all off, getItemList leaves out completed jobs, so in-progress and error jobs
        // remain.
        jmi.setShowAllJobs(false);
        return jmi.getItemList();
    }
    
    /**
     * Get a List of FA jobs COMPLETED from the DSP (data
     * service provider)
     * @param jmi objectified job manager interface
     * @return a list of jobs (JobInterface) if anything found,
     * 		otherwise, an empty list
     * @throws ConfigMgmtException
     */    
    private List getDSPcompletedJobs(JobManagerInterface jmi)
                                      	  throws ConfigMgmtException {
        jmi.reload();                                      	      
        // Show-all is set before reading the completed list, matching getDSPallJobs, so completed
        // jobs are not hidden from the manager's view.
        jmi.setShowAllJobs(true);
        // Reads getCompletedList rather than getItemList, so only finished jobs are returned.
        return jmi.getCompletedList();
    } 
    
    /**
     * Get either a single or all jobs in a list can be qualified with status
     * @param argContext Context for logging and trace
     * @param jobStatus outstanding (including error), completed or all jobs
     * @param jobIdList A single jobId in a list (null for multiple jobs)
     * @return a list of job property beans (plus error beans for ids
     * 		not found), otherwise, an empty list
     * @throws UnauthorizedException
     * @throws ConfigMgmtException
     * @throws Exception
     */    
    public List list(SOAPContext argContext,
                     int jobStatus,
                     List jobIdList)
                       throws UnauthorizedException, ConfigMgmtException, Exception {
        String METHOD_NAME = "list";
        // The result is discarded here; getConfigContext is called again below for the manager
        // init.
        getConfigContext(argContext);
       
        List result = null;
        List allJobs = null;              

        // A new job manager is created and initialised per call, so no job state is shared between
        // requests.
        JobManagerInterface jmi = JobManagerFactory.create();
        jmi.init(getConfigContext(argContext), null);
                     
        // Any status other than 0 or 1 falls through to completed jobs, so an out-of-range value
        // lists completed jobs instead of failing.
        if (jobStatus == ALL_JOBS) {
            allJobs = getDSPallJobs(jmi);
        } else if (jobStatus == OUTSTANDING_JOBS_ONLY) {            
            allJobs = getDSPoutstandingJobs(jmi);
        } else {
            allJobs = getDSPcompletedJobs(jmi);            
        }

        // A null or empty id list means list everything; only a non-empty list switches to
        // detailed, filtered output.
        if ((jobIdList != null) && jobIdList.size() > 0) { 
            FilteringResult fr = FilterUtil.filterNamedObjects (
                jobIdList, allJobs, BOComparators.JOB_COMPARATOR);

            // Found jobs get detailed beans, while the whole-list branch below uses summary beans.
            List jobsToProcess = fr.getFoundItems();

            // if there's a problem constructing a job description, we
            // just bail for the entire job creation operation
            result = createJobDescriptionList(jobsToProcess, true);
            
            // Each id that matched no job adds an ErrorBean after the found jobs, so the result
            // can mix JobProps and ErrorBean entries.
            if (fr.hasNotFoundItems()) {
                List notFoundItems = fr.getNotFoundItems();
                for (int i = 0; i < notFoundItems.size(); i++) {
                    result.add(new ErrorBean((String)notFoundItems.get(i),
                    "error.objectNotFound"));
                }
            }
        } else {
            // Show the entire list
            result = createJobDescriptionList(allJobs, false);            
        }
        
        return result;
    }
    
    /**
     * Select which job to kill/terminate
     *
     * @param jobsToKill used for selecting which jobs to kill
     * @param jobsToDelete used for selecting which jobs to delete
     * @return a list of errors if the job(s) could not be modified,
     *         otherwise, an empty vector
     * @throws UnauthorizedException
     * @throws Exception
     */  
    public Vector modify (SOAPContext argContext,
                        List jobsToKill,
                        List jobsToDelete)                        
                            throws UnauthorizedException, Exception {
        String METHOD_NAME = "modify";
        Trace.verbose(this, METHOD_NAME, "Get CIM Handle - modify");
        ConfigContext context = getConfigContext(argContext);
        Vector errors = new Vector();
                    
        try {
            // A null list skips that action; kills run before deletes, so a job named in both is
            // killed first and then deleted.
            if (jobsToKill != null) {
                errors.addAll(killJob(context, jobsToKill));
            }
            if (jobsToDelete != null) {
                errors.addAll(deleteJob (context, jobsToDelete));
            } 
                     
        } catch (Exception e) {
            Trace.verbose(this, "Error modifying job: ", e);
            errors.add(new ErrorBean("", "error.jobProcessingFailure"));
        }
        return errors;
    }
    
    /**
     * Get a collection of completed jobs.
     * 
     * @param context Context for logging and trace
     * @return a list of jobs if anything found, oherwise, an empty jobs vector
     */    
     public Vector getCompletedJobs(ConfigContext context) throws Exception {
        Vector result = new Vector();        
        List allJobs = jobzBizObj.getAllJobsList(context, null); // get all jobs
        Iterator allJobsIterator = allJobs.iterator();
        
        while (allJobsIterator.hasNext()) {
            JobInterface job = (JobInterface)allJobsIterator.next();
            // Completion is judged only by percent complete; any value of 100 or more counts as
            // completed.
            if (job.getPercentComplete() >= 100) { // it's completed, if it's 100%
                //this is a completed job               
                result.add(job);
            }
        }
        return result;
    }    
    
    /**
     * Get only outstanding jobs.     
     * 
     * @param context context for logging and trace purposes
     * @return a collection of outstanding jobs if found any,
     * 			otherwise, an empty vector
     * @throws Exception
     */
    public List getOutstandingJobs(ConfigContext context) throws Exception {
        return jobzBizObj.getOutstandingJobsList(context, null);
    }
    
      

    /**
     * Attempt to kill or terminate a job.
     *
     * @param context ConfigContext
     * @param jobsToKill list of jobs to terminate
     * @return a vector of errores if any jobs were not located
     * @throws Exception 
     */
    public List killJob(ConfigContext context, List jobsToKill) 
                            throws Exception {
        String METHOD_NAME = "killJob";
        Trace.methodBegin(this, METHOD_NAME);

        List errors = new Vector();                                             
        Trace.verbose(this, METHOD_NAME,
            "Attempting to kill " + jobsToKill.size() + " job(s)");
        // Names are resolved against the full job list, so a kill may target completed as well as
        // outstanding jobs.
        List allJobs = jobzBizObj.getAllJobsList(context, null);
       
        FilteringResult fr = FilterUtil.filterNamedObjects (
            jobsToKill, allJobs, BOComparators.JOB_COMPARATOR);
        // forward request for kill
        jobzBizObj.killJobs (fr.getFoundItems());

        // if there are any names that went unresolved, it's assumed
        // the objects might have already been deleted or something
        // so just return an error
        if (fr.hasNotFoundItems()) {
            List notFoundItems = fr.getNotFoundItems();
            for (int i = 0; i < notFoundItems.size(); i++) {
                // Each unresolved name becomes an objectNotFound error keyed by that name.
                errors.add(new ErrorBean((String)notFoundItems.get(i),
                    "error.objectNotFound"));
            }
        }
        return errors;
    }


    /**
     * Attempt to delete jobs
     *
     * @param context ConfigContext
     * @param jobNames list of jobs to delete
     * @return a vector of errores if any jobs were not located
     */
    public Vector deleteJob(ConfigContext context, List jobNames) throws Exception {
        final String METHOD_NAME = "deleteJob";
        Trace.methodBegin(this, METHOD_NAME);

        Vector errors = new Vector();                                             
        Trace.verbose(this, METHOD_NAME,
            "Attempting to delete " + jobNames.size() + " job(s)");
        // Names are resolved against all jobs, not just outstanding ones.
        List allJobs = jobzBizObj.getAllJobsList(context, null);
        FilteringResult fr = FilterUtil.filterNamedObjects(
            jobNames, allJobs, BOComparators.JOB_COMPARATOR);
        // forward request for delete
        jobzBizObj.deleteJobs(fr.getFoundItems());

        // if there are any names that went unresolved, it's assumed
        // the objects might have already been deleted 
        if (fr.hasNotFoundItems()) {
            List notFoundItems = fr.getNotFoundItems();
            for (int i = 0; i < notFoundItems.size(); i++) {
                errors.add(new ErrorBean((String)notFoundItems.get(i),
                "error.objectNotFound"));
            }
        }
        return errors;
    }
    
    /**
     * Creates a JobProps bean for transport back to remote client
     * @param job
     * @return JobProps bean with the given job's properties
     */
    protected JobProps buildBean (JobInterface job, 
                                       boolean showDetails) {

        JobProps result = new JobProps();
        //fill in the job properties tranfer object
        result.setShowDetails(showDetails);
        result.setId(job.getId());
        result.setDescription(job.getDescription());
        result.setPercentComplete(job.getPercentComplete());
        result.setStartTime(job.getStartTime());
        result.setFinishTime(job.getEndTime()); 
            
        return result;
    }
    
    /**
     * Creates a list of job description beans for transport back to remote client
     * @param jobs List of JobInterface objects
     * @return a list of job description beans
     */
    protected Vector createJobDescriptionList(List jobs, boolean showDetails) {
        Vector result = new Vector();
   
        // A null job list yields an empty vector rather than an exception.
        if (jobs != null) {
            Iterator iter = jobs.iterator();        
            while (iter.hasNext()) {
                JobInterface job = (JobInterface) iter.next();
                result.add(buildBean(job, showDetails));
            }
        }
        return result;
    }    
                                
    /**
     *  @param locale
     *  @return CommandResult
     */    
    protected CommandResult doList(Locale locale, ParsedCommandLine pcl, 
                                    SOAPContext argContext) 
                                        throws Exception {                                        
        CommandResult result = new CommandResult();
        List options = pcl.getOptions();
        List jobIds = new ArrayList();
        // 0 equals ALL_JOBS, the default when neither -o nor -C is given.
        int jobStatus = 0;
        
        // The resource values are the job ids and replace the empty list created above.
        jobIds = pcl.getResource().getValues ();        

        // Now parse the options         
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                // Scanning each option and the value list.
                Option option = (Option) options.get(i);

                // outstanding .. only outstanding jobs 
                if (option != null) {
                    // Options are scanned in order and the last status option wins, so "-o -C"
                    // lists completed jobs.
                    if ("-o".equals(option.getName()) || "--outstanding".equals(option.getName())) {
                        jobStatus = OUTSTANDING_JOBS_ONLY;
                    } else if ("-C".equals(option.getName()) || "--completed".equals(option.getName())) {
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
     *  @param locale
     *  @return CommandResult
     */ 
    protected CommandResult doModify(Locale locale, ParsedCommandLine pcl, 
                                    SOAPContext argContext) 
                                        throws Exception {                                        
        CommandResult result = new CommandResult();

        List options = pcl.getOptions();
        List jobsToKill = null;
        List jobsToDelete = null;

        // Unlike doList, options is not checked for null here, and a repeated -k or -d keeps only
        // the last value list.
        for (int i = 0; i < options.size(); i++) {
            // Scanning each option and the value list.
            Option option = (Option) options.get(i);

            if ("-k".equals(option.getName()) || "--kill".equals(option.getName())) {
                jobsToKill = option.getValues();

            } else if ("-d".equals(option.getName()) || "--delete".equals(option.getName())) {
                jobsToDelete = option.getValues();
            } 
        }
        
        // A null kill or delete list means that option was absent and that action is skipped.
        List errors = modify(
            argContext, jobsToKill, jobsToDelete);

        // Errors from both actions are returned together as the command result.
        processResults(locale, result, errors);

        return result;
    }        
    
    
}
