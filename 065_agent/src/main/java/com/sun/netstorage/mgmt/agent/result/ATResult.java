/*
 * Defines a fixed set of agent result codes, each a shared ATResult built once at class
 * initialization from a message key string and a flag passed to ESMResult. Both constructors are
 * protected, so other code outside the package and subclasses cannot create new results and uses
 * these instances, and ATException wraps one when an agent operation fails. Key strings are kept
 * as private or public String constants beside the results. Some keys are public strings with no
 * ATResult built from them here.
 */
package com.sun.netstorage.mgmt.agent.result;

import com.sun.netstorage.mgmt.util.result.ESMResult;

/**
 *
 * Simple class to hold agent result codes.
 */
public class ATResult extends ESMResult
{
    /**
     * Dotted base name in ResourceBundle style; nothing in this class reads it, so any lookup of
     * the keys below against it happens in other code.
     */
    public static final String RES_BUNDLE = "com.sun.netstorage.mgmt.agent.result.resources.resultStatus";

    /**
     * Keys are compile-time String constants, so they are inlined wherever they are used. Their
     * order relative to the ATResult fields below does not matter during static initialization.
     */
    private static final String KEY_TIMEOUT = "F_TIMED_OUT";
    private static final String KEY_CONNECTION_TIMEOUT = "F_CONNECTION_TIMEOUT";
    private static final String KEY_RT_ERROR = "F_RUNTIME_ERROR";
    private static final String KEY_MEMORY_ERROR = "F_MEMORY_ERROR";
    private static final String KEY_XML_ERROR = "F_XML_ERROR";
    private static final String KEY_DUPLICATE_VALUE = "F_DUPLICATE_VALUE";
    private static final String KEY_XML_PARSING_FAILURE = "F_XML_PARSING_FAILURE";
    private static final String KEY_SUPPORTS = "S_TARGET_SUPPORTED";
    private static final String KEY_NOSUPPORTS = "S_TARGET_NOT_SUPPORTED";
    private static final String KEY_UNDETERMINED = "S_UNDETERMINED_TARGET_SUPPORT";
    private static final String KEY_INVALID_CIMOM_HANDLE = "F_INVALID_CIMOM_HANDLE";
    private static final String KEY_IDENTITY = "I_IDENTITY";
    /**
     * These keys are public, while most others are private; outside code can read them as raw
     * strings, and only the two with matching results here are also wrapped in ATResult constants.
     */
    public static final String KEY_AGENT_SERVICE_LAUNCHER_INIT_ERR = "F_AGENT_SERVICE_LAUNCHER_INIT_ERR";
    public static final String KEY_ACTIVATE_SUBSCRIP_ERROR = "F_ACTIVATE_SUBSCRIP_ERROR";
    public static final String KEY_STARTING_SERVICE = "I_STARTING_SERVICE";
    /**
     * Keys ending in .ARG have no ATResult constant in this class; they are exposed only as
     * strings.
     */
    public static final String KEY_STARTING_SERVICE_ARG = "I_STARTING_SERVICE.ARG";
    public static final String KEY_SERVICE_NOT_AUTO_START = "I_SERVICE_NOT_AUTO_START";
    public static final String KEY_SERVICE_NOT_AUTO_START_ARG = "I_SERVICE_NOT_AUTO_START.ARG";
    public static final String KEY_SERVICE_STARTUP_SEQ_MISSING = "W_SERVICE_STARTUP_SEQ_MISSING";
    public static final String KEY_SERVICE_STARTUP_SEQ_MISSING_ARG = "W_SERVICE_STARTUP_SEQ_MISSING.ARG";
    public static final String KEY_JOB_SERVICE_RESET_INCOMPLETE = "W_JOB_SERVICE_RESET_INCOMPLETE";
    public static final String KEY_RESET_JOB_STATUS_ERROR = "F_RESET_JOB_STATUS_ERROR";
    public static final String KEY_RESET_JOB_STATUS_ERROR_ARG = "F_RESET_JOB_STATUS_ERROR.ARG";
    public static final String KEY_UNEXPECT_ERR_STARTING_SERVICES = "F_UNEXPECT_ERR_STARTING_SERVICES";

