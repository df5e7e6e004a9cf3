/*
 * Defines a closed set of ESMResult objects for job, job service, thread pool, scan, RDP, CIM-XML
 * and service status, each pairing a status key string with a success flag handed up to ESMResult.
 * String keys come first as compile-time constants, and the SharedResult objects below are built
 * from them during class initialization. Public keys can be used by callers directly, while
 * private keys are reachable only through their matching object. Because the class is final and
 * both constructors are private, the static fields here are the only SharedResult instances, so
 * callers share them rather than create new ones. Every object is built with the flag set to true,
 * whichever constructor is used.
 */
package com.sun.netstorage.mgmt.shared.result;

import com.sun.netstorage.mgmt.util.result.ESMResult;

/**
 * This class is necessary as SharedResult is a special case. A list of all
 * potential status values should be defined in here.
 */
public final class SharedResult extends ESMResult {
    /**
     * Private, so this key is reachable from outside only through the IDENTITY object declared
     * further down, which is built from it with the flag set to true.
     */
    private static final String KEY_IDENTITY = "I_SHAREDRESULT_IDENTITY";

    /**
     * A dotted base name pointing at resultStatus in the resources subpackage beside this class;
     * nothing in this class reads it, so it is exposed only for code that resolves these keys.
     */
    public static final String RES_BUNDLE =
        "com.sun.netstorage.mgmt.shared.result.resources.resultStatus";

    /*
     * Statuses shared by multiple components
     */
    public static final String KEY_JOB_CANCELED = "F_JOB_CANCELED";
    /**
     * Public, unlike the job service keys further down, so other components can compare against or
     * pass the bare string; each of these has a matching SharedResult built later with the
     * two-argument constructor.
     */
    public static final String KEY_JOB_FAILED = "F_JOB_FAILED";
    public static final String KEY_JOB_REJECTED = "F_JOB_REJECTED";
    public static final String KEY_JOB_SUCCESS = "S_JOB_SUCCESS";
    public static final String KEY_JOB_TERMINATED = "F_JOB_TERMINATED";
    public static final String KEY_JOB_WARNING = "W_JOB_WARNING";

    /**
     * Job state keys; the ones from here through KEY_JOB_SUSPENDED get objects built with an
     * explicit true flag, while the rest up to KEY_JOB_SET_COMPLETE use the one-argument
     * constructor, which sets the same flag.
     */
    public static final String KEY_JOB_BLOCKED = "I_JOB_BLOCKED";
    public static final String KEY_JOB_CANCELING = "I_JOB_CANCELING";
    public static final String KEY_JOB_COMPLETE = "I_JOB_COMPLETE";
    public static final String KEY_JOB_INITIALIZING = "I_JOB_INITIALIZING";
    public static final String KEY_JOB_QUEUED = "I_JOB_QUEUED";
    public static final String KEY_JOB_RUNNING = "I_JOB_RUNNING";
    public static final String KEY_JOB_SUSPENDED = "I_JOB_SUSPENDED";
    /**
     * Its object JOB_STATUS_RESET uses the one-argument constructor, so, like JOB_FAILED, it
     * carries the flag true despite the F_ prefix on the key.
     */
    public static final String KEY_JOB_STATUS_RESET = "F_JOB_STATUS_RESET";
    public static final String KEY_JOB_DUPLICATE = "F_JOB_DUPLICATE";
    public static final String KEY_JOB_CONFIG_OBSOLETE =
        "F_JOB_CONFIG_OBSOLETE";
    public static final String KEY_JOB_UPDATE_FAILED = "F_JOB_UPDATE_FAILED";
    public static final String KEY_JOB_OTHER_DESTINATION =
        "I_JOB_OTHER_DESTINATION";
    public static final String KEY_JOB_SET_COMPLETE = "S_JOB_SET_COMPLETE";

