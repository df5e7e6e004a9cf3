package com.sun.netstorage.mgmt.shared.jobmanager;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.ContextInfo;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * <B>JobService</B> represents the main interface to the service that allows
 *  external services to submit Jobs to be run.
 *
 * Implementation is left up to vendors.
 */
public interface JobService extends Remote {

    /**
     * Submission of a Job
     *
     * @param sc the contextInfo of the request to submit a job
     * @param job a Job
     * @return the result of the submission
     * @throws RemoteException an RMI exception has occurred
     * @throws ESMException an ESMException has occurred
     */
    public ESMResult submit(ContextInfo sc, Submittable job)
    throws java.rmi.RemoteException, ESMException;

    /**
     * Cancels the requested job.
     *
     * @param sc the ContextInfo for security checks
     * @param jobID job ID of the job
     * @param terminate whether this should be a graceful shutdown or not.
     * @return ESMResult if the cancellation was successful or not.
     * @throws RemoteException an RMI exception has occurred
     * @throws ESMException an ESMException has occurred
     */
    public ESMResult cancelJob(ContextInfo sc, String jobID, boolean terminate)
    throws java.rmi.RemoteException, ESMException;

    /**
     * Creates a new unique JobID.  This should be used to retrieve an ID
     * used for creating new jobs.
     *
     * @param jobName the name of the job that an ID is being created for.
     * @return the new unique ID.
     * @throws RemoteException an RMI exception has occurred
     */
    public String createJobID(String jobName)
    throws java.rmi.RemoteException;
}
