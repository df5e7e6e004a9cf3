package com.sun.netstorage.mgmt.util.logging;

import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.tracing.ESMTraceManager;

import java.io.File;
import java.io.IOException;
import java.util.logging.LogManager;

/**
 * <p>
 *  This is the Log and Trace manager for the ESM project. It provides central
 *  control for the log and trace of the project.
 * </p>
 * <p>
 *  Logging properties configuration information is read from file specified by
 *  the java.util.logging.config.file property. This property points to a
 *  properties configuration file that controls logging behavior and specifies
 *  the names of specific handlers and loggers.
 * </p>
 * <p>
 *  When a recheck delay is configured, a daemon thread periodically checks the
 *  properties file and makes the LogManager reread its configuration when the
 *  file has been modified.
 * </p>
 */
public class ESMLogManager implements Runnable {
    /**
     * <p>
     * Defines a minimum recheck delay value.
     * </p>
     */
    public static final int MIN_RECHECK_DELAY = 10000;

    /**
     * <p>
     * This property specifies how often log properties file should be reloaded
     * </p>
     */
    public static final String LOG_PROPERTIES_CHECK_DELAY =
                                     "Log_properties_recheck_delay";

    /**
     * <p>
     * This property specifies how often trace properties file should be
     * reloaded
     * </p>
     */
    private static final String TRACE_PROPERTIES_CHECK_DELAY =
                                     "Trace_properties_recheck_delay";

    /**
     * <p>
     * This property specifies a location of the trace/log properties file
     * </p>
     */
    public static final String LOG_TRACE_CONFIG_FILE =
                                    "java.util.logging.config.file";

    /**
     * <p>
     * Defines an time interval for checking for log properties updates
     * </p>
     */
    private static int configCheckDelay = 0;

    /**
     * Name used to identify thread used to run Log and Trace Config
     * reloading.
     */
    public static final String LOG_THREAD_NAME = "Log and Trace Manager";

    /**
     * <p>
     * Thread used to run method for updating Log and Trace properties.
     * </p>
     */
    private static Thread checkFileTh =  null;

    /**
     * <p>
     * True if program is exiting.
     * </p>
     */
    private static boolean programExiting = false;

    /**
     * <p>
     * Holds string defining Log properties file.
     * </p>
     */
    private static String logPropertiesFile  = null;

    /**
     * <p>
     * True if this class is initialized.
     * </p>
     */
    private static boolean initialized = false;

    /**
     * <p>
     * True if warning about bad value for reload interval has been displayed.
     * </p>
     */
    private static boolean valueWarningDisplayed = false;

    /**
     * <p>
     *  Holds instance of ESMLogManager class.
     * </p>
     */
    private static ESMLogManager logManager = null;

    /**
     * <p>
     * Default constructor for the ESMLogManager class.
     * </p>
     */
    private ESMLogManager() {
        super();
        programExiting = false;
    }

    /**
     * <p>
     * Constructor for Log and Trace manager for the ESM project.
     * </p>
     * @param propertiesFile
     *         Use to specify full path to Log Trace config file.
     */
    private ESMLogManager(String propertiesFile) {
        super();
        logPropertiesFile = propertiesFile;
    }

    /**
     * <p>
     *  Thread-safe implementation of the ESMLogManager methods.
     * </p>
     * @return Instance of ESMLogManager class.
     */
    public static synchronized ESMLogManager getESMLogManager() {
        // Only the first call creates the instance; a properties file passed to the overload on a
        // later call is ignored.
        if (logManager == null) {
            logManager = new ESMLogManager();

            //
            //  Need to start Tracing capability.
            //
            ESMTraceManager.getESMTraceManager();
        }

        return logManager;
    }

    /**
     * <p>
     *  Thread-safe implementation of the ESMLogManager methods.
     * </p>
     * @param propertiesFile Initialization parameter. See description of
     *  ESMLogManager(String propertiesFile) constructor for details.
     * @return Instance of ESMLogManager class.
     */
    public static synchronized ESMLogManager getESMLogManager(
            String propertiesFile) {
        if (logManager == null) {
            logManager = new ESMLogManager(propertiesFile);

            //
            //  Need to start Tracing capability.
            //
            ESMTraceManager.getESMTraceManager();
        }

        return logManager;
    }