    /**
     * From here down to KEY_JOB_DESTINATION_ESMOM_TIER the keys are private: code outside this
     * class cannot name these strings and must go through the matching SharedResult, for example
     * JOB_SERVICE_NOT_INITIALIZED, whose getStatusString() is what SharedResultWithArgs passes on.
     */
    private static final String KEY_JOB_SERVICE_NOT_INITIALIZED =
        "F_JOB_SERVICE_NOT_INITALIZED";
    private static final String KEY_JOB_SERVICE_NO_SUBMISSIONS =
        "F_JOB_SERVICE_NO_SUBMISSIONS";
    private static final String KEY_JOB_SERVICE_NOT_STARTED =
        "F_JOB_SERVICE_NOT_STARTED";
    private static final String KEY_JOB_SERVICE_RUNNING =
        "S_JOB_SERVICE_RUNNING";
    private static final String KEY_JOB_SERVICE_STOPPED =
        "F_JOB_SERVICE_STOPPED";
    private static final String KEY_JOB_SERVICE_INIT_FAILED =
        "F_JOB_SERVICE_INIT_FAILED";
    private static final String KEY_THREAD_POOL_INTERRUPTED =
        "F_THREAD_POOL_INTERRUPTED";
    private static final String KEY_THREAD_POOL_INIT_FAILED =
        "F_THREAD_POOL_INIT_FAILED";
    private static final String KEY_JOB_SUBMISSION_FAILED =
        "F_JOB_SUBMISSION_FAILED";
    private static final String KEY_JOB_DESTINATION_JOBS_CRE_FAILED =
        "F_JOB_DESTINATION_JOBS_CRE_FAILED";
    /**
     * Carries a W_ prefix but is paired with JOB_NOT_FOUND using an explicit true flag, so the
     * flag alone cannot separate it from the success keys.
     */
    private static final String KEY_JOB_NOT_FOUND = "W_JOB_NOT_FOUND";
    private static final String KEY_JOB_CREATION_FAILED =
        "F_JOB_CREATION_FAILED";
    private static final String KEY_JOB_SUBMIT_SUCCESS = "S_JOB_SUBMIT_SUCCESS";
    private static final String KEY_CHECK_PERMISSION_NOT_CALLED
        = "F_CHECK_PERMISSION_NOT_CALLED";
    private static final String KEY_INVALID_STATUS_CHANGE
        = "F_INVALID_STATUS_CHANGE";
    private static final String KEY_JOB_MANAGER_RMI_EXCEPTION
        = "F_JOB_MANAGER_RMI_EXCEPTION";
    private static final String KEY_NO_JOB_REQUEST_FOR_TASK =
        "F_NO_JOB_REQUEST_FOR_TASK";
    private static final String KEY_MULTIPLE_JOB_REQUESTS_FOR_TASK =
        "F_MULTIPLE_JOB_REQUESTS_FOR_TASK";
    private static final String KEY_NOT_A_SERVICE_JOB =
        "F_NOT_A_SERVICE_JOB";
    private static final String KEY_JOB_NOT_DISTRIBUTABLE =
        "F_JOB_NOT_DISTRIBUTABLE";
    private static final String KEY_JOB_ALREADY_EXISTS =
        "F_JOB_ALREADY_EXISTS";
    private static final String KEY_CLASS_NOT_SUBMITTABLE =
        "F_CLASS_NOT_SUBMITTABLE";
    private static final String KEY_NEVER_RUN_JOB =
        "F_NEVER_RUN_JOB";

    /**
     * Private key whose only use is GET_JOB_DEST_FAILED further down, built with the two-argument
     * constructor.
     */
    private static final String KEY_GET_JOB_DEST_FAILED =
        "F_GET_JOB_DEST_FAILED";

    /**
     * Used only by MAX_JOBS_NOT_SET and MIN_THREADS_NOT_SET, both built with an explicit true
     * flag.
     */
    private static final String KEY_MAX_JOBS_NOT_SET = "F_MAX_JOBS_NOT_SET";
    private static final String KEY_MIN_THREADS_NOT_SET =
        "F_MIN_THREADS_NOT_SET";

    /**
     * Owner keys; their objects JOB_OWNER_SYSTEM and JOB_OWNER_USER use the one-argument
     * constructor, so the flag again ends up true.
     */
    private static final String KEY_JOB_OWNER_SYSTEM = "I_JOB_OWNER_SYSTEM";
    private static final String KEY_JOB_OWNER_USER = "I_JOB_OWNER_USER";

