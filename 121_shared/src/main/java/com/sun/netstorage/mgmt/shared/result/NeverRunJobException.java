package com.sun.netstorage.mgmt.shared.result;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * Never ran job exception
 */
public class NeverRunJobException extends ESMException {
    /**
     * Base exception ctor
     */
    public NeverRunJobException() {
        // Carries only the result code, with no job identifier.
        super(SharedResult.NEVER_RUN_JOB);
    }

    /**
     * ctor with result packaged
     *
     * @param result NeverRunJob - Never ran job result
     */
    public NeverRunJobException(NeverRunJob result) {
        // The packaged result supplies the job identifier argument.
        super(result);
    }
}
