package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.sun.netstorage.array.mgmt.cfg.bui.common.SEExceptionHelper;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Stores and reports info about a collection of successful and failed
 * Ops. This class helps consolidate messages from a collection of
 * operations into a meaningful display. It can also inform applications
 * if the operations were entirely successful or fail across the board.
 *
 * TODO: This class was designed for a maximum of one system failure
 */
public class SETransaction {
    /* Class members */

    /**
     * An internal class used by Transaction to store all the
     * success or failure or pending messages.
     */
    private class TransactionOperation {
        /** Name of Operation */
        private String name;
        /** Status of Operation */
        private int status;

        /** Success status */
        protected static final int OP_SUCCESS = 1; // success
        /** Fail status */
        protected static final int OP_FAILURE = 2; // failure
        /** Pending status */
        protected static final int OP_PENDING = 3; // pending

        /** Bundle base name (ignored) */
        String bundleBase = null;

        /** Failure Message Translation */
        private String message;

    /**
     * Parameterized ctor.
     */
        public TransactionOperation(String paramName, 
            int paramStatus, String paramMessage) {
            // The message is only set for failures; success and pending entries pass null, which
            // getDelimitedFailureList replaces with the unknown-error key.
            name = paramName;
            status = paramStatus;
            message = paramMessage;
        }

    /**
     * Simple getter.
     */
        public String getName() {
            return name;
        }

        /**
         * Simple getter.
         */
            public int getStatus() {
                return status;
            }

        /**
         * Simple getter.
         */
            public String getMessage() {
                return message;
            }
        } // End of private class

    /** A collection of operations */
    private LinkedList operations = null;

    /** Number of total operations */
    private int numOperations = 0;
    /** Number of successful operations */
    private int numSuccess = 0;
    /** Number of failed operations */
    private int numFailure = 0;
    /** Number of pending operation */
    private int numPending = 0;

    /** Status of system */
    private boolean systemFailure = false;

    /** Summary string */
    String summary = null;
    /** Extra summary info */
    String summaryExtra = null;

    private boolean summaryIsJobRelated = false;

    /* Ctor */

    /**
     * Default ctor.
     */
    public SETransaction() {
        // Every constructor goes through initialize so that operations is never null when clear or
        // an add method runs.
        initialize();
    }

    /**
     * Parameterized ctor.
     *
     * @param bundleName  Ignored.
     */
    public SETransaction(String bundleName) {
        // The bundle name is not used; this constructor behaves exactly like the default one.
        initialize();
    }

    /**
     * Common routine to be called from ctors so that bundle name
     * is no longer required from the lower level API.
     */
    private void initialize() {
        operations = new LinkedList();
        summary = new String("");
        summaryExtra = new String("");
        // Resets the counters, summaries and systemFailure, but not summaryIsJobRelated.
        clear();
    }

    /**
     * Clear operation tracking.
     */
    public void clear() {
        // The list and the four counters must be reset together, because the is* queries read only
        // the counters and never walk the list.
        operations.clear();
        numOperations = 0;
        numSuccess = 0;
        numFailure = 0;
        numPending = 0;
        systemFailure = false;

        summary = "";
        summaryExtra = "";
    }

    /**
     * Create a successful operation to the collection.
     *
     * @param name  An operation name with the Config Mgmt Layer.
     */
    public void addSuccessfulOperation(String name) {

        // The name is translated once on entry, so the delimited lists return display text, not
        // keys.
        name = UIUtil.getBUIString(name);

        Trace.verbose(this, "addSuccessfulOperation",
            "Name: " + name);

        TransactionOperation op = new TransactionOperation(name,
            TransactionOperation.OP_SUCCESS, null);

        operations.add(op);
        numOperations++;
        numSuccess++;
    }

    /**
     * Add a system failure to the collection, at most once.
     *
     */
    public void addFailedOperation() {

        // The system failure is recorded at most once until clear() re-arms it.
        if (!systemFailure) {

            Trace.verbose(this, "addFailedOperation",
                "A system error has occurred.");

            TransactionOperation op = new TransactionOperation(
                UIUtil.getBUIString("se6x20ui.error.systemerror.left"),
                TransactionOperation.OP_FAILURE,
                UIUtil.getBUIString("se6x20ui.error.systemerror.right"));

            operations.add(op);
            numOperations++;
            numFailure++;

            systemFailure = true;

        }
    }