    /**
     * Destination tier keys; JOB_DESTINATION_SERVICE_TIER and JOB_DESTINATION_ESMOM_TIER are the
     * only way to reach these strings outside the class.
     */
    private static final String KEY_JOB_DESTINATION_SERVICE_TIER =
        "I_JOB_DESTINATION_SERVICE_TIER";

    private static final String KEY_JOB_DESTINATION_ESMOM_TIER =
        "I_JOB_DESTINATION_ESMOM_TIER";

    /*
     * Scan job names.
     */
    public static final String KEY_SCAN_ARRAY = "I_SCAN_ARRAY";
    /**
     * Scan keys are public; each one here has a JOB_SCAN_* object further down built with the
     * one-argument constructor.
     */
    public static final String KEY_SCAN_CLUSTER = "I_SCAN_CLUSTER";
    public static final String KEY_SCAN_DISCOVER = "I_SCAN_DISCOVER";
    public static final String KEY_SCAN_DATABASE = "I_SCAN_DATABASE";
    public static final String KEY_SCAN_HOST = "I_SCAN_HOST";
    public static final String KEY_SCAN_SWITCH = "I_SCAN_SWITCH";
    public static final String KEY_SCAN_HOST_REMOTE = "I_SCAN_HOST_REMOTE";
    public static final String KEY_SCAN_ARRAY_REMOTE = "I_SCAN_ARRRAY_REMOTE";

    /**
     * Service Status <code>KEY</code>'s
     */
    private static final String KEY_SERVICE_STOPPED = "I_SERVICE_STOPPED";
    /**
     * Private service state keys used only by SERVICE_STOPPED and SERVICE_RUNNING at the end of
     * the class.
     */
    private static final String KEY_SERVICE_RUNNING = "I_SERVICE_RUNNING";

    /*
     * JobService config fields
     */
    public static final String KEY_INVALID_MIN_THREADS
        = "W_INVALID_MIN_THREADS";
    /**
     * Derived by compile-time concatenation, so it evaluates to "W_INVALID_MIN_THREADS.ARG": the
     * base key with ".ARG" appended.
     */
    public static final String KEY_INVALID_MIN_THREADS_ARG
        = KEY_INVALID_MIN_THREADS + ".ARG";
    /**
     * Like KEY_INVALID_MIN_THREADS, this key and its ".ARG" variant stay plain strings; nothing in
     * this class builds a SharedResult from them.
     */
    public static final String KEY_INVALID_MAX_JOBS
        = "W_INVALID_MAX_JOBS";
    /**
     * Evaluates to "W_INVALID_MAX_JOBS.ARG"; it follows the same base-plus-".ARG" pattern, so a
     * new config field keeps the pairing by concatenating in the same way.
     */
    public static final String KEY_INVALID_MAX_JOBS_ARG
        = KEY_INVALID_MAX_JOBS + ".ARG";
    public static final String KEY_INVALID_THREAD_IDLE_TIMEOUT
        = "W_INVALID_THREAD_IDLE_TIMEOUT";
    /**
     * Evaluates to "W_INVALID_THREAD_IDLE_TIMEOUT.ARG"; since every part is a literal or a
     * constant, the value is fixed at compile time and cannot be null whatever the field order.
     */
    public static final String KEY_INVALID_THREAD_IDLE_TIMEOUT_ARG
        = KEY_INVALID_THREAD_IDLE_TIMEOUT + ".ARG";

