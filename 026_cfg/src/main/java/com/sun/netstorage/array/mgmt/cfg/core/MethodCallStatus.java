package com.sun.netstorage.array.mgmt.cfg.core;

import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobCompletionInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains the current status of a method call. This object will
 * be returned by the business tier to communicate the status of the method to the 
 * client.
 * It will typicaly conatin an integer return code which would be checked by the client.
 * 
 */

public class MethodCallStatus {
    
    /** Integer return code.
     */
    private int returnCode;
    
    /** String return message.
     */
    private String errorDesc;

    /** List of jobs
     */
    private ArrayList jobs = new ArrayList();
    
    /** Completion task list
     */
    private ArrayList completionTasks = new ArrayList();
    
    /** 
     * Constructs a MethodCallStatus object
     */
    public MethodCallStatus() {
        Trace.constructor(this);
    }
    
    /** 
     * Constructs a MethodCallStatus object with the given return code and
     * contained jobs
     * @param errorType the return code 
     * @param jobs an ArrayList of job instances.
     */
    public MethodCallStatus(int errorType, ArrayList jobs) {
        Trace.constructor(this);
        this.returnCode = errorType;
        // The caller's list is stored as is, not copied, so later changes through either reference
        // are shared; a null list is allowed and is replaced on the next add.
        this.jobs = jobs;
    }


    /**
     * Returns the jobs associated with the method call.
     * @return the associated jobs.
     */
    public ArrayList getJobs() {
        // Returns the live list, so callers that modify it change this status directly.
        return jobs;
    }

    /**
     * Returns the completion tasks associated with the method call.
     * @return the associated tasks.
     */
    public ArrayList getCompletionTasks() {
        return completionTasks;
    }


    /**
     * Returns the return code supplied by the method
     * @return the return code.
     */
    public int getReturnCode() {
        return returnCode;
    }

    public void setJobs(List jobs) {
        // Unlike the constructor, this copies the given list; a null argument throws
        // NullPointerException from the ArrayList constructor.
        this.jobs = new ArrayList(jobs);
    }
    
    /**
     * Sets the return code supplied by the method
     * @param errorType the return code.
     */
    public void setReturnCode(int errorType) {
        this.returnCode = errorType;
    }


    /**
     * Addes the job that is supplied in the input parameter to
     * the list of jobs hold by this class.
     * @param job the job to be added to the list.
     */
    public void addJobToList(JobInterface job) {
        Trace.methodBegin(this, "addJobToList");
        // The list can be null only after the two-argument constructor was given null, so it is
        // created lazily here.
        if(jobs != null) {
            this.jobs.add(job);
        } else {
            this.jobs = new ArrayList();
            this.jobs.add(job);
        }
    
    }

    /**
     * Addes the task that is supplied in the input parameter to
     * the list of completion tasks hold by this class.
     * @param task the task to be added to the list.
     */
    public void addTaskToList(JobCompletionInterface task) {
        Trace.methodBegin(this, "addTaskToList");
        // Nothing in this class sets the task list to null, so this branch only guards a field
        // that is always initialised.
        if(completionTasks != null) {
            this.completionTasks.add(task);
        } else {
            this.completionTasks = new ArrayList();
            this.completionTasks.add(task);
        }
    
    }
    
    /**
     * Removes the job that is supplied in the input parameter from
     * the list of jobs hold by this class.
     * @param job the job to be removed from the list.
     */
    public void removeJobFromList(JobInterface job) {
        Trace.methodBegin(this, "removeJobFromList");
        if(jobs != null) {
            // Removes only the first element equal to the job; a job added twice stays once, and
            // an absent job is ignored.
            this.jobs.remove(job);
        }
    }
    
    /**
     * Removes the task that is supplied in the input parameter from
     * the list of completion tasks hold by this class.
     * @param task the task to be removed from the list.
     */
    public void removeTaskFromList(JobCompletionInterface task) {
        Trace.methodBegin(this, "removeTaskFromList");
        if(completionTasks != null) {
            this.completionTasks.remove(task);
        }
    }
}
