package com.sun.netstorage.array.mgmt.logger;

/**
 * Interface only carries constants; each setting pairs a system property name with a default used
 * when that property is absent.
 */
public interface LogConfiguration {
// FINAL PROPERTIES
    // Property used to find configuration
    public static final String CONFIGURATION_PROPERTY=
          "com.sun.netstorage.array.mgmt.logger.configuration";
    /**
     * Leading slash makes this a classpath-root resource name rather than a relative path.
     */
    public static final String DEFAULT_CONFIGURATION="/logger.properties";

    // Mail server property name
    public static final String MAIL_SERVER_PROPERTY=
          "com.sun.netstorage.array.mgmt.logger.mailserver";
    // Default mail server name
    public static final String DEFAULT_MAIL_SERVER="localhost";

    // Mail from address property name; reply to address property name
    public static final String MAIL_FROM_PROPERTY=
          "com.sun.netstorage.array.mgmt.logger.mailfrom";
    public static final String REPLY_TO_PROPERTY=
          "com.sun.netstorage.array.mgmt.logger.replyto";

    // Property name for the log file prefix and suffix
    public static final String LOG_PREFIX_PROPERTY=
          "com.sun.netstorage.array.mgmt.logger.prefix";
    public static final String DEFAULT_LOG_PREFIX="logger";

    public static final String LOG_SUFFIX_PROPERTY=
          "com.sun.netstorage.array.mgmt.logger.suffix";
    /**
     * Suffix is appended after the prefix, giving "logger.log" with both defaults.
     */
    public static final String DEFAULT_LOG_SUFFIX=".log";

    // Property name for the log file location
    public static final String LOG_DIRECTORY_PROPERTY=
          "com.sun.netstorage.array.mgmt.logger.directory";
    /**
     * Absolute path; log and template directories share this default.
     */
    public static final String DEFAULT_LOG_DIRECTORY="/opt/se6x20/resources";

    // Property name for the maximum size of the log in bytes
    public static final String MAX_LOG_SIZE_PROPERTY=
          "com.sun.netstorage.array.mgmt.logger.maxsize";
    // Default maximum size of the log is 10K
    public static final long DEFAULT_MAX_LOG_SIZE=10000;

    // Property name for the maximum number of log files
    public static final String MAX_LOG_FILES_PROPERTY=
          "com.sun.netstorage.array.mgmt.logger.maxlogs";
    /**
     * Upper bound on how many log files are kept, counting rotated copies.
     */
    public static final int DEFAULT_MAX_LOG_FILES=9;

    // Default from address for the email alert
    public static final String DEFAULT_MAIL_FROM="logger@mailhost.example";

    // Server name information
    public static final String SERVER_NAME_PROPERTY=
          "com.sun.netstorage.array.mgmt.logger.servername";
    public static final String IP_ADDRESS_FILE_PROPERTY=
          "com.sun.netstorage.array.mgmt.logger.ipfile";
    public static final String DEFAULT_SERVER_NAME="LogServer";
    /**
     * Empty by default, so no IP address file is read unless the property names one.
     */
    public static final String DEFAULT_IP_ADDRESS_FILE="";

    // Mail template information
    public static final String TEMPLATE_PREFIX_PROPERTY=
          "com.sun.netstorage.array.mgmt.logger.template.prefix";
    public static final String TEMPLATE_SUFFIX_PROPERTY=
          "com.sun.netstorage.array.mgmt.logger.template.suffix";
    public static final String DEFAULT_TEMPLATE_PREFIX="log_template";
    /**
     * Empty suffix means template names are the prefix with nothing appended.
     */
    public static final String DEFAULT_TEMPLATE_SUFFIX="";

    // Template file location
    public static final String TEMPLATE_DIRECTORY_PROPERTY=
          "com.sun.netstorage.array.mgmt.logger.template.directory";
    public static final String DEFAULT_TEMPLATE_DIRECTORY="/opt/se6x20/resources";

    // Template file name to use
    public static final String DEFAULT_TEMPLATE_NAME="template";

    // Locale
    public static final String LOCALE_PROPERTY=
            "com.sun.netstorage.array.mgmt.logger.locale";

    // Server URL
    public static final String SERVER_URL_PROPERTY=
            "com.sun.netstorage.array.mgmt.logger.serverurl";
    /**
     * Full endpoint URL including host, port and servlet path; only used when the server URL
     * property is unset.
     */
    public static final String DEFAULT_SERVER_URL=
            "http://localhost:9080/se6000ui/servlet/rpcrouter";

    // Default logger property
    public static final String DEFAULT_LOGGER_PROPERTY=
            "com.sun.netstorage.array.mgmt.logger.defaultlogger";

     /**
      * Class name of the logger used when the default logger property is not set; kept as a fully
      * qualified name so it can be loaded by name.
      */
     public static final String DEFAULT_DEFAULT_LOGGER=
            "com.sun.netstorage.array.mgmt.logger.SOAPLogClient";
}
