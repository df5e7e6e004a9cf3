package com.sun.netstorage.mgmt.component.aci;

import com.sun.netstorage.mgmt.util.result.ESMResultWithArgs;

/**
 * Superclass from which all <code>ESMResultWithArgs</code> for the ACI component
 * shall be extended. Implement arguments for NamedValue Set
 */
public class ACIResultWithArgs extends ESMResultWithArgs {

    /**
     * The string constant used to hold the message catalog for the
     * Agent Configuration Interface component.
     */
    public static final String RES_BUNDLE =
        "com.sun.netstorage.mgmt.services.component.aci.resources.aciStatus";

    /**
     * Set to a consistent null string value
     */
    protected static final String NO_STRING_VALUE = "Null";

    /**
     * Constructor - pass superclass the resource bundle name and status
     * code check in addArgument() to ensure code in bundle.
     *
     * @param status the Enum string status code
     */
    protected ACIResultWithArgs(String status) {
        // The status string is used as given. It must name a key in the component message catalog
        // for the message to resolve.
        super(status);
    }

    /**
     * Constructor - pass superclass the resource bundle name and status and
     * detailed diagnostic in addArgument()
     * @param status the Enum string status code
     * @param detailedDiagnostic any string diagnostic
     */
    public ACIResultWithArgs(String status, String detailedDiagnostic) {
        // The diagnostic is handed straight to the superclass. Unlike the named arguments in the
        // subclasses, it is not passed through ensureString().
        super(status, detailedDiagnostic);
    }

    /**
     * Contructor using already created ESMResult
     * @param status the ESMresult to get status code from
     */
    public ACIResultWithArgs(ACIResult status) {
        // Only the status string of the given result is copied. Arguments already attached to that
        // result are not carried into this one.
        super(status.getStatusString());
    }

    /**
     * Utility method used by concrete classes to ensure input is not
     * null.
     * @param input the user provided string input
     * @return input if not NULL else a null string value
     */
    protected static String ensureString(String input) {
        // A null argument is replaced by the fixed text "Null", so every substitution argument
        // handed to addArgument() is non-null and reads the same in any message built from it.
        if (null == input) {
            return NO_STRING_VALUE;
        }
        return input;
    }

    /**
     * Utility method used by concrete classes to ensure input is not
     * null.
     * @param input the user provided NamedValue input
     * @return input if not NULL else a null string value
     */
    protected static Object ensureObject(Object input) {
        // Same rule as ensureString(), but for non-string arguments such as an ACIResult: null
        // becomes the string "Null", and any other object is passed through unchanged.
        if (null == input) {
            return NO_STRING_VALUE;
        }
        return input;
    }


    /**
     * Thrown when job status for a job executed at the agent is the same
     * as what the framework thinks it is.
     */
    public static class JobsSyncBadJobStatus extends ACIResultWithArgs {
        /**
         * Constructor using enum value only
         */
        public JobsSyncBadJobStatus() {
            super("W_JOBS_SYNC_BAD_JOB_STATUS");
        }

        /**
         * Constructor with status and elementName argument
         * @param jobStatus the job status.
         */
        public JobsSyncBadJobStatus(String jobStatus) {
            super("W_JOBS_SYNC_BAD_JOB_STATUS");
            // The argument name must match the placeholder used by the catalog entry for this
            // status. Renaming it here without changing the catalog leaves that placeholder
            // unfilled.
            super.addArgument(ensureString(jobStatus), "JobID");
        }
    }


    /**
     * Returned back to the client with information about what the
     * JobSync process
     * did at the Framework during this JobDataSync.  Contains the
     * number of jobs resent from
     * the framework, the number of jobs who's
     * framework status was set to agreed with the status at the agent,
     * and the number of jobs that
     * the agent no longer was tracking so were deleted from the framework
     * database.
     */
    public static class JobsSyncSummary extends ACIResultWithArgs {
        /**
         * Constructor using enum value only
         */
        public JobsSyncSummary() {
            // This constructor adds no arguments, so any placeholders in the catalog message for
            // this status stay unfilled.
            super("I_JOBS_SYNC_SUMMARY");
        }

