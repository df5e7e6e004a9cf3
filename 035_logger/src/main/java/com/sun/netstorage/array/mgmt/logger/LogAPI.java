package com.sun.netstorage.array.mgmt.logger;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * <p>This class is the static API to the default logger class, which is
 * specified as a configuration property. This class gives a programmer a default
 * way of logging statements, without having to create a LogClient object. If
 * the default logger fails, the static methods fall back to a
 * LocalLogClient.</p>
 *
 * <p>Users should, in general, simply use
 * the static methods to access the logger service.</p>
 *
 * @see LogServer
 * @see LogClient
 * @see LogConfiguration
 * @see LocalLogClient
 * @see LogConfiguration#DEFAULT_LOGGER_PROPERTY
 */
public abstract class LogAPI implements LogClient {

    /**
     * The Logger object for logging debugging statements.
     */
    private static Logger logger = Logger.getLogger(LogAPI.class.getName());

    /**
     * All of the other properties.
     * @see LogClient#setConfiguration(Properties)
     */
    private Properties configuration;

    /**
     * This is the default configuration information for all of the APIs,
     * read from the configuration resource file.
     * @see LogConfiguration
     */
    private static Properties defaultConfiguration;

    /**
     * This object is used to synchronize access to the default logging and
     * logging of debugging statements.
     * @see LogAPI#staticLog(String, String[], String[])
     */
    private static Object defaultLoggerSemaphore = new Object();

    /**
     * This variable stores the default logger the first time it is initialized.
     * The log API will not repeatedly reinstantiate the default logger every
     * time it is called.
     * @see LogConfiguration#DEFAULT_LOGGER_PROPERTY
     */
    private static LogClient defaultLogger;

    /**
     * The fallback logger client.
     */
    private static LogClient fallbackLogger;

    /*
     * Reads the default configuration from the configuration resource file.
     */
    static {

        // The static initializer runs once per class load. The lock orders it before any static
        // method that uses the same semaphore.
        synchronized (defaultLoggerSemaphore) {

            defaultLogger = null;

            try {

                defaultConfiguration = new Properties();

                // A system property can name a different resource; otherwise "/logger.properties"
                // is used. With the leading slash, the name resolves from the classpath root.
                String fileName = System.getProperty(
                    CONFIGURATION_PROPERTY, DEFAULT_CONFIGURATION);

                InputStream propertiesStream =
                    LogAPI.class.getResourceAsStream(
                        fileName);

                // A missing resource is not an error. defaultConfiguration simply stays empty, so
                // init falls back to built-in defaults.
                if (null == propertiesStream) {
                    logger.warn("No configuration resource file found "
                        + "named " + fileName);
                }
                else {
                    try {
                        defaultConfiguration.load(propertiesStream);
                    }
                    finally {
                        // The stream is closed even if load throws part way, which can leave
                        // defaultConfiguration partially filled.
                        propertiesStream.close();
                    }
                }
            }

            catch (Throwable x) {
                // Throwable is caught so a bad configuration file never prevents the class from
                // loading.
                logger.error(x.getMessage(), x);
            }
        }
    }

    /**
     * The constructor simply initializes the properties, reading in the
     * properties file.
     *
     * The constructor reads parameters as defined in the LogConfiguration
     * interface.
     * @see LogConfiguration
     */
    public LogAPI() {

        try {

            logEntry("Constructor");
            try {

                // Each instance loads its own copy of the same resource, separate from the static
                // defaultConfiguration.
                configuration = new Properties();

                /*
                 * Find the name of the resource file and/or use the default.
                 */
                String fileName = System.getProperty(
                    CONFIGURATION_PROPERTY, DEFAULT_CONFIGURATION);

                /*
                 * Get an input stream representing the properties file
                 * specified.
                 */
                InputStream propertiesStream =
                    LogAPI.class.getResourceAsStream(
                        fileName);

                if (null == propertiesStream) {
                    logger.warn("No configuration resource file found "
                        + "named " + fileName);
                }
                else {
                    try {
                        configuration.load(propertiesStream);
                    }
                    finally {
                        propertiesStream.close();
                    }
                }
            }

            catch (Throwable x) {
                // On failure, the instance keeps whatever was loaded before the error, possibly an
                // empty set.
                logger.error(x.getMessage(), x);
            }
        }
        finally {
            // Runs whether or not loading succeeded, so entry and exit lines always pair.
            logExit("Constructor");
        }
    }

