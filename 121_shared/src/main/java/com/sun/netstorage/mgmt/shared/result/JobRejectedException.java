package com.sun.netstorage.mgmt.shared.result;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * Job rejected exception
 */
public class JobRejectedException extends ESMException {

    /**
     * Base exception ctor
     */
    public JobRejectedException() {
        // This is the only constructor, so this exception never carries a result with arguments.
        super(SharedResult.JOB_REJECTED);
    }


}