        /**
         * Constructor with status and elementName argument
         * @param jobsResend the number of jobs resent from the framework
         * to agent.
         * @param jobsSetSuccess  the number of job status agreed with
         * from the framework and agent.
         * @param jobsDeleted the number of jobs deleted from the framework
         * (not seen at the agent).
         */
        public JobsSyncSummary(String jobsResend, String  jobsSetSuccess,
                        String jobsDeleted) {
            // All three counts arrive as strings already formatted by the caller. A missing count
            // shows as "Null", not zero.
            super("I_JOBS_SYNC_SUMMARY");
            // The three arguments are added in the same order as the constructor parameters. Each
            // name is the key the catalog message uses, so keep each name paired with its
            // parameter.
            super.addArgument(ensureString(jobsResend), "JobsResent");
            super.addArgument(ensureString(jobsSetSuccess), "JobsSetSuccess");
            super.addArgument(ensureString(jobsDeleted), "JobsDeleted");
        }
    }

    /**
     * Thrown when an operation requires the target element to exist
     * in the database but it was not found.
     */
    public static class NoSuchTarget extends ACIResultWithArgs {
        /**
         * Constructor using enum value only
         */
        public NoSuchTarget() {
            super("F_NO_TARGET_SPEC");
        }

        /**
         * Constructor with status and elementName argument
         * @param managementElementId ElementId of the element (discovered by system)
         */
        public NoSuchTarget(String managementElementId) {
            super("F_NO_TARGET_SPEC");
            // The element id is stored under the argument name "ElementID". Callers pass the
            // system-discovered id here, not a display name.
            super.addArgument(ensureString(managementElementId), "ElementID");
        }
    }

    /**
     * Thrown when target specification resolves to multiple
     * elements
     */
    public static class AmbiguousConfiguration extends ACIResultWithArgs {
        /**
         * Constructor using enum value only
         */
        public AmbiguousConfiguration() {
            super("F_AMBIGUOUS_CONFIG_SPEC");
        }

        /**
         * Constructor with status and named argument
         * @param managementName the name of the object in question
         */
        public AmbiguousConfiguration(String managementName) {
            super("F_AMBIGUOUS_CONFIG_SPEC");
            // A null name still produces a complete message, with "Null" in place of the element
            // name.
            super.addArgument(ensureString(managementName), "ElementName");
        }
    }

    /**
     * Thrown when the target is not monitored or controlled
     * by the AU responsible for a management operation but some other
     * AU is responsible for it.
     */
    public static class NoSuchConfiguration extends ACIResultWithArgs {
        /**
         * Constructor using enum value only
         */
        public NoSuchConfiguration() {
            super("F_NO_SUCH_CONFIGURATION");
        }

        /**
         * Constructor with status and named argument
         * @param managementName the name of the object in question
         */
        public NoSuchConfiguration(String managementName) {
            super("F_NO_SUCH_CONFIGURATION");
            super.addArgument(ensureString(managementName), "ElementName");
        }
    }

    /**
     * Thrown when one or more scans were not run as part of the
     * iSCSiScanTargetsForPotentialPresence() call
     */
    public static class ScanSubmissionProblems extends ACIResultWithArgs {
        /**
         * Constructor using enum value only
         */
        public ScanSubmissionProblems() {
            super("W_SOME_SCANS_NOT_RUN");
        }

        /**
         * Constructor with status and named array argument
         * @param targetElementNames the name of the object in question
         */
        public ScanSubmissionProblems(String targetElementNames) {
            super("W_SOME_SCANS_NOT_RUN");
            // The whole element list travels as one pre-joined string under a single argument, so
            // the caller decides how the names are separated.
            super.addArgument(
                    ensureString(targetElementNames), "ElementList");
        }
    }

    /**
     * Thrown when trying to remove an ARPS that is in use.
     */
    public static class ARPSInUse extends ACIResultWithArgs {
        /**
         * Constructor using enum value only
         */
        public ARPSInUse() {
            super("W_ARPS_IN_USE");
        }

        /**
         * Constructor with status and named array argument.
         * @param arpsName  the name of the ARPS
         * @param targetElementIds the list of elementIds
         */
        public ARPSInUse(String arpsName, String targetElementIds) {
            super("W_ARPS_IN_USE");
            super.addArgument(ensureString(arpsName), "ARPSName");
            // The asset ids are supplied as one string, so this result carries exactly two
            // arguments however many assets use the ARPS.
            super.addArgument(ensureString(targetElementIds), "ManagedAssets");
        }
    }

    /**
     * Thrown when one of the assets for this operation is currently in
     * use.
     */
    public static class ObjectInUse extends ACIResultWithArgs {
        /**
         * Constructor using enum value only
         */
        public ObjectInUse() {
            super("F_OBJECT_IN_USE");
        }