    /**
     * <p>
     *  Method checks system properties values for the new delay values and
     * causes trace configuration to be updated.
     * </p>
     * <p>
     * Failure of this function is not considered fatal error.
     * </p>
     * @return true if the file checking thread is (or was already) running,
     *  false if reloading is disabled.
     */
    public synchronized boolean configUpdate() {

        //
        //  Get info about delay between successive config checks
        //
        readESMLogConfigInfo();

        //
        //  Update internal values
        //
        updateLogConfigValues();

        //
        //  Start a thread which will periodically check config file and
        //  cause it to be reloaded when modified.
        //
        if (configCheckDelay > 0) {
            // At most one checking thread runs at a time; later calls only refresh the delay and
            // configuration.
            if (checkFileTh == null) {
                //
                //  The file checking thread is named and runs as a daemon.
                //
                checkFileTh = new Thread(this);
                checkFileTh.setName(LOG_THREAD_NAME);
                // Runs as a daemon so that this thread never keeps the JVM alive on exit.
                checkFileTh.setDaemon(true);
                checkFileTh.start();
            }
            return true;
        }

        return false;
    }

    /**
     * <p>
     *  Method sets system property used to specify configuration file
     * containing logging and tracing properties.
     * </p>
     * <p>
     *  Also used to retrieve value of system variable which specifies delay
     * between replacement of log and trace properties.
     * </p>
     * <p>
     * This value is expected to be an integer value representing number of
     * ms.
     * </p>
     * <p>
     * Failure of this function is not considered fatal error.
     * </p>
     * @return Status of the operation (true is OK, false otherwise).
     */
    private boolean readESMLogConfigInfo() {

        String delay = null;

        try
        {

            //
            //  Set system property used to specify filename for trace
            //  and log properties file if one was specified in the
            //  constructor.
            //
            if (null != logPropertiesFile) {
                // The property must be set before updateLogConfigValues, because
                // LogManager.readConfiguration locates its file through it.
                System.setProperty (LOG_TRACE_CONFIG_FILE, logPropertiesFile);
            }

            delay = ESMProperties.returnPropertyValue(
                                                LOG_PROPERTIES_CHECK_DELAY);

            //
            //  Delay is not set, try if tracing delay is set
            //
            if (null == delay || 0 == delay.length()) {
                // The trace property is consulted only when the log property is missing or empty.
                delay =
                    ESMProperties.returnPropertyValue(
                                            TRACE_PROPERTIES_CHECK_DELAY);
            }

            if (null != delay && 0 != delay.length()) {
                String tmpString = delay.trim();
                //
                //  If conversion from string to integer fails it will
                //  throw NumberFormatException
                //
                configCheckDelay = new Integer(tmpString).intValue();

                //
                //  Verify tracing delay is not less then minimum
                //
                if ((configCheckDelay < MIN_RECHECK_DELAY) &&
                    (configCheckDelay != 0)) {
                    configCheckDelay = MIN_RECHECK_DELAY;
                    // Warns only once until a valid value is seen again, because this method runs
                    // on every check cycle.
                    if (false == valueWarningDisplayed) {
                        valueWarningDisplayed = true;
                        System.err.println(
                            "Value for the " +
                            LOG_PROPERTIES_CHECK_DELAY +
                            " property is too small. Setting value to " +
                            MIN_RECHECK_DELAY + ".");
                    }
                }
                else {
                    // Resetting the flag lets the warning appear again if a too-small value
                    // returns later.
                    valueWarningDisplayed = false;
                }
            }
            else {
                //
                // Set default value for delay which is 0 and disables
                // properties reloading
                //
                configCheckDelay = 0;
                System.err.println(
                    "The " + LOG_PROPERTIES_CHECK_DELAY +
                    " property is missing. Setting value to 0 " +
                    "which disables automatic reloading of logging/tracing " +
                    "configuration properties file.");
            }
        }
        catch (NumberFormatException e) {
            //
            //  If conversion fails set it to 0 which disables runtime
            //  updates of Trace configuration
            //
            configCheckDelay = 0;
            System.err.println(
                    "Invalid value specified for the " +
                    LOG_PROPERTIES_CHECK_DELAY +
                    " property. Setting value to 0 which " +
                    "disables automatic reloading of logging/tracing " +
                    "configuration properties file.");
            return false;
        }
        catch (Exception e) {

            //
            //  If ESMProperties has not been initialized correctly or
            //  ESMConfiguration property could not be read or set,
            //  output warning message and disable reloading
            //
            System.err.println(
                "WARNING: Unable to set " +
                LOG_TRACE_CONFIG_FILE +
                " property or error loading " +
                LOG_PROPERTIES_CHECK_DELAY + " property.");
            System.err.println("ESM Logging and tracing are not configured " +
                "correctly.");
            configCheckDelay = 0;
            return false;
        }
        return true;
    }

