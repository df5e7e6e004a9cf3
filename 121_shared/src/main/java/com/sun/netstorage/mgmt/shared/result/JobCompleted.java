package com.sun.netstorage.mgmt.shared.result;

/**
 * Job completed result
 */
public class JobCompleted extends SharedResultWithArgs {

    /**
     * Constructor
     *
     * @param message String - The message string
     */
    public JobCompleted(String message) {
        //toplevel result
        super(message);
    }

}
