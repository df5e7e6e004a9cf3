/*
 * Shared constants for the command-line framework: a verbose flag, request parameter keys, option
 * prefixes, HTTP and reply-tag strings, per-user file name parts, help and version option names
 * and a resource bundle name. Any class implementing the interface can use them unqualified. Two
 * values, verbose and RSR_HOME, are read from system properties once, when the interface is
 * initialized.
 */
package com.sun.netstorage.mgmt.ui.cli;

/**
 * Provides constants for CLIF
 */
public interface Constants {
    //==================
    // Verbose options
    //==================
    public static final String CLIF_VERBOSE = "clif.verbose";
    /**
     * Boolean.getBoolean is true only when the clif.verbose system property equals "true",
     * ignoring case; setting the property after initialization has no effect.
     */
    public static final boolean verbose = Boolean.getBoolean(CLIF_VERBOSE);

    //==================
    // Tag parameters
    //==================
    public static final String SYSTEM_PARAMETER_PREFIX = "~";
    /**
     * Each key from here to REQUEST_LOCALE_VARIANT begins with SYSTEM_PARAMETER_PREFIX, except
     * REQUEST_COMMAND.
     */
    public static final String APPLICATION_NAME = "~app";
    public static final String REQUEST_COMMAND = "parameters";
    public static final String REQUEST_USE_HTTPS = "~secure";
    public static final String REQUEST_STRICT_CERTIFICATE = "~strict-certificate";
    public static final String REQUEST_USER = "~username";
    public static final String REQUEST_PWD = "~password";
    public static final String REQUEST_ROLE = "~rolename";
    public static final String REQUEST_ROLEPWD = "~role_password";
    public static final String REQUEST_SERVER = "~server";
    public static final String REQUEST_PROXY_SERVER = "~proxy_server";
    public static final String REQUEST_SERVLETPATH = "~servlet_path";
    public static final String REQUEST_PORT = "~port";
    public static final String REQUEST__PROXY_PORT = "~proxy_port";
    public static final String ROLE_NAME = "~role";
    /**
     * Holds the same string as REQUEST_ROLEPWD, so both constants name one key.
     */
    public static final String ROLE_password = "~role_password";
    public static final String REQUEST_PARAM = "~param";
    public static final String REQUEST_LOCALE_COUNTRY = "~locale_country";
    public static final String REQUEST_LOCALE_LANGUAGE = "~locale_language";
    public static final String REQUEST_LOCALE_VARIANT = "~locale_variant";


    //======================
    // Command line options
    //======================
    public static final String LONG_OPT = "--";
    /**
     * Because "-" is also the start of "--", a test with startsWith(SHORT_OPT) alone matches long
     * options too.
     */
    public static final String SHORT_OPT = "-";

    //====================
    // CLIF specific
    //====================

    public static final String POST = "POST";
    public static final String CONTENT_TYPE = "text/html";
    public static final String ERROR_START_TAG = "<error>";
    public static final String ERROR_END_TAG = "</error>";
    public static final String ERROR_VERBOSE_START_TAG = "<verbose_error>";
    public static final String ERROR_VERBOSE_END_TAG = "</verbose_error>";
    public static final String RETURN_CODE_START_TAG = "<returnCode>";
    public static final String RETURN_CODE_END_TAG = "</returnCode>";
    public static final String MSG_CMD_NULL = "Result of command parsing is null";
    /**
     * System.getProperty returns null if user.home is unset, and the value stays fixed after
     * initialization.
     */
    public static final String RSR_HOME = System.getProperty("user.home");
    public static final String RSR_PREFIX = ".clif-";
    public static final String RSR_CONFIG = "config";
    public static final String RSR_USER = "user";
    public static final int ERROR_EXIT_CODE = 1;

    //=========================
    // XML top level locations
    //=========================
    public static final String XML_BASE_DIR = "cli_xml";
    public static final String UTILITIES_DIR = "utilities";
    public static final String SUBCOMMANDS_DIR = "subcommands";

    /**
     * Option names are stored without dashes; joined with LONG_OPT and SHORT_OPT they spell
     * "--help" and "-?".
     */
    public static final String LONG_HELP = "help";
    public static final String SHORT_HELP = "?";

    public static final String LONG_VERSION = "version";
    public static final String SHORT_VERSION = "V";

    public static final String VALUE_SEPERATOR = ",";

    // leading help padding
    public static final int LEADING_HELP_PADDING = 4;

	// Resource bundle used by the CLI Framework
	public final static String CLI_FRAMEWORK_RESOURCE_BUNDLE
		= "com.sun.netstorage.mgmt.ui.cli.impl.server.Resources";
}