    /**
     * Add the following failure information to the collection.
     *
     * @param name       An operation name with the Config Mgmt Layer.
     * @param message    A translated message.
     */
    public void addFailedOperation(String name, String message) {

        name = UIUtil.getBUIString(name);
        message = UIUtil.getBUIString(message);

        Trace.verbose(this, "addFailedOperation",
            "Name: " + name + ", Message: " + message);

        TransactionOperation op = new TransactionOperation(name,
            TransactionOperation.OP_FAILURE, message);

        operations.add(op);
        numOperations++;
        numFailure++;
    }

    /**
     * Add the following failure information to the collection.
     *
     * This method also breaks down multi exceptions and logs them as
     * failures right here.
     *
     * @param name       An operation name with the Config Mgmt Layer.
     * @param ex         Exception that captured the error message.
     */
    public void addFailedOperation(String name, Exception ex) {

        final String METHOD = "addFailedOperation(String, Exception)";

        String message = "";

        List messageList = null;

        name = UIUtil.getBUIString(name);

        // Only a multi-result ConfigMgmtException can yield a message list; every other exception
        // yields one message.
        if (ex instanceof ConfigMgmtException) {

            Trace.verbose(this, METHOD, "Handling CME.");

            ConfigMgmtException cme = (ConfigMgmtException)ex;

            if (cme.isMulti()) {

                Trace.verbose(this, METHOD, "Handling multi-result CME.");
                messageList = SEExceptionHelper.multiExceptionHelper(cme);

            } else {

                Trace.verbose(this, METHOD, "Handling single result CME.");
                message = SEExceptionHelper.exceptionHelper(ex);
            }

        } else {

            /* Otherwise its an exception we may have absorbed from Java */
            message = SEExceptionHelper.exceptionHelper(ex);
        }

        // A multi-result exception whose helper returns null or an empty list still records
        // exactly one failure, using the empty message set at the start.
        if (messageList == null || messageList.size() == 0) {

            Trace.verbose(this, "addFailedOperation", "Name: " + name +
                ", Message: " + message);

            Trace.verbose(this, "addFailedOperation", ex);

            TransactionOperation op = new TransactionOperation(name,
                TransactionOperation.OP_FAILURE, message);

            operations.add(op);
            numOperations++;
            numFailure++;

        } else { // use pre-filled message list.

            Trace.verbose(this, METHOD, "Message List Size: " +
                messageList.size());

            // Each message becomes its own failure entry under the same name, so three messages
            // raise numFailure by three.
            for (int i = 0; i < messageList.size(); i++) {

                Trace.verbose(this, "addFailedOperation", "Name: " + name 
                    + ", Message: " + (String)messageList.get(i));

                TransactionOperation op = new TransactionOperation(name,
                    TransactionOperation.OP_FAILURE, 
                    (String)messageList.get(i));

                operations.add(op);
                numOperations++;
                numFailure++;
            }

            Trace.verbose(this, "addFailedOperation", ex);
        }

    }

    /**
     * Add the following pending information to the collection.
     *
     * @param name       An operation name with the Config Mgmt Layer.
     */
    public void addPendingOperation(String name) {

        name = UIUtil.getBUIString(name);

        Trace.verbose(this, "addPendingOperation", "Name: " + name);

        TransactionOperation op = new TransactionOperation(name,
            TransactionOperation.OP_PENDING, null);

        operations.add(op);
        numOperations++;
        numPending++;

    }

    /* Utilities */

    /**
     * All operations were successful.
     *
     * @return boolean  whether or not the collection is all success
     */
    public boolean isSuccess() {
        // An empty transaction counts as successful, because 0 equals 0.
        return (numOperations == numSuccess ? true : false);
    }

    /**
     * Is there any operations
     */
    public boolean isAnyOperations() {
        return (numOperations > 0 ? true : false);
    }

    /**
     * At least one success in the collection.
     *
     * @return boolean  whether or not there is any success in there.
     */
    public boolean isAnySuccess() {
        return (numSuccess > 0 ? true : false);
    }

    /**
     * At least one failure in the collection.
     *
     * @return boolean  whether or not there is any failure in there.
     */
    public boolean isAnyFailure() {
        return (numFailure > 0 ? true : false);
    }

