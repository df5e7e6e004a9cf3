/*
 * Holds the shared constants of the CLI package: request parameter names, option prefixes,
 * response tag pairs, exit codes, resource and directory names, and help and version option names.
 * Fields that read system properties take their value once, when the interface is initialized, so
 * later changes to those properties are not seen.
 */
package com.sun.netstorage.mgmt.ui.cli;

/**
 * Contain constants for this package
 *
 */
public interface Constants {

    /**
     * System property indicating whether verbose CLI output should be
     * provided
     */
    public static final String CLIF_VERBOSE = "clif.verbose";

    /**
     * Used for debugging
     */
    public static final boolean verbose = Boolean.getBoolean(CLIF_VERBOSE);

    /**
     * Each request parameter below is built by joining this prefix to a word, so APPLICATION_NAME
     * is "~app" and REQUEST_PORT is "~port"; changing the prefix changes all of them.
     */
    public static final String SYSTEM_PARAMETER_PREFIX = "~";
    public static final String APPLICATION_NAME = SYSTEM_PARAMETER_PREFIX + "app";
    public static final String REQUEST_COMMAND = "parameters";
    public static final String REQUEST_USE_HTTPS = SYSTEM_PARAMETER_PREFIX + "secure";
    public static final String REQUEST_STRICT_CERTIFICATE = SYSTEM_PARAMETER_PREFIX + "strict-certificate";
    public static final String REQUEST_USER = SYSTEM_PARAMETER_PREFIX + "username";
    public static final String REQUEST_PWD = SYSTEM_PARAMETER_PREFIX + "password";
    public static final String REQUEST_ROLE = SYSTEM_PARAMETER_PREFIX + "rolename";
    /**
     * Holds the same string as ROLE_password, "~role_password", so the two names match the same
     * parameter.
     */
    public static final String REQUEST_ROLEPWD = SYSTEM_PARAMETER_PREFIX + "role_password";
    public static final String REQUEST_SERVER = SYSTEM_PARAMETER_PREFIX + "server";
    public static final String REQUEST_PROXY_SERVER = SYSTEM_PARAMETER_PREFIX + "proxy_server";
    public static final String REQUEST_SERVLETPATH = SYSTEM_PARAMETER_PREFIX + "servlet_path";
    public static final String REQUEST_PORT = SYSTEM_PARAMETER_PREFIX + "port";
    public static final String REQUEST__PROXY_PORT = SYSTEM_PARAMETER_PREFIX + "proxy_port";
    /**
     * Gives "~role", which is a different key from REQUEST_ROLE's "~rolename".
     */
    public static final String ROLE_NAME = SYSTEM_PARAMETER_PREFIX + "role";
    public static final String ROLE_password = SYSTEM_PARAMETER_PREFIX + "role_password";
    public static final String REQUEST_PARAM = SYSTEM_PARAMETER_PREFIX + "param";
    public static final String REQUEST_LOCALE_COUNTRY = SYSTEM_PARAMETER_PREFIX + "locale_country";
    public static final String REQUEST_LOCALE_LANGUAGE = SYSTEM_PARAMETER_PREFIX + "locale_language";
    public static final String REQUEST_LOCALE_VARIANT = SYSTEM_PARAMETER_PREFIX + "locale_variant";
    /**
     * Joined with the option names below, these give forms such as "--help" with LONG_HELP and
     * "-?" with SHORT_HELP.
     */
    public static final String LONG_OPT = "--";
    public static final String SHORT_OPT = "-";
    public static final String POST = "POST";
    public static final String CONTENT_TYPE = "text/html";
    /**
     * Each value is paired with a matching closing tag, so a message or code can be found between
     * a start and end pair.
     */
    public static final String ERROR_START_TAG = "<error>";
    public static final String ERROR_END_TAG = "</error>";
    public static final String ERROR_VERBOSE_START_TAG = "<verbose_error>";
    public static final String ERROR_VERBOSE_END_TAG = "</verbose_error>";
    public static final String RETURN_CODE_START_TAG = "<returnCode>";
    public static final String RETURN_CODE_END_TAG = "</returnCode>";
    public static final String MSG_CMD_NULL = "Result of command parsing is null";
    /**
     * Read once from the JVM's "user.home" property, and may be null if that property is not set.
     */
    public static final String RSR_HOME = System.getProperty("user.home");
    public static final String RSR_PREFIX = ".clif-";
    public static final String RSR_CONFIG = "config";
    public static final String RSR_USER = "user";
    /**
     * AlarmHandler passes the literal 9, equal to EXIT_CODE_OTHER_FAILURE, when it reports an
     * alarm that failed.
     */
    public static final int EXIT_CODE_SUCCESS = 0;
    public static final int EXIT_CODE_INVALID_OPT_ARG = 1;
    public static final int EXIT_CODE_INVALID_IDENTIFIER = 2;
    public static final int EXIT_CODE_AMBIGUOUS = 3;
    public static final int EXIT_CODE_OTHER_FAILURE = 9;
    public static final String XML_BASE_DIR = "cli_xml";
    public static final String UTILITIES_DIR = "utilities";
    public static final String SUBCOMMANDS_DIR = "subcommands";
    public static final String LONG_HELP = "help";
    public static final String SHORT_HELP = "?";
    public static final String LONG_VERSION = "version";
    public static final String SHORT_VERSION = "V";
    public static final String VALUE_SEPERATOR = ",";
    public static final int LEADING_HELP_PADDING = 4; // padding on left side
    public static final String CLI_FRAMEWORK_RESOURCE_BUNDLE = "com.sun.netstorage.mgmt.ui.cli.impl.server.Resources";
    public static final String ESM_PERM = "esm.user.all";
    public static final String RBAC = "SolarisRbac";
    /**
     * Two spellings are kept so that both the upper-case and lower-case forms of the break tag can
     * be matched.
     */
    public static final String BR_UPPER = "<BR>";
    public static final String BR_LOWER = "<br>";
}
