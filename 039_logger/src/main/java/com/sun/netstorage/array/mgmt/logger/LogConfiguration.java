package com.sun.netstorage.array.mgmt.logger;

/**
 * Logging configuration constants.
 * This interface should be used as container to hold all the configuration
 * properties name and default values.
 */
public interface LogConfiguration {

  /**
   * Custom configuration property name.
   * The value is the file name of the custom configuration.
   * <P><B>Name:</B> com.sun.netstorage.array.mgmt.logger.configuration<P>
   *    <B>Type:</B> String<P>
   *    <B>Default:</B> Standard resource properties file here: /logger.properties
   * <P>
   * If set then properties are load from this custom file otherwise from the
   * standard file.
   */
  public static final String CONFIGURATION_PROPERTY =
    "com.sun.netstorage.array.mgmt.logger.configuration";

  /** Default configuration file name. <B>Value:</B> /logger.properties */
  public static final String DEFAULT_CONFIGURATION = "/logger.properties";

  /**
   * Mail server name property.
   * This is the name of the server to use to send file log by email.
   * <P><B>Name:</B> com.sun.netstorage.array.mgmt.logger.mailserver<P>
   *    <B>Type:</B> String<P>
   *    <B>Default:</B> localhost.
   *    @see #DEFAULT_MAIL_SERVER
   * <P>
   */
  public static final String MAIL_SERVER_PROPERTY =
    "com.sun.netstorage.array.mgmt.logger.mailserver";

  /** Default mail server name. <B>Value:</B> localhost */
  public static final String DEFAULT_MAIL_SERVER = "localhost";

  /**
   * Mail from property.
   * This is the mail field from the mail send when logging by email.
   * <P><B>Name:</B> com.sun.netstorage.array.mgmt.logger.mailfrom<P>
   *    <B>Type:</B> String<P>
   *    <B>Default:</B> logger@logserver.example
   *    @see #DEFAULT_MAIL_FROM
   * <P>
   */
  public static final String MAIL_FROM_PROPERTY =
    "com.sun.netstorage.array.mgmt.logger.mailfrom";

  /** Default mail from. <B>Value:</B> logger@logserver.example. */
  public static final String DEFAULT_MAIL_FROM = "logger@logserver.example";

  /**
   * Reply-to property.
   * This is the reply-to field from the mail send when logging by email.
   * <P><B>Name:</B> com.sun.netstorage.array.mgmt.logger.replyto<P>
   *    <B>Type:</B> String<P>
   * <P>
   */
  public static final String REPLY_TO_PROPERTY =
    "com.sun.netstorage.array.mgmt.logger.replyto";

  /**
   * Log file prefix parameter.
   * This parameter is the prefix of the file used for logging.
   * <P><B>Name:</B> com.sun.netstorage.array.mgmt.logger.prefix<P>
   *    <B>Type:</B> string<P>
   *    <B>Default:</B> logger.
   *    @see #DEFAULT_LOG_PREFIX
   * <P>
   */
  public static final String LOG_PREFIX_PROPERTY =
    "com.sun.netstorage.array.mgmt.logger.prefix";

  /** Default log file prefix. <B>value:</B> logger. */
  public static final String DEFAULT_LOG_PREFIX = "logger";

  /**
   * Log file suffix parameter.
   * This parameter is the suffix of the file used for logging.
   * <P><B>Name:</B> com.sun.netstorage.array.mgmt.logger.suffix<P>
   *    <B>Type:</B> string<P>
   *    <B>Default:</B> .log.
   *    @see #DEFAULT_LOG_SUFFIX
   * <P>
   */
  public static final String LOG_SUFFIX_PROPERTY =
    "com.sun.netstorage.array.mgmt.logger.suffix";

  /** Default log file suffix. <B>value:</B> .log. */
  public static final String DEFAULT_LOG_SUFFIX = ".log";

