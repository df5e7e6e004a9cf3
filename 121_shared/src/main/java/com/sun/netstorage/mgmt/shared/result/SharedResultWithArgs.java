package com.sun.netstorage.mgmt.shared.result;

import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.ESMResultWithArgs;

/**
 * Base class for shared results that carry arguments.
 */
public abstract class SharedResultWithArgs extends ESMResultWithArgs {

    /**
     * Text put in place of null arguments, so a null shows up as the word "Null" rather than as a
     * missing value.
     */
    protected static final String NO_STRING_VALUE = "Null";

    /**
     * Protected constructor.
     *
     * @param result SharedResult
     */
    protected SharedResultWithArgs(SharedResult result) {
        // Only the status string is kept; the success flag of the given result is not passed on.
        super(result.getStatusString());
    }

    /**
     * Protected constructor.
     *
     * @param result ESMResult
     */
    protected SharedResultWithArgs(ESMResult result) {
        super(result.getStatusString());
    }

    /**
     * Protected constructor.
     *
     * @param result String
     */
    protected SharedResultWithArgs(String result) {
        super(result);
    }

    /**
     * Convenience method to ensure no null strings.
     * @param obj String
     * @return String "Null" (NO_STRING_VALUE) or passed value
     */
    protected static String ensureString(String obj) {
        // Maps null to "Null"; any other string, including an empty one, is returned as is.
        return obj == null ? NO_STRING_VALUE : obj;
    }

    /**
     * Convenience method to ensure no null objects.
     * @param obj Object
     * @return Object "Null" (NO_STRING_VALUE) or passed value
     */
    protected static Object ensureObject(Object obj) {
        // Maps null to the String "Null", so the returned object may be a String even when a
        // non-string was expected.
        return obj == null ? NO_STRING_VALUE : obj;
    }

    /**
     * Rejection result with the JOB_REJECTED status. Arguments are added in this order: job id
     * first, then result code.
     */
    public static class JobRejected extends SharedResultWithArgs {
        public JobRejected(
                String jobName,
                String jobID,
                String destination,
                ESMResult result) {
            super(SharedResult.JOB_REJECTED);
            // jobName and destination are accepted but never added as arguments.
            addArgument(
                ensureString(jobID),
                "JobId");
            addArgument(
                ensureObject(result),
                "ResultCode");
        }
    }

}
