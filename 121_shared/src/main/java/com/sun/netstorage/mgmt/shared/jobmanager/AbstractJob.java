package com.sun.netstorage.mgmt.shared.jobmanager;

import com.sun.netstorage.mgmt.shared.result.InvalidStatusChange;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.ContextInfo;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * The <B>AbstractJob</B> encapsulates what is common between synchronous and
 * asynchronous job types.
 */
public abstract class AbstractJob implements Submittable, Serializable {

    // Static string representing job option availability
    public static final String ASYNCHRONOUS = "Asynchronous";
    public static final String SYNCHRONOUS = "Synchronous";
    public static final String TRACKED = "Tracked";
    public static final String NOT_TRACKED = "NotTracked";
    public static final String AUDIT = "Audit";
    public static final String NO_AUDIT = "NoAudit";

    // Status definitions
    protected static ESMResult [] jobStatusList = {
        SharedResult.JOB_INITIALIZING,
        SharedResult.JOB_BLOCKED,
        SharedResult.JOB_QUEUED,
        SharedResult.JOB_RUNNING,
        SharedResult.JOB_SUSPENDED,
        SharedResult.JOB_CANCELING,
        SharedResult.JOB_COMPLETE
    };

    //  Completion status
    protected static ESMResult [] completionStatusList = {
        SharedResult.JOB_CANCELED,
        SharedResult.JOB_FAILED,
        SharedResult.JOB_REJECTED,
        SharedResult.JOB_SUCCESS,
        SharedResult.JOB_TERMINATED,
        SharedResult.JOB_WARNING
    };

    /*
    * Variables taken from the CIM Job Class
    */
    protected String jobID = null;
    protected String jobName = null;
    protected String parentJobID = null;
    protected String jobDestinationType = null;
    protected boolean trackStatus;
    protected boolean synchronous;
    protected boolean audit;
    protected boolean cancelRequested;
    protected int percentComplete = 0;
    protected String jobOwnerType = null;
    protected Date endTime = null;

    /**
     * Holds value of property opStatus.
     */
    protected String opStatus = null;

    /**
     * Holds value of property completionStatus.
     */
    protected String completionStatus = null;

    /**
     * Holds value of property completionCode.
     */
    protected String completionCode = null;

    /**
     * Holds value of property statusUpdateTime.
     */
    protected Date statusUpdateTime = null;

    /**
     * Holds value of property maxRunDuration.
     */
    protected int maxRunDuration;

    /**
     * Holds value of property jobStatus.
     */
    protected String jobStatus = null;

    // From the JobRuntime class
    /**
     * Holds value of property timeSubmitted.
     */
    protected Date timeSubmitted = null;

    /**
     * Holds value of property startTime.
     */
    protected Date startTime = null;

    /**
     * Holds value of property elapsedTime.
     */
    protected Date elapsedTime = null;

    /**
     * Holds value of property untilTime.
     */
    protected Date untilTime = null;

    /**
     * Holds value of property notify.
     */
    protected String notify = null;

    /**
     * Holds value of property owner.
     */
    protected String owner = null;

    /**
     * Holds value of property priority.
     */
    protected int priority = 0;

    /**
     * CIM_ManagedElementFields
     */

    /**
     * Holds value of property installDate.
     */
    protected Date installDate = null;

    /**
     * Holds value of property name.
     */
    protected String name = null;

    /**
     * Holds value of property status.
     */
    protected String status = null;

    /**
     * Schedule Fields
     */

    /**
     * Holds value of property caption.
     */
    protected String caption = null;

    /**
     * Holds value of property description.
     */
    protected String description = null;

    /**
     * JobDestination Fields
     */

    /**
     * Holds value of property assetName.
     */
    protected String assetName = null;