  /**
   * Log file directory location parameter.
   * This parameter is the name of the directory for the log files
   * <P><B>Name:</B> com.sun.netstorage.array.mgmt.logger.directory<P>
   *    <B>Type:</B> string<P>
   *    <B>Default:</B> /opt/se6x20/resources
   *    @see #DEFAULT_LOG_DIRECTORY
   * <P>
   */
  public static final String LOG_DIRECTORY_PROPERTY =
    "com.sun.netstorage.array.mgmt.logger.directory";

  /** Default log file directory name. <B>value:</B> /opt/se6x20/resources. */
  public static final String DEFAULT_LOG_DIRECTORY = "/opt/se6x20/resources";

  /**
   * Log file maximum size parameter.
   * This parameter is the maximum size of a log file.
   * <P><B>Name:</B> com.sun.netstorage.array.mgmt.logger.maxsize<P>
   *    <B>Type:</B> long<P>
   *    <B>Default:</B> 10000.
   *    @see #DEFAULT_MAX_LOG_SIZE
   * <P>
   */
  public static final String MAX_LOG_SIZE_PROPERTY =
    "com.sun.netstorage.array.mgmt.logger.maxsize";

  /** Default maximum log file size. <B>value:</B> 10000. */
  public static final long DEFAULT_MAX_LOG_SIZE = 10000L;

  /**
   * Log file maximum log files for file rotation parameter.
   * This parameter is the maximum number of rotated log files.
   * <P><B>Name:</B> com.sun.netstorage.array.mgmt.logger.maxlogs<P>
   *    <B>Type:</B> int<P>
   *    <B>Default:</B> 9.
   *    @see #DEFAULT_MAX_LOG_FILES
   * <P>
   */
  public static final String MAX_LOG_FILES_PROPERTY =
    "com.sun.netstorage.array.mgmt.logger.maxlogs";

  /** Default log files rotation maximum. <B>value:</B> 9. */
  public static final int DEFAULT_MAX_LOG_FILES = 9;

  /**
   * Server name property.
   * This is the name of the log server.
   * <P><B>Name:</B> com.sun.netstorage.array.mgmt.logger.servername<P>
   *    <B>Type:</B> String<P>
   *    <B>Default:</B> LogServer.
   *    @see #DEFAULT_SERVER_NAME
   * <P>
   */
  public static final String SERVER_NAME_PROPERTY =
    "com.sun.netstorage.array.mgmt.logger.servername";

  /** Default server name. <B>Value:</B> LogServer */
  public static final String DEFAULT_SERVER_NAME = "LogServer";

  /**
   * IP address file name property.
   * This properties contain the name of the file that contains the IP address
   * and the mac address of the machine that we can contact for usual service.
   * <P><B>Name:</B> com.sun.netstorage.array.mgmt.logger.ipfile<P>
   *    <B>Type:</B> String<P>
   *    <B>Default:</B> /opt/SUNWsespfw/repository.
   *    @see #DEFAULT_IP_ADDRESS_FILE
   * <P>
   */
  public static final String IP_ADDRESS_FILE_PROPERTY =
    "com.sun.netstorage.array.mgmt.logger.ipfile";

  /** Default file containing the IP address. <B>Value:</B> /opt/SUNWsespfw/repository */
  public static final String DEFAULT_IP_ADDRESS_FILE =
    "/opt/SUNWsespfw/repository";

  /**
   * Template prefix property.
   * This is the prefix of the template file(s) to use to log by email.
   * <P><B>Name:</B> com.sun.netstorage.array.mgmt.logger.template.prefix<P>
   *    <B>Type:</B> String<P>
   *    <B>Default:</B> log_template.
   *    @see #DEFAULT_TEMPLATE_PREFIX
   * <P>
   */
  public static final String TEMPLATE_PREFIX_PROPERTY =
    "com.sun.netstorage.array.mgmt.logger.template.prefix";

  /** Default template prefix. <B>Value:</B> log_template. */
  public static final String DEFAULT_TEMPLATE_PREFIX = "log_template";

  /**
   * Template suffix property.
   * This is the suffix of the template file(s) to use to log by email.
   * <P><B>Name:</B> com.sun.netstorage.array.mgmt.logger.template.suffix<P>
   *    <B>Type:</B> String<P>
   *    <B>Default:</B> "".
   *    @see #DEFAULT_TEMPLATE_SUFFIX
   * <P>
   */
  public static final String TEMPLATE_SUFFIX_PROPERTY =
    "com.sun.netstorage.array.mgmt.logger.template.suffix";

