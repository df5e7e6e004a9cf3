package com.sun.netstorage.mgmt.shared.result;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * Job not found exception
 */
public class JobNotFoundException extends ESMException {

    /**
     * Base exception ctor
     */
    public JobNotFoundException() {
        // Carries only the result code, with no arguments.
        super(SharedResult.JOB_NOT_FOUND);
    }

    /**
     * ctor with result packaged
     *
     * @param result JobNotFound - JobNotFound result
     */
    public JobNotFoundException(JobNotFound result) {
        // The packaged result supplies whatever arguments it was built with.
        super(result);
    }

}
