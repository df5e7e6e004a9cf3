package com.sun.netstorage.mgmt.shared.result;

import java.util.Map;

/**
 * Job not found result
 */
public class JobNotFound extends SharedResultWithArgs {
    /**
     * job ID argument name
     */
    public static final String JOB_ID = "Job Identifier";
    /**
     * job destination argument name
     */
    public static final String JOB_DESTINATION = "Job Destination";

    /* offsets */
    private int JOBID_OFFSET = -1;

    /**
     * Constructor
     *
     * @param jobID String - Job ID
     * @param jobDestinationKeys Map - keys of the job service that was asked
     */
    public JobNotFound(String jobID, Map jobDestinationKeys) {
        super(SharedResult.JOB_NOT_FOUND);
        JOBID_OFFSET = super.addArgument(ensureString(jobID), JOB_ID);
        super.addArgument(ensureObject(jobDestinationKeys), JOB_DESTINATION);
    }

    /**
     * Get the Job ID for this result
     *
     * @return java.lang.String - Job ID
     */
    public String getJobID() {
        return (String) super.arguments[this.JOBID_OFFSET];
    }
}
