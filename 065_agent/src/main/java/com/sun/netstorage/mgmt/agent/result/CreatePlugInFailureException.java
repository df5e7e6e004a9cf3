package com.sun.netstorage.mgmt.agent.result;

/**
 * This exception denotes a plug in was missing.
 */
public class CreatePlugInFailureException extends ATException {
    /**
     * Constructor
     *
     * @param intf The interface  that was missing
     * @param module Name of the module where it could not be found
     * @param cause The cause of this exception
     */
    public CreatePlugInFailureException(
        String intf,
        String module,
        Throwable cause) {
            // The arguments go on in the order interface then module, matching MissingPlugIn's
            // constructor.
            super(new ATResultWithArgs.MissingPlugIn(
                intf,
                module));
            super.initCause(cause);
    }
    /**
     * Constructor
     *
     * @param result The result object that describes this exception
     * @param cause The cause of this exception
     */
    public CreatePlugInFailureException(ATResultWithArgs.MissingPlugIn result,
        Throwable cause) {
        // Wraps a prepared MissingPlugIn result, and the cause is set with initCause afterwards.
        super(result);
        super.initCause(cause);
    }
}
