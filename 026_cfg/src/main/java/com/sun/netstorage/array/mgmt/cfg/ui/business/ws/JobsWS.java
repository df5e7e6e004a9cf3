package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Jobs;
import com.sun.netstorage.array.mgmt.cfg.ui.business.T4s;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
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
public class JobsWS extends CommandProcessorBase {

    public static final int ALL_JOBS =  0;
    /**
     * Only two statuses exist here; any value other than 1 lists all jobs.
     */
    public static final int OUTSTANDING_JOBS_ONLY = 1;
    
    /** Jobs business object. */  
    private Jobs jobzBizObj = new Jobs();
    
    /**
     * Get either a single or all jobs in a list can be qualified with status
     * @param argContext Context for logging and trace
     * @param jobStatus outstanding (including error) or all jobs
     * @param jobIdList A single jobId in a list (null for multiple jobs)     
     * @param arrayNames List of array name(s)
     * @return a list of job description beans (plus error beans for ids
     *         not found), otherwise, an empty vector
     * @throws UnauthorizedException
     * @throws Exception
     */    
    public List list(SOAPContext argContext,
                     int jobStatus,
                     List jobIdList,
                     List arrayNames)
                       throws UnauthorizedException, Exception {
        String METHOD_NAME = "list";
        ConfigContext context = getConfigContext(argContext);
       
        List result = null;
        List allJobs = null;
        List arrayFilteredList = null;
        
        // Any status other than OUTSTANDING_JOBS_ONLY lists all jobs, including completed ones.
        if (jobStatus == OUTSTANDING_JOBS_ONLY)               
            allJobs = getOutstandingJobs(context);
        else
            allJobs = jobzBizObj.getAllJobsList(context, null); // get all jobs

        if ((arrayNames != null) && arrayNames.size() > 0) {
            // Only the first array name is used; any further names given with -a are ignored.
            String thisArray = (String)arrayNames.get(0);
            
            T4s t4 = new T4s();
            //Check to make sure the array name is valid
            if (t4.getArrayByName(context, thisArray) == null)
                throw new BadParameterException(thisArray,
                    "error.objectNotFound");
            
            // A valid name was specified for the array in question,
            // so now filter out the jobs that pertain to that arrays, by name.

            // create a new list and add only those that are applicable
            arrayFilteredList = new Vector();            

            Iterator allJobsIterator = allJobs.iterator();            
            while (allJobsIterator.hasNext()) {
                JobInterface job = (JobInterface)allJobsIterator.next();
                // Matching is an exact, case-sensitive string comparison against each job's array
                // name.
                if (job.getArray().equals(thisArray))
                    arrayFilteredList.add(job);
            }            
        } else {
            // no array name was specified, so list all jobs for all arrays.
            arrayFilteredList = allJobs;
        }
        
        if ((jobIdList != null) && jobIdList.size() > 0) { 
            // Job ids are resolved only within the array-filtered jobs, so an id on another array
            // is reported as not found.
            FilteringResult fr = FilterUtil.filterNamedObjects (
                jobIdList, arrayFilteredList, BOComparators.JOB_COMPARATOR);

            List jobsToProcess = fr.getFoundItems();
            result = createJobDescriptionList(jobsToProcess, true);
            
            if (fr.hasNotFoundItems()) {
                List notFoundItems = fr.getNotFoundItems();
                for (int i = 0; i < notFoundItems.size(); i++) {
                    // Each unmatched id adds an objectNotFound ErrorBean after the found jobs.
                    result.add(new ErrorBean((String)notFoundItems.get(i),
                    "error.objectNotFound"));
                }
            }
        } else {
            // Show the entire list
            result = createJobDescriptionList(arrayFilteredList, false);            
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
            if (jobsToKill != null) {
                // Kills run before deletes; a null list skips that action.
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
            // Completion is judged only by percent complete reaching 100 or more.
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
        // Names are resolved against all jobs, so completed jobs can be targeted too.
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
        // Deletion candidates are resolved against all jobs, not just the outstanding ones.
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
     * Creates a job description bean for transport back to remote client
     * @param job
     * @return JobProps bean with the given job's properties
     */
    protected JobProps createJobDescription (JobInterface job, 
                                             boolean showDetails) {

        JobProps result = new JobProps();
        
        //fill in the job description tranfer object
        result.setId(job.getId());
        // Unlike the other processor, the bean also carries the array name, notification list and
        // status fields.
        result.setArrayName(job.getArray());
        result.setDescription(job.getDescription());
        result.setPercentComplete(job.getPercentComplete());
        result.setStartTime(job.getStartTime());
        result.setFinishTime(job.getEndTime());                            
        result.setNotificationList(job.getNotifyEmail());
        result.setStatusKey(job.getStatusKey());
        result.setJobStatus(job.getJobStatus());
        result.setShowDetails(showDetails);
            
        return result;
    }
    
    /**
     * Creates a list of job description beans for transport back to remote client
     * @param jobs List of JobInterface objects
     * @return a list of job description beans
     */
    protected Vector createJobDescriptionList(List jobs, boolean showDetails) {
        Vector result = new Vector();
   
        // A null job list yields an empty vector.
        if (jobs != null) {
            Iterator iter = jobs.iterator();        
            while (iter.hasNext()) {
                JobInterface job = (JobInterface) iter.next();
                result.add(createJobDescription(job, showDetails));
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

        List arrayNames = null;
        // Stays ALL_JOBS unless -o or --outstanding appears among the options.
        int jobStatus = ALL_JOBS;
        
        // Resource values are the job ids and replace the empty list created above.
        jobIds = pcl.getResource().getValues ();        

        // Now parse the options         
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                // Scanning each option and the value list.
                Option option = (Option) options.get(i);

                // outstanding .. only outstanding jobs 
                if (option != null) {
                    // -o only narrows the status, and -a only sets the array filter; the two can
                    // be combined.
                    boolean outstanding = "-o".equals(option.getName()) ||
                                          "--outstanding".equals(option.getName());
                    if (outstanding) {
                        jobStatus = OUTSTANDING_JOBS_ONLY;
                    } else {
                        // not outstanding .. check for array name filter
                        boolean arraySpecified = "-a".equals(option.getName()) ||
                                                 "--array".equals(option.getName());
                        if (arraySpecified)                                     
                            arrayNames = option.getValues();                        
                    }  
                } 
            }
        }                   

        List jobs = list(argContext, jobStatus, jobIds, arrayNames);  
                              
        processResults(locale, result, jobs);

        return result;
    }         
        
    /** 
     *  @param locale
     *  @return CommandResult
     *
     * <p>Modifies a particular job</p>
     *
     * @param      pcl - a parsed command line object
     * @param      argContext - a SOAPContext object
     * @property   -k kills or terminates a single job
     * @property   -d deletes a single job
     */ 
    protected CommandResult doModify(Locale locale, ParsedCommandLine pcl, 
                                    SOAPContext argContext) 
                                        throws Exception {                                        
        CommandResult result = new CommandResult();

        List options = pcl.getOptions();
        List jobsToKill = null;
        List jobsToDelete = null;

        // Options is not checked for null here, unlike in doList.
        for (int i = 0; i < options.size(); i++) {
            // Scanning each option and the value list.
            Option option = (Option) options.get(i);
            
            boolean killing = "-k".equals(option.getName()) ||
                              "--kill".equals(option.getName());

            // If -k is repeated, only the last value list is kept; the same holds for -d.
            if (killing)
                jobsToKill = option.getValues();
            else {
                boolean deleting = "-d".equals(option.getName()) ||
                                   "--delete".equals(option.getName());
                if (deleting)
                    jobsToDelete = option.getValues();
            } 
        }
        
        // Absent options leave their list null, which modify treats as no action for that kind.
        List errors = modify(
            argContext, jobsToKill, jobsToDelete);

        processResults(locale, result, errors);

        return result;
    }        
}
