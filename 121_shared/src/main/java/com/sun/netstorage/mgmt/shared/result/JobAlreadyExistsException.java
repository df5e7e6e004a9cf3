package com.sun.netstorage.mgmt.shared.result;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * Job already exists exception
 */
public class JobAlreadyExistsException extends ESMException {

    /**
     * Base exception ctor
     */
    public JobAlreadyExistsException() {
        // Carries only the result code, with no job identifier.
        super(SharedResult.JOB_ALREADY_EXISTS);
    }

    /**
     * ctor with result packaged
     *
     * @param result JobAlreadyExists - JobAlreadyExists result
     */
    public JobAlreadyExistsException(JobAlreadyExists result) {
        // The packaged result supplies the job identifier argument.
        super(result);
    }
}
