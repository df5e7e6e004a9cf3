package com.sun.netstorage.array.mgmt.logger;

/**
 *  Define the constants used by the logger for setup and configuration.
 */
public interface LogConfiguration {

    // Properties.
    String CONFIGURATION_PROPERTY = "com.sun.netstorage.array.mgmt.logger.configuration";

    /**
     * Resource path of the logger settings, used when CONFIGURATION_PROPERTY is not set; the
     * leading slash makes it absolute within the class path.
     */
    String DEFAULT_CONFIGURATION = "/logger.properties";


    // Used to configure the mail server.
    String MAIL_SERVER_PROPERTY = "com.sun.netstorage.array.mgmt.logger.mailserver";

    String DEFAULT_MAIL_SERVER = "localhost";


    /**
     * Sender address for mail; DEFAULT_MAIL_FROM applies when this is not set.
     */
    String MAIL_FROM_PROPERTY = "com.sun.netstorage.array.mgmt.logger.mailfrom";

    /**
     * No default is defined here for the reply-to address.
     */
    String REPLY_TO_PROPERTY = "com.sun.netstorage.array.mgmt.logger.replyto";


    // Used to describe the transaction log.
    String LOG_PREFIX_PROPERTY = "com.sun.netstorage.array.mgmt.logger.prefix";

    String DEFAULT_LOG_PREFIX = "logger";


    String LOG_SUFFIX_PROPERTY = "com.sun.netstorage.array.mgmt.logger.suffix";

    String DEFAULT_LOG_SUFFIX = ".log";


    String LOG_DIRECTORY_PROPERTY = "com.sun.netstorage.array.mgmt.logger.directory";

    String DEFAULT_LOG_DIRECTORY = "/opt/se6x20/resources";

    String MAX_LOG_SIZE_PROPERTY = "com.sun.netstorage.array.mgmt.logger.maxsize";

    /**
     * Default size limit for one transaction log file, used when MAX_LOG_SIZE_PROPERTY is not set.
     */
    long DEFAULT_MAX_LOG_SIZE = 10000;

    String MAX_LOG_FILES_PROPERTY = "com.sun.netstorage.array.mgmt.logger.maxlogs";

    /**
     * Default count of transaction log files to keep, used when MAX_LOG_FILES_PROPERTY is not set.
     */
    int DEFAULT_MAX_LOG_FILES = 9;


    // Defaults used in a variety of places.
    String DEFAULT_MAIL_FROM = "logger@mail.example";


    // Defaults as related to the template defaults.
    String SERVER_NAME_PROPERTY = "com.sun.netstorage.array.mgmt.logger.servername";
    String IP_ADDRESS_FILE_PROPERTY = "com.sun.netstorage.array.mgmt.logger.ipfile";

    String DEFAULT_SERVER_NAME = "LogServer";


    String TEMPLATE_PREFIX_PROPERTY = "com.sun.netstorage.array.mgmt.logger.template.prefix";
    String TEMPLATE_SUFFIX_PROPERTY = "com.sun.netstorage.array.mgmt.logger.template.suffix";
    String DEFAULT_TEMPLATE_PREFIX = "log_template";
    String SUBSCRIPTIONS_FILE_PROPERTY = "com.sun.netstorage.array.mgmt.logger.template.subscriptions";
    String DEFAULT_SUBSCRIPTION_FILE_NAME = "log_subscriptions.properties";

    // The default ip file location on the system.
    String DEFAULT_IP_ADDRESS_FILE = "/opt/SUNWsespfw/repository";

    // Blank default template suffix.
    String DEFAULT_TEMPLATE_SUFFIX = "";


    String TEMPLATE_DIRECTORY_PROPERTY = "com.sun.netstorage.array.mgmt.logger.template.directory";
    String DEFAULT_TEMPLATE_DIRECTORY = "/opt/se6x20/resources";

    String DEFAULT_TEMPLATE_NAME = "template";


    // This is used to obtain a locale for the template files.
    String LOCALE_PROPERTY = "com.sun.netstorage.array.mgmt.logger.locale";


    // Used for configuring the SOAP logger and the default logger class.
    String SERVER_URL_PROPERTY = "com.sun.netstorage.array.mgmt.logger.serverurl";
    /**
     * Default endpoint the SOAP logger posts to, on the local host.
     */
    String DEFAULT_SERVER_URL = "http://localhost:9080/se6000ui/servlet/rpcrouter";

    String DEFAULT_LOGGER_PROPERTY = "com.sun.netstorage.array.mgmt.logger.defaultlogger";
    /**
     * Fully qualified class name, so it must match the logger class's package and name exactly.
     */
    String DEFAULT_DEFAULT_LOGGER = "com.sun.netstorage.array.mgmt.logger.SOAPLogClient";

}
