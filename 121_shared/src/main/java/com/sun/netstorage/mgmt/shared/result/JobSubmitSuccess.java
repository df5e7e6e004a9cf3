package com.sun.netstorage.mgmt.shared.result;

/**
 * Job submit success result
 */
public class JobSubmitSuccess extends SharedResultWithArgs {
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
    public JobSubmitSuccess(String jobID) {
        super(SharedResult.JOB_SUBMIT_SUCCESS);
        // The returned slot index is kept so getJobID reads the same argument back.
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