    /**
     * <p>
     *  Method makes the LogManager reread its configuration from the
     * properties file.
     * </p>
     * <p>
     * Failure of this function is not considered fatal error.
     * </p>
     * @return Status of properties read operation (true is OK, false
     *  otherwise).
     */
    private boolean updateLogConfigValues() {
        try {
            //
            //  Cause logging subsystem to reread configuration
            //
            LogManager.getLogManager().readConfiguration();
          }
         catch (SecurityException ex) {
             System.err.println("ERROR: SecurityException reading " +
                 "configuration info for LogManager:");
             ex.printStackTrace(System.err);
             return false;
         }
        catch ( IOException ex) {
            System.err.println("ERROR: IOException (IO problems) reading " +
                "configuration info for LogManager.");
            ex.printStackTrace(System.err);
            return false;
        }
        return true;
    }

    /**
     * <p>
     *  Method checks log properties file for changes and propagates them
     * into the log manager. If the file has been modified since the last
     * check, the configuration will be reread.
     * </p>
     * <p>
     * If the properties file does not exist, an error message is written
     * to stderr and the thread exits.
     * </p>
     */
    public void run () {

        long lastModified = 0;
        long newModified = 0;
        long lastModifiedEM = 0;

        //
        //  Get LogFile property from system properties. If it is not defined,
        //  nothing is checked.
        //
        String logFile = System.getProperty(LOG_TRACE_CONFIG_FILE);
        if (logFile != null) {
            File logProps = new File( logFile );

            // A missing file ends the thread after clearing checkFileTh, so a later configUpdate
            // can start another checker.
            if ( !logProps.exists() ) {
                System.err.println(
                    "ERROR: Logging properties configuration file " +
                    logFile + " does not exist.");
                synchronized (this) {
                    checkFileTh = null;
                }
                return;
            }

            //
            //  Get initial modification time for the logging properties file
            //
            lastModified = logProps.lastModified();

            // The loop re-reads configCheckDelay on every pass, so setting the delay property to 0
            // or an invalid value ends the thread after its current sleep.
            while (false == programExiting && configCheckDelay > 0) {

                //
                //  Sleep for configCheckDelay milliseconds
                //
                try {
                    // The sleep runs outside the lock, so configUpdate calls are not blocked while
                    // the thread waits.
                    Thread.sleep(configCheckDelay);

                    // Make this call synchronized.
                    synchronized (this) {

                        //
                        //  This function will automatically check for the new
                        // value of log check_properties_delay property. It is
                        // placed in the synchronized block in order to
                        //  minimize problems caused by concurrent reads and
                        //  writes.
                        //
                        readESMLogConfigInfo();

                        //
                        //  Get last modified time for logging properties file
                        //  and compare with previous value
                        //

                        newModified = logProps.lastModified();
                        // Compares for inequality rather than "newer", so a file restored with an
                        // older timestamp is also reloaded.
                        if (newModified != lastModified) {
                            lastModified = newModified;

                            //
                            //  Update values of log manager properties object
                            //
                            updateLogConfigValues();
                        }
                    }
                }
                catch (InterruptedException e) {
                    //
                    //  Interrupt called. Output warning and keep checking.
                    //
                    System.err.println("Thread interrupted with exception " +
                                       e);
                    e.printStackTrace(System.err);
                }
            }
        }

        //
        //  Set checkFileTh to null so it can be restarted later
        //  if needed.
        //
        synchronized (this) {
            // Clears the reference under the same lock that configUpdate uses, so a later
            // configUpdate can start a new thread.
            checkFileTh = null;
        }
    }
}
