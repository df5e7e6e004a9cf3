/*
 * Routes service messages through LogUtil's resource-bundle logging and points LogUtil's shared
 * logger at a service logger. init creates the single ServiceLogUtil instance, picks the given
 * logger or the one named com.sun.netstorage.mgmt.service.ServiceLogger, and installs it with
 * setLogger. The two lognTrace methods run init lazily if it has not yet run, then delegate to
 * LogUtil with RES_BUNDLE as the bundle. The string constants are message keys in that bundle.
 */
package com.sun.netstorage.mgmt.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logging utility for service messages. Messages are looked up in the
 * {@link #RES_BUNDLE} resource bundle and written to the service logger.
 */
public class ServiceLogUtil extends LogUtil {

    /**
     * Logger used to fire off the log messages.
     */
    public static Logger serviceLogger = null;

    /**
     * Instance created on initialization.
     */
    public static ServiceLogUtil LOGGER = null;

    /**
     * Class name to be passed in for trace info.
     */
    public static String str_name = "ServiceLogUtil";

    /**
     * Resource bundle that contains all messages
     */
    public static final String RES_BUNDLE =
        "com.sun.netstorage.mgmt.util.resources.serviceLogMessages";

    public static final String F_SERVICEJOB_FAILED =
        "F_SERVICEJOB_FAILED";

    public static final String F_SERVICEJOB_FAILED_W_RESULT_ARG =
        "F_SERVICEJOB_FAILED_W_RESULT.ARG";

    /**
     * Derived by appending to the base key, so the value is "F_SERVICEJOB_FAILED.ARG".
     */
    public static final String F_SERVICEJOB_FAILED_ARG =
        F_SERVICEJOB_FAILED + ".ARG";

    public static final String F_SERVICEJOB_DETAILS_ARG =
        "F_SERVICEJOB_DETAILS.ARG";

    public static final String F_SERVICEJOB_EXCEPTION_ARG =
        "F_SERVICEJOB_EXCEPTION.ARG";

    public static final String F_SERVICEJOB_DETAIL_EXCEPTION_ARG =
        "F_SERVICEJOB_DETAIL_EXCEPTION.ARG";

    public static final String W_DBCORRELATION_FAILURE_HOST_NOT_MANAGED_ARG =
        "W_DBCORRELATION_FAILURE_HOST_NOT_MANAGED.ARG";

    public static final String I_SCHEDULER_SCHEDULER_STARTED =
        "I_SCHEDULER_SCHEDULER_STARTED";

    public static final String I_SCHEDULER_SCHEDULER_STOPPED =
        "I_SCHEDULER_SCHEDULER_STOPPED";

    public static final String F_SCHEDULER_FAILED_TO_START =
        "F_SCHEDULER_FAILED_TO_START";

    public static final String F_JOBSERVICE_SUBMIT_FAILED_CONTXT_REQ_ARG =
        "F_JOBSERVICE_SUBMIT_FAILED_CONTXT_REQ_ARG";

    public static final String F_JOBSERVICE_SUBMIT_FAILED_MSG =
        "F_JOBSERVICE_SUBMIT_FAILED_MSG";

    public static final String F_JOBSERVICE_SUBMIT_FAILED_TASK_ARGS_ARG =
        "F_JOBSERVICE_SUBMIT_FAILED_TASK_ARGS_ARG";

    public static final String W_JOBS_SYNC_NO_ESMOMS_REGISTERD =
        "W_JOBS_SYNC_NO_ESMOMS_REGISTERD";

    public static final String W_WATING_ESMOM_JOB_SERVICE_ARG =
        "W_WATING_ESMOM_JOB_SERVICE.ARG";

    public static final String W_WATING_ESMOM_ARG =
        "W_WATING_ESMOM.ARG";

    public static final String W_ESMOM_RESEND_INDICATION_JOB_NOT_FOUND =
        "W_ESMOM_RESEND_INDICATION_JOB_NOT_FOUND";

    public static final String W_ESMOM_RESEND_INDICATION_JOB_NOT_FOUND_ARG =
        W_ESMOM_RESEND_INDICATION_JOB_NOT_FOUND + ".ARG";

    public static final String W_ESMOM_DELETE_JOB_NOT_FOUND =
        "W_ESMOM_DELETE_JOB_NOT_FOUND";

    public static final String W_ESMOM_DELETE_JOB_NOT_FOUND_ARG =
        W_ESMOM_DELETE_JOB_NOT_FOUND + ".ARG";


    public static final String F_ESMOM_RESEND_INDICATION_ERROR =
        "F_ESMOM_RESEND_INDICATION_ERROR";

    public static final String F_ESMOM_RESEND_INDICATION_ERROR_ARG =
        F_ESMOM_RESEND_INDICATION_ERROR + ".ARG";

    public static final String F_ESMOM_DELETE_JOB_ERROR =
        "W_ESMOM_DELETE_JOB_ERROR";

    public static final String F_ESMOM_DELETE_JOB_ERROR_ARG =
        F_ESMOM_DELETE_JOB_ERROR + ".ARG";


    public static final String F_ESMOM_JOB_SUBMIT_FAILED =
        "F_ESMOM_JOB_SUBMIT_FAILED";

    public static final String F_JAXB_NOT_INIT =
        "F_JAXB_NOT_INIT";

    public static final String I_RDP_ALIAS_EXISTS =
        "I_RDP_ALIAS_EXISTS";

    public static final String I_RDP_ALIAS_EXISTS_ARG =
        I_RDP_ALIAS_EXISTS + ".ARG";

    public static final String I_RDP_OBJECT_EXISTS_ARG =
        "I_RDP_OBJECT_EXISTS.ARG";



    private ServiceLogUtil() {
    }

    /**
     * Only the instance creation is guarded; the logger choice and setLogger run on every call, so
     * a second init replaces the logger again.
     */
    public static void init(Logger logger) {
        if (LOGGER == null) {
            LOGGER = new ServiceLogUtil();
            if (LOGGER == null) {
                throw new IllegalArgumentException("ServiceLogUtil(LOGGER) == null");
            }
        }
        // A null argument selects the logger named com.sun.netstorage.mgmt.service.ServiceLogger.
        if (logger != null) {
            serviceLogger = logger;
        }
        else {
            serviceLogger = Logger.getLogger("com.sun.netstorage.mgmt.service.ServiceLogger");
        }
        // setLogger replaces LogUtil's static logger, so every LogUtil caller now writes to this
        // logger, not only service callers.
        setLogger(serviceLogger);
    }

    /**
     * Wraps msgKey and RES_BUNDLE in a new ESMResult through LogUtil's protected overload, which
     * traces with LogUtil's default tracer and then logs at severity.
     */
    public static void lognTrace(Level severity, String msgKey) {
        if (LOGGER == null) {
            init(null);
        }
        // serviceLogger is a public field, so it can be null after init if it was cleared; the
        // logger is then fetched again and reinstalled.
        if (serviceLogger == null) {
            serviceLogger = Logger.getLogger("com.sun.netstorage.mgmt.service.ServiceLogger");
            if (serviceLogger == null) {
                System.out.println("ServiceLogUtil: Failed to get serviceLogger");
            }
            setLogger(serviceLogger);
        }
        LogUtil.lognTrace(severity, RES_BUNDLE, msgKey);
    }

    /**
     * args go through to LogUtil, where they replace the ESMResult's own arguments; null args fall
     * back to the result's arguments.
     */
    public static void lognTrace(Level severity, String msgKey, Object[] args) {
        if (LOGGER == null) {
            init(null);
            // Printed after init has run, so it reports that lazy initialisation took place.
            System.out.println("ServiceLogUtil: LOGGER == null");
        }
        if (serviceLogger == null) {
            serviceLogger = Logger.getLogger("com.sun.netstorage.mgmt.service.ServiceLogger");
            if (serviceLogger == null) {
                System.out.println("ServiceLogUtil: Failed to get serviceLogger");
            }
            setLogger(serviceLogger);
        }
        LogUtil.lognTrace(severity, RES_BUNDLE, msgKey, args);
    }

    /**
     * Returns null until init or one of the lognTrace methods has run.
     */
    public static Logger getServiceLogger() {
        return serviceLogger;
    }
}
