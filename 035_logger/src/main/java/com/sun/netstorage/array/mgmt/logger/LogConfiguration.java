package com.sun.netstorage.array.mgmt.logger;

/**
 * This interface contains the configuration property names and default values
 * for the logger.
 * @see LogAPI
 */

public interface LogConfiguration {

    /**
     * The name of the property to locate the configuration property values.
     */
    static final String CONFIGURATION_PROPERTY =
        "com.sun.netstorage.array.mgmt.logger.configuration";

    /**
     * The default configuration values.
     */
    static final String DEFAULT_CONFIGURATION = "/logger.properties";

    /**
     * The property naming the mail server to be used for SMTP transactions.
     */
    static final String MAIL_SERVER_PROPERTY =
        "com.sun.netstorage.array.mgmt.logger.mailserver";

    /**
     * The default mail server
     */
    static final String DEFAULT_MAIL_SERVER =  "localhost";

    /**
     * The property naming the mail "from" address to be used for logger e-mail.
     */
    static final String MAIL_FROM_PROPERTY =
        "com.sun.netstorage.array.mgmt.logger.mailfrom";

    /**
     * The property naming the reply-to address to be used for logger e-mail.
     */
    static final String REPLY_TO_PROPERTY =
        "com.sun.netstorage.array.mgmt.logger.replyto";

    /**
     * The property naming the prefix to use for each log file.
     */
    static final String LOG_PREFIX_PROPERTY =
        "com.sun.netstorage.array.mgmt.logger.prefix";

    /**
     * The prefix to use for each log file.
     */
    static final String DEFAULT_LOG_PREFIX = "logger";

    /**
     * The suffix to put on each log file.
     */
    static final String LOG_SUFFIX_PROPERTY =
        "com.sun.netstorage.array.mgmt.logger.suffix";

    /**
     * The suffix to put on each log file.
     */
    static final String DEFAULT_LOG_SUFFIX = ".log";

    /**
     * The directory in which to store the log files.
     */
    static final String LOG_DIRECTORY_PROPERTY =
        "com.sun.netstorage.array.mgmt.logger.directory";

    /**
     * The default directory in which to store the log files.
     */
    static final String DEFAULT_LOG_DIRECTORY = "/opt/se6x20/resources";

    /**
     * The maximum log size
     */
    static final String MAX_LOG_SIZE_PROPERTY =
        "com.sun.netstorage.array.mgmt.logger.maxsize";

    /**
     * The maximum log size
     */
    static final long DEFAULT_MAX_LOG_SIZE = 10000L;

    /**
     * The maximum number of log files.
     */
    static final String MAX_LOG_FILES_PROPERTY =
        "com.sun.netstorage.array.mgmt.logger.maxlogs";

    /**
     * The maximum number of log files.
     */
    static final int DEFAULT_MAX_LOG_FILES = 9;

    /**
     * The default mail "from" address to be used for logger e-mail.
     */
    static final String DEFAULT_MAIL_FROM = "logger@mailhost.example";

    /**
     * The server name to be used for the logger.
     */
    static final String SERVER_NAME_PROPERTY =
        "com.sun.netstorage.array.mgmt.logger.servername";

    /**
     * The name of the file containing the IP address to use in log files.
     */
    static final String IP_ADDRESS_FILE_PROPERTY
        = "com.sun.netstorage.array.mgmt.logger.ipfile";

    /**
     * The server name to be used for the logger.
     */
    static final String DEFAULT_SERVER_NAME = "LogServer";

    /**
     * The prefix to be used for template log files.
     */
    static final String TEMPLATE_PREFIX_PROPERTY =
        "com.sun.netstorage.array.mgmt.logger.template.prefix";

    /**
     * The suffix to be used for template log files.
     */
    static final String TEMPLATE_SUFFIX_PROPERTY =
        "com.sun.netstorage.array.mgmt.logger.template.suffix";

    /**
     * The prefix to be used for template log files.
     */
    static final String DEFAULT_TEMPLATE_PREFIX = "log_template";

    /**
     * The name of the file containing the subscriptions list.
     */
    static final String SUBSCRIPTIONS_FILE_PROPERTY =
        "com.sun.netstorage.array.mgmt.logger.template.subscriptions";

    /**
     * The name of the file containing the subscriptions list.
     */
    static final String  DEFAULT_SUBSCRIPTION_FILE_NAME =
        "log_subscriptions.properties";

    /**
     * The name of the file containing the IP address to use.
     */
    static final String DEFAULT_IP_ADDRESS_FILE = "";

    /**
     * The default suffix to be used for template log files.
     */
    static final String DEFAULT_TEMPLATE_SUFFIX = "";

    /**
     * The directory in which to store the template log files that will be
     * sent by the logger.
     */
    static final String TEMPLATE_DIRECTORY_PROPERTY =
        "com.sun.netstorage.array.mgmt.logger.template.directory";

    /**
     * The default directory in which to store the template log files.
     */
    static final String DEFAULT_TEMPLATE_DIRECTORY = "/opt/se6x20/resources";

    /**
     * The default name of the template used in e-mails.
     */
    static final String DEFAULT_TEMPLATE_NAME = "template";

    /**
     * The locale in which the logger should operate.
     */
    static final String LOCALE_PROPERTY =
        "com.sun.netstorage.array.mgmt.logger.locale";

    /**
     * The URL of the SOAP logger host.
     */
    static final String SERVER_URL_PROPERTY =
        "com.sun.netstorage.array.mgmt.logger.serverurl";

    /**
     * The default server URL for the rpcrouter servlet of the SOAP logger host.
     * By default, we assume that the logger server is running off
     * http://localhost:9080.
     */
    static final String DEFAULT_SERVER_URL =
        "http://localhost:9080/se6000ui/servlet/rpcrouter";

    /**
     * The property specifying the default logger client to be used by the
     * LogAPI class. If this property is not specified, DEFAULT_DEFAULT_LOGGER
     * will be used instead.
     * @see LogAPI
     * @see LogAPI#DEFAULT_DEFAULT_LOGGER
     */
    static final String DEFAULT_LOGGER_PROPERTY =
        "com.sun.netstorage.array.mgmt.logger.defaultlogger";

    /**
     * The default logger client for the LogAPI class if no other client is
     * specified as a property or command-line option.
     * @see LogAPI
     * @see LogAPI#DEFAULT_LOGGER_PROPERTY
     */
    static final String DEFAULT_DEFAULT_LOGGER =
        "com.sun.netstorage.array.mgmt.logger.SOAPLogClient";
}
