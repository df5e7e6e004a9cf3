package com.sun.netstorage.mgmt.agent.result;

import com.sun.netstorage.mgmt.util.result.ESMException;

/**
 * ESM Agent Exception class. For exceptions regarding Agent Operatons
 *
 */
public class ATException extends ESMException
{

    /**
     * Agent Exception. Create an exception with a result object.
     *
     * @param result ATResult result.
     */
    public ATException(ATResult result)
    {
        // Keeps the ATResult so that callers can read the result key from the exception.
        super(result);
    }

    /**
     * Agent Exception. Create an exception with a result and a cause.
     *
     * @param result ATResult result.
     * @param cause Throwable cause.
     */
    public ATException(ATResult result, Throwable cause)
    {
        // Use this form to keep the original throwable in the cause chain.
        super(result, cause);
    }

    /**
     * Agent Result With Args
     *
     * @param result ATResultWithArgs result.
     */
    public ATException(ATResultWithArgs result)
    {
        // The form with arguments lets the message carry values filled in at run time.
        super(result);
    }

    /**
     * Agent Result With Args and a cause.
     *
     * @param result ATResultWithArgs result.
     * @param cause Throwable cause.
     */
    public ATException(ATResultWithArgs result, Throwable cause)
    {
        super(result, cause);
    }
}
