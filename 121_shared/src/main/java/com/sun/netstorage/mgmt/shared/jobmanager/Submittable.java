package com.sun.netstorage.mgmt.shared.jobmanager;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.ContextInfo;

/**
 * <B>Submittable</B> interface represents anything that can be submitted to the
 *  JobService
 *
 * A Submittable object is an ESM job that can be:
 * <ul>
 * <li> run.
 * <li> identified as synchronous or asynchronous.
 * <li> cancelled, i.e., canceled or terminated.
 * </ul>
 */

public interface Submittable extends Runnable {

    /**
     * Cancels the requested job.
     *
     * @param terminate whether this should be a graceful shutdown or not.
     * @return ESMResult if the cancellation was successful or not.
     */
     public ESMResult cancel(boolean terminate);

    /**
     * Reports whether cancellation has been requested or not.
     *
     * @return whether the job was requested to be cancelled.
     */
    public boolean isCancelRequested();

    /**
     * Informs external services whether or not this job can run.  Certain Jobs
     * may not be able to run, for example, if the device is busy or offline.
     *
     * @return boolean whether or not the job can run
     * @throws ESMException an ESMException.
     */
    public boolean canRun()
    throws ESMException;

    /**
     * Determines if this job is synchronous.  In other words, if external
     * services that are instantiating an instance of this job should wait
     * until the job is complete to return.
     * @return boolean if true, then job should be processed synchronously.
     */
    public boolean isSynchronous();
    /**
     * Determines if this job's changes should be rolled back
     *
     * @return ESMResult result from rollback
     */
    public ESMResult undo();
    /**
     * Checks to see if a given ContextInfo User has the capability to
     * run this job.
     *
     * @param sci the calling subjects ContextInfo
     * @return boolean a boolean if this contextInfo has permissions to run the
     *    job
     */
    public boolean checkPermission(ContextInfo sci);

    /**
     * Returns the ID associated with this Job
     * @return String jobID
     */
    public String getID();


    /**
         * Sets the lifecycle, completion status, and completion code for this job.
         * @param lifeCycleStatus - one of the SharedResult lifecycle definitions
         * @param completionStatus - one of the SharedResult status definitions
         * @param completionCode - one of the SharedResult definitions
         * @return ESMResult whether update was successful or not
         */
    public ESMResult setStatus(String lifeCycleStatus, String completionStatus, String completionCode);

}
