/*
 * Shared constants for the daemon classes: property names, properties-file keys, command-line
 * option names, message keys and string-valued result codes. As fields of an interface they are
 * all implicitly public, static and final, including those declared without public.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.client.daemon;

/**
 * Global Constants for Daemon related classes
 */
public interface CLIConstants {
    /** Default name of the CLI Utility */
    public static final String ENV_UTILITYNAME =
            "esm.cli.utilityName";
    /** Version of this CLI Utility */
    public static final String ENV_UTILITYVERSION =
            "esm.cli.utilityVersion";
    /** Servlet Name */
    public static final String ENV_SERVLETNAME =
            "esm.cli.cliServlet";
    /** Default properties file */
    public static final String ENV_DEFAULTPROPFILE =
            "esm.cli.defaultPropFile";

    //
    // This PropFile is used to tell us which webserver/port we should point to
    final static String KEY_CLI_PROP_PORT = "SMICC_PORT";
    final static String KEY_CLI_PROP_HOST = "SMICC_HOSTNAME";

    //
    // Values in .clifconfig
    final static String ARG_USER = "~username";
    /**
     * validateConnectionInfo writes these keys to the connection properties file; each one differs
     * from the matching command-line tag below only by its leading tilde, for example ~username
     * versus username.
     */
    final static String ARG_PASSWORD = "~password";
    final static String ARG_SERVER = "~server";
    final static String ARG_PORT = "~port";
    final static String ARG_SERVLET = "~servlet_path";
    final static String ARG_ROLE = "~rolename";
    final static String ARG_ROLE_PWD = "~role_password";
    /**
     * validateConnectionInfo stores "true" under both ARG_TRUSTED and ARG_SECURE, whatever the
     * user typed.
     */
    final static String ARG_TRUSTED = "~strict-certificate";
    final static String ARG_SECURE = "~secure";
    final static String ARG_APP = "~app";
    final static String ARG_SECURE_SERVER = "~https.server";
    final static String ARG_SECURE_PORT = "~https.port";

    //
    // User inputted parameters in CLI
    final static String LOGIN_USER = "username";
    /**
     * Each login option has a long name, matched after a "--" prefix, and a one-letter name,
     * matched after "-", so --password and -w fill the same field.
     */
    final static String LOGIN_USER_SHORT = "u";
    final static String LOGIN_PASSWORD = "password";
    final static String LOGIN_PASSWORD_SHORT = "w";
    final static String LOGIN_ROLE = "role";
    final static String LOGIN_ROLE_SHORT = "r";
    final static String LOGIN_ROLE_PWD = "rolepassword";
    final static String LOGIN_ROLE_PWD_SHORT = "d";
    final static String LOGIN_SERVER = "server";
    final static String LOGIN_SERVER_SHORT = "s";
    final static String LOGIN_PORT = "port";
    final static String LOGIN_PORT_SHORT = "p";
    /**
     * The https.server and https.port options have no short form and are not among the tags
     * validateConnectionInfo accepts, so it answers them with "Unknown option".
     */
    final static String LOGIN_SECURE_SERVER = "https.server";
    final static String LOGIN_SECURE_PORT = "https.port";

    // unknown fields in CLI
    final static String LOGIN_TRUSTED = "trusted";
    final static String LOGIN_SECURE = "secure";
    final static String LOGIN_TIMEOUT = "timeout";

    //
    // Special login commands
    final static String BICOM_LOGIN = "login";
    final static String BICOM_LOGOUT = "logout";

    // File name where this stores its info
    public final static String CLI_CON_FILE = ".esmclient";

    /**
     * KEY_TIMEOUT is the key that DaemonPropFileMgr writes as a timeout=N line and parses back in
     * getTimeoutFromFile.
     */
    final static String KEY_PORT = "port";
    final static String KEY_TOKEN = "token";
    final static String KEY_TIMEOUT = "timeout";
    /**
     * The value is in minutes: CLIDaemonImpl.updateStop multiplies it by 60 × 1000, so 30 gives a
     * 1,800,000 ms idle window before the proxy loop stops.
     */
    final static int    DEFAULT_TIMEOUT = 30; // 30 minutes

    /**
     * CLITracer reads a system property with this same name and traces only when its value is
     * exactly "ON".
     */
    static final String TRACE_PROPERTY =
        "ssesm.Tracing";

    //
    // message keys
    final static String SYSTEM_ERROR =
        "error.general.systemError";
    final static String COMMAND_SPEC_NOT_FOUND_ERROR =
        "error.general.commandSpecNotFound";
    final static String VALIDATOR_NOT_FOUND_ERROR =
        "error.general.validatorNotFound";
    final static String MALFORMED_COMMAND_ERROR =
        "error.parsing.malformedCommand";
    final static String ILLEGAL_COMMAND_NAME_ERROR =
        "error.parsing.illegalCommandName";
    final static String INVALID_COMMAND_ERROR =
        "error.validation.invalidCommand";
    final static String NULL_COMMAND_ERROR =
        "error.validation.nullCommand";
    final static String REQUIRED_PWD_MISSING_ERROR =
        "error.validation.requiredPasswordMissing";
    final static String UNKNOWN_OPTION_ERROR =
        "error.validation.unknownOption";
    final static String MISSING_OPTION_VALUE_ERROR =
        "error.validation.missingOptionValue";
    final static String LOGIN_FAILURE_ERROR =
        "error.validation.loginFailed";


    // error codes
    final static String SUCCESS_CODE = "0";
    /**
     * These codes are strings, not ints; CommandResult starts its error id at "0", which equals
     * SUCCESS_CODE.
     */
    final static String ERROR_CODE = "100";
    final static String OBJECT_NOT_FOUND_ERROR = "15";
    final static String PARSING_ERROR = "25";
    final static String VALIDATION_ERROR = "30";
    final static String APPLICATION_ERROR = "50";
    final static String SYSTEM_ERROR_CODE = "75";

    final static String LOGIN_NAME = "777";
    final static String MISSING_PASSWORD_CODE = "888";

    final static String MODIFY_PASSWORD_CODE = "999";

    // Prompts
    final static String PROMPT_OPEN = "777";
    final static String PROMPT_HIDDEN = "888";

    /**
     * validateConnectionInfo returns one of these codes, or MISSING_PASSWORD_CODE, for the first
     * absent required field, checking in the order user, password, role, role password, server,
     * port; a command with only a user and a password gives "222".
     */
    final static String MISSING_USER_NAME_CODE = "111";
    final static String MISSING_ROLE_NAME_CODE = "222";
    final static String MISSING_ROLE_PASSWORD_CODE = "333";
    final static String MISSING_PORT_CODE = "444";
    final static String MISSING_SERVER_CODE = "555";

    final static String WEBSERVER_MISSING_CODE = "500";
    final static String WEBPORT_MISSING_CODE = "501";
    final static String S_WEBSERVER_MISSING_CODE = "502";
    final static String S_WEBPORT_MISSING_CODE = "503";


}
