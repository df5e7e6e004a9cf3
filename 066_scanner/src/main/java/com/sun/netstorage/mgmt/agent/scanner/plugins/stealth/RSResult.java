/*
 * Defines the fixed set of result codes for the remote host scanner, each a shared static instance
 * built from a string identifier. The constructor is private, so code outside this class can only
 * use these constants. The F_, W_ and I_ prefixes of the identifiers group failures, warnings and
 * informational codes. Each KEY_ string repeats one of those identifiers as a plain string.
 */
package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.result.ATResult;

/**
 * The class is package-private, so only code in this package uses these codes directly;
 * RSResultWithArgs wraps them to attach named arguments.
 */
class RSResult extends ATResult {

    // Messages
    public static final RSResult UNEXPECTED_COMMAND_RESULT =
        new RSResult("F_UNEXPECTED_RESULT");

    // A set of errors coming from ComputerSystem, for now
    public static final RSResult FAILURE_C_LIST =
        new RSResult("F_C_INST_LIST");
    public static final RSResult FAILURE_C_REPORT =
        new RSResult("F_C_RRP");
    public static final RSResult FAILURE_C_MARSHALL =
        new RSResult("F_C_MAR");
    public static final RSResult FAILURE_C_UNEXPECTED =
        new RSResult("F_C_UNEXPECTED");
    public static final RSResult FAILURE_COLLECTION =
        new RSResult("F_COLLECTOR_FAILURE");

    // Errors (multiple targets)
    public static final RSResult FAILURE_IO =
        new RSResult("F_FILE_IO");
    public static final RSResult FAILURE_NOMEM =
        new RSResult("F_NOMEM");
    public static final RSResult FAILURE_ATTACH_STREAM =
        new RSResult("F_ATTACH_STREAM");
    public static final RSResult FAILURE_TARGET_NOT_FOUND =
        new RSResult("F_TARGET_NOT_FOUND");
    public static final RSResult FAILURE_TIMED_OUT =
        new RSResult("F_TIMED_OUT");
    public static final RSResult FAILURE_RDB_INSERTION =
        new RSResult("F_RDB_INSERTION");
    public static final RSResult FAILURE_LOGIN =
        new RSResult("F_LOGIN_FAILURE");
    public static final RSResult FAILURE_IPW =
        new RSResult("F_IP_WORKS_FAILURE");

    /**
     * LoginWarning in RSResultWithArgs wraps WARNING_LOGIN and takes another RSResult as its
     * condition argument.
     */
    public static final RSResult WARNING_LOGIN =
        new RSResult("W_LOGIN");
    public static final RSResult INFO_LOGIN =
        new RSResult("I_LOGIN_NAME");
    public static final RSResult INFO_LOGIN_PW =
        new RSResult("I_LOGIN_PW");
    public static final RSResult INFO_NOT_LOGGED_IN =
        new RSResult("I_NO_LOGIN");

    /**
     * Every RSResult above has a KEY_ string with the same identifier; for example, KEY_NO_TARGET
     * and FAILURE_TARGET_NOT_FOUND both use F_TARGET_NOT_FOUND. The two lists must be kept in step
     * when a code is added or renamed.
     */
    public static final String KEY_FILE_IO =
        "F_FILE_IO";
    public static final String KEY_NOMEM =
        "F_NOMEM";
    public static final String KEY_ATTACH_STREAM =
        "F_ATTACH_STREAM";
    public static final String KEY_NO_TARGET =
        "F_TARGET_NOT_FOUND";
    public static final String KEY_TIMED_OUT =
        "F_TIMED_OUT";
    public static final String KEY_RDB_INSERT =
        "F_RDB_INSERTION";
    public static final String KEY_LOGIN_FAILURE =
        "F_LOGIN_FAILURE";
    public static final String KEY_IPW_FAILURE =
        "F_IP_WORKS_FAILURE";
    /**
     * Some keys are private, so outside code can reach those identifiers only through the matching
     * RSResult constants.
     */
    private static final String KEY_C_INST_LIST_FAILURE =
        "F_C_INST_LIST";
    private static final String KEY_C_CIM_RPT_FAILURE =
        "F_C_RRP";
    private static final String KEY_C_MARSHAL_FAILURE =
        "F_C_MAR";
    private static final String KEY_C_UNEXPECTED =
        "F_C_UNEXPECTED";
    public static final String KEY_COLLECTION_FAILURE =
        "F_COLLECTOR_FAILURE";
    public static final String KEY_UNEXPECTED_COMMAND_RESULT =
        "F_UNEXPECTED_RESULT";
    public static final String KEY_LOGIN_WARNING =
        "W_LOGIN";
    private static final String KEY_NO_LOGGED_IN =
        "I_NO_LOGIN";
    private static final String KEY_LOGIN =
        "I_LOGIN_NAME";
    private static final String KEY_LOGIN_PW =
        "I_LOGIN_PW";

    /**
     * Constructor
     */
    private RSResult(String id) {
        super(id, true); // Set internal
    }
}