    /**
     * Job name keys; each gets a one-argument SharedResult further down, so all of those objects
     * carry the flag true.
     */
    public static final String KEY_ACI_SYNCHRONIZE_JOB_NAME =
        "I_ACI_SYNCHRONIZE_JOB_NAME";
    public static final String KEY_SCAN_NOW_JOB_NAME = "I_SCAN_NOW_JOB_NAME";
    public static final String KEY_DISCOVER_NOW_JOB_NAME =
        "I_DISCOVER_NOW_JOB_NAME";
    public static final String KEY_SCRIPT_JOB_NAME = "I_SCRIPT_JOB_NAME";
    public static final String KEY_SCRIPT_MAINTENANCE_JOB_NAME =
        "I_SCRIPT_MAINTENANCE_JOB_NAME";
    public static final String KEY_REPORT_PROCESSOR_JOB_NAME =
        "I_REPORT_PROCESSOR_JOB_NAME";
    /**
     * Two objects are built from this key: ACI_JOBS_SYNC_JOB with the one-argument constructor and
     * JOB_ACI_SYNC_JOBS with an explicit true.
     */
    public static final String KEY_ACI_JOBS_SYNC_JOB = "I_ACI_JOBS_SYNC_JOB";

    /**
     * RDP status keys, each paired with an RDP_JOBS_STATUS_* object built with the one-argument
     * constructor.
     */
    public static final String KEY_RDP_JOBS_STATUS_RCVD =
        "I_RDP_JOBS_STATUS_RCVD";
    public static final String KEY_RDP_JOBS_STATUS_COMPLETED =
        "I_RDP_JOBS_STATUS_COMPLETED";
    public static final String KEY_RDP_JOBS_STATUS_FAILED =
        "I_RDP_JOBS_STATUS_FAILED";
    public static final String KEY_RDP_JOBS_STATUS_DROPPED =
        "I_RDP_JOBS_STATUS_DROPPED";
    /**
     * Paired with RDP_JOBS_STATUS_FAILEDWRITE, which, being built with the one-argument
     * constructor, gets the flag true despite the F_ prefix.
     */
    public static final String KEY_RDP_JOBS_STATUS_FAILEDWRITE =
        "F_RDP_JOBS_STATUS_FAILEDWRITE";

    /*
     * CoreScheduler Not started
     */
    public static final String KEY_NO_CORE_SCHEDULER =
        "F_NO_CORE_SCHEDULER";


    /*
     * Shared CIM-XML Keys
     */

    public static final String KEY_CIM_XML_INSTANCE_FAILED =
        "F_CIM_XML_INSTANCE_FAILED";
    /**
     * Like KEY_CIM_XML_INSTANCE_FAILED above it, this CIM-XML key has no SharedResult object in
     * this class and is exposed only as a string.
     */
    public static final String KEY_CIM_XML_PROP_ELEM_FAILED =
        "F_CIM_XML_PROP_ELEM_FAILED";
    public static final String KEY_CIM_XML_CDATA_TO_INST_FAILED =
        "F_CIM_XML_CDATA_TO_INST_FAILED";
    public static final String KEY_CIM_XML_JOBID_FR_JOBLAN_FAILED =
        "F_CIM_XML_JOBID_FR_JOBLAN_FAILED";

    /**
     * The handle for the result indicating that the target SharedResult is
     * the same as this SharedResult.
     */
    public static final SharedResult IDENTITY = new SharedResult(
                                                    KEY_IDENTITY,
                                                    true
                                                );

    /*
     * Common job statuses
     */
    public static final SharedResult JOB_CANCELED = new SharedResult(
                                                        KEY_JOB_CANCELED,
                                                        true
                                                    );
    /**
     * Every SharedResult field is initialized in declaration order during class loading; the keys
     * they read are compile-time constants, so reordering these fields cannot hand a null key to
     * the constructor.
     */
    public static final SharedResult JOB_FAILED = new SharedResult(
                                                      KEY_JOB_FAILED,
                                                      true
                                                  );
    public static final SharedResult JOB_REJECTED = new SharedResult(
                                                        KEY_JOB_REJECTED,
                                                        true
                                                    );
    public static final SharedResult JOB_SUCCESS = new SharedResult(
                                                       KEY_JOB_SUCCESS,
                                                       true
                                                   );
    public static final SharedResult JOB_TERMINATED = new SharedResult(
                                                          KEY_JOB_TERMINATED,
                                                          true
                                                      );
    public static final SharedResult JOB_WARNING = new SharedResult(KEY_JOB_WARNING,
                                                       true
                                                   );