    /**
     * Private keys in this block are reachable from outside only through the matching ATResult
     * constants declared below.
     */
    private static final String KEY_EVALUATION = "I_EVALUATION";
    private static final String KEY_POST_PROCESSING = "I_POST_PROCESSING";
    private static final String KEY_COLLECTING = "I_COLLECTING";
    private static final String KEY_DONE = "I_DONE";
    private static final String KEY_GET = "I_GET";
    private static final String KEY_UPDATE = "I_UPDATE";
    private static final String KEY_CREATE = "I_CREATE";
    private static final String KEY_DELETE = "I_DELETE";
    private static final String KEY_UNKNOWN = "I_UNKNOWN";
    private static final String KEY_NULL_VALUE = "I_NULL_VALUE";
    private static final String KEY_BLANK_VALUE = "I_BLANK_VALUE";
    private static final String KEY_NOT_IN_CLASS = "I_NOT_IN_CLASS";
    private static final String KEY_NOT_IN_LIST = "I_NOT_IN_LIST";
    private static final String KEY_RESYNC_REQUIRED = "I_RESYNC_REQUIRED";
    private static final String KEY_WARN_COLLECT = "W_WARN_COLLECT";
    private static final String KEY_WARN_PROCESS = "W_WARN_PROCESS";
    private static final String KEY_WARN_COLL_PROC = "W_WARN_COLL_PROC";
    private static final String KEY_WARNING_NO_REPORT = "W_NO_REPORT";
    private static final String KEY_RESET_REP_SEQ_NUM = "W_RESET_REP_SEQ_NUM";
    private static final String KEY_INFO_SCAN_LOG_RESULT = "I_SCAN_LOG_RESULT";

    /**
     * This key and KEY_CIM_INSTNACE_FAILURE hold the same string as the public
     * KEY_INSTANCE_FAILURE's neighbor pattern; CIM_INSTANCE_FAILURE is built from
     * KEY_INSTANCE_FAILURE.
     */
    private static final String KEY_INSTANCE_MISSING = "F_CIM_INSTANCE_MISSING";
    public static final String KEY_INSTANCE_FAILURE = "F_CIM_INSTANCE_FAILURE";
    public static final String KEY_METHOD_FAILURE = "F_CIM_METHOD_FAILURE";
    private static final String KEY_VALUE_MISSING = "F_MISSING_VALUE";
    private static final String KEY_MISSING_PLUGIN = "F_MISSING_PLUGIN";
    private static final String KEY_INVALID_VALUE = "F_INVALID_VALUE";
    private static final String KEY_CIM_MISSING_REF = "F_CIM_MISSING_REF";
    private static final String KEY_ARG_MISSING = "F_CIM_MISSING_ARG";
    private static final String KEY_DATA_TYPE_MISMATCH = "F_DATA_TYPE_MISMATCH";
    private static final String KEY_CIM_INSTNACE_FAILURE = "F_CIM_INSTANCE_FAILURE";
    private static final String KEY_CIM_CLASS_NOT_FOUND = "F_CIM_CLASS_NOT_FOUND";

    /**
     * Create, delete and update each come as a base key and a .ARG key; none has an ATResult here.
     */
    public static final String KEY_CREATE_CONFIG_SCAN = "I_CREATE_CONFIG_SCAN";
    public static final String KEY_CREATE_CONFIG_SCAN_ARG = "I_CREATE_CONFIG_SCAN.ARG";

    public static final String KEY_DELETE_CONFIG_SCAN = "I_DELETE_CONFIG_SCAN";
    public static final String KEY_DELETE_CONFIG_SCAN_ARG = "I_DELETE_CONFIG_SCAN.ARG";

    public static final String KEY_UPDATE_CONFIG_SCAN = "I_UPDATE_CONFIG_SCAN";
    public static final String KEY_UPDATE_CONFIG_SCAN_ARG = "I_UPDATE_CONFIG_SCAN.ARG";

    /**
     * Backs FILE_IO_ERROR, so callers use that constant rather than this private name.
     */
    private static final String KEY_IO_FAILURE = "F_IO_FAILURE";
    private static final String KEY_SCAN_JOB_ALREADY_IN_PROGRESS ="F_SCAN_JOB_ALREADY_IN_PROGRESS";
    private static final String KEY_CONFIGURATION_OBSOLETE ="F_CONFIGURATION_OBSOLETE";
    public static final String KEY_SCAN_LAUNCH_FAILED = "F_SCAN_LAUNCH_FAILED";
    public static final String KEY_CONFIGURATION_MISSING = "F_CONFIGURATION_MISSING";

    /**
     * Used only by the protected CONFIG_CRUFT_REMOVAL_ERR, so only subclasses and package code can
     * report it.
     */
    private static final String KEY_CONFIG_CRUFT_REMOVAL_ERR = "F_CONFIG_CRUFT_REMOVAL_ERR";