    /**
     * At least one pending in the collection.
     *
     * @return boolean  whether or not there is any pending in there.
     */
    public boolean isAnyPending() {
        return (numPending > 0 ? true : false);
    }

    /**
     * @return String  common delimiter based list of succeeding
     *   operations
     */
    public String getDelimitedSuccessList() {
        return (getDelimitedOperationNameList(TransactionOperation.
            OP_SUCCESS));
    }

    /**
     * @return String  common delimiter based list of operations
     *   that are pending
     */
    public String getDelimitedPendingList() {
        return (getDelimitedOperationNameList(TransactionOperation.
            OP_PENDING));
    }

    /**
     * @return String  common delimiter based list of failing
     *   operations
     */
    public String getDelimitedFailureList() {

        Trace.methodBegin(this, "getDelimitedFailureList");

        String failure = new String();

        Iterator iter = operations.iterator();
        while (iter.hasNext()) {

            TransactionOperation op = (TransactionOperation)iter.next();
            if (op.getStatus() == TransactionOperation.OP_FAILURE) {
                Trace.verbose(this, "getDelimitedFailureList", "Appending: " +
                    op.getName());

                // Entries are joined with "<BR>" and rendered as "name - message", so two failures
                // give "a - x<BR>b - y".
                if (failure.length() != 0)
                    failure = failure.concat("<BR>");

                if (op.getName() != null) {
                    failure = failure.concat(op.getName());
                } else {
                    // The raw key is appended here, not its translation.
                    failure = failure.concat("se6x20ui.error.unknown");
                    Trace.verbose(this, "getDelimitedFailureList",
                        "Name is equal to NULL.");
                }

                failure = failure.concat(" - ");

                if (op.getMessage() != null) {
                    failure = failure.concat(op.getMessage());
                } else {
                    failure = failure.concat("se6x20ui.error.unknown");
                    Trace.verbose(this, "getDelimitedFailureList",
                        "Message is equal to NULL.");
                }

            } else {
                Trace.verbose(this, "getDelimitedFailureList", "Skipping: " +
                    op.getName());
            }

        }

        Trace.verbose(this, "getDelimitedFailureList", "Returning: " +
            failure);

        return (failure);
    }

    /**
     * Returns the names of operations with the given status, common
     * delimiter is used.
     *
     * @param opType  operation status to select
     * @return String  list of operation names based on status
     */
    private String getDelimitedOperationNameList(int opType) {

        String calledFrom = "getDelimitedSuccessList";

        // Any status other than OP_SUCCESS is logged as the pending list, including OP_FAILURE.
        if (opType != 1) { // hard code, hey ho
            calledFrom = "getDelimitedPendingList";
        }

        Trace.methodBegin(this, calledFrom);

        String success = new String();

        Iterator iter = operations.iterator();
        while (iter.hasNext()) {

            TransactionOperation op = (TransactionOperation)iter.next();

            if (op.getStatus() == opType) {

                Trace.verbose(this, calledFrom, "Appending: " +
                    op.getName());

                // Names are joined with ", "; with no matching entry the result is an empty
                // string.
                if (success.length() != 0)
                    success = success.concat(", ");

                success = success.concat(op.getName());

            } else {
                Trace.verbose(this, calledFrom, "Skipping: " + 
                    op.getName());
            }
        }

        Trace.verbose(this, calledFrom, "Returning: " +
            success);

        return (success);
    }


    /* Gettin and settin */

    /**
     * Get the summary, may return NULL
     */
    public String getSummary() {
        return summary;
    }

    /**
     * Set the text for the summary
     */
    public void setSummary(String text) {
        // Null is accepted here, which is why the getters may return null even though initialize
        // sets empty strings.
        summary = text;
    }

    /**
     * Get the summary extra, may return NULL
     */
    public String getSummaryExtra() {
        return summaryExtra;
    }

    /**
     * Set the text for the summary extra, may be the same as summary
     */
    public void setSummaryExtra(String text) {
        summaryExtra = text;
    }

    /**
     * A hint that the caller want to treat this as a job notification rather
     * than a standard validate message.
     */
    public void setSummaryIsJobRelated() {
        summaryIsJobRelated = true;
    }

    /**
     * @return boolean  whether the summary is job related
     */
    public boolean getSummaryIsJobRelated() {
        return summaryIsJobRelated;
    }

}
