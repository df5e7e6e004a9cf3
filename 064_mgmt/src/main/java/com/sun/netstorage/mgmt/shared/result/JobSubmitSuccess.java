package com.sun.netstorage.mgmt.shared.result;

/**
 * This class is a meta repository status object, which represents a specific
 * (above normal success) job submission success, note this is not equal to
 * job success, just that the job was handed a thread / away for execution.
 *
 */
public class JobSubmitSuccess extends SharedResultWithArgs {
    
    /**
     * Description of the job identifier argument.
     */
    public static final String JOB_ID = "Job Identifier";
    
    /**
     * Saved offset.
     */
    private int JOBID_OFFSET = -1;
    
    /**
     * This constructor takes the jobID in question.
     * 
     * @param jobID of type String.
     */
    public JobSubmitSuccess(String jobID) {
        // Success here means the job was handed off for execution, not that it finished.
        super(SharedResult.JOB_SUBMIT_SUCCESS);
        // The offset is saved so the getter does not assume the argument sits at index 0.
        JOBID_OFFSET = super.addArgument(ensureString(jobID), JOB_ID);
    }
    
    /**
     * Get the job ID from the arguments.
     *
     * @return String representing the job ID.
     */
    public String getJobID() {
        // This reads the slot written by the constructor; the cast assumes nothing else has
        // replaced it with a non-String.
        return (String)arguments[JOBID_OFFSET];
    }

}