    /**
     * Each of these four report keys has a matching ATResult constant further down.
     */
    private static final String KEY_REPORT_SEQ_NUM_GET_ERR = "F_REPORT_SEQ_NUM_GET_ERR";
    private static final String KEY_REPORT_SEQ_NUM_UPD_ERR = "F_REPORT_SEQ_NUM_UPD_ERR";
    private static final String KEY_RESET_DEFAULT_REP_TYPE_ERR = "F_RESET_DEFAULT_REP_TYPE_ERR";
    private static final String KEY_REPORT_MODE_SET_ERR = "F_REPORT_MODE_SET_ERR";

    /*
        Informational
    */
    public static final ATResult INFO_GET = new ATResult(KEY_GET, true);
    /**
     * Every constant in this block passes true as the second argument, as do all others in the
     * class.
     */
    public static final ATResult INFO_UPDATE = new ATResult(KEY_UPDATE, true);
    public static final ATResult INFO_CREATE = new ATResult(KEY_CREATE, true);
    public static final ATResult INFO_DELETE = new ATResult(KEY_DELETE, true);
    public static final ATResult INFO_UNKNOWN = new ATResult(KEY_UNKNOWN, true);
    public static final ATResult INFO_NULL_VALUE = new ATResult(KEY_NULL_VALUE, true);
    public static final ATResult INFO_BLANK_VALUE = new ATResult(KEY_BLANK_VALUE, true);
    public static final ATResult INFO_NOT_IN_CLASS = new ATResult(KEY_NOT_IN_CLASS, true);
    public static final ATResult INFO_NOT_IN_LIST = new ATResult(KEY_NOT_IN_LIST, true);
    public static final ATResult INFO_EVALUATION = new ATResult(KEY_EVALUATION, true);
    public static final ATResult INFO_POST_PROCESSING = new ATResult(KEY_POST_PROCESSING, true);
    public static final ATResult INFO_COLLECTING = new ATResult(KEY_COLLECTING, true);
    public static final ATResult INFO_DONE = new ATResult(KEY_DONE, true);
    /**
     * Named RESYNC_REQUEST, although its key ends in REQUIRED; the field name is what callers use.
     */
    public static final ATResult RESYNC_REQUEST = new ATResult(KEY_RESYNC_REQUIRED, true);


    /*
        Warnings
    */
    public static final ATResult WARNING_NO_REPORT = new ATResult(KEY_WARNING_NO_REPORT, true);
    /**
     * These warning results follow the same pattern as the informational ones: one key each, flag
     * true.
     */
    public static final ATResult WARNING_COLLECT = new ATResult(KEY_WARN_COLLECT, true);
    public static final ATResult WARNING_PROCESS = new ATResult(KEY_WARN_PROCESS, true);
    public static final ATResult WARNING_COLL_PROC = new ATResult(KEY_WARN_COLL_PROC, true);

    /*
        Support results
    */
    public static final ATResult SUPPORTS = new ATResult(KEY_SUPPORTS, true);
    /**
     * SUPPORTS, NOSUPPORTS and UNDETERMINED are three separate shared instances, each with its own
     * key.
     */
    public static final ATResult NOSUPPORTS = new ATResult(KEY_NOSUPPORTS, true);
    public static final ATResult UNDETERMINED = new ATResult(KEY_UNDETERMINED, true);

    /*
        Failures
    */
    public static final ATResult TIMEOUT = new ATResult(KEY_TIMEOUT, true);
    /**
     * The field name is CONNECTION_TIMOUT as written; renaming it would break any code that refers
     * to it.
     */
    public static final ATResult CONNECTION_TIMOUT = new ATResult(KEY_CONNECTION_TIMEOUT, true);
    public static final ATResult DUPLICATE = new ATResult(KEY_DUPLICATE_VALUE, true);
    public static final ATResult FILE_IO_ERROR = new ATResult(KEY_IO_FAILURE, true);
    public static final ATResult RT_ERROR = new ATResult(KEY_RT_ERROR, true);
    /**
     * Uses the one-argument constructor, which passes true itself, so the result is the same as
     * the two-argument form with true.
     */
    public static final ATResult MEMORY_ERROR = new ATResult(KEY_MEMORY_ERROR);
    public static final ATResult XML_ERROR = new ATResult(KEY_XML_ERROR, true);
    public static final ATResult XML_PARSING_FAILURE = new ATResult(KEY_XML_PARSING_FAILURE, true);
    public static final ATResult AGENT_SERVICE_LAUNCHER_INIT_ERR = new ATResult(
        KEY_AGENT_SERVICE_LAUNCHER_INIT_ERR, true);    
    public static final ATResult ACTIVATE_SUBSCRIP_ERROR = new ATResult(
        KEY_ACTIVATE_SUBSCRIP_ERROR, true);    
    public static final ATResult IDENTITY = new ATResult(KEY_IDENTITY, true);
    public static final ATResult JOB_SERVICE_RESET_INCOMPLETE = new ATResult(
        KEY_JOB_SERVICE_RESET_INCOMPLETE, true);

