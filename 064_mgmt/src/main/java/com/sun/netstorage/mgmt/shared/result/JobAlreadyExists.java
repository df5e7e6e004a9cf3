package com.sun.netstorage.mgmt.shared.result;

/**
 * This class is a meta repository status object, which represents a specific failure
 * causing classes to have had some information, and wishing to report on the
 * key names of these.
 *
 */
public class JobAlreadyExists extends SharedResultWithArgs {

    /**
     * Description of the job identifier argument.
     */
    public static final String JOB_ID = "Job Identifier";
    
    /**
     * Saved offset.
     */
    private int JOBID_OFFSET = -1;
    
    /**
     * This constructor takes the jobID which already exists.
     * 
     * @param jobID of type String.
     */
    public JobAlreadyExists(String jobID) {
        // The job identifier is the single argument, so JOBID_OFFSET is normally 0.
        super(SharedResult.JOB_ALREADY_EXISTS);
        // The returned offset is stored so getJobID reads back exactly the slot written here.
        JOBID_OFFSET = super.addArgument(ensureString(jobID), JOB_ID);
    }
    
    /**
     * Get the job ID from the arguments.
     *
     * @return String representing the job ID.
     */
    public String getJobID() {
        // The cast holds because only the constructor writes this slot, and it stores the result
        // of ensureString.
        return (String)arguments[JOBID_OFFSET];
    }

}
