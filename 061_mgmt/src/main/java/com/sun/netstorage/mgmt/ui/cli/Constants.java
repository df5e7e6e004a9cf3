package com.sun.netstorage.mgmt.ui.cli;

/**
 * All these constants are related to the framework of the cli.
 *
 */
public interface Constants {
    /**
     * A system property defined using -Dclif.verbose=true determines whether
     * the cli will print out stack trace when exception occurs.
     */
    public static final String CLIF_VERBOSE = "clif.verbose";
    /**
     * The system property to determine if print messages and add log in
     * 'verbose' mode.
     */
    public static final boolean verbose = Boolean.getBoolean(CLIF_VERBOSE);

    /**
     * All system parameters starts with this.
     */
    public static final String SYSTEM_PARAMETER_PREFIX = "~";

    /**
     * The variable passed in that indicates what kind of application this is.
     */
    public static final String APPLICATION_NAME = SYSTEM_PARAMETER_PREFIX +
        "app";
    /**
     * Request to issue an esmcli command.
     */
    public static final String REQUEST_COMMAND = "parameters";
    /**
     * Pass in to indicate whether to use https or not.
     */
    public static final String REQUEST_USE_HTTPS = SYSTEM_PARAMETER_PREFIX +
            "secure";
    /**
     * Pass in to indicate whether to use server certificate or not.
     */
    public static final String REQUEST_STRICT_CERTIFICATE =
        SYSTEM_PARAMETER_PREFIX + "strict-certificate";



    /**
     * File names for the stored user, user password, role and role password in text form. Each has
     * a matching binary name and key name below, and the three sets must stay in step, one entry
     * per credential.
     */
    public static final String ESMUSER_TXT = ".esmuser_txt";
    public static final String ESMUSERPASSWD_TXT = ".esmuserpasswd_txt";
    public static final String ESMROLE_TXT = ".esmrole_txt";
    public static final String ESMROLEPASSWD_TXT =".esmrolepasswd_txt";
    /**
     * Binary counterparts of the text file names above. Each is the text name without the "_txt"
     * suffix.
     */
    public static final String ESMUSER_BIN  = ".esmuser";
    public static final String ESMUSERPASSWD_BIN  = ".esmuserpasswd";
    public static final String ESMROLE_BIN  =".esmrole";
    public static final String ESMROLEPASSWD_BIN =".esmrolepasswd";
    /**
     * Key names paired one to one with the binary files above: user, user password, role, role
     * password.
     */
    public static final String ESMUSER_KEY  = "cli_esmuser_key";
    public static final String ESMUSERPASSWD_KEY  = "cli_esmuserpasswd_key";
    public static final String ESMROLE_KEY  ="cli_esmrole_key";
    public static final String ESMROLEPASSWD_KEY ="cli_esmrolepasswd_key";

    /**
     * Pass in to indicate the username.
     */
    public static final String REQUEST_USER = SYSTEM_PARAMETER_PREFIX +
            "username";
    /**
     * Pass in to indicate the user password.
     */
    public static final String REQUEST_PWD = SYSTEM_PARAMETER_PREFIX +
            "password";
    /**
     * Pass in to indicate the role name.
     */
    public static final String REQUEST_ROLE = SYSTEM_PARAMETER_PREFIX +
            "rolename";
    /**
     * Pass in to indicate the role password.
     */
    public static final String REQUEST_ROLEPWD = SYSTEM_PARAMETER_PREFIX +
            "role_password";

    /**
     * Pass in to indicate the server name.
     */
    public static final String REQUEST_SERVER = SYSTEM_PARAMETER_PREFIX +
        "server";

    /**
     * Pass in to indicate the proxy server name.
     */
    public static final String REQUEST_PROXY_SERVER = SYSTEM_PARAMETER_PREFIX +
        "proxy_server";

    /**
     * Pass in to indicate the servlet path name.
     */
    public static final String REQUEST_SERVLETPATH = SYSTEM_PARAMETER_PREFIX +
        "servlet_path";

    /**
     * Pass in port to indicate a non standard port.
     */
    public static final String REQUEST_PORT = SYSTEM_PARAMETER_PREFIX + "port";


   /**
    * Pass in port to indicate a non standard proxy port.
    */
   public static final String REQUEST__PROXY_PORT = SYSTEM_PARAMETER_PREFIX + "proxy_port";

    /**
     * The name of the role, successfully loaded after authentication.
     */
    public static final String ROLE_NAME = SYSTEM_PARAMETER_PREFIX + "role";
    /**
     * The password of the role, used to ensure the role is valid for the session.
     */
    public static final String ROLE_password = SYSTEM_PARAMETER_PREFIX + "role_password";
    /**
     * Setting a system property in the commandline.
     */
    public static final String REQUEST_PARAM = SYSTEM_PARAMETER_PREFIX + "param";
    /**
     * The user's locale's country.
     */
    public static final String REQUEST_LOCALE_COUNTRY = SYSTEM_PARAMETER_PREFIX +
            "locale_country";
    /**
     * The user's locale's language.
     */
    public static final String REQUEST_LOCALE_LANGUAGE = SYSTEM_PARAMETER_PREFIX +
            "locale_language";
    /**
     * The user's locale's variant.
     */
    public static final String REQUEST_LOCALE_VARIANT =  SYSTEM_PARAMETER_PREFIX +
            "locale_variant";