    /**
     * This and the constants up to CONFIGURATION_MISSING use the one-argument constructor, which
     * also yields includeDefArg true.
     */
    public static final ATResult SCAN_JOB_ALREADY_IN_PROGRESS = new ATResult(KEY_SCAN_JOB_ALREADY_IN_PROGRESS);

    public static final ATResult CONFIGURATION_OBSOLETE = new ATResult(KEY_CONFIGURATION_OBSOLETE);

    public static final ATResult REPORT_SEQ_NUM_GET_ERR = new ATResult(KEY_REPORT_SEQ_NUM_GET_ERR);
    public static final ATResult REPORT_SEQ_NUM_UPD_ERR = new ATResult(KEY_REPORT_SEQ_NUM_UPD_ERR);

    /**
     * Built from a private key, so this public constant is the only outside handle to that code.
     */
    public static final ATResult INVALID_CIMOM_HANDLE = new ATResult(KEY_INVALID_CIMOM_HANDLE);

    public static final ATResult CONFIGURATION_MISSING = new ATResult(KEY_CONFIGURATION_MISSING);

    /*
        Parsing and processing results
    */
    protected static final ATResult CIM_MISSING_REF = new ATResult(KEY_CIM_MISSING_REF, true);
    /**
     * Protected, so these parsing results are visible only to subclasses and classes in this
     * package.
     */
    protected static final ATResult CIM_CLASS_NOT_FOUND = new ATResult(KEY_CIM_CLASS_NOT_FOUND, true);
    protected static final ATResult MISSING_PLUGIN = new ATResult(KEY_MISSING_PLUGIN, true);
    protected static final ATResult CIM_INSTANCE_MISSING = new ATResult(KEY_INSTANCE_MISSING, true);
    protected static final ATResult CIM_ARG_MISSING = new ATResult(KEY_ARG_MISSING, true);
    protected static final ATResult CIM_INSTANCE_FAILURE = new ATResult(KEY_INSTANCE_FAILURE, true);
    protected static final ATResult CIM_METHOD_FAILURE = new ATResult(KEY_METHOD_FAILURE, true);
    protected static final ATResult CIM_VALUE_MISSING = new ATResult(KEY_VALUE_MISSING, true);
    protected static final ATResult INVALID_VALUE = new ATResult(KEY_INVALID_VALUE, true);
    protected static final ATResult DATA_TYPE_MISMATCH = new ATResult(KEY_DATA_TYPE_MISMATCH, true);

    /**
     * Public, unlike the protected constants around it, so any caller can report it.
     */
    public static final ATResult INFO_SCAN_LOG_RESULT = new ATResult(KEY_INFO_SCAN_LOG_RESULT, true);

    public static final ATResult SCAN_LAUNCH_FAILED = new ATResult(KEY_SCAN_LAUNCH_FAILED, true);
    /**
     * Protected like the parsing results above; RESET_REP_SEQ_NUM carries a warning-style key in
     * this block.
     */
    protected static final ATResult CONFIG_CRUFT_REMOVAL_ERR = new ATResult(KEY_CONFIG_CRUFT_REMOVAL_ERR, true);
    protected static final ATResult RESET_REP_SEQ_NUM = new ATResult(KEY_RESET_REP_SEQ_NUM, true);
    protected static final ATResult RESET_DEFAULT_REP_TYPE_ERR = new ATResult(KEY_RESET_DEFAULT_REP_TYPE_ERR, true);
    protected static final ATResult REPORT_MODE_SET_ERR = new ATResult(KEY_REPORT_MODE_SET_ERR, true);

    /**
     * Protected, so new results can be made only by subclasses and package code; the key and flag
     * go straight to ESMResult.
     */
    protected ATResult(String aKey, boolean includeDefArg)
    {
        super(aKey, includeDefArg);
    }

    /**
     * Shortcut that always passes true, so every constant in this class ends up with includeDefArg
     * set to true.
     */
    protected ATResult(String aKey)
    {
        super(aKey, true);
    }
}
