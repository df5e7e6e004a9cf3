package com.sun.netstorage.mgmt.agent.result;

import com.sun.netstorage.mgmt.util.result.ESMResult;

/**
 * This exception denotes an instance fialure.
 */
public class CIMInstanceFailureException extends ATException {
    /**
     * Constructor
     *
     * @param operation    ESM result that explains the fialure
     * @param instanceName Name of the instance that is to be operated on
     * @param cause        cause of the exception
     */
    public CIMInstanceFailureException(ESMResult operation, String instanceName,
        Throwable cause) {
        // The cause is set with initCause after construction; initCause may be called only once,
        // so subclasses must not set a cause a second time.
        super(new ATResultWithArgs.InstanceFailure(operation, instanceName));
        super.initCause(cause);
    }

    /**
     * Constructor
     *
     * @param result Instance Fialure result
     * @param cause  cause of the exception
     */
    public CIMInstanceFailureException(ATResultWithArgs.InstanceFailure
        result, Throwable cause) {
        // Takes a result that is already built, so the caller decides the arguments; only the
        // cause is added here.
        super(result);
        super.initCause(cause);
    }
}