    public static final SharedResult JOB_BLOCKED = new SharedResult(
                                                       KEY_JOB_BLOCKED,
                                                       true
                                                   );
    public static final SharedResult JOB_CANCELING = new SharedResult(
                                                         KEY_JOB_CANCELING,
                                                         true
                                                     );
    public static final SharedResult JOB_COMPLETE = new SharedResult(
                                                        KEY_JOB_COMPLETE,
                                                        true
                                                    );
    public static final SharedResult JOB_INITIALIZING = new SharedResult(
                                                            KEY_JOB_INITIALIZING,
                                                            true
                                                        );
    public static final SharedResult JOB_QUEUED = new SharedResult(
                                                      KEY_JOB_QUEUED,
                                                      true
                                                  );
    public static final SharedResult JOB_RUNNING = new SharedResult(
                                                       KEY_JOB_RUNNING,
                                                       true
                                                   );
    public static final SharedResult JOB_SUSPENDED = new SharedResult(
                                                         KEY_JOB_SUSPENDED,
                                                         true
                                                     );
    /**
     * Uses the one-argument constructor; the flag it stores is true, the same as the explicit
     * two-argument calls above.
     */
    public static final SharedResult JOB_STATUS_RESET = new SharedResult(
                                                            KEY_JOB_STATUS_RESET
                                                        );
    public static final SharedResult JOB_DUPLICATE = new SharedResult(
                                                         KEY_JOB_DUPLICATE
                                                     );
    public static final SharedResult JOB_CONFIG_OBSOLETE
        = new SharedResult(KEY_JOB_CONFIG_OBSOLETE);
    public static final SharedResult JOB_SET_SUCCESS = new SharedResult(
                                                           KEY_JOB_SET_COMPLETE
                                                       );

    public static final SharedResult JOB_SET_COMPLETE = new SharedResult(
                                                            KEY_JOB_SET_COMPLETE
                                                        );
    public static final SharedResult JOB_UPDATE_FAILED = new SharedResult(
                                                             KEY_JOB_UPDATE_FAILED
                                                         );
    public static final SharedResult JOB_OTHER_DESTINATION
        = new SharedResult(KEY_JOB_OTHER_DESTINATION);

    /**
     * Objects for the private job service and thread pool keys start here; each pairs one private
     * key with an explicit true flag.
     */
    public static final SharedResult JOB_SERVICE_INIT_FAILED =
        new SharedResult(KEY_JOB_SERVICE_INIT_FAILED, true);

    public static final SharedResult THREAD_POOL_INTERRUPTED =
        new SharedResult(KEY_THREAD_POOL_INTERRUPTED, true);

    public static final SharedResult THREAD_POOL_INIT_FAILED =
        new SharedResult(KEY_THREAD_POOL_INIT_FAILED, true);

    public static final SharedResult JOB_SUBMISSION_FAILED =
        new SharedResult(KEY_JOB_SUBMISSION_FAILED, true);

    /**
     * Built from KEY_JOB_SERVICE_NOT_INITIALIZED; callers must use this object, because the key
     * string itself is private.
     */
    public static final SharedResult JOB_SERVICE_NOT_INITIALIZED = new SharedResult(
            KEY_JOB_SERVICE_NOT_INITIALIZED, true);
    public static final SharedResult JOB_SERVICE_NOT_STARTED = new SharedResult(
            KEY_JOB_SERVICE_NOT_STARTED, true);
    public static final SharedResult JOB_SERVICE_NO_SUBMISSIONS = new SharedResult(
            KEY_JOB_SERVICE_NO_SUBMISSIONS, true);
    public static final SharedResult JOB_SERVICE_STOPPED = new SharedResult(
            KEY_JOB_SERVICE_STOPPED, true);
    public static final SharedResult JOB_SERVICE_RUNNING = new SharedResult(
            KEY_JOB_SERVICE_RUNNING, true);
    public static final SharedResult JOB_DESTINATION_JOBS_CRE_FAILED
        = new SharedResult(KEY_JOB_DESTINATION_JOBS_CRE_FAILED, true);

