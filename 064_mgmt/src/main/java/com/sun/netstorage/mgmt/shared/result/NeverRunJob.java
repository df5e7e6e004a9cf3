package com.sun.netstorage.mgmt.shared.result;

/**
 * This class is a meta repository status object, which represents a specific failure
 * caused by having a job which was running but now doesnt exist / never existed.
 *
 */
public class NeverRunJob extends SharedResultWithArgs {

    /**
     * Description of the job identifier argument.
     */
    public static final String JOB_ID = "Job Identifier";

    /**
     * Saved offset.
     */
    private int JOBID_OFFSET = -1;
        
    /**
     * This constructor take the jobID which no longer exists where it is expected
     * to.
     * 
     * @param jobID of type String.
     */
    public NeverRunJob(String jobID) {
        // The status code marks a job that was expected to exist but does not.
        super(SharedResult.NEVER_RUN_JOB);
        // ensureString is applied before storing, and the offset is kept for getJobID.
        JOBID_OFFSET = super.addArgument(ensureString(jobID), JOB_ID);
    }
    
    /**
     * Get the job ID from the arguments.
     *
     * @return String representing the job ID.
     */
    public String getJobID() {
        // The index comes from the constructor, so the identifier is read from the slot that was
        // written.
        return (String)arguments[JOBID_OFFSET];
    }
}