    /**
     * Creates new AbstractJob
     *
     * @throws ESMException if Job could not be instantiated
     * @param jobServiceRemote the jobService that created this Job
     * @param jobName the name to give this Job
     * @param jobOwnerType type of owner requesting this job
     * @param maxRunDuration the maximum run duration in seconds.
     * @param jobOptions the options to use when creating the job.
     *      asynchronous, synchronous, tracked, not_tracked, audit, no_audit
     * @param parentJobID this Job's parent job ID
     */
    public AbstractJob(String jobName,
                       String jobOwnerType,
                       int maxRunDuration,
                       JobService jobServiceRemote,
                       String [] jobOptions,
                       String parentJobID)
    throws ESMException {

        this.jobName = jobName;
        this.jobOwnerType = jobOwnerType;
        this.maxRunDuration = maxRunDuration;
        /**
         * assign a jobID
         */
        try {
            this.jobID = jobServiceRemote.createJobID(jobName);
        } catch (RemoteException e) {
            throw new ESMException("JobCreationFailed", e);
        }
        /**
         * go through the passed in options, if there are any and set up the
         * options for this job.
         */
        synchronous = false;
        trackStatus = true;
        audit = true;
        if (jobOptions != null) {
            for (int i = 0; i < jobOptions.length; i++) {
                if (jobOptions[i].equalsIgnoreCase(ASYNCHRONOUS)) {
                    this.synchronous = false;
                } else if (jobOptions[i].equalsIgnoreCase(SYNCHRONOUS)) {
                    this.synchronous = true;
                } else if (jobOptions[i].equalsIgnoreCase(TRACKED)) {
                    this.trackStatus = true;
                } else if (jobOptions[i].equalsIgnoreCase(NOT_TRACKED)) {
                    this.trackStatus = false;
                } else if (jobOptions[i].equalsIgnoreCase(AUDIT)) {
                    this.audit = true;
                } else if (jobOptions[i].equalsIgnoreCase(NO_AUDIT)) {
                    this.audit = false;
                }
            }
        }
        this.parentJobID = parentJobID;

        cancelRequested = false;
        jobStatus = SharedResult.JOB_INITIALIZING.getStatusString();
        statusUpdateTime = new Date();

    }

    /**
     * The work that should be carried out within the job.  Must be implemented
     * by concrete class that inherits AbstractJob
     *
     * @throws ESMException an ESMException
     * @return ESMResult the ESMResult
     */
    protected abstract ESMResult execute()
    throws ESMException;

    /**
     * Returns the ID associated with this Job. This method is provided to
     * support CIM's style naming.
     * @return String the jobID
     */
    public String getID() {
        return getJobID();
    }

    /**
     * Returns the ID associated with this Job
     * @return the jobID
     */
    public String getJobID() {
        return jobID;
    }

    /**
     * Sets the lifecycle, completion status, and completion code for this job.
     * @param lifeCycleStatus - one of the SharedResult lifecycle definitions
     * @param completionStatus - one of the SharedResult status definitions
     * @param completionCode - one of the SharedResult definitions
     * @return ESMResult whether update was successful or not
     */
    public ESMResult setStatus(String lifeCycleStatus,
                               String completionStatus,
                               String completionCode) {

        // If the completion status passed in,then we're setting completion
        if (completionStatus != null) {
            if (!isValidStatus(completionStatus, completionStatusList)) {
                return new InvalidStatusChange(
                    this.completionStatus, completionStatus);
            } else {
                // If we're completed, then make sure that the job status is set
                // accordingly
                jobStatus = SharedResult.JOB_COMPLETE.getStatusString();
                this.completionStatus = completionStatus;
                if (completionCode != null) {
                    this.completionCode = completionCode;
                }
            }
        } else {
            // we're simply setting the lifecycle status
            if ((lifeCycleStatus == null)) {
                return new InvalidStatusChange(
                    this.jobStatus, lifeCycleStatus);
            }
            // check if the lifecycle status is valid
            if (!isValidJobStatus(lifeCycleStatus)) {
                return new InvalidStatusChange(
                    this.jobStatus, lifeCycleStatus);
            } else {
                jobStatus = lifeCycleStatus;
            }
        }

        statusUpdateTime = new Date();

        return ESMResult.SUCCESS;
    }

    /**
     * Gets the status of this job from an external perspective
     * @return String the jobStatus
     */
    public String getJobStatus() {
        return jobStatus;
    }

