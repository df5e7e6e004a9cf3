/*
 * Classifies a failed attempt to decide whether the caller may try again, and builds the exception
 * to report when it may not. All the work happens in the constructor: it first checks the attempt
 * count, then, only while retrying is still allowed, inspects the CIMException ID and description.
 * Callers then read shouldRetry, needsNewCIMOMHandleWrapper and getResultException, which do not
 * change once construction ends.
 */
package com.sun.netstorage.array.mgmt.cfg.core.exception;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import javax.wbem.cim.CIMException;

/**
 * Class implements logic for when CIMExceptions, or others, are
 * thrown, and on judgement about whether to try again, if number
 * tries does not yet exceed max. Major cases are not Hello vs. Hello,
 * and invalid password and array already exits situations.
 */


public class CIMExceptionJudge  {

    /**
     * Set only during construction; resultException stays null exactly when shouldRetry stays
     * true.
     */
    private Exception thrown = null;
    private ConfigMgmtException resultException = null;
    private boolean shouldRetry = false;
    /**
     * Set only for the connection-failure IDs, which is also the only branch that leaves
     * shouldRetry true.
     */
    private boolean needsNewCIMOMHandleWrapper = false;


    // --- Exception descriptions ---------------------------------------------

    /** Description when invalid StorageArrayPassword exception thrown */
    public static final String INVALID_STORAGE_ARRAY_PASSWORD_DESC = "Invalid HTTP credentials.";

    /** Description when array we try to add already exists */
    public static final String ARRAY_ALREADY_EXISTS_DESC = "Attempt to create duplicate array.";

    /** Description when timeout exception thrown */
    public static final String TIMEOUT_EXCEPTION_DESC = "Connection Timeout";

    /**Constructor
     * @param numTries
     * @param thrown exception to question
     */
    public CIMExceptionJudge(int numTries, Exception thrown) {
        Trace.constructor(this);
        this.thrown = thrown;

        // at most four attempts are made
        if (numTries > 3) {
            shouldRetry = false;

        } else {
            shouldRetry = true;

        }

        // For example, numTries 3 goes on to makeJudgement, while 4 skips it and wraps thrown as
        // is, leaving needsNewCIMOMHandleWrapper false.
        if (shouldRetry) {
            makeJudgement();
        } else {
            Trace.verbose(this,
                    "constructor", "Maximum attempts already tried. No retry.");
            // The wrapper carries the raw exception only, with no key or message.
            resultException = new ConfigMgmtException(thrown);
        }

    }

    /**
     * Method performs the judgement.
     * For CIMExceptions, we can note .getID().
     */
    private void makeJudgement() {

        final String METHOD = "makeJudgement";

        // Anything other than a CIMException is never retried.
        if (!(thrown instanceof CIMException)) {
            Trace.verbose(this, METHOD, "Questioned for non-CIMException.");
            shouldRetry = false;
            resultException = new ConfigMgmtException(thrown);
            return;
        }

        CIMException cime =
                (CIMException) thrown;

        String reason = cime.getID();

        // A null ID cannot match any of the known IDs below, so it ends the retries.
        if (reason == null) {

            Trace.verbose(this, METHOD,
                    "Have null reason.");

            shouldRetry = false;
            resultException = new ConfigMgmtException(cime);
        } else if ("CIM_ERR_FAILED".equals(reason)) {

            // CIM_ERR_FAILED is split by its description: the password and duplicate-array texts
            // need exact matches, the timeout text only has to appear somewhere in it, and a null
            // description falls to the generic case.
            String desc = cime.getDescription();

            if (INVALID_STORAGE_ARRAY_PASSWORD_DESC.equals(desc)) {

                Trace.verbose(this, METHOD,
                        "Invalid Storage Array Password.");

                shouldRetry = false;

                // The password and duplicate-array cases are final answers, reported under their
                // own keys instead of the generic wrapper.
                resultException = new InvalidStorageArrayPassword(
                        "INVALID_STORAGE_ARRAY_PASSWORD_EXCEPTION",
                        "Invalid storage array password.",
                        cime);

            }  else if (ARRAY_ALREADY_EXISTS_DESC.equals(desc)) {

                Trace.verbose(this, METHOD,
                        "Array with specified ip already exists.");

                shouldRetry = false;

                resultException = new ConfigMgmtException(
                        "array.already.exists",
                        "Array already exists.",
                        cime);

            } else if (desc != null && desc.indexOf(TIMEOUT_EXCEPTION_DESC) > -1) {

                Trace.verbose(this, METHOD,
                        "Timeout with Storage Array.");

                shouldRetry = false;

                resultException = new StorageArrayTimeoutException(
                        "STORAGE_ARRAY_TIMEOUT_EXCEPTION",
                        "Connection time out with storage array", cime);

            } else {
                Trace.verbose(this, METHOD,
                        "Have CIMException with description: " + desc);

                shouldRetry = false;
                resultException = new ConfigMgmtException(cime);
            }

         } else if (reason.equals("CHECKSUM_ERROR") ||
                reason.equals("NOT_HELLO") ||
                reason.equals("NOT_RESPONSE") ||
                reason.equals(
                        "RMIERROR")) {

            // connection-level failures: retry with a fresh handle wrapper
             Trace.verbose(this, METHOD,
                     "Need new CIMOMHandleWrapper after getting: " + reason);
             // shouldRetry keeps its true value and resultException stays null here, so a caller
             // must check shouldRetry before using getResultException.
             needsNewCIMOMHandleWrapper = true;

        } else if (reason.equals("CIM_ERR_ACCESS_DENIED")) {

             Trace.verbose(this, METHOD,
                     "Not authorized to do this.");

             shouldRetry = false;
             resultException = new ConfigMgmtException(
                     "CIM_ERR_ACCESS_DENIED",
                     "CIM_ERR_ACCESS_DENIED",
                     cime);
        } else {

            // Any other ID, such as an unlisted CIM error code, ends retries with a generic
            // wrapper.
            Trace.verbose(this, METHOD,
                    "Not expected exception for re-trying, so will not retry.");
            shouldRetry = false;
            resultException = new ConfigMgmtException(cime);
        }
    }

    public boolean shouldRetry() {
        return shouldRetry;
    }

    public boolean needsNewCIMOMHandleWrapper() {
        return needsNewCIMOMHandleWrapper;
    }

    /**
     * Null when shouldRetry is true.
     */
    public ConfigMgmtException getResultException() {
        return resultException;
    }


}
