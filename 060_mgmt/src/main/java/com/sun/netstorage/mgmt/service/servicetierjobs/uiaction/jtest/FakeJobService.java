package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.jtest;

import com.sun.netstorage.mgmt.shared.jobmanager.JobEvent;
import com.sun.netstorage.mgmt.shared.jobmanager.JobEventListener;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequest;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.jobmanager.Submittable;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.ContextInfo;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

/**
 * No-op job service for tests; every call does nothing and returns null.
 */
public class FakeJobService implements MiddleTierJobService {

  /**
   * cancel a job
   * @param jobID The id of the specific job instance to be cancelled
   * @param mayInterruptIfRunning If the job is running whether or not it
   *                              may be interrupted to kill it.
   * @param secInfo Security Information via thin ContextInfo Object
   */
  public ESMResult cancelJob(ContextInfo secInfo, String jobID, boolean mayInterruptIfRunning) throws RemoteException, ESMException {
    // Returns null and not an ESMResult, so callers that compare the result to ESMResult.SUCCESS
    // see a failure.
    return null;
  }

  /**
   * create a job id for the job manager service to allow calling code to know what jobID a future
   * job will get.
   * @param jobTypeID the job type that is being created/requested
   */
  public String createJobID(String jobTypeID) throws RemoteException {
    // No job id is ever created, so callers get null back.
    return null;
  }

  /**
   * Submit a job for processing
   * @param secInfo Security Information via thin ContextInfo Object
   * @param jobReq Request object
   */
  public ESMResult submit(ContextInfo secInfo, Submittable jobReq) throws RemoteException, ESMException {
    // Nothing is queued and nothing runs. The JobRequest and String/Map overloads below behave the
    // same way.
    return null;
  }

  /**
   * submit a job given a jobTypeID and a map of data required by the job
   * @param jobTypeID the job type that is being created/requested
   * @param params the map for the given job type containing all required data
   * @param secInfo Security Information via thin ContextInfo Object
   */
  public ESMResult submit(ContextInfo secInfo, String jobTypeID, Map params) throws RemoteException, ESMException {
    return null;
  }

  /**
   * Submit a job for processing
   * @param secInfo Security Information via thin ContextInfo Object
   * @param jobReq Request object
   */
  public ESMResult submit(ContextInfo secInfo, JobRequest jobReq) throws RemoteException, ESMException {
    return null;
  }

  /**
   * send an Event to the job manager directly
   * @param jobEvent the event to send
   */
  public ESMResult event(JobEvent jobEvent) throws RemoteException, ESMException {
    // The event is dropped and no listener is told about it.
    return null;
  }

  /**
   * get the active jobs
   */
  public Collection getActiveJobs() throws RemoteException, ESMException {
    // Returns null, not an empty collection. Callers that iterate must check for null first.
    return null;
  }

  /**
   * get all avaliable jobs
   */
  public Collection getJobs() throws RemoteException, ESMException {
    return null;
  }

  /**
   * Get the job for a given id
   * @param jobid the specific job
   */
  public Submittable getJob(String jobid) throws RemoteException, ESMException {
    // Looks nothing up for any id and always returns null.
    return null;
  }

    /**
     * Add a jobEventListener to the JobMangerService
     * @param jobListener The listener object
     * @param jobEvent The event that the listener wants to listen for.
     */
    public void addJobEventListener(JobEventListener jobListener, JobEvent jobEvent) throws RemoteException, ESMException {
        // No listener is stored, so the removeJobEventListener variants below have nothing to
        // remove.
        return;
    }

    /**
     * Remove a jobEventListener from the JobMangerService
     * @param jobListener The listener object
     * @param jobEvent The event of interest
     */
    public void removeJobEventListener(JobEventListener jobListener, JobEvent jobEvent) throws RemoteException, ESMException {
        return;
    }

    /**
     * Remove a jobEventListener from the JobMangerService
     * @param jobListener The listener object
     */
    public void removeJobEventListener(JobEventListener jobListener) throws RemoteException, ESMException {
        return;
    }

    /**
     * Get a map with all the destination keys for this service
     */
    public Map getJobDestinationKeys() throws RemoteException, ESMException {
        // No destination keys exist. The result is null rather than an empty map.
        return null;
    }

}
