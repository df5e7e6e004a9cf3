package com.sun.netstorage.array.mgmt.logger;

/**
 * Property names and fallback values shared by the logger classes; each *_PROPERTY key is looked
 * up in the loaded configuration and the matching DEFAULT_ value is used when the key is absent.
 */
public interface LogConfiguration
{
    /* By default, look for a property file at this name. It is assumed that
     * this will be in the classpath of the calling program. */
    public static final
        String CONFIGURATION_PROPERTY = "com.sun.netstorage.array.mgmt.logger.configuration";
    /**
     * A leading slash makes Class.getResourceAsStream resolve the name from the classpath root
     * rather than relative to this package.
     */
    public static final
        String DEFAULT_CONFIGURATION = "/logger.properties";

    /* The name of the local mail server where we want to send log mails from */
    public static final
        String MAIL_SERVER_PROPERTY = "com.sun.netstorage.array.mgmt.logger.mailserver";
    public static final
        String DEFAULT_MAIL_SERVER = "localhost";

    /* The name of the property for the source email address */
    public static final
        String MAIL_FROM_PROPERTY = "com.sun.netstorage.array.mgmt.logger.mailfrom";

    /* The name of the property for the reply to email address */
    public static final
        String REPLY_TO_PROPERTY = "com.sun.netstorage.array.mgmt.logger.replyto";

    /* The prefix of the file that will be used for the log */
    public static final
        String LOG_PREFIX_PROPERTY = "com.sun.netstorage.array.mgmt.logger.prefix";
    public static final
        String DEFAULT_LOG_PREFIX = "logger";

    /* The suffix of the file that will be used for the log */
    public static final
        String LOG_SUFFIX_PROPERTY = "com.sun.netstorage.array.mgmt.logger.suffix";
    public static final
        String DEFAULT_LOG_SUFFIX = ".log";

    /* The directory needs to be set to the actual log directory. */
    public static final
        String LOG_DIRECTORY_PROPERTY = "com.sun.netstorage.array.mgmt.logger.directory";
    public static final
        String DEFAULT_LOG_DIRECTORY = "/opt/se6x20/resources";


    /* The maximum file size for a log file. */
    public static final
        String MAX_LOG_SIZE_PROPERTY = "com.sun.netstorage.array.mgmt.logger.maxsize";
    /**
     * Upper bound on the size of one log file before another file is started; with the default of
     * 9 files the log is bounded at about nine times this size.
     */
    public static final
        long   DEFAULT_MAX_LOG_SIZE = 10000;

    /* The maximum number of log files to generate */
    public static final
        String MAX_LOG_FILES_PROPERTY = "com.sun.netstorage.array.mgmt.logger.maxlogs";
    public static final
        int    DEFAULT_MAX_LOG_FILES = 9;

    /* This flag is used to determine whether or not to send email notification. 
     * Set to true to enable. */
    public static final
        String SEND_EMAIL_PROPERTY = "send.email.notification";
    /**
     * Kept as the string "false" rather than a boolean, because property values are read as text
     * and compared in that form.
     */
    public static final
        String DEFAULT_SEND_EMAIL = "false";
    public static final
        String DEFAULT_MAIL_FROM = "logger@vendor.example";

    /* The name of the server */
    public static final
        String SERVER_NAME_PROPERTY = "com.sun.netstorage.array.mgmt.logger.servername";

    /* The file which contains IP address */
    public static final
        String IP_ADDRESS_FILE_PROPERTY = "com.sun.netstorage.array.mgmt.logger.ipfile";

    /* the default value of the server name */
    public static final
        String DEFAULT_SERVER_NAME = "LogServer";

    /* The name of the property used for finding the template file */
    public static final
        String TEMPLATE_PREFIX_PROPERTY = "com.sun.netstorage.array.mgmt.logger.template.prefix";
    public static final
        String TEMPLATE_SUFFIX_PROPERTY = "com.sun.netstorage.array.mgmt.logger.template.suffix";
    public static final
        String DEFAULT_TEMPLATE_PREFIX = "log_template";

    /* The name of the property representing the logger subscriptions file */
    public static final
        String SUBSCRIPTIONS_FILE_PROPERTY = "com.sun.netstorage.array.mgmt.logger.template.subscriptions";
    public static final
        String DEFAULT_SUBSCRIPTION_FILE_NAME = "log_subscriptions.properties";

    /* The file which contains IP address */
    public static final
        String DEFAULT_IP_ADDRESS_FILE = "/opt/SUNWsespfw/repository";

    /**
     * An empty suffix means the template file name is the prefix alone, plus whatever the template
     * loader appends.
     */
    public static final
        String DEFAULT_TEMPLATE_SUFFIX="";

    /* The directory containing the template files */
    public static final
        String TEMPLATE_DIRECTORY_PROPERTY = "com.sun.netstorage.array.mgmt.logger.template.directory";
    public static final
        String DEFAULT_TEMPLATE_DIRECTORY = "/opt/se6x20/resources";

    /* The default name of the template */
    public static final
        String DEFAULT_TEMPLATE_NAME = "template";

    /* The name of the property storing the default locale language */
    public static final
        String LOCALE_PROPERTY = "com.sun.netstorage.array.mgmt.logger.locale";

    /* The URL of the server where logs are sent */
    public static final
        String SERVER_URL_PROPERTY = "com.sun.netstorage.array.mgmt.logger.serverurl";
    /**
     * Endpoint used by the SOAP client; the default points to the local machine over HTTPS, so the
     * keystore below must hold a matching certificate.
     */
    public static final
        String DEFAULT_SERVER_URL = "https://localhost:6789/se6920ui/servlet/rpcrouter";

    /* Should the default logger be SOAP, Email, or File? */
    public static final
        String DEFAULT_LOGGER_PROPERTY = "com.sun.netstorage.array.mgmt.logger.defaultlogger";

    /* Default property is set to SOAPLogClient */
    public static final
        String DEFAULT_DEFAULT_LOGGER =
            "com.sun.netstorage.array.mgmt.logger.SOAPLogClient";

    /* The location of the keystore */
    public static final
        String KEYSTORE_FILE_PROPERTY = "com.sun.netstorage.array.mgmt.logger.keystore";
    public static final
        String DEFAULT_KEYSTORE_FILE = "/opt/se6x20/.keystore";

}