    /**
     * Sets the OpStatus of this job
     * @param opStatus the new OpStatus
     * @return ESMResult whether the setting was succesful
     */
    protected ESMResult setOpStatus(String opStatus) {
        this.opStatus = opStatus;
        return ESMResult.SUCCESS;
    }

    /**
     * Tells calling methods the OpStatus of this job
     * @return String the opStatus
     */
    public String getOpStatus() {
        return opStatus;
    }

    /**
     * Informs external services whether or not this job can run.  Certain Jobs
     * may not be able to run, for example, if the device is busy or offline.
     *
     * May be overridden by child classes to inheriting this class
     * @return boolean whether or not the job can run
     * @throws ESMException an ESMException.
     */
    public boolean canRun()
    throws ESMException {

        return true;
    }

    /**
     * Requests cancellation of this job.  By default only the request is
     * recorded and the terminate flag is ignored.
     *
     * May be overridden by child classes to inheriting this class
     * @param terminate whether to terminate forcefully or not
     * @return ESMResult whether the job was successfully cancelled
     */
    public ESMResult cancel(boolean terminate) {
        cancelRequested = true;
        return ESMResult.SUCCESS;
    }

    /**
     * Tells external services whether cancelling has been requested.
     * @return boolean whether cancel has been requested
     */
    public boolean isCancelRequested() {
        return cancelRequested;
    }

    /**
     * Determines if this job is synchronous.  In other words, if external
     * services that are instantiating an instance of this job should wait
     * until the job is complete to return.
     * @return boolean if true, then job should be processed synchronously.
     */
    public boolean isSynchronous() {
        return synchronous;
    }

    /**
     * Determines if this job's changes should be rolled back
     *
     * @return ESMResult result from rollback
     */
    public ESMResult undo() {
        return ESMResult.SUCCESS;
    }

    /**
     * Determines if this job's status should be tracked
     * @return boolean if true, then the status of this job should be tracked
     */
    public boolean isTrackStatus() {
        return trackStatus;
    }

    /**
     * Determines if this job's status should be audited
     * @return boolean if true, then the job should be audited
     */
    public boolean isAuditable() {
        return audit;
    }

    /**
     * Checks whether the given caller may run this job.
     *
     * May be overridden by child classes to inheriting this class
     * @param sc the calling subjects ContextInfo
     * @return boolean whether the caller is permitted
     */
    public boolean checkPermission(ContextInfo sc) {
        return true; // by default we'll allow anyone for now.
    }

    /**
     * static helper utility to check job statuses for validity
     * @param s status to check
     * @param b list of statuses to check against
     * @return boolean if the status is valid or not
     */
    protected static boolean isValidStatus(String s, ESMResult [] b) {
        int i = 0;
        boolean found = false;

        while (!found && (i < b.length)) {
            if (s.compareTo((b[i]).getStatusString()) == 0) {
                found = true;
            }
            i++;
        }

        return (found);
    }

    /**
     * method to check status validity
     *
     * @param newJobStatus status to check
     * @return boolean whether the job status is valid or not
     */
    protected boolean isValidJobStatus(String newJobStatus) {
        int oldIndex = jobStatusList.length;
        int newIndex = 0;
        boolean oldIndexFound = false;
        boolean newIndexFound = false;


        // Special case for retries for asynch operations
        if (SharedResult.JOB_QUEUED.getStatusString().equals(newJobStatus) &&
            SharedResult.JOB_SUSPENDED.getStatusString().equals(jobStatus)) {
            return true;
        }

        // Special case for blocking
        if (SharedResult.JOB_BLOCKED.getStatusString().equals(newJobStatus) &&
            SharedResult.JOB_BLOCKED.getStatusString().equals(jobStatus)) {
            return true;
        }

        for (int i = 0; i < jobStatusList.length; i++) {
            // Save off the index where the current job status lives
            if (jobStatusList[i].getStatusString().equals(jobStatus)) {
                oldIndex = i;
                oldIndexFound = true;
            }

            // Save off the index of the potential job status
            if (jobStatusList[i].getStatusString().equals(newJobStatus)) {
                newIndex = i;
                newIndexFound = true;
            }
        }

        return (newIndexFound &&
            (!oldIndexFound || newIndex >= oldIndex));
    }
}
