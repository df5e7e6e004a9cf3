package com.sun.netstorage.mgmt.agent.result;

import com.sun.netstorage.mgmt.util.result.ESMResult;

/**
 * This exception denotes a simple value was missing.
 */
public class CIMValueMissingException extends ATException {
    /**
     * Constructor
     *
     * @param operation nameof the operation under which this should have
     *                  been present.
     * @param valueName The name of the value
     * @param value The result explaining why the value is missing
     */
    public CIMValueMissingException(
        String operation,
        String valueName,
        ESMResult value) {

        // The ESMResult is stored as the "Reason" argument, and this constructor sets no cause.
        super(new ATResultWithArgs.MissingValue(
            operation,
            valueName,
            value));
    }

    /**
     * Constructor
     *
     * @param result Missing value result
     */
    public CIMValueMissingException(ATResultWithArgs.MissingValue result) {
        // Uses the caller's prepared MissingValue result and sets no cause.
        super(result);
    }

    /**
     * Constructor
     *
     * @param result Missing value result
     * @param cause The cause of this error
     */
    public CIMValueMissingException(ATResultWithArgs.MissingValue result,
        Throwable cause) {
        // The cause is attached after construction with initCause, which can be done only once.
        super(result);
        super.initCause(cause);
    }

    /**
     * Constructor
     *
     * @param operation nameof the operation under which this should have
     *                  been present.
     * @param valueName The name of the value
     * @param value The result explaining why the value is missing
     * @param cause The cause of the exception
     */
    public CIMValueMissingException(
        String operation, String valueName, ESMResult value, Throwable cause) {

        // Builds the MissingValue result and then attaches the cause, matching the three-argument
        // form plus a cause.
        super(new ATResultWithArgs.MissingValue(operation, valueName, value));
        super.initCause(cause);
    }
}