    /**
     * Logs a message through the default logger, or through the fallback
     * logger if the default logger fails.
     * @param friendlyName  The message name associated with the log message.
     * @param variables     The values to be filled in to the message.
     * @param emailAddresses    The email addresses that will track this log
     *                      information.
     * @see #staticTranslate(int, String)
     * @see #staticGetLog(int)
     */
    public static void staticLog(
        String friendlyName,
        String[] variables,
        String[] emailAddresses
        ) {

        // All static entry points share one lock, so calls through the default logger are
        // serialized across threads.
        synchronized (defaultLoggerSemaphore) {

            try {
                /*
                 * Instantiation will occur only once.
                 */
                init();

                defaultLogger.log(
                    friendlyName,
                    variables,
                    emailAddresses
                    );
            }

            catch (Throwable x) {
                // Any failure, in init or in the default logger, routes the call to the fallback.
                // init assigns fallbackLogger before it tries the default logger.
                logger.error(x.getMessage(), x);

                // LocalLogClient.log swallows its own failures, so this call does not throw back
                // to the caller.
                fallbackLogger.log(
                    friendlyName,
                    variables,
                    emailAddresses
                    );
            }
        }
    }

    /**
     * This method translates a log file to the given locale.
     * @param fileNumber        The log file identifier.
     * @param locale            The locale to translate to.
     * @return                  The results of the translation, as an XML array.
     * @see LogAPI#staticLog(String, String[], String[])
     */
    public static String[] staticTranslate(
        int fileNumber,
        String locale
        ) {
        synchronized (defaultLoggerSemaphore) {

            try {
                /*
                 * Instantiation will occur only once.
                 */
                init();

                return defaultLogger.translate(fileNumber, locale);
            }

            catch (Throwable x) {
                logger.error(x.getMessage(), x);
                // The fallback returns an empty array if it also fails.
                return fallbackLogger.translate(fileNumber, locale);
            }
        }
    }

    /**
     * Gets the log specified by lineNumber.
     *
     * @param lineNumber        The log file identifier.
     * @see LogAPI#staticLog(String, String[], String[])
     */
    public static String[] staticGetLog(int lineNumber) {

        synchronized (defaultLoggerSemaphore) {
            try {
                /*
                 * Instantiation will occur only once.
                 */
                init();

                return defaultLogger.getLog(lineNumber);
            }

            catch (Throwable x) {
                logger.error(x.getMessage(), x);
                // The fallback returns an empty array if it also fails.
                return fallbackLogger.getLog(lineNumber);
            }
        }
    }

    /**
     * Sets the default configuration for the logger.
     * @param defaultConfiguration  The properties to use as the logger
     *                  configuration.
     * @see LogConfiguration#DEFAULT_LOGGER_PROPERTY
     * @see LogClient#setConfiguration(Properties)
     */
    public static void setDefaultConfiguration(
        Properties defaultConfiguration
        ) {

        synchronized (defaultLoggerSemaphore) {
            // This only takes effect if init has not yet created the default logger. After that,
            // init skips setup, so existing clients keep their earlier configuration.
            LogAPI.defaultConfiguration = defaultConfiguration;
        }
    }

    /**
     * Sets the configuration for the logger.
     * @param configuration  The properties to use as the logger
     *                  configuration.
     * @see LogClient#setConfiguration(Properties)
     */
    public synchronized final void setConfiguration(
        Properties configuration
        ) {

        // The whole Properties object is replaced, not merged. This is synchronized on the
        // instance, pairing with getConfiguration and getParameter.
        this.configuration = configuration;
    }


    // ---------------------------------
    // Begin Parameter Accessor Methods |
    // ---------------------------------

    /**
     * Returns the configuration.
     * @return The configuration for the API.
     * @see LogClient#setConfiguration(Properties)
     */
    protected final synchronized Properties getConfiguration() {
        return configuration;
    }

