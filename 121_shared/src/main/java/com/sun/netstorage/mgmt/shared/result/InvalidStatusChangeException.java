package com.sun.netstorage.mgmt.shared.result;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * Invalid status change exception
 */
public class InvalidStatusChangeException extends ESMException {

    /**
     * Base exception ctor
     */
    public InvalidStatusChangeException() {
        // Carries only the result code, without the two status arguments.
        super(SharedResult.INVALID_STATUS_CHANGE);
    }

    /**
     * ctor with result packaged
     *
     * @param result InvalidStatusChange - InvalidStatusChange result
     */
    public InvalidStatusChangeException(InvalidStatusChange result) {
        // The packaged result supplies the current and invalid status arguments.
        super(result);
    }

}
