package com.sun.netstorage.mgmt.agent.result;

import javax.wbem.cim.CIMArgument;

/**
 * This exception denotes a failed CIM method call.
 */
public class CIMMethodFailureException extends ATException {
    /**
     * Constructor
     *
     * @param errString Instance of the operation string that was being
     *                  performed
     * @param methodName Name of the method that was being called
     * @param args Arguments used in the method
     * @param cause Exception that caused this exception
     */
    public CIMMethodFailureException(
        String errString,
        String methodName,
        CIMArgument[] args,
        Throwable cause) {
        // The args array is copied into the result's argument list here, so changes made to it
        // later do not reach the exception's arguments.
        super(new ATResultWithArgs.CimMethodFailure(
            errString,
            methodName,
            args));

        super.initCause(cause);
    }

    /**
     * Constructor
     *
     * @param result Cim method fialure result
     * @param cause Exception that caused this exception
     */
    public CIMMethodFailureException(
        ATResultWithArgs.CimMethodFailure result,
        Throwable cause) {
        // Uses the prepared result as given; the cause is attached with initCause afterwards.
        super(result);
        super.initCause(cause);
    }
}