    /**
     * Gets the value of a parameter, assuming that there is no default value
     * for the property.
     * @param  property The property to be retrieved
     * @return          The value found, or null if the property was not found.
     * @see  #getParameter(String,String)
     */
    protected final String getParameter(String property) {
        // A null default means a missing property returns null with no warning.
        return getParameter(property, null);
    }

    /**
     * Returns the value of a particular property, with the opportunity to
     * return a default value is the parameter was not found.
     * @param property     The property to be retrieved.
     * @param defaultValue The value to be used as the default value.
     * @return  The property requested, using defaultValue as default.
     */
    protected final synchronized String getParameter(
        String property,
        String defaultValue
        ) {

        /*
         * First, get the parameter from the properties file.
         */
        String retCode = configuration.getProperty(property);

        /*
         * Then, see if the parameter is specified on the command line.
         */
        retCode = System.getProperty(property, retCode);

        /*
         * If there is no value anywhere, put in the default value.
         */
        if (null == retCode && null != defaultValue) {

            // Precedence is: system property over configuration file, and the default only when
            // both are absent. For example, if the file has "a" and -D sets "b", the result is
            // "b".
            retCode   = defaultValue;
            logger.warn("No configuration property found named "
                + property + ". Using default value " + retCode);
        }

        return retCode;
    }

    // ---------------------
    // Private class methods
    // ---------------------

    /**
     * The initialization method for the class. Instantiates the default
     * logger client named in the configuration and the fallback client.
     *
     * @see LogConfiguration#DEFAULT_LOGGER_PROPERTY
     */
    private static void init() throws Exception {

        // The lock is reentrant, so callers that already hold it, like staticLog, do not block
        // here.
        synchronized (defaultLoggerSemaphore) {

            /*
             * If the logger has not been previously instantiated, instantiate
             * it here.
             */
            if (null == defaultLogger) {
                    /*
                     * The fallback client is set up first so that it is
                     * available even if the default client cannot be created.
                     */
                    fallbackLogger =
                        LocalLogClient.getFallbackLogClient(
                            defaultConfiguration);

                    /*
                     * Finds the name of the default logger client, using the
                     * basic configuration information.
                     */
                    String defaultLoggerClassName =
                        defaultConfiguration.getProperty(
                            DEFAULT_LOGGER_PROPERTY);

                    /*
                     * Replaces the default logger client with the client
                     * specified as the system property, if present.
                     */
                    defaultLoggerClassName =
                        System.getProperty(
                            DEFAULT_LOGGER_PROPERTY, defaultLoggerClassName);

                    /*
                     * If neither of these options works, simply set the
                     * default logger to SOAPLogClient.
                     */
                    if (null == defaultLoggerClassName) {

                        defaultLoggerClassName =
                            DEFAULT_DEFAULT_LOGGER;

                        logger.warn(
                            "No default logger class name specified; "
                           + "using default "
                           + defaultLoggerClassName);
                    }

                    // The named class must be on this class loader's path. A lookup failure
                    // throws, and the caller then uses the fallback.
                    Class clazz = Class.forName(defaultLoggerClassName);

                    if (null == clazz) {
                        throw new Exception(defaultLoggerClassName
                            + " not found.");
                    }

                    // This requires a public no-argument constructor and a LogClient type, or it
                    // throws. defaultLogger is assigned only on success, so a failed creation is
                    // retried on the next call.
                    defaultLogger = (LogClient) clazz.newInstance();

                    // The default logger receives the shared static configuration, replacing the
                    // one its constructor loaded.
                    defaultLogger.setConfiguration(defaultConfiguration);
            }
        }
    }

    /**
     * Writes an entry to the debugging log indicating that the logger has
     * entered a method.
     * @param methodName    The name of the method.
     */
    private static void logEntry(String methodName) {
        logger.debug("Entering " + methodName);
    }

    /**
     * Writes an entry to the debugging log indicating that the logger has
     * exited a method.
     * @param methodName    The name of the method.
     */
    private static void logExit(String methodName) {
        logger.debug("Exiting " + methodName);
    }
}
