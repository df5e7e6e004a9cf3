package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

/**
 * ESMException to communicate abnormal conditions occurred in
 * communicating with the agent
 */
public class STCommunicationException extends ESMException  {
    /**
     * Constructor with a result
     *
     * @param result result of the exception
     */
    public STCommunicationException(ESMResult result) {
        // Carries only the result; use the two-argument form to keep the underlying cause.
        super(result);
    }

    /**
     * Constructor with a result and a cause
     *
     * @param result result of the exception
     * @param cause cause of this exception
     */
    public STCommunicationException(ESMResult result, Throwable cause) {
        // The cause is passed up so the original stack trace is kept.
        super(result, cause);
    }
}