    /**
     * Built with true like its neighbours, so the W_ key is the only thing separating it from
     * success results.
     */
    public static final SharedResult JOB_NOT_FOUND = new SharedResult(
            KEY_JOB_NOT_FOUND, true);
    public static final SharedResult JOB_CREATION_FAILED = new SharedResult(
            KEY_JOB_CREATION_FAILED, true);
    public static final SharedResult JOB_SUBMIT_SUCCESS = new SharedResult(
            KEY_JOB_SUBMIT_SUCCESS, true);
    public static final SharedResult CHECK_PERMISSION_NOT_CALLED =
            new SharedResult(KEY_CHECK_PERMISSION_NOT_CALLED, true);
    public static final SharedResult INVALID_STATUS_CHANGE =
            new SharedResult(KEY_INVALID_STATUS_CHANGE, true);
    public static final SharedResult JOB_MANAGER_RMI_EXCEPTION =
            new SharedResult(KEY_JOB_MANAGER_RMI_EXCEPTION, true);
    public static final SharedResult NO_JOB_REQUEST_FOR_TASK =
            new SharedResult(KEY_NO_JOB_REQUEST_FOR_TASK, true);
    public static final SharedResult MULTIPLE_JOB_REQUESTS_FOR_TASK =
            new SharedResult(KEY_MULTIPLE_JOB_REQUESTS_FOR_TASK, true);
    public static final SharedResult NOT_A_SERVICE_JOB =
            new SharedResult(KEY_NOT_A_SERVICE_JOB, true);
    public static final SharedResult JOB_NOT_DISTRIBUTABLE =
            new SharedResult(KEY_JOB_NOT_DISTRIBUTABLE, true);
    public static final SharedResult JOB_ALREADY_EXISTS =
            new SharedResult(KEY_JOB_ALREADY_EXISTS, true);
    public static final SharedResult CLASS_NOT_SUBMITTABLE =
            new SharedResult(KEY_CLASS_NOT_SUBMITTABLE, true);
    public static final SharedResult NEVER_RUN_JOB =
            new SharedResult(KEY_NEVER_RUN_JOB, true);
    public static final SharedResult GET_JOB_DEST_FAILED =
            new SharedResult(KEY_GET_JOB_DEST_FAILED, true);
    public static final SharedResult MAX_JOBS_NOT_SET
        = new SharedResult(KEY_MAX_JOBS_NOT_SET, true);
    public static final SharedResult MIN_THREADS_NOT_SET
        = new SharedResult(KEY_MIN_THREADS_NOT_SET, true);

    /**
     * The one-argument constructor supplies the flag here, and for every field from this point
     * onward except JOB_ACI_SYNC_JOBS and CORE_SCHEDULER_NOT_STARTED.
     */
    public static final SharedResult JOB_OWNER_SYSTEM = new SharedResult(
            KEY_JOB_OWNER_SYSTEM);
    public static final SharedResult JOB_OWNER_USER =
            new SharedResult(KEY_JOB_OWNER_USER);

    /**
     * Job name results built from the public job name keys above; the public keys mean callers can
     * use either the string or this object.
     */
    public static final SharedResult ACI_SYNCHRONIZE_JOB_NAME =
        new SharedResult(KEY_ACI_SYNCHRONIZE_JOB_NAME);
    public static final SharedResult SCAN_NOW_JOB_NAME =
        new SharedResult(KEY_SCAN_NOW_JOB_NAME);
    public static final SharedResult DISCOVER_NOW_JOB_NAME =
        new SharedResult(KEY_DISCOVER_NOW_JOB_NAME);
    public static final SharedResult SCRIPT_JOB_NAME =
        new SharedResult(KEY_SCRIPT_JOB_NAME);
    public static final SharedResult SCRIPT_MAINTENANCE_JOB_NAME =
        new SharedResult(KEY_SCRIPT_MAINTENANCE_JOB_NAME);
    public static final SharedResult REPORT_PROCESSOR_JOB_NAME =
        new SharedResult(KEY_REPORT_PROCESSOR_JOB_NAME);
    public static final SharedResult ACI_JOBS_SYNC_JOB =
        new SharedResult(KEY_ACI_JOBS_SYNC_JOB);

