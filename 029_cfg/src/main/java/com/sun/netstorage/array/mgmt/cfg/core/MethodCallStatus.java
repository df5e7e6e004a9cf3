package com.sun.netstorage.array.mgmt.cfg.core;

import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobCompletionInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * This class encapsulates the result of a method call of the
 * configuration classes: a return code, the jobs started, the
 * completion tasks and the {@code ErrorDescriptor}s reported.
 */
public class MethodCallStatus {
    //~ Instance fields --------------------------------------------------------

    /**
     * 0 (success) by default.
     */
    private int returnCode = 0;

    /**
     * This is the description of the error that occurred in a method call.
     */
    private String errorDesc;

    /**
     * The list of jobs that were started as part of the original method call.
     */
    private ArrayList jobs = new ArrayList();

    /**
     * This is a list of completion tasks.
     */
    private ArrayList completionTasks = new ArrayList();

    /**
     * Every descriptor added is kept here in insertion order, including those without an
     * ErrorCode.
     */
    private ArrayList errorDescList = new ArrayList();

    //~ Constructors -----------------------------------------------------------

    /**
     * Creates a new {@code MethodCallStatus} instance.
     */
    public MethodCallStatus() {
        Trace.constructor(this);
    }

    /**
     * Creates a new {@code MethodCallStatus} instance.
     *
     * @param returnCode the return code.
     * @param jobs the list of jobs.
     */
    public MethodCallStatus(int returnCode, ArrayList jobs) {
        Trace.constructor(this);
        // The caller's list is stored as is, not copied. Later changes through addJobToList are
        // therefore visible to the caller, and vice versa.
        this.returnCode = returnCode;
        this.jobs = jobs;
    }

    //~ Methods ----------------------------------------------------------------

    /**
     * @return Returns the list of {@code ErrorDescriptor} that were
     * reported by the underlying layers.
     */
    public List getErrorDescList() {
        return errorDescList;
    }

    /**
     * Adds an {@code ErrorDescriptor} and adjusts the existing
     * {@code returnCode}, if necessary: 2 for errors, 1 for warnings
     * unless an error was already reported.
     * @param errDesc the error descriptor to add.
     */
    public void addErrorDescriptor(ErrorDescriptor errDesc) {
        // The descriptor is recorded before the return code is examined. Descriptors without an
        // ErrorCode are listed but leave the return code unchanged.
        errorDescList.add(errDesc);

        // As usual, check for whether there is a non-null populated ErrorCode.
        ErrorCode errCode = errDesc.getErrCode();
        if (errCode != null) {
            ErrorCodeType errType = errCode.getErrorCodeType();

            // Return codes rank as 2 for error, 1 for warning and 0 for success. An error always
            // sets 2. A warning only raises the code to 1, so a sequence of ERROR then WARNING
            // ends at 2.
            if (errType.equals(ErrorCodeType.ERROR)) {
                setReturnCode(2);
            } else if (errType.equals(ErrorCodeType.WARNING)) {
                // a warning does not downgrade an error
                if (getReturnCode() != 2) {
                    setReturnCode(1);
                }
            }
        }
    }

    /**
     * Adds every {@code ErrorDescriptor} of the list.
     * @param edl the list of error descriptors; may be null.
     */
    public void addErrorDescriptorList(List edl) {
        // A null list is treated as empty. Each element must be an ErrorDescriptor, or a
        // ClassCastException is thrown.
        int sz = edl == null ? 0 : edl.size();

        for (int sx = 0; sx < sz; sx++) {
            ErrorDescriptor errDesc = (ErrorDescriptor) edl.get(sx);
            addErrorDescriptor(errDesc);
        }
    }

    /**
     * @return the jobs started by the operation.
     */
    public ArrayList getJobs() {
        return jobs;
    }

    /**
     * @return the completion tasks.
     */
    public ArrayList getCompletionTasks() {
        return completionTasks;
    }

    /**
     * @return the status generally indicating error, warning,
     * or success.
     */
    public int getReturnCode() {
        return returnCode;
    }

    /**
     * Replaces the jobs with a copy of the given list.
     *
     * @param jobs the jobs.
     */
    public void setJobs(List jobs) {
        // This takes a copy, unlike the constructor. A null list throws NullPointerException.
        this.jobs = new ArrayList(jobs);
    }

    /**
     * Sets the status of the method call.
     * @param returnCode the return code.
     */
    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Adds a job to the list of jobs.
     *
     * @param job the job.
     */
    public void addJobToList(JobInterface job) {
        Trace.methodBegin(this, "addJobToList");

        // The list can be null only if a null list was passed to the constructor, so it is created
        // lazily here.
        if (jobs != null) {
            jobs.add(job);
        } else {
            jobs = new ArrayList();
            jobs.add(job);
        }
    }

    /**
     * Adds a task to the list of completion tasks.
     *
     * @param task the task.
     */
    public void addTaskToList(JobCompletionInterface task) {
        Trace.methodBegin(this, "addTaskToList");

        if (completionTasks != null) {
            completionTasks.add(task);
        } else {
            completionTasks = new ArrayList();
            completionTasks.add(task);
        }
    }

    /**
     * Removes the job from the list.
     *
     * @param job the job.
     */
    public void removeJobFromList(JobInterface job) {
        Trace.methodBegin(this, "removeJobFromList");

        if (jobs != null) {
            jobs.remove(job);
        }
    }

    /**
     * Removes the task from the list of completion tasks.
     *
     * @param task the task.
     */
    public void removeTaskFromList(JobCompletionInterface task) {
        Trace.methodBegin(this, "removeTaskFromList");

        if (completionTasks != null) {
            completionTasks.remove(task);
        }
    }
}