    /**
     * The prefix used for long options;
     */
    public static final String LONG_OPT = "--";
    /**
     * The prefix used for short options;
     */
    public static final String SHORT_OPT = "-";
    /**
     * The method used in HTTP POST to send reqeust.
     */
    public static final String POST = "POST";
    /**
     * The content type in HTTP POST request.
     */
    public static final String CONTENT_TYPE = "text/html";

    /**
     * The error message encountered during cli operation.
     */
    public static final String ERROR_START_TAG = "<error>";
    /**
     * Keyword used in error message.
     */
    public static final String ERROR_END_TAG = "</error>";

    /**
     * The verbose error message with stack trace encountered during cli operation.
     */
    public static final String ERROR_VERBOSE_START_TAG = "<verbose_error>";
    /**
     * Keyword used in error message.
     */
    public static final String ERROR_VERBOSE_END_TAG = "</verbose_error>";

    /**
     * The start tag of the return code from the cli.
     */
    public static final String RETURN_CODE_START_TAG = "<returnCode>";
    /**
     * The end tag of the return code.
     */
    public static final String RETURN_CODE_END_TAG = "</returnCode>";

    /**
     * Message if command parsing result is null.
     */
    public static final String MSG_CMD_NULL = "Result of command parsing is null";


    //Remote sh related
    /**
     * The default location for user config etc are saved, which is the user's
     * home directory.
     */
    public static final String RSR_HOME = System.getProperty("user.home");
    /**
     * The local storage are stored under directories such as <home>/.clif-config
     * <home>/.clif-user.
     */
    public static final String RSR_PREFIX = ".clif-";
    /**
     * The path element where server's configuration is stored. Server (address,
     * proxy, port, role...)
     */
    public static final String RSR_CONFIG = "config";
    /**
     * The path elment where user information is stored. (username, role,
     * password)
     */
    public static final String RSR_USER = "user";

    //  Exit Codes
    /**
     * The backward-friendly exit code for success.
     */
    public static final int EXIT_CODE_SUCCESS = 0;
    /**
     * The exit code for invalid option/argument.
     */
    public static final int EXIT_CODE_INVALID_OPT_ARG = 1;
    /**
     * The exit code for an invalid identifier.
     */
    public static final int EXIT_CODE_INVALID_IDENTIFIER = 2;
    /**
     * The exit code for ambiguous entry (or amibiguity of arguments).
     */
    public static final int EXIT_CODE_AMBIGUOUS = 3;
    /**
     * The exit code for miscellaneous failures.
     */
    public static final int EXIT_CODE_OTHER_FAILURE = 9;


    // XML properties
    /**
     * The directory name that contains all CLI XML's.
     */
    public static final String XML_BASE_DIR = "cli_xml";
    /**
     * The directory containing all the XMLs describing utilities.
     */
    public static final String UTILITIES_DIR = "utilities";
    /**
     * The logical directory containing all the XMLs describing
     * the subcommands.
     */
    public static final String SUBCOMMANDS_DIR = "subcommands";


    // Reource specific
    /**
     * The resource name for the long form of help
     */
    public static final String LONG_HELP = "help";
    /**
     * The resource name for the short help i.e. ?
     */
    public static final String SHORT_HELP = "?";
    /**
     * The resource name for the long form of version
     */
    public static final String LONG_VERSION = "version";
    /**
     * The resource name for the short form of version
     */
    public static final String SHORT_VERSION = "V";

    /**
     * The separator between values of a list.
     */
    public static final String VALUE_SEPERATOR = ",";

    /**
     * The amount of padding (leading) for help descriptions
     */
    public static final int LEADING_HELP_PADDING = 4;

    /**
     * The Resource Bundle file utilized by the base framework
     */
    public static final String CLI_FRAMEWORK_RESOURCE_BUNDLE =
        "com.sun.netstorage.mgmt.ui.cli.impl.server.Resources";

    /**
     * Permission name compared against the user's granted permissions. Renaming it changes which
     * users are accepted.
     */
    public static final String ESM_PERM =
        "esm.user.all";
    
    /**
     * Configuration option to decide between LDAP and RBAC
     */
    
    public static final String RBAC =
        "SolarisRbac";
    
    /**
     * Upper-case line break tag. It is kept next to the lower-case form so that callers can handle
     * either spelling of the tag.
     */
    public static final String BR_UPPER =
        "<BR>";
    
    /**
     * Lower-case line break tag, the form that ConfigAppsHandler passes as the list separator for
     * the VMF column.
     */
    public static final String BR_LOWER =
        "<br>";
}