        /**
         * Constructor with two arguments
         * @param objectType java class of object
         * @param objectName  toString() of object
         */
        public ObjectInUse(ACIResult objectType, String objectName) {
            super("F_OBJECT_IN_USE");
            // The ACIResult is passed as an object, not a string, so its own rendering decides
            // what appears as ObjectType. A null becomes "Null".
            super.addArgument(ensureObject(objectType), "ObjectType");
            super.addArgument(ensureString(objectName), "ObjectName");
        }
    }

    /**
     * Thrown when remote operation failed
     */
    public static class RemoteOperationFailed extends ACIResultWithArgs {
        /**
         * Constructor using enum value only
         */
        public RemoteOperationFailed() {
            super("F_REMOTE_OPERATION_FAILED");
        }

        /**
         * Construct with four arguments
         * @param operation operation that failed
         * @param esmom the name of the esmom
         * @param configName  the name of the configuration
         * @param methodName  the name of the method
         */
        public RemoteOperationFailed(ACIResult operation, String esmom,
                        String configName, String methodName) {
            super("F_REMOTE_OPERATION_FAILED");
            // The operation is added through ensureObject() because it is an ACIResult, while the
            // other three arguments are strings and go through ensureString().
            super.addArgument(ensureObject(operation), "OperationName");
            super.addArgument(ensureString(esmom), "EsmomName");
            super.addArgument(ensureString(configName), "ConfigName");
            super.addArgument(ensureString(methodName), "MethodName");
        }
    }

    /**
     * Thrown when ESMOM fails to connect to
     * agent
     */
    public static class ConnectionFailed extends ACIResultWithArgs {
        /**
         * Constructor using enum value only
         */
        public ConnectionFailed() {
            super("F_CONNECTION_FAILED");
        }

        /**
         * Construct with three arguments
         * @param hostName  host name to connect to
         * @param userName  user name to connect with
         * @param esmomName typically host name of the ESM local host
         */
        public ConnectionFailed(String hostName, String userName,
                        String esmomName) {
            super("F_CONNECTION_FAILED");
            // Host, user and ESMOM names are recorded in this order, under the names the catalog
            // message expects.
            super.addArgument(ensureString(hostName), "HostName");
            super.addArgument(ensureString(userName), "UserName");
            super.addArgument(ensureString(esmomName), "EsmomName");
        }
    }

    /**
     * Thrown when trying to create an object that already exists
     */
    public static class ObjectExists extends ACIResultWithArgs {
        /**
         * Constructor using enum value only
         */
        public ObjectExists() {
            super("F_OBJECT_ALREADY_EXISTS");
        }

        /**
         * Construct with two arguments
         * @param objectType java class of object
         * @param objectName  toString() of object
         */
        public ObjectExists(ACIResult objectType, String objectName) {
            super("F_OBJECT_ALREADY_EXISTS");
            // This follows the same argument layout as ObjectInUse: an ACIResult type followed by
            // the object's name string.
            super.addArgument(ensureObject(objectType), "ObjectType");
            super.addArgument(ensureString(objectName), "ObjectName");
        }
    }

    /**
     * Thrown when the specified ARPS does not exist
     */
    public static class MissingARPS extends ACIResultWithArgs {
        /**
         * Constructor using enum value only
         */
        private MissingARPS() {
            // This constructor is private, so code outside this class must supply both the ARPS
            // name and the asset id.
            super("F_MISSING_ARPS");
        }

        /**
         * Contruct with 2 args
         * @param arpsName the name of the ARPS
         * @param elementIdOfAsset the elementId of the managed element
         */
        public MissingARPS(String arpsName, String elementIdOfAsset) {
            super("F_MISSING_ARPS");
            super.addArgument(ensureString(arpsName), "ARPSName");
            // The asset's element id is stored under the argument name "TargetName", not under an
            // ElementID name.
            super.addArgument(ensureString(elementIdOfAsset), "TargetName");
        }
    }

    /**
     * Thrown when the specified ESMOM does not exist
     */
    public static class MissingESMOM extends ACIResultWithArgs {
        /**
         * Constructor using enum value only
         */
        private MissingESMOM() {
            // This constructor is private, so code outside this class can only build this result
            // with an ESMOM name.
            super("F_MISSING_ESMOM");
        }

        /**
         * Contruct with 1 args
         * @param elementId the name of the ESMOM
         */
        public MissingESMOM(String elementId) {
            super("F_MISSING_ESMOM");
            super.addArgument(ensureString(elementId), "EsmomName");
        }
    }

}