  /** Default template suffix. <B>Value:</B> "". */
  public static final String DEFAULT_TEMPLATE_SUFFIX = "";

  /**
   * Template directory name.
   * This is the directory containing the templates that we can used to log.
   * <P><B>Name:</B> com.sun.netstorage.array.mgmt.logger.template.directory<P>
   *    <B>Type:</B> String<P>
   *    <B>Default:</B> /opt/se6x20/resources
   *    @see #DEFAULT_TEMPLATE_DIRECTORY
   * <P>
   */
  public static final String TEMPLATE_DIRECTORY_PROPERTY =
    "com.sun.netstorage.array.mgmt.logger.template.directory";

  /** Default template directory. <B>Value:</B> /opt/se6x20/resources */
  public static final String DEFAULT_TEMPLATE_DIRECTORY = "/opt/se6x20/resources";

  /**
   * Default template name.
   * This is the default template to use for this installation.
   * <B>Value:</B> template.
   */
  public static final String DEFAULT_TEMPLATE_NAME = "template";

  /**
   * Subscriptions file property.
   * This is the name of the subscriptions file.
   * <P><B>Name:</B> com.sun.netstorage.array.mgmt.logger.template.subscriptions<P>
   *    <B>Type:</B> String<P>
   *    <B>Default:</B> log_subscriptions.properties.
   *    @see #DEFAULT_SUBSCRIPTION_FILE_NAME
   * <P>
   */
  public static final String SUBSCRIPTIONS_FILE_PROPERTY =
    "com.sun.netstorage.array.mgmt.logger.template.subscriptions";

  /**
   * Default subscription file name.
   * <B>Value:</B> log_subscriptions.properties.
   * The default subscription file that we can use if the user didn't specify
   * it.
   */
  public static final String DEFAULT_SUBSCRIPTION_FILE_NAME =
    "log_subscriptions.properties";

  /**
   * Locale name.
   * This is the name of the locale that will be used for that installation.
   * <P><B>Name:</B> com.sun.netstorage.array.mgmt.logger.locale<P>
   *    <B>Type:</B> String<P>
   *    <B>Default:</B> default locale.
   * <P>
   * The name can have the following format:
   * <UL><I>ISO 639 language</I></UL>
   * For ex: en
   * <BR>or
   * <BR><I>ISO 639 language code - ISO 3166 country code</I>
   * <BR>For ex: en_US
   * <BR>or
   * <BR><I>ISO 639 language code - ISO 3166 country code - ISO 3166 country code
   * or ID</I>
   * <BR>For ex: en_US_WIN
   * <BR>See Java Locale class for more details.
   */
  public static final String LOCALE_PROPERTY =
    "com.sun.netstorage.array.mgmt.logger.locale";

  /**
   * Server URL.
   * This is the server url to which the logger posts messages. <P>
   * <B>Name</B>:com.sun.netstorage.array.mgmt.logger.serverurl <P>
   * <B>Type:</B> String <P>
   * <B>Default</B>:http://localhost:9080/se6920ui/servlet/rpcrouter
   * @see #DEFAULT_SERVER_URL
   */
  public static final String SERVER_URL_PROPERTY = "com.sun.netstorage.array.mgmt.logger.serverurl";

  /** The default server url. <B>value:</B> http://localhost:9080/se6920ui/servlet/rpcrouter */
  public static final String DEFAULT_SERVER_URL = "http://localhost:9080/se6920ui/servlet/rpcrouter";

  //
  // Logger definition section
  //

  /** Property naming the class of the default logger. */
  public static final String DEFAULT_LOGGER_PROPERTY = "com.sun.netstorage.array.mgmt.logger.defaultlogger";
  /** Default logger class name. */
  public static final String DEFAULT_DEFAULT_LOGGER = "com.sun.netstorage.array.mgmt.logger.SOAPLogClient";
}
