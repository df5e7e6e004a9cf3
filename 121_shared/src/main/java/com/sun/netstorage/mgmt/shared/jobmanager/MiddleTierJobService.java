package com.sun.netstorage.mgmt.shared.jobmanager;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.ContextInfo;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

/**
 * <B>MiddleTierJobService</B> represents the main interface to the service that
 *  allows external services to submit Jobs to be run.
 *
 * Implementation is left up to vendors.
 */
public interface MiddleTierJobService extends JobService {

    /**
     * Submission of a Job by name
     *
     * @param sc the contextInfo for the request to submit a job
     * @param jobName the name of the job to submit
     * @param args the arugments to the job
     * @return the result of the submission
     * @throws RemoteException an RMI exception has occurred
     * @throws ESMException an ESMException has occurred
     */
    public ESMResult submit(ContextInfo sc, String jobName, Map args)
    throws java.rmi.RemoteException, ESMException;

    /**
     * Submission of a JobRequest
     *
     * @param sc the contextInfo for the request to submit a job
     * @param jobRequest the jobRequest
     * @return the result of the submission
     * @throws RemoteException an RMI exception has occurred
     * @throws ESMException an ESMException has occurred
     */
    public ESMResult submit(ContextInfo sc, JobRequest jobRequest)
    throws java.rmi.RemoteException, ESMException;

    /**
     * JobManager event
     *
     * @param event event to process
     * @return the result of processing the event
     * @throws RemoteException an RMI exception has occurred
     * @throws ESMException an ESMException has occurred
     */
    public ESMResult event(JobEvent event)
    throws java.rmi.RemoteException, ESMException;

    /**
     * Retrieve "active" jobs.
     *
     * @return a collection of all the "ACTIVE" jobs
     * @throws RemoteException an RMI exception has occurred
     * @throws ESMException an ESMException has occurred
     */
    public Collection getActiveJobs()
    throws java.rmi.RemoteException, ESMException;

    /**
     * Retrieve all jobs.
     *
     * @return a collection of all jobs
     * @throws RemoteException an RMI exception has occurred
     * @throws ESMException an ESMException has occurred
     */
    public Collection getJobs()
    throws java.rmi.RemoteException, ESMException;

    /**
     * Retrieve the requested job.
     *
     * @param jobID the unique Job ID
     * @return the Submittible Job
     * @throws RemoteException an RMI exception has occurred
     * @throws ESMException an ESMException has occurred
     */
    public Submittable getJob(String jobID)
    throws java.rmi.RemoteException, ESMException;

    /**
     * Submission of a JobEventListener
     *
     * @param jobEventListener JobEventListener for callback
     *             notification of desired event
     * @param jobEvent the event that the listener is listening
     *               for.
     * @throws RemoteException an RMI exception has occurred
     * @throws ESMException an ESMException has occurred
     */
    public void addJobEventListener(JobEventListener jobEventListener,
                                    JobEvent jobEvent)
    throws java.rmi.RemoteException, ESMException;

    /**
     * Removal of specified JobEventListener
     *
     * @param jobEventListener the jobEventListener to remove
     * @param jobEvent the event that the listener is interested in
     * @throws RemoteException an RMI exception has occurred
     * @throws ESMException an ESMException has occurred
     */
    public void removeJobEventListener(JobEventListener jobEventListener,
                                       JobEvent jobEvent)
    throws java.rmi.RemoteException, ESMException;

    /**
     * Removal of specified JobEventListener
     *
     * @param jobEventListener the jobEventListener to remove
     * @throws RemoteException an RMI exception has occurred
     * @throws ESMException an ESMException has occurred
     */
    public void removeJobEventListener(JobEventListener jobEventListener)
    throws java.rmi.RemoteException, ESMException;

    /**
     * Retrieves the valid Job Destination Keys
     *
     * @return a Map of the valid destination keys
     * @throws RemoteException an RMI exception has occurred
     * @throws ESMException an ESMException has occurred
     */
    public Map getJobDestinationKeys()
    throws java.rmi.RemoteException, ESMException;
}