    /**
     * RDP status objects, one per RDP key, all built through the one-argument constructor.
     */
    public static final SharedResult RDP_JOBS_STATUS_RCVD =
        new SharedResult(KEY_RDP_JOBS_STATUS_RCVD);
    public static final SharedResult RDP_JOBS_STATUS_COMPLETED =
        new SharedResult(KEY_RDP_JOBS_STATUS_COMPLETED);
    public static final SharedResult RDP_JOBS_STATUS_FAILED =
        new SharedResult(KEY_RDP_JOBS_STATUS_FAILED);
    public static final SharedResult RDP_JOBS_STATUS_DROPPED =
        new SharedResult(KEY_RDP_JOBS_STATUS_DROPPED);
    public static final SharedResult RDP_JOBS_STATUS_FAILEDWRITE =
        new SharedResult(KEY_RDP_JOBS_STATUS_FAILEDWRITE);

    /**
     * Reached from outside only through this object, since KEY_JOB_DESTINATION_SERVICE_TIER is
     * private.
     */
    public static final SharedResult JOB_DESTINATION_SERVICE_TIER
        = new SharedResult(KEY_JOB_DESTINATION_SERVICE_TIER);

    public static final SharedResult JOB_DESTINATION_ESMOM_TIER
        = new SharedResult(KEY_JOB_DESTINATION_ESMOM_TIER);

    /*
     * Scan jobs
     */
    public static final SharedResult JOB_SCAN_ARRAY =
        new SharedResult(KEY_SCAN_ARRAY);
    /**
     * Scan job objects; each wraps one public KEY_SCAN_* string, and the field names add a JOB_
     * prefix to the key field names.
     */
    public static final SharedResult JOB_SCAN_DATABASE =
        new SharedResult(KEY_SCAN_DATABASE);
    public static final SharedResult JOB_SCAN_DISCOVER =
        new SharedResult(KEY_SCAN_DISCOVER);
    public static final SharedResult JOB_SCAN_CLUSTER =
        new SharedResult(KEY_SCAN_CLUSTER);
    public static final SharedResult JOB_SCAN_HOST =
        new SharedResult(KEY_SCAN_HOST);
    public static final SharedResult JOB_SCAN_SWITCH =
        new SharedResult(KEY_SCAN_SWITCH);
    public static final SharedResult JOB_SCAN_HOST_REMOTE =
        new SharedResult(KEY_SCAN_HOST_REMOTE);
    public static final SharedResult JOB_SCAN_ARRAY_REMOTE =
        new SharedResult(KEY_SCAN_ARRAY_REMOTE);

    /**
     * Built with the explicit two-argument constructor; the flag matches what ACI_JOBS_SYNC_JOB
     * gets through the one-argument form, so the two share key and flag.
     */
    public static final SharedResult JOB_ACI_SYNC_JOBS =
        new SharedResult(KEY_ACI_JOBS_SYNC_JOB, true);

    /**
     * Wraps the public KEY_NO_CORE_SCHEDULER with an explicit true flag.
     */
    public static final SharedResult CORE_SCHEDULER_NOT_STARTED =
        new SharedResult(KEY_NO_CORE_SCHEDULER, true);

    //SERVICE STATUS
    public static final SharedResult SERVICE_STOPPED
        = new SharedResult(KEY_SERVICE_STOPPED);

    /**
     * Together with SERVICE_STOPPED, this is the only route to the private service state keys.
     */
    public static final SharedResult SERVICE_RUNNING
        = new SharedResult(KEY_SERVICE_RUNNING);


    /**
     * Constructor.
     *
     * @param status String - the unique status of the ESMResult
     * @param res    boolean - flag to indicate if the result is a success (true)
     *               or failure (false).
     */
    private SharedResult(String status, boolean res) {
        // Hands the key and flag straight to ESMResult; this constructor stores nothing of its
        // own, and being private it is called only by the field initializers above.
        super(status, res);
    }

    /**
     * Constructor.
     *
     * @param status String - the unique status of the ESMResult
     */
    private SharedResult(String status) {
        // Delegates with the flag fixed at true, so any constant built through this constructor
        // cannot carry false.
        super(status, true);
    }
}
