package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.netstorage.mgmt.shared.jobmanager.JobRequest;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Collection;
import java.util.Map;

/**
 * JobManagerPersistence defines the interface that is used for
 * factoring out the persistence by the job table.  Classes
 * which support persistence must implement this one in order to
 * hook in the database.
 *
 *
 */
public interface JobManagerPersistence {

    
    /**
     * Destination operations are keyed either by the manager itself or by the key map that
     * getJobDestKeys builds.
     */
    public ESMResult createJobDest(JobManager jm) throws ESMException;

    public Map retrieveJobDest(Map jobDestKeys) throws ESMException;
    
    public ESMResult updateJobDest(JobManager jm) throws ESMException;

    /**
     * Overload that updates the destination identified by the key map rather than by a JobManager.
     */
    public ESMResult updateJobDest(Map jobDestKeys) throws ESMException;

    public ESMResult deleteJobDest(Map jobDestKeys) throws ESMException;

    /**
     * retrieve jobs from destination
     *
     * @param jobDestKeys dest keys
     *
     * @return collection of jobs
     * 
     */
    public Collection retrieveJobsFromDest(
        Map jobDestKeys
        ) throws ESMException;
    
    /**
     * remove all jobs from destination
     *
     */
    public ESMResult removeAllJobsFromDest(Map jobDestKeys)
        throws ESMException;

    /**
     * remove job from destination
     *
     */
    public ESMResult removeJobFromDest(Map jobDestKeys, 
                       String jobId) throws ESMException;
    
    /**
     * Persists a new job to the destination.
     *
     * @param   jobDestKeys           Hash map which looks up key values
     * @param   jobKey                Unique ID for the job
     *
     * @return ESMResult
     *
     */
    public ESMResult addJobToDest(Map jobDestKeys, 
                      String jobKey)
        throws ESMException;
    
    /**
     * creates the job request entry in the database
     * 
     * @param request             The jobrequst to be used
     *
     * @return  ESMResult         What it really is doing is reporting
     *                            the succesful submission.  If not, 
     *                            an exception was caught or an exception
     *                            thrown.
     */
    public ESMResult createJobRequest(JobRequest request)
        throws ESMException;

    /**
     * Adds a job to a particular persistence destination.
     *
     * @param   jobDestKeys           Hash map which looks up key values
     * @param   jobname               Fully qualified name
     *
     * @return  The result of the task.
     */
     public ESMResult addJobToRequest(Map jobDestKeys, String jobname) 
          throws ESMException;

    /**
     * Registers a distributed job manager.
     *
     * @param   uniqueName            Unique name for the job manager
     *                                useful for distinguishing other
     *                                instances of the managers.
     *                                
     * @return                        Success value for this operation       
     *
     * @throws  ESMException          If general error encountered
     *                                during the registration.
     */
    public ESMResult registerDistributedJobManager(String uniqueName)
        throws ESMException;

    /**
     * Unlike the other members, this returns a plain boolean and declares no ESMException, so
     * implementations must handle their own lookup failures.
     */
    public boolean isAgentJob(String jobName);
    
    
}
