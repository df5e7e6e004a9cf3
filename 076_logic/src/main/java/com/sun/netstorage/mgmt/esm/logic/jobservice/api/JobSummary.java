/*
 * One job's summary row, immutable: the constructor takes every value and each getter returns its
 * field unchanged. Status strings come in pairs, a key for code to compare and its display text;
 * percentComplete and the element names are stored as given, unchecked.
 */
package com.sun.netstorage.mgmt.esm.logic.jobservice.api;

import java.io.Serializable;
import java.util.Date;

/**
 * One line of the job list: the job, its state (a result key such as
 * ".shared.result.I_JOB_COMPLETE") and that state as the user reads it, its progress and the
 * names of the elements it works on.
 */
public class JobSummary implements Serializable {
    private final String jobID;
    private final String jobName;
    private final String jobStatus;
    private final String jobStatusDisplay;
    /**
     * For a discovery search this is null while it runs, as no end result exists yet.
     */
    private final String completionStatus;
    private final String completionStatusDisplay;
    /**
     * Not clamped here; a discovery search that ended in success is given 100 whatever its last
     * reported percentage.
     */
    private final int percentComplete;
    private final Date timeSubmitted;
    /**
     * The per-element job list keeps a job for an element only when this array holds that
     * element's condensed identity string.
     */
    private final String[] elementNames;

    public JobSummary(String jobID, String jobName, String jobStatus, String jobStatusDisplay,
                      String completionStatus, String completionStatusDisplay,
                      int percentComplete, Date timeSubmitted, String[] elementNames) {
        this.jobID = jobID;
        this.jobName = jobName;
        this.jobStatus = jobStatus;
        this.jobStatusDisplay = jobStatusDisplay;
        this.completionStatus = completionStatus;
        this.completionStatusDisplay = completionStatusDisplay;
        this.percentComplete = percentComplete;
        this.timeSubmitted = timeSubmitted;
        this.elementNames = elementNames;
    }

    public String getJobID() {
        return jobID;
    }

    public String getJobName() {
        return jobName;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public String getJobStatusDisplay() {
        return jobStatusDisplay;
    }

    public String getCompletionStatus() {
        return completionStatus;
    }

    public String getCompletionStatusDisplay() {
        return completionStatusDisplay;
    }

    public int getPercentComplete() {
        return percentComplete;
    }

    public Date getTimeSubmitted() {
        return timeSubmitted;
    }

    public String[] getElementNames() {
        return elementNames;
    }
}
