package com.sun.netstorage.mgmt.shared.result;

/**
 * Error to use when an attempt to use or get a non-running job.
 */
public class NeverRunJob extends SharedResultWithArgs {
    /**
     * job ID argument name
     */
    public static final String JOB_ID = "Job Identifier";

    /* offsets */
    private int JOBID_OFFSET = -1;

    /**
     * Constructor
     *
     * @param jobID String - Job ID
     */
    public NeverRunJob(String jobID) {
        super(SharedResult.NEVER_RUN_JOB);
        // The returned slot index is kept so getJobID reads back the same argument.
        JOBID_OFFSET = super.addArgument(ensureString(jobID), JOB_ID);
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
