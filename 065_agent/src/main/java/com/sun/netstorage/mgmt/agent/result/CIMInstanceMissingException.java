package com.sun.netstorage.mgmt.agent.result;

/**
 * This exception denotes an instance was missing.
 */
public class CIMInstanceMissingException extends ATException {
    /**
     * Constructor
     *
     * @param instanceName Name of the missing instance
     */
    public CIMInstanceMissingException(String instanceName) {
        // Wraps the name in an InstanceMissing result; a null name is stored as "Null".
        super(new ATResultWithArgs.InstanceMissing(instanceName));
    }

    /**
     * Constructor
     *
     * @param result Instance missing result
     */
    public CIMInstanceMissingException(
        ATResultWithArgs.InstanceMissing result) {
        super(result);
    }

    /**
     * Constructor
     *
     * @param instanceName Name of the missing instance
     * @param cause The cause of this exception
     */
    public CIMInstanceMissingException(String instanceName, Throwable cause) {
        // Same as the name-only constructor, but also records the underlying cause through
        // initCause.
        super(new ATResultWithArgs.InstanceMissing(instanceName));
        super.initCause(cause);
    }

    /**
     * Constructor
     *
     * @param result Instance missing result
     * @param cause The cause of this exception
     */
    public CIMInstanceMissingException(
        ATResultWithArgs.InstanceMissing result,
        Throwable cause) {
        // The caller supplies a prepared result, and the cause is attached after super returns.
        super(result);
        super.initCause(cause);
    }
}
