package com.sun.netstorage.mgmt.agent.service.jobmanager;

import EDU.oswego.cs.dl.util.concurrent.LinkedQueue;

import com.sun.netstorage.mgmt.agent.core.BaseInstanceProvider;
import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.ATResultWithArgs;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceMissingException;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.shared.jobmanager.JobQueueAdmin;
import com.sun.netstorage.mgmt.shared.jobmanager.JobService;
import com.sun.netstorage.mgmt.shared.jobmanager.JobServiceAdmin;
import com.sun.netstorage.mgmt.shared.jobmanager.JobUtilities;
import com.sun.netstorage.mgmt.shared.jobmanager.Submittable;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.concurrent.ESMPooledExecutor;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.ContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.provider.CIMInstanceProvider;
import javax.wbem.provider.CIMMethodProvider;

/**
 * Implementation of StorEdge_RM_AgentJobService.
 * This class is implements the CIMMethodProvider interface to provide access
 * to the methods represented by the StorEdge_RM_AgentJobService class. In addition, the
 * both the JobService and JobServiceAdmin interface is implemented as a direct
 * interface into the job manager subsystem.
 */
public class AgentJobServiceProvider extends BaseInstanceProvider
    implements CIMMethodProvider, JobService, JobServiceAdmin, JobQueueAdmin {
    /**
     * The fully qualified class name, used as the name of the tracer and
     * the logger.
     */
    public static final String LOG_TRACE_NAME =
            "com.sun.netstorage.mgmt.agent.service.jobmanager.AgentJobServiceProvider";

    /**
     * Used by ESMTracer to log error and misc info
     */
    private static ESMTracer tracer =
        new ESMTracer(LOG_TRACE_NAME);

    /**
     * Logger for this provider
     */
    private static Logger logger =
        Logger.getLogger(LOG_TRACE_NAME);

    // This is our reference to ESMOMUtility
    private ESMOMUtility esmomUtil = null;

    /**
     * Used to cache the object path of the StorEdge_RM_JobDestination
     * instance representing the location jobs should be run at.
     */
    private static CIMObjectPath jobDestObjectPath = null;

    /**
     * Used to cache the name of the StorEdge_RM_JobDestination
     */
    private static String jobDestName = null;

    /**
     * Error message used when the initialization of the thread pool fails
     */
    private static final String THREAD_POOL_INIT_FAILED =
        "Thread pool failed to initialize";

    /**
     * Error message used when the initialization of the job service fails
     */
    private static final String JOB_SERVICE_INIT_FAILED =
        "Job service failed to initialize";

    /**
     * Trace message used when an unexpected error occurs during job
     * submission.
     */
    private static final String JOB_SUBMISSION_FAILED =
        "Unexpected error when attempting to submit a job";


    /**
     * Warning message that occurs when the statuses of Job instances can not
     * be reset when starting the job service
     */
    private static final String JOB_RESET_ENUM_FAILED =
        "Exception caught while attempting to enumerate StorEdge_RM_Job " +
        "instances on startup. Jobs that were in progress will not have their "+
        "job status reset to complete. This may prevent jobs from stating.";

    /**
     * Property: StorEdge_RM_JobDestination.
     * Name
     */
    public static final String PROP_NAME =
        "Name";

    /**
     * This constants defines the role in StorEdge_RM_JobDestinationJobs that
     * refers to the jobs job destination
     */
    public static final String PROP_KEY_JOB_DESTINATION =
        "Antecedent";

    /**
     * This constants defines the role in StorEdge_RM_JobDestinationJobs that
     * refers to the job being run
     */
    public static final String PROP_KEY_JOB =
        "Dependent";

    /**
     * Property: StorEdge_RM_JobDestination.
     * MaximumJobs
     */
    public static final String PROP_MAX_JOBS = "MaximumJobs";

    /**
     * Property: StorEdge_RM_JobDestination.
     * MaximumIdleTime
     */
    public static final String PROP_MAX_IDLE = "MaximumIdleTime";

    /**
     * Property: StorEdge_RM_JobDestination.
     * MinimumThreads
     */
    public static final String PROP_MIN_THREADS =
        "MinimumThreads";

    /**
     * Property: StorEdge_RM_AgentJobService.
     * Started
     */
    public static final String PROP_STARTED = "Started";

    /**
     * Property: StorEdge_RM_AgentJobService.
     * OperationalStatus
     */
    public static final String PROP_SERVICE_OP_STATUS =
        "OperationalStatus";

    /**
     * Property: StorEdge_RM_AgentJobService.
     * OtherStatusDescriptions
     */
    public static final String PROP_STATUS_DESC =
        "OtherStatusDescriptions";

    /**
     * Argument: StorEdge_RM_AgentJobService.setMaxJobs.
     */
    public static final String ARG_MAX_JOBS =
        "maxJobs";

    /**
     * Argument: StorEdge_RM_AgentJobService.setMaxThreadIdle.
     */
    public static final String ARG_THREAD_IDLE =
        "maxThreadIdle";

    /**
     * Argument: StorEdge_RM_AgentJobService.setMinThreads.
     */
    public static final String ARG_MIN_THREADS =
        "minThreads";

    /**
     * Argument: StorEdge_RM_AgentJobService.setSubmissionEnabled.
     */
    public static final String ARG_SUBMISSION_ENABLED =
        "submissionsAllowed";

    /**
     * Argument: StorEdge_RM_AgentJobService.cancelJob.
     */
    public static final String ARG_JOB_ID =
        "jobID";

    /**
     * Argument: StorEdge_RM_AgentJobService.createJobID.
     */
    public static final String ARG_JOB_NAME =
        "jobName";

    /**
     * Argument: StorEdge_RM_AgentJobService.cancelJob.
     */
    public static final String ARG_FORCE_CANCEL =
        "forceCancel";

    /**
     *  REPOSITORY CONSTANT
     *  The management name of the job service class
     */
    public static final String CLASS_JOB_SERVICE =
        "StorEdge_RM_AgentJobService";

    /**
     * REPOSITORY CONSTANT
     * The management name of the job destination class (JobQueue)
     */
    public static final String CLASS_JOB_DESTINATION =
        "StorEdge_RM_JobDestination";

    /**
     * Method: StorEdge_RM_AgentJobService.StartService
     */
    public static final String METHOD_START_SERVICE =
        "StartService";

    /**
     * Method: StorEdge_RM_AgentJobService.StopService.
     */
    public static final String METHOD_STOP_SERVICE =
        "StopService";

    /**
     * Method: StorEdge_RM_AgentJobService.getServiceStatus.
     */
    public static final String METHOD_GET_SERVICE_STATUS =
        "getServiceStatus";

    /**
     * Method: StorEdge_RM_AgentJobService.cancelJob.
     */
    public static final String METHOD_CANCEL_JOB =
        "cancelJob";

    /**
     * Method: StorEdge_RM_AgentJobService.submit
     */
    public static final String METHOD_SUBMIT =
        "submit";

    /**
     * Method: StorEdge_RM_AgentJobService.createJobID
     */
    public static final String METHOD_CREATE_JOB_ID =
        "createJobID";

    /**
     * Method: StorEdge_RM_AgentJobService.setSubmissionEnabled
     */
    public static final String METHOD_SET_SUBMISSION_ENABLED =
        "setSubmissionEnabled";

    /**
     * Method: StorEdge_RM_AgentJobService.isSubmissionEnabled
     */
    public static final String METHOD_IS_SUBMISSION_ENABLED =
        "isSubmissionEnabled";

    /**
     * Method: StorEdge_RM_AgentJobService.cleanupOnExit.
     */
    public static final String METHOD_CLEANUP_ON_EXIT =
        "cleanupOnExit";

    /**
     * Method: StorEdge_RM_AgentJobService.getMaxJobs.
     */
    public static final String METHOD_GET_MAX_JOBS =
        "getMaxJobs";

    /**
     * Method: StorEdge_RM_AgentJobService.setMaxJobs.
     */
    public static final String METHOD_SET_MAX_JOBS =
        "setMaxJobs";

    /**
     * Method: StorEdge_RM_AgentJobService.getMaxThreadIdle.
     */
    public static final String METHOD_GET_MAX_THREAD_IDLE =
        "getMaxThreadIdle";

    /**
     * Method: StorEdge_RM_AgentJobService.setMaxThreadIdle.
     */
    public static final String METHOD_SET_MAX_THREAD_IDLE =
        "setMaxThreadIdle";

    /**
     * Method: StorEdge_RM_AgentJobService.getMinThreads.
     */
    public static final String METHOD_GET_MIN_THREADS =
        "getMinThreads";

    /**
     * Method: StorEdge_RM_AgentJobService.setMinThreads.
     */
    public static final String METHOD_SET_MIN_THREADS =
        "setMinThreads";

    /**
     * Method: StorEdge_RM_AgentJobService.getNumThreads.
     */
    public static final String METHOD_GET_NUM_THREADS =
        "getNumThreads";

    /**
     * Return code of StartService/StopService on success.
     */
    public static final int SERVICE_METHOD_SUCCESS = 0;

    /**
     * Return code of StartService/StopService when the operation is not
     * supported.
     */
    public static final int SERVICE_METHOD_NOT_SUPPORTED = 1;

    /**
     * Return code of StartService/StopService on error.
     */
    public static final int SERVICE_METHOD_ERROR = 3;

    /**
     * Singleton instance of this provider
     */
    private static AgentJobServiceProvider jobService = null;

    /**
     * Thread pool used to submit running jobs
     */
    private static ESMPooledExecutor threadPool = null;

    /**
     * Queue used to pass jobs to thread pool
     */
    private static LinkedQueue jobQueue = null;

    /**
     * Initial size of thread pool
     */
    private static final int MAX_THREADS_DEFAULT = 5;

    /**
     * Warn user if maxJobs is more then this number
     */
    private static final int MAX_THREADS_WARNING_LIMIT = 100;

    /**
     * Minimum acceptable size of maxJobs and minJobs
     */
    private static final int MAX_THREADS_MIN_VALUE = 1;

    /**
     * Initial thread idle timeout
     */
    private static final int THREAD_IDLE_TIMEOUT_DEFAULT = -1;

    /**
     * Initial min thread value
     */
    private static final int MIN_THREADS_DEFAULT = 1;

    /**
     * Max value accepted for min threads.
     */
    private static final int MIN_THREADS_MAX_VALUE = 10;

    /**
     * Max number of threads to run at the same time.
     */
    private int maxJobs = MAX_THREADS_DEFAULT;

    /**
     * Minimum number of threads to keep in the thread pool.
     */
    private int minThreads = MIN_THREADS_DEFAULT;

    /**
     * Max time a thread may be idle before it is shutdown.
     */
    private int threadIdleTime = THREAD_IDLE_TIMEOUT_DEFAULT;

    /**
     * Used to flag if the service has been initialized correctly.
     */
    private static boolean initialized = false;

    /**
     * Used to flag if the server has beenn started
     */
    private static boolean serviceStarted = false;

    /**
     * Used to flag if the server will accept job submissions
     */
    private static boolean submissionsAllowed = false;

    /**
     * Used to flag if jobs in this ESMOM have been reset to not have any jobs
     * in an active state.
     */
    private static boolean jobStatusReset = false;

    /**
     * Tracks the job number of the job submitted in the current agent session.
     * This number is used when creating the ID of each new job.
     */
    private static long jobSequenceNum = 0;

    /**
     * Name of this ESMOM, used when creating job IDs.
     */
    private String esmomName = null;

    /**
     * Context passed to the job service methods when called through
     * invokeMethod.
     */
    private ContextInfo context = null;

    /**
     * Uniquely identifies this class for logging and other purposes
     */
    private static final String className = "AgentJobServiceProvider";

    /**
     * Static method to return an instance of JobService implemented by this
     * AgentJobServiceProvider object.
     * @return Instance of this provider
     */
    public static AgentJobServiceProvider getInstance() {
        tracer.entering(className, "getInstance");
        tracer.exiting(className, "getInstance");
        return jobService;
    }

    /**
     * Initializes the provider: creates the ESMOM utility, loads the job
     * destination and initializes the job service.
     * @throws CIMException If the ESMOM utility can not be created.
     * @param ch The CIMOMHandle to be used with this provider
     */
    public void initialize(CIMOMHandle ch) throws CIMException {
        tracer.entering(this);
        super.initialize(ch);

        ESMResult result = ESMResult.SUCCESS;
        // The singleton reference is published before initialization finishes, so getInstance may
        // return a provider whose initialized flag is still false.
        jobService = this;

        // Create the ESMOM utility
        try {
            esmomUtil = new ESMOMUtility(super.ch);
        } catch (Exception e) {
            ESMException e2 = new ESMException(SharedResult.JOB_SERVICE_INIT_FAILED, e);

            // Log error
            if (logger.isLoggable(Level.SEVERE)) {
                logger.logrb(Level.SEVERE, className, "initialize",
                             SharedResult.JOB_SERVICE_INIT_FAILED.getBundleName(),
                             SharedResult.JOB_SERVICE_INIT_FAILED.getKey(),
                             e2);
            }

            ESMOMUtility.traceESMException(this, tracer, e2, Level.SEVERE,
                                                  "Error initializing ESMOMUtility");
            // propagate exception up
            throw new CIMException("CIM_ERR_FAILED");
        }
        // The ESMOM name is captured once here and used as part of every job ID created
        // afterwards.
        esmomName = esmomUtil.getESMOMName(tracer);

        // Load in the job destination.
        loadJobDestination();

        // The job destination must be loaded first, because it fills maxJobs, minThreads and
        // threadIdleTime that initJobService applies to the pool.
        result = initJobService();
        if (result.equals(ESMResult.SUCCESS)) {
            initialized = true;
        } else { // If error code is not success
            // Log the failure
            if (logger.isLoggable(Level.SEVERE)) {
                logger.logrb(Level.SEVERE, className, "initialize",
                             result.getBundleName(),
                             result.getKey());
            }

            // Log the failure
            esmomUtil.traceStatement(this, tracer,
                                                  "The Job Service is not initialied",
                                                  Level.SEVERE);
        }

        tracer.exiting(this);
    }

    /**
     * This method starts the job service. On the first start the statuses of
     * jobs left in an active state are reset, then the service is marked as
     * started and job submissions are allowed.
     * @return Job service method code.
     */
    private int startService() {
        tracer.entering(this);
        ESMResult result = ESMResult.SUCCESS;

        tracer.infoESM(this, "Starting the job service.");

        // Don't bother trying to initialize if the serveris not initialized
        if (!initialized) {
            // Report error with error log to describe problem
            if (logger.isLoggable(Level.SEVERE)) {
                logger.logrb(Level.SEVERE, className, "startService",
                             SharedResult.JOB_SERVICE_NOT_INITIALIZED.getBundleName(),
                             SharedResult.JOB_SERVICE_NOT_INITIALIZED.getKey());
            }

            // Report error with trace log to describe problem
            tracer.severeESM(this, "Job service can not be started because it is not initialized.");

            return SERVICE_METHOD_ERROR;
        }

        // Reset the job information that may not be in correct states now
        if (!jobStatusReset) {
            // Runs at most once per session; jobStatusReset stays false on partial failure so a
            // later StartService retries the reset.
            ESMResult result2 = resetJobStates();
            if (result2.equals(ESMResult.SUCCESS)) {
                jobStatusReset = true;
                tracer.infoESM(this, "Reset job statuses correctly");
            } else { // Report error

                // Report error with error log to describe problem
                if (logger.isLoggable(Level.WARNING)) {
                    logger.logrb(Level.SEVERE, className, "startService",
                                 result2.getBundleName(),
                                 result2.getKey());
                }

                // Report error with trace log and exception info to help debug
                if (tracer.isLoggable(Level.WARNING)) {
                    StringBuffer sBuff = new StringBuffer();
                    sBuff.append("Job Service was not able to reset the job ");
                    sBuff.append("status for some StorEdge_RM_Job instances.");

                    esmomUtil.traceESMResult(this, tracer, result2, Level.SEVERE,
                                             sBuff.toString());
                }
            }
        }

        // If we got here, then the job service is started and will accept
        // job submissions
        serviceStarted = true;
        submissionsAllowed = true;

        // Log that service started successfully
        if (logger.isLoggable(Level.INFO)) {
            logger.logrb(Level.INFO, className, "startService",
                         SharedResult.JOB_SERVICE_RUNNING.getBundleName(),
                         SharedResult.JOB_SERVICE_RUNNING.getKey());
        }
        tracer.infoESM(this, "Job service started successfully.");

        // All done, return no error code
        tracer.exiting(this);
        return SERVICE_METHOD_SUCCESS;
    }

    /**
     * Resets the status of each StorEdge_RM_Job instance. All instances that
     * are not JOB_COMPLETE are reset to JOB_COMPLETE with a JOB_TERMINATED
     * status and a JOB_STATUS_RESET reason code.
     * @return ESMResult ATResult.JOB_SERVICE_RESET_INCOMPLETE on partial
     * failure ESMResult.SUCCESS on complete success
     */
    private ESMResult resetJobStates() {
        tracer.entering(this);

        // Returned as-is when the enumeration fails; replaced by SUCCESS before the loop so only
        // per-instance failures downgrade it later.
        ESMResult result = new ESMResult(
                                            "com.sun.netstorage.mgmt.agent.result.resources.resultStatus",
                                            "F_RESET_JOB_STATUS_ERROR");

        // Enumerate the instances
        CIMInstance[] jobInstances = null;

        // Get the instance provider.
        CIMInstanceProvider instanceProvider =
                                            ch.getInternalCIMInstanceProvider();

        // Get the path
        CIMObjectPath jobClassPath =
                                            esmomUtil.generateObjectPath("StorEdge_RM_Job",
                                                                         null);
        CIMClass jobClass =
                                            new CIMClass("StorEdge_RM_Job");

        // Enumerate with qualifiers, all properties.
        String[] requiredProps = null;
        boolean localOnly = false;
        boolean includeQualifiers = true;
        boolean includeClassOrigin = false;
        CIMObjectPath jobPath = null;
        try {
            jobInstances =
                                                instanceProvider.enumerateInstances(jobClassPath,
                                                                                                localOnly,
                                                                                                includeQualifiers,
                                                                                                includeClassOrigin,
                                                                                                requiredProps,
                                                                                                jobClass);
        } catch (Exception e) {
            // Log the failure
            if (logger.isLoggable(Level.SEVERE)) {
                logger.logrb(Level.WARNING, className, "resetJobStates",
                             result.getBundleName(),
                             result.getKey(),
                             e);
            }

            if (tracer.isLoggable(Level.SEVERE)) {
                // If our exception is derived from CIMException use helper method
                if (e instanceof CIMException) {
                    CIMException e2 = (CIMException) e;
                    ESMOMUtility.traceCIMException(this, tracer, e2,
                                                                    Level.SEVERE, JOB_RESET_ENUM_FAILED);
                } else {
                    tracer.exceptionESM(this, Level.SEVERE,
                                                JOB_RESET_ENUM_FAILED,
                                                e);
                }
            }

            // Give up here since we can not load instances.
            return result;
        }

        // Get ready to loop
        ESMResult jobResult = ESMResult.FAILED;
        ESMResult compResult = ESMResult.FAILED;
        String jobCompleteStr = SharedResult.JOB_COMPLETE.getStatusString();
        String jobTerminatedStr =
                                            SharedResult.JOB_TERMINATED.getStatusString();
        String jobStatusResetStr =
                                            SharedResult.JOB_STATUS_RESET.getStatusString();

        // Initailize the result to SUCCESS
        result = ESMResult.SUCCESS;

        // Test if any instances exist
        int jobCount = 0;
        if (jobInstances != null) {
            jobCount = jobInstances.length;
        }

        // Cycle through each instance
        for (int i = 0; i < jobCount; i++) {
            try {
                // Clear the job path for the loop
                jobPath = null;

                // Get the current instance
                CIMInstance currentInstance = jobInstances[i];

                // Get the path from the instance
                jobPath = currentInstance.getObjectPath();

                // Check for job result in the JobStatus property
                CIMProperty jobResultProp =
                                                    currentInstance.getProperty("JobStatus");

                // If jobResultProp not found default to running
                jobResult = SharedResult.JOB_RUNNING;
                if (jobResultProp != null) {
                    CIMValue jobValue = jobResultProp.getValue();

                    // If value is not null, set jobResult
                    if ((jobValue != null) && (!jobValue.isNullValue())) {
                        jobResult = new ESMResult((String) jobValue.getValue());
                    }
                }

                // Only jobs that are not complete need to be reset
                if (!jobResult.equals(SharedResult.JOB_COMPLETE)) {
                    // In case the jobPath has any unallowed name spaces.
                    esmomUtil.normalizeNameSpace(jobPath);

                    // Update the job with complete status
                    compResult =
                                                        setJobStatus(jobPath, jobCompleteStr, jobTerminatedStr,
                                                                     jobStatusResetStr);
                    if (!compResult.equals(ESMResult.SUCCESS)) {
                        result = ATResult.JOB_SERVICE_RESET_INCOMPLETE;
                    }
                }
            } catch (Exception e) {
                // Update result with problem info
                result = ATResult.JOB_SERVICE_RESET_INCOMPLETE;

                // Log the error
                if (logger.isLoggable(Level.SEVERE)) {
                    logger.logrb(Level.SEVERE, className, "resetJobStates",
                                 ATResult.IDENTITY.getBundleName(),
                                 "F_RESET_JOB_STATUS_ERROR.ARG",
                                 jobPath);
                }

                if (tracer.isLoggable(Level.SEVERE)) {
                    StringBuffer traceMsg = new StringBuffer();
                    traceMsg.append(
                                            "Exception caught while attempting to reset ");
                    traceMsg.append("job status for StorEdge_RM_Job instance: ");

                    // append jobPath if we have one
                    if (jobPath != null) {
                        traceMsg.append(jobPath.toString());
                    }

                    tracer.exceptionESM(this, Level.SEVERE,
                                                traceMsg.toString(),
                                                e);
                }
            }
        }

        tracer.exiting(this);
        return result;
    }

    /**
     * Stopping the job service is not supported.
     * @return SERVICE_METHOD_NOT_SUPPORTED.
     */
    private int stopService() {
        tracer.entering(this);

        tracer.exiting(this);
        return SERVICE_METHOD_NOT_SUPPORTED;
    }

    /**
     * Will return a description of the current status of the job service.
     * @param context The context information of the client when calling this
     * method initially.
     * @return A detail description.
     */
    public String getServiceStatus(ContextInfo context) {
        tracer.entering(this);
        String resultStr =
                                            SharedResult.JOB_SERVICE_RUNNING.getStatusString();

        // Check first state
        if (!initialized) {
            resultStr =
                                                SharedResult.JOB_SERVICE_NOT_INITIALIZED.getStatusString();
        } else if (!serviceStarted)  {
            resultStr =
                                                SharedResult.JOB_SERVICE_STOPPED.getStatusString();
        } else if (!submissionsAllowed) {
            resultStr =
                                                SharedResult.JOB_SERVICE_NO_SUBMISSIONS.getStatusString();
        }

        tracer.exiting(this);
        return resultStr;
    }

    /**
     * Prepares the job service for exit. Nothing needs to be cleaned up.
     * @param context The context information of the client when calling this
     * method initially.
     * @return SharedResult.JOB_SUCCESS.
     */
    public ESMResult cleanupOnExit(ContextInfo context) {
        tracer.entering(this);

        SharedResult result = SharedResult.JOB_SUCCESS;

        tracer.exiting(this);
        return result;
    }

    /**
     * invokeMethod is the only method available in the interface
     * CIMMethodProvider.
     * <br><br>
     * Only methods of CLASS_JOB_SERVICE are handled. The submit method
     * invokes execute on the given object path.
     * @param objPath The CIMObjectPath
     * @param m The method name that will be invoked
     * @param inParams The input parameters for the method
     * @param outParams The output parameters for the method.
     * @return The result of the method executution.
     * @exception CIMException Is thrown if an error occurs
     */
    public CIMValue invokeMethod(CIMObjectPath objPath, String m,
                                 CIMArgument[] inParams, CIMArgument[] outParams)
    throws CIMException {
        tracer.entering(this);
        CIMValue result = null;

        String objectClass = objPath.getObjectName();

        // First check if we are handling job service.
        if (objectClass.compareToIgnoreCase(CLASS_JOB_SERVICE) == 0) {
            // First check if we are start service
            if (m.compareTo(METHOD_START_SERVICE) == 0) {
                // The service state is persisted to the instance only after a successful start.
                int returnCode = startService();
                if (returnCode == SERVICE_METHOD_SUCCESS) {
                    persistServiceStatus(objPath);
                }

                result = new CIMValue(new UnsignedInt32(returnCode));

            } else if (m.compareTo(METHOD_STOP_SERVICE) == 0) { // check stop
                int returnCode = stopService();
                result = new CIMValue(new UnsignedInt32(returnCode));

            } else if (m.compareTo(METHOD_SET_SUBMISSION_ENABLED) == 0) {
                // check setSubmissionEnabled
                boolean enabled =
                                                    ((Boolean) esmomUtil.getArgumentFromList(ARG_SUBMISSION_ENABLED,
                                                                                              inParams).getValue().
                                                     getValue()).booleanValue();
                // Call setSubmissionEnabled method
                ESMResult rc = setSubmissionEnabled(context, enabled);
                String rc_str = rc.getStatusString();
                result = new CIMValue(rc_str);

            } else if (m.compareTo(METHOD_IS_SUBMISSION_ENABLED) == 0) {
                // check isSubmissionEnabled
                boolean rc = isSubmissionEnabled(context);
                Boolean bool = new Boolean(rc);
                result = new CIMValue(bool);

            } else if (m.compareTo(METHOD_GET_SERVICE_STATUS) == 0) {
                // check getServiceStatus
                String rc = getServiceStatus(context);
                result = new CIMValue(rc);

            } else if (m.compareTo(METHOD_CLEANUP_ON_EXIT) == 0) {
                // check cleanupOnExit
                ESMResult rc = cleanupOnExit(context);
                String rc_str = rc.getStatusString();
                result = new CIMValue(rc_str);

            } else if (m.compareTo(METHOD_CANCEL_JOB) == 0) {
                // check cancelJob
                ESMResult rc = cancelJob(objPath, inParams, outParams);
                String rc_str = rc.getStatusString();
                result = new CIMValue(rc_str);
            } else if (m.compareTo(METHOD_SUBMIT) == 0) {
                // We got a submit job request, invoke the execute method

                String methodName = "execute";
                Vector methodargs = new Vector(3);
                Vector retVal = new Vector(1);

                // The submit method is forwarded as an execute call on the same object path with
                // empty argument lists, and its value is returned as-is.
                result = ch.invokeMethod(objPath, methodName, methodargs, retVal);
            } else if (m.compareTo(METHOD_CREATE_JOB_ID) == 0) {
                // Create job ID
                // Parse the Job Name from parameter
                String jobName =
                                                    (String) esmomUtil.getArgumentFromList(ARG_JOB_NAME, inParams).
                                                    getValue().getValue();

                // Create unique id
                String jobId = createJobID(jobName);
                result = new CIMValue(jobId);
            } else if (m.compareTo(METHOD_GET_MAX_JOBS) == 0) {
                // check getMaxJobs
                int value = getMaxJobs(context);
                // Getters return signed Integer values even though the matching setters expect
                // UnsignedInt32 for maxJobs and minThreads.
                result = new CIMValue(new Integer(value));

            } else if (m.compareTo(METHOD_SET_MAX_JOBS) == 0) {
                // check setMaxJobs
                int value =
                                                    ((UnsignedInt32) esmomUtil.getArgumentFromList(ARG_MAX_JOBS,
                                                                                                    inParams).getValue().
                                                     getValue()).intValue();

                // Call setMaxJobs method
                ESMResult rc = setMaxJobs(context, value);
                String rc_str = rc.getStatusString();
                result = new CIMValue(rc_str);

            } else if (m.compareTo(METHOD_GET_MAX_THREAD_IDLE) == 0) {
                // check getMaxThreadIdle
                int value = getMaxThreadIdle(context);
                result = new CIMValue(new Integer(value));

            } else if (m.compareTo(METHOD_SET_MAX_THREAD_IDLE) == 0) {
                // check setMaxThreadIdle
                int value =
                                                    ((Integer) esmomUtil.getArgumentFromList(ARG_THREAD_IDLE,
                                                                                              inParams).getValue().
                                                     getValue()).intValue();
                // Call setMaxThreadIdle method
                ESMResult rc = setMaxThreadIdle(context, value);
                String rc_str = rc.getStatusString();
                result = new CIMValue(rc_str);

            } else if (m.compareTo(METHOD_GET_MIN_THREADS) == 0) {
                // check getMinThreads
                int value = getMinThreads(context);
                result = new CIMValue(new Integer(value));

            } else if (m.compareTo(METHOD_SET_MIN_THREADS) == 0) {
                // check setMinThreads
                int value =
                                                    ((UnsignedInt32) esmomUtil.getArgumentFromList(ARG_MIN_THREADS,
                                                                                                    inParams).getValue().
                                                     getValue()).intValue();
                // Call setMinThreads method
                ESMResult rc = setMinThreads(context, value);
                String rc_str = rc.getStatusString();
                result = new CIMValue(rc_str);

            } else if (m.compareTo(METHOD_GET_NUM_THREADS) == 0) {
                // check getNumThreads
                int value = getNumThreads(context);
                result = new CIMValue(new Integer(value));

            } else { // Unknown method
                // Unknown methods and other classes both fail with NO_SUCH_METHOD, naming the
                // method and class.
                throw new CIMException("NO_SUCH_METHOD", m,
                                       objectClass);
            }

        } else  { // Unknown class
            throw new CIMException("NO_SUCH_METHOD", m,
                                   objectClass);
        }

        tracer.exiting(this);
        return result;
    }

    /**
     * This is a lower level method that gets the resources for the job service.
     * @return The status code of job service initialization
     */
    private ESMResult initJobService() {
        tracer.entering(this);
        ESMResult result = ESMResult.SUCCESS;

        try {
            initThreadPool();
        } catch (ESMException e) { // Just log error and return error code
            // Set the error code
            result = SharedResult.JOB_SERVICE_INIT_FAILED;

            // Log the error with full stack trace
            if (logger.isLoggable(Level.SEVERE)) {
                ESMResult eResult = e.getResult();
                logger.logrb(Level.SEVERE, className, "initJobService",
                             eResult.getBundleName(),
                             eResult.getKey(), e);
            }

            // Log the error with exception
            if (tracer.isLoggable(Level.SEVERE)) {
                ESMOMUtility.traceESMException(this, tracer, e, Level.SEVERE,
                                               JOB_SERVICE_INIT_FAILED);
            }
        }

        tracer.exiting(this);
        return result;
    }

    /**
     * Initialized the thread pool used to execute jobs.
     * @throws ESMException Identifies errors that occurred during the thread
     * pool initialization.
     */
    private void initThreadPool() throws ESMException {
        tracer.entering(this);

        try {
            // Create new job queue
            jobQueue = new LinkedQueue();

            // Load default values
            threadPool =
                                                new ESMPooledExecutor(jobQueue, MAX_THREADS_DEFAULT);

            // Set the maximum idle time
            if (!setMaxThreadIdle(context,
                                  threadIdleTime).equals(ESMResult.SUCCESS)) {
                // Log warning that we did not get a good value
                if (logger.isLoggable(Level.WARNING)) {
                    Object[] args =
                                                        {Integer.toString(threadIdleTime),
                                                         Integer.toString(THREAD_IDLE_TIMEOUT_DEFAULT)};
                    logger.logrb(Level.WARNING, className, "initThreadPool",
                                 SharedResult.IDENTITY.getBundleName(),
                                 "W_INVALID_THREAD_IDLE_TIMEOUT.ARG", args);
                }
                esmomUtil.traceStatement(this, tracer,
                                                      "Invalid thread idle time specified. Using default value of: " +
                                                      THREAD_IDLE_TIMEOUT_DEFAULT, Level.WARNING);
                setMaxThreadIdle(context, THREAD_IDLE_TIMEOUT_DEFAULT);
            }

            // Set the max threads
            if (!setMaxJobs(context, maxJobs).equals(ESMResult.SUCCESS)) {
                // Log warning that we did not get a good value
                if (logger.isLoggable(Level.WARNING)) {
                    Object[] args = {Integer.toString(maxJobs),
                                    Integer.toString(MAX_THREADS_DEFAULT)};
                    logger.logrb(Level.WARNING, className, "initThreadPool",
                                 SharedResult.IDENTITY.getBundleName(),
                                 "W_INVALID_MAX_JOBS.ARG", args);
                }
                esmomUtil.traceStatement(this, tracer,
                                                      "Invalid maximum concurrent jobs specified: " +
                                                      maxJobs + " Using default value of: " +
                                                      MAX_THREADS_DEFAULT, Level.WARNING);
                // The default of 5 can itself be rejected if minThreads is already above 5; the
                // result of this fallback is not checked.
                setMaxJobs(context, MAX_THREADS_DEFAULT);
            }

            // Set the number of min threads
            if (!setMinThreads(context, minThreads).equals(ESMResult.SUCCESS)) {
                // Log warning that we did not get a good value
                if (logger.isLoggable(Level.WARNING)) {
                    Object[] args = {Integer.toString(minThreads),
                                    Integer.toString(MIN_THREADS_DEFAULT)};
                    logger.logrb(Level.WARNING, className, "initThreadPool",
                                 SharedResult.IDENTITY.getBundleName(),
                                 "W_INVALID_MIN_THREADS.ARG", args);
                }
                esmomUtil.traceStatement(this, tracer,
                                                      "Invalid minimum number of threads specified: " +
                                                      minThreads + " Using default value of: " +
                                                      MIN_THREADS_DEFAULT, Level.WARNING);
                setMinThreads(context, MIN_THREADS_DEFAULT);
            }
        } catch (IllegalArgumentException e2) {
            throw new ESMException(SharedResult.THREAD_POOL_INIT_FAILED, e2);
        } catch (Exception e2) {
            throw new ESMException(SharedResult.THREAD_POOL_INIT_FAILED, e2);
        }

        tracer.exiting(this);
    }

    /**
     * Method used to get the location where jobs should run and the thread
     * pool properties. <br><br><b>Implementation Note:</b> If any problem is
     * encountered in this method, no StorEdge_RM_JobDestinationJobs instances
     * will be created for new instances of StorEdge_RM_Job. The problem is
     * traced as SEVERE and execution continues.
     */
    private void loadJobDestination() {
        try {
            tracer.entering(this);

            // Calc the ObjectPath for this method
            CIMObjectPath jobDestClassPath =
                                                esmomUtil.generateObjectPath(CLASS_JOB_DESTINATION,
                                                                                             null);

            // Get the enumeration of job destinations
            Enumeration jobDestEnum =
                                                ch.enumerateInstances(jobDestClassPath, true, false,
                                                                      false, false, null);

            // Test for no more elements
            if (!jobDestEnum.hasMoreElements()) {
                // We must have at least one JobDestination instance
                throw new CIMInstanceMissingException(CLASS_JOB_DESTINATION);
            }

            // Cast the top job destination
            CIMInstance jobDestInstance = (CIMInstance) jobDestEnum.
                                                nextElement();

            // Cache the job destination path
            jobDestObjectPath = jobDestInstance.getObjectPath();
            // The cached path is normalized in place so later associations refer to it with an
            // allowed namespace.
            esmomUtil.normalizeNameSpace(jobDestObjectPath);

            // Cache the job destination name
            jobDestName =
                                                (String) esmomUtil.
                                                getValueFromInstance(jobDestInstance,
                                                                                     PROP_NAME, true, true).getValue();

            // Load thread pool property data since we are loading
            // JobDestination
            loadThreadPoolValues(jobDestInstance);
        } catch (Exception e) {
            // Turn all exceptions into standard exceptions
            ESMException e2;
            // A CIM error is reported as a missing job destination, with the original exception
            // kept as its cause.
            if (e instanceof CIMException) {
                e2 = new CIMInstanceMissingException(CLASS_JOB_DESTINATION);
                e2.initCause(e);
            } else if (e instanceof ESMException) {
                e2 = (ESMException) e;
            } else {
                e2 = new ESMException(ESMResult.FAILED, e);
            }

            // Format the trace for these cases
            StringBuffer traceMsg = new StringBuffer();
            traceMsg.append("Exception caught while attempting to get ");
            traceMsg.append("StorEdge_RM_JobDestination name. This means ");
            traceMsg.append("no StorEdge_RM_JobDestinationJobs instances ");
            traceMsg.append("will be created.");

            // This is severe so use the exception function.
            esmomUtil.traceESMException(this, tracer, e2, Level.SEVERE,
                                        traceMsg.toString());
        }

        tracer.exiting(this);
    }

    /**
     * Method used to load thread pool values.
     * @param jobDestInstance The instance containing the settings.
     */
    private void loadThreadPoolValues(CIMInstance jobDestInstance) {
        CIMValue jobDestValue = null;

        // Get the property when optional
        try {
            // MaxJobs
            jobDestValue =
                                                esmomUtil.getValueFromInstance(jobDestInstance,
                                                                                               PROP_MAX_JOBS,
                                                                                               false,
                                                                                               false);

            // Test if good or null
            if ((jobDestValue != null) && (!jobDestValue.isNullValue())) {
                // UnsignedInt32 values above Integer.MAX_VALUE become negative here, which
                // setMaxJobs then rejects because the value is below minThreads.
                maxJobs = ((UnsignedInt32) jobDestValue.getValue()).intValue();
            }

            // MinThreads
            jobDestValue =
                                                esmomUtil.getValueFromInstance(jobDestInstance,
                                                                                               PROP_MIN_THREADS,
                                                                                               false,
                                                                                               false);

            // Test if good or null
            if ((jobDestValue != null) && (!jobDestValue.isNullValue())) {
                minThreads =
                                                    ((UnsignedInt32) jobDestValue.getValue()).intValue();
            }

            // MaxIdleTime
            jobDestValue =
                                                esmomUtil.getValueFromInstance(jobDestInstance,
                                                                                               PROP_MAX_IDLE,
                                                                                               false,
                                                                                               false);

            // Test if good or null
            if ((jobDestValue != null) && (!jobDestValue.isNullValue())) {
                // MaximumIdleTime is read as a signed Integer, unlike the two size properties.
                threadIdleTime = ((Integer) jobDestValue.getValue()).intValue();
            }
        } catch (CIMValueMissingException e) {
            // Should not happen but just in case
            esmomUtil.traceESMException(this, tracer, e, Level.SEVERE,
                                        "Unexpected error loading " +
                                        "thread pool parameters from repository");
        }
    }

    /**
     * This submits the job to the thread pool.
     * @param context The context information of the client when calling this
     * method initially.
     * @param job The job instance to be submitted.
     * @return Outcome of job submission.
     */
    public ESMResult submit(ContextInfo context, Submittable job) {
        tracer.entering(this);

        ESMResult result = SharedResult.JOB_REJECTED;
        ESMResult reasonResult = SharedResult.JOB_SUBMISSION_FAILED;
        // Built before the try block so the finally block can update the job status even when
        // submission fails early.
        CIMObjectPath jobObjectPath =
                                            generateJobObjectPath(job.getID());

        try {
            // Simply test if init failed
            if (!initialized) {
                // Check if a service failed to start
                reasonResult = SharedResult.JOB_SERVICE_NOT_INITIALIZED;
            } else if (!serviceStarted) {
                // Check if a service has no started yet
                reasonResult = SharedResult.JOB_SERVICE_NOT_STARTED;
            } else if (!submissionsAllowed) {
                // Check if no submissions are allowed
                reasonResult = SharedResult.JOB_SERVICE_NO_SUBMISSIONS;
            } else {
                // Insert JobDestinationJobs only if we have a valid instance
                if (jobDestObjectPath != null) {
                    reasonResult =
                                                        SharedResult.JOB_DESTINATION_JOBS_CRE_FAILED;
                    ESMResult persistResult =
                                                        persistJobDestinationJobs(jobObjectPath);
                    if (!persistResult.equals(ESMResult.SUCCESS)) {
                        // A failed association aborts submission before the status is touched, and
                        // reasonResult has already been set to JOB_DESTINATION_JOBS_CRE_FAILED for
                        // the rejection record.
                        throw new ESMException(persistResult);
                    }
                    reasonResult = SharedResult.JOB_SUBMISSION_FAILED;
                }

                // Try setting job status to queued
                result =
                                                setJobStatus(jobObjectPath,
                                                             SharedResult.JOB_QUEUED.getStatusString(),
                                                             null, null);
                // The job is only handed to the pool once its repository status reads queued; a
                // failed status update leaves it rejected and never run.
                if (result.equals(ESMResult.SUCCESS)) {
                    // Try to add job to the queue
                    threadPool.execute(job);
                }
            }
        } catch (InterruptedException e) {
            // An interrupt while handing the job to the pool counts as a failed submission; the
            // job status was already set to queued and is overwritten to complete by the finally
            // block.
            result = SharedResult.JOB_SUBMISSION_FAILED;
            tracer.exceptionESM(this, Level.SEVERE,
                                JOB_SUBMISSION_FAILED, e);

        } catch (ESMException e2) { // If ESM Exception
            result = SharedResult.JOB_SUBMISSION_FAILED;

            // Trace the failure
            esmomUtil.traceESMException(this, tracer, e2, Level.SEVERE,
                                        "Job Submission Failed for job " +
                                        job.getID());
        } finally {
            // If not a successful submission, mark it as such
            if (!result.equals(ESMResult.SUCCESS)) {
                // Set the Job State to complete
                setJobStatus(jobObjectPath,
                             SharedResult.JOB_COMPLETE.getStatusString(),
                             SharedResult.JOB_REJECTED.getStatusString(),
                             reasonResult.getStatusString());

                // Write to the trace file saying what occurred
                if (tracer.isLoggable(Level.SEVERE)) {
                    StringBuffer traceMsg = new StringBuffer();
                    traceMsg.append("Job submission failed for job id: ");
                    traceMsg.append(job.getID());
                    traceMsg.append("\nCompletionStatus: ");
                    traceMsg.append(result.getStatusString());
                    traceMsg.append("\nReason code: ");
                    traceMsg.append(reasonResult.getStatusString());

                    esmomUtil.traceStatement(this, tracer,
                                                          traceMsg.toString(), Level.SEVERE);
                }
            }
        }

        tracer.exiting(this);
        return result;
    }

    /**
     * This cancels a job via an object path referencing an instance of
     * StorEdge_RM_AgentJobService, reading the job ID from the input
     * parameters.
     * @param objPath CIMObjectPath of the job service instance.
     * @param inParams Other parameters to be passed into cancel method
     * @param outParams The output parameters for the method.
     * @return Outcome of canceling job.
     * @throws CIMException If the job ID parameter is missing, or if an
     * ESMException is caught; in the latter case its CIMException cause is
     * thrown, or a CIMException wrapping it.
     */
    private ESMResult cancelJob(CIMObjectPath objPath, CIMArgument[] inParams,
                                CIMArgument[] outParams) throws CIMException {
        ESMResult result = ESMResult.FAILED;
        CIMValue value = null;

        try {
            // Get the JobId from the input parameters
            value =
                                                esmomUtil.getArgumentFromList(ARG_JOB_ID, inParams).
                                                getValue();

            // Did we get anything? If not throw a CIMException with the exact
            // parameter that couldn't be parse
            if ((value == null) || value.isNullValue()) {
                throw new CIMException("CIM_ERR_INVALID_PARAMETER",
                                       ARG_JOB_ID);
            }

            // Location of the job we are trying to cancel
            CIMObjectPath jobPathToCancel =
                                                generateJobObjectPath((String) value.getValue());

            // Using that information, cancel the job
            esmomUtil.setCheckedValue(jobPathToCancel,
                                                      "CancelRequested",
                                                      new CIMValue(Boolean.TRUE));

        } catch (ESMException e) {
            // Format the trace
            esmomUtil.traceESMException(this, tracer, e, Level.SEVERE,
                                        "Caught during cancelJob, " +
                                        "throwing CIMException out. ");

            // Turn this into a CIM Exception
            CIMException ce;
            // A CIMException cause is rethrown unchanged so the client sees the original CIM
            // error; anything else becomes CIM_ERR_FAILED.
            Throwable cause = e.getCause();
            if (cause instanceof CIMException) {
                ce = (CIMException) cause;
            } else {
                ce = new CIMException("CIM_ERR_FAILED");
                ce.initCause(e);
            }
            throw ce;
        }

        // The result variable is never changed; success is returned whenever no exception escapes.
        return ESMResult.SUCCESS;
    }

    /**
     * This cancels a job via an ESM interface which indicates if it is a force
     * cancel.
     * @param context The context information of the client when calling this
     * method initially.
     * @param jobId The id of job to cancel.
     * @param forceCancel To cancel the job without initial cleanly terminate.
     * @return Outcome of canceling job.
     */
    public ESMResult cancelJob(ContextInfo context, String jobId,
                               boolean forceCancel) {
        tracer.entering(this);

        ESMResult result = ESMResult.FAILED;

        // Build the object path of the job
        CIMObjectPath jobPathToCancel = generateJobObjectPath(jobId);
        try {
            esmomUtil.setCheckedValue(jobPathToCancel,
                                                      "CancelRequested",
                                                      new CIMValue(Boolean.TRUE));
            result = ESMResult.SUCCESS;
        } catch (ESMException e) {
            esmomUtil.traceESMException(this, tracer, e, Level.SEVERE,
                                        "Caught during cancelJob");
            // On failure the caller receives the ESMException's own result rather than a generic
            // failure.
            result = e.getResult();
        }

        tracer.exiting(this);
        return result;
    }

    /**
     * Creates a unique job ID.
     * @param jobName A reasonably descriptive name of the job.
     * @return A unique id built from the ESMOM name, the job name and the job
     * sequence number.
     */
    public synchronized String createJobID(String jobName) {
        tracer.entering(this);

        // The sequence number is taken under this object's lock, so two concurrent calls never
        // receive the same number.
        long jobSequence = getJobSequence();

        String result = JobUtilities.createJobID(esmomName, jobName,
                jobSequence);
        tracer.exiting(this);
        return result;
    }

    /**
     * This method is used to coordinate the job sequence in a synchronized
     * manner. This method is to be only called by createJobID and no other
     * method.
     * @return The next job sequence number.
     */
    private synchronized long getJobSequence() {
        // Keep a long number
        if (jobSequenceNum < Long.MAX_VALUE) {
            jobSequenceNum++;
        } else { // cycled so reset to 1
            jobSequenceNum = 1;
        }

        return jobSequenceNum;
    }

    /**
     * This method returns a fully qualified CIMInstance object path that
     * represents the job with the supplied job id.
     * @param jobId The ID of the job to use when generating the object path.
     * @return The fully qualified object path to the job.
     */
    public CIMObjectPath generateJobObjectPath(String jobId) {
        // Supply the job id as the only key
        Vector keys = new Vector(1);
        keys.add(new CIMProperty("JobID",
                                               new CIMValue(jobId)));

        // Get and return the path.
        return esmomUtil.generateObjectPath("StorEdge_RM_Job", keys);
    }

    /**
     * This method enables or disables the submission of agent jobs. Existing
     * jobs are not affected.
     * @param context The context information of the client when calling this
     * method initially.
     * @param allow True allows submission false disables submission.
     * @return ESMResult.SUCCESS.
     */
    public ESMResult setSubmissionEnabled(ContextInfo context,
                                          boolean allow) {
        ESMResult result = ESMResult.SUCCESS;
        submissionsAllowed = allow;
        return result;
    }

    /**
     * This method returns the state of job submissions.
     * @param context The context information of the client when calling this
     * method initially.
     * @return true if submissions are allowed false if they are not.
     */
    public boolean isSubmissionEnabled(ContextInfo context) {
        return submissionsAllowed;
    }

    /**
     * Sets the maximum number of jobs to allow to run at the same time. The
     * value may not be less than min threads.
     * @param context The context information of the client when calling this
     * method initially.
     * @param newMaxJobs The maximum number of jobs the thread pool will run at
     * the same time.
     * @return success if IllegalArgumentException was not thrown. Otherwise,
     * an ATResultWithArgs.InvalidValue.
     */
    public synchronized ESMResult setMaxJobs(ContextInfo context,
            int newMaxJobs) {
        ESMResult result = ESMResult.SUCCESS;
        try {
            // Check for possible ilegal argument
            if (newMaxJobs < minThreads) {
                throw new IllegalArgumentException();
            }

            // Set the maximum pool size
            threadPool.setMaximumPoolSize(newMaxJobs);

            // Finally update cache with new maximum
            maxJobs = newMaxJobs;
        } catch (IllegalArgumentException e) {
            // Bad value, form reject message
            Integer badValue = new Integer(newMaxJobs);
            result =
                                                new ATResultWithArgs.InvalidValue(ARG_MAX_JOBS, badValue);
        }

        // Check for a very large value and warn user
        if (maxJobs > MAX_THREADS_WARNING_LIMIT) {
            esmomUtil.traceStatement(this, tracer,
                                                  "Warning the maximum jobs specfied is very large. " +
                                                  "Please check that the value is correct. Current value: " +
                                                  maxJobs, Level.WARNING);
        }
        return result;
    }

    /**
     * Gets the maximum concurrently jobs to run. This is just the maximum
     * pool size of the thread pool.
     * @param context The context information of the client when calling this
     * method initially.
     * @return Maximum number of threads.
     */
    public synchronized int getMaxJobs(ContextInfo context) {
        // Reads the pool directly rather than the cached maxJobs field.
        return threadPool.getMaximumPoolSize();
    }

    /**
     * Sets the maximum time a thread is allowed to idle before it is shutdown.
     * @param context The context information of the client when calling this
     * method initially.
     * @param maxThreadIdle Maximum time a thread can idle for.
     * @return Outcome of method call.
     */
    public synchronized ESMResult setMaxThreadIdle(ContextInfo context,
            int maxThreadIdle) {
        ESMResult result = ESMResult.SUCCESS;
        try {
            // The pool decides which idle times are valid; a rejected value leaves both the pool
            // and the cache unchanged.
            threadPool.setKeepAliveTime(maxThreadIdle);

            // Finally update cache with new maximum
            threadIdleTime = maxThreadIdle;
        } catch (IllegalArgumentException e) {
            // Bad value, form reject message
            Integer badValue = new Integer(maxThreadIdle);
            result =
                                                new ATResultWithArgs.InvalidValue(ARG_THREAD_IDLE, badValue);
        }
        return result;
    }

    /**
     * Gets the maximum time a thread is allowed to idle before it is shutdown.
     * @param context The context information of the client when calling this
     * method initially.
     * @return Max time a thread can idle before shutdown.
     */
    public synchronized int getMaxThreadIdle(ContextInfo context) {
        return threadIdleTime;
    }

    /**
     * Sets the minimum number of threads of the thread pool. The value may
     * not be greater than max jobs or MIN_THREADS_MAX_VALUE.
     * @param context The context information of the client when calling this
     * method initially.
     * @param minThreads Minimum number of threads.
     * @return Outcome of method call.
     */
    public synchronized ESMResult setMinThreads(ContextInfo context,
            int minThreads) {
        ESMResult result = ESMResult.SUCCESS;
        try {
            // Check for possible illegal argument
            if (minThreads > maxJobs) {
                throw new IllegalArgumentException();
            } else if (minThreads > MIN_THREADS_MAX_VALUE) {
                throw new IllegalArgumentException();
            }

            // Set the minimum pool size
            threadPool.setMinimumPoolSize(minThreads);

            // Finally update cache with the value
            this.minThreads = minThreads;
        } catch (IllegalArgumentException e) {
            // Bad value, form reject message
            Integer badValue =
                                                new Integer(minThreads);
            result =
                                                new ATResultWithArgs.InvalidValue(ARG_MIN_THREADS, badValue);
        }
        return result;
    }

    /**
     * Gets the minimum number of threads of the thread pool.
     * @param context The context information of the client when calling this
     * method initially.
     * @return Minimum number of threads.
     */
    public synchronized int getMinThreads(ContextInfo context) {
        return threadPool.getMinimumPoolSize();
    }

    /**
     * Gets the number of existing threads. This threads may be used or
     * unused.
     * @param context The context information of the client when calling this
     * method initially.
     * @return Current number of threads.
     */
    public synchronized int getNumThreads(ContextInfo context) {
        return threadPool.getPoolSize();
    }

    /**
     * Sets the status code for the job identified with jobPath.
     * @param jobPath The object path of the job to update the status code of.
     * @param completionStatus The completion code to set the job to
     * @param reasonStatus The status code that describes why the job has the
     * completion status.
     * @param altErrorText Free text information relating to the job status,
     * typically for errors
     * @return The result returned by the job's setJobStatus method, or an
     * ATResultWithArgs.InstanceFailure with ATResult.INFO_UPDATE on a
     * CIMException.
     */
    private ESMResult setJobStatus(CIMObjectPath jobPath, String completionStatus,
                                   String reasonStatus, String altErrorText) {
        // Default return result
        ESMResult result = ESMResult.SUCCESS;
        CIMValue returnedCIM = null;

        try {
            // Package the information
            Vector procParms = new Vector(3);
            Vector outParms = new Vector(1);

            // Load these three parameters
            // Named as the job provider's setJobStatus reads them.
            procParms.add(new CIMArgument(AgentJobProvider.ARG_RUN_STATUS,
                new CIMValue(completionStatus)));
            procParms.add(new CIMArgument(AgentJobProvider.ARG_COMPLETION_STATUS,
                new CIMValue(reasonStatus)));
            procParms.add(new CIMArgument(AgentJobProvider.ARG_COMPLETION_CODE,
                new CIMValue(altErrorText)));

            // Invoke
            returnedCIM = ch.invokeMethod(jobPath,
                                                          "setJobStatus",
                                                          procParms, outParms);

            // Parse results
            result = new ESMResult((String) returnedCIM.getValue());
        } catch (CIMException e2) {
            // Indicate a problem has occurred
            StringBuffer traceMsg = new StringBuffer();
            traceMsg.append("Failed to update status of Job instance: ");
            traceMsg.append(jobPath.toString());

            // Trace the error
            esmomUtil.traceCIMException(this, tracer, e2, Level.SEVERE,
                                        traceMsg.toString());

            // Return problem
            ATResult atResult = ATResult.INFO_UPDATE;
            result =
                                                new ATResultWithArgs.InstanceFailure(atResult,
                    jobPath.toString());
        }

        return result;
    }

    /**
     * Creates the StorEdge_RM_JobDestinationJobs instance that associates a
     * newly submitted job with the cached StorEdge_RM_JobDestination.
     * @param jobObjectPath Identifying information of the new job.
     * Specifically the value of the Dependent role.
     * @throws ESMException If a property can not be set or the instance could
     * not be created because a CIMException was caught while doing so.
     * @return ESMResult.SUCCESS if the instance was created, or
     * ESMResult.FAILED if no job destination is cached.
     */
    private ESMResult persistJobDestinationJobs(CIMObjectPath jobObjectPath)
    throws ESMException {
        // Set default return code to failure
        ESMResult result = ESMResult.FAILED;

        CIMInstance homedJob = null;
        String errPropName = null;

        // Checked again here even though submit checks first, because this method reads the shared
        // static path directly.
        if (jobDestObjectPath == null) {
            // No job destination, nothing to associate
            return result;
        }
        errPropName = "";

        // Create the new instance
        Vector keys = new Vector();
        CIMObjectPath newArchivedJobReference =
                                            esmomUtil.generateObjectPath(
                                                                         "StorEdge_RM_JobDestinationJobs", keys);
        homedJob = esmomUtil.makeCIMInstance(newArchivedJobReference, false, true,
                                                             true, null);

        // Cleanup any name space issues
        jobObjectPath = esmomUtil.returnNormalizeNameSpace(jobObjectPath);
        esmomUtil.returnNormalizeNameSpace(jobDestObjectPath);

        try {
            // Load the instance
            errPropName = "Antecedent";
            homedJob.setProperty(PROP_KEY_JOB_DESTINATION,
                                                 new CIMValue(jobDestObjectPath));

            errPropName = "Dependent";
            homedJob.setProperty(PROP_KEY_JOB,
                                                 new CIMValue(jobObjectPath));
        } catch (IllegalArgumentException e) {
            ATResult atResult = ATResult.INFO_NOT_IN_CLASS;
            throw new CIMValueMissingException(homedJob.getClassName(),
                                               errPropName, atResult);
        }

        // dispatch the createInstance method
        CIMObjectPath createPath =
                                            esmomUtil.returnNormalizeNameSpace(homedJob.
                getObjectPath());
        try {
            ch.createInstance(createPath, homedJob);
            result = ESMResult.SUCCESS;
        } catch (CIMException cimException) {
            // A CIM failure is wrapped in an ESMException subtype so submit treats it as a
            // submission failure.
            throw new CIMInstanceFailureException(ATResult.INFO_CREATE,
                                                                  newArchivedJobReference.getObjectName(),
                                                                  cimException);
        }

        return result;
    }

    /**
     * Stores the started state and status description of the job service
     * in the instance identified by objPath.
     * @param objPath The object path of the job service instance.
     */
    private void persistServiceStatus(CIMObjectPath objPath) {
        tracer.entering(this);

        try {
            Vector vec = new Vector();
            CIMValue b = null;
            // The description and Started values always reflect the current static serviceStarted
            // flag.
            if (serviceStarted) {
                vec.add(SharedResult.SERVICE_RUNNING.getStatusString());
                b = new CIMValue(Boolean.TRUE);
            } else {
                vec.add(SharedResult.SERVICE_STOPPED.getStatusString());
                b = new CIMValue(Boolean.FALSE);
            }
            CIMValue ba = new CIMValue(vec);

            // The status description is written before Started; if it fails, Started is not
            // updated.
            esmomUtil.setCheckedValue(objPath, PROP_STATUS_DESC, ba);
            esmomUtil.setCheckedValue(objPath, PROP_STARTED, b);

        } catch (ESMException e) {
            String traceMsg = new String("Error setting service status for: " +
                    objPath.toString());

            esmomUtil.traceESMException(this, tracer, e, Level.SEVERE,
                                                    traceMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tracer.exiting(this);
    }
}
