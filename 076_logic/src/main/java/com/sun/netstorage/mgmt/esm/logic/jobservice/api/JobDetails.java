/*
 * Extends a JobSummary with the rest of one job's record. The constructor copies every field of a
 * given summary into the superclass, then stores the detail fields, all final. The asset history,
 * audit history and child jobs are not final and stay null until their setters are called, so a
 * reader must allow for null there. Each setter replaces the whole array, so a later call
 * overwrites an earlier one.
 */
package com.sun.netstorage.mgmt.esm.logic.jobservice.api;

import java.util.Date;

/**
 * One job in full: its summary, description, times, completion code, parent, owner type and
 * the way it runs (synchronous, serial, exclusive), and whether a cancel was asked for.
 */
public class JobDetails extends JobSummary {
    private final String description;
    private final Date startTime;
    private final Date endTime;
    /**
     * A raw code paired with completionCodeDisplay for showing; either may be null, as for a
     * discovery search, whose details give both as null.
     */
    private final String completionCode;
    private final String completionCodeDisplay;
    private final String parentJobID;
    private final String jobOwnerType;
    private final boolean synchronous;
    private final boolean serial;
    private final boolean exclusive;
    /**
     * Records that a cancel was asked for, not that the job has stopped; a search cancelled
     * through cancelJobs reads true here.
     */
    private final boolean cancelRequested;
    /** The job's asset and audit histories and its child jobs, where the service gives them. */
    private JobAssetEntry[] assetHistory;
    private JobAuditEntry[] auditHistory;
    private JobSummary[] jobChildren;

    public JobDetails(JobSummary summary, String description, Date startTime, Date endTime,
                      String completionCode, String completionCodeDisplay, String parentJobID,
                      String jobOwnerType, boolean synchronous, boolean serial,
                      boolean exclusive, boolean cancelRequested) {
        // Reads the summary before any field is set, so a null summary throws
        // NullPointerException; the element-names array and submit time pass by reference, so the
        // new details share them with the summary.
        super(summary.getJobID(), summary.getJobName(), summary.getJobStatus(),
              summary.getJobStatusDisplay(), summary.getCompletionStatus(),
              summary.getCompletionStatusDisplay(), summary.getPercentComplete(),
              summary.getTimeSubmitted(), summary.getElementNames());
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
        this.completionCode = completionCode;
        this.completionCodeDisplay = completionCodeDisplay;
        this.parentJobID = parentJobID;
        this.jobOwnerType = jobOwnerType;
        this.synchronous = synchronous;
        this.serial = serial;
        this.exclusive = exclusive;
        this.cancelRequested = cancelRequested;
    }

    public void setAssetHistory(JobAssetEntry[] assetHistory) {
        this.assetHistory = assetHistory;
    }

    public void setAuditHistory(JobAuditEntry[] auditHistory) {
        this.auditHistory = auditHistory;
    }

    public void setJobChildren(JobSummary[] jobChildren) {
        this.jobChildren = jobChildren;
    }

    public JobAssetEntry[] getAssetHistory() {
        return assetHistory;
    }

    public JobAuditEntry[] getAuditHistory() {
        return auditHistory;
    }

    public JobSummary[] getJobChildren() {
        return jobChildren;
    }

    public String getDescription() {
        return description;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public String getCompletionCode() {
        return completionCode;
    }

    public String getCompletionCodeDisplay() {
        return completionCodeDisplay;
    }

    public String getParentJobID() {
        return parentJobID;
    }

    public String getJobOwnerType() {
        return jobOwnerType;
    }

    public boolean getSynchronous() {
        return synchronous;
    }

    public boolean getSerial() {
        return serial;
    }

    public boolean getExclusive() {
        return exclusive;
    }

    public boolean getCancelRequested() {
        return cancelRequested;
    }
}
