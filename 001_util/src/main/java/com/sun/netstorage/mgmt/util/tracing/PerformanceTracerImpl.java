package com.sun.netstorage.mgmt.util.tracing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Implementation of the performance tracer.  The PerformanceTracerImpl uses a
 * file handler to print out messages.  The format uses fixed column positions
 * for each item in the output.
 *
 */
public class PerformanceTracerImpl extends Logger implements
    PropertyChangeListener {
    /** used to make the logger singleton. */
    private static PerformanceTracerImpl logger = null;

    /** handler for the file. */
    private static FileHandler handler = null;

    /** file name pattern.  Defaults to the temporary directory. */
    private static String performanceFilename = null;

    /**
     * formatter.  The formatter uses a fixed column format so each item sits in
     * the same place.
     */
    private static Formatter formatter = null;

    /** used to get access to the configuration. */
    private static LogManager lm = null;

    /** default file name pattern used for files. */
    public static final String DEFAULT_FILE_PATTERN = "%t/esm_performance%u.log";

    /** default number of files used in rotation. */
    public static final int DEFAULT_FILE_COUNT = 5;

    /** name to be used by the JDK Logging Manager. */
    public static final String LOGGER_NAME =
    "com.sun.netstorage.mgmt.util.tracing.PerformanceTracer";

    /** name of the file name property. */
    public static final String PERFORMANCE_FILE_NAME_PROP = LOGGER_NAME
    + ".FileHandler.pattern";

    /** name of the enabled property. */
    public static final String PERFORMANCE_ENABLED_PROP = LOGGER_NAME + ".enabled";

    /** name of the file limit property. */
    public static final String PERFORMANCE_FILE_LIMIT_PROP = LOGGER_NAME
    + ".FileHandler.limit";

    /** name of the file count property. */
    public static final String PERFORMANCE_FILE_COUNT_PROP = LOGGER_NAME
    + ".FileHandler.count";

    /** name of the file append flag property. */
    public static final String PERFORMANCE_FILE_APPEND_PROP = LOGGER_NAME
    + ".FileHandler.append";

    /**
     * Constructor only called by getPerformanceTracerImpl().  Reads from the
     * JDK Logging configuration to initialize the tracer configuration.
     */
    private PerformanceTracerImpl() {
        // Passing null as the resource bundle name means log records carry no localized message
        // key; the formatter reads only the parameters.
        super(LOGGER_NAME, null);

        // Use explicit calls to handler instead of through the cascading tree of
        // loggers.
        setUseParentHandlers(false);

        // Get access to the JDK Logging Manager.
        lm = LogManager.getLogManager();

        // Get configuration properties.
        String filePatternProp = lm.getProperty(PERFORMANCE_FILE_NAME_PROP);
        String fileLimitProp = lm.getProperty(PERFORMANCE_FILE_LIMIT_PROP);
        String fileCountProp = lm.getProperty(PERFORMANCE_FILE_COUNT_PROP);
        String fileAppendProp = lm.getProperty(PERFORMANCE_FILE_APPEND_PROP);
        String enabledProp = lm.getProperty(PERFORMANCE_ENABLED_PROP);
        // Boolean parsing treats a missing or unrecognized value as false, so tracing stays off
        // unless the property is exactly "true" in any case.
        boolean enabledFlag = new Boolean(enabledProp).booleanValue();

        // Create the file handler for the properties.
        createFileHandler(filePatternProp, fileLimitProp, fileCountProp,
            fileAppendProp);

        // If the file handler was created correctly, set it up to receive
        // messages.  Otherwise, configure failed.
        if (handler != null) {
            addHandler(handler);
        } else {
            // The logger is still created and registered without a handler, so log calls succeed
            // but nothing is written until a later configuration change produces a working
            // handler.
            System.err.println("ERROR: Configuring the PerformanceTracerImpl");
        }

        // Register this logger with the JDK Logging Manager.
        lm.addLogger(this);

        // The level is set after registration so it takes effect last; with the handler at
        // Level.ALL, this level alone decides whether records are written.
        setEnabled(enabledFlag);
    }

    /**
     * Used to get the logger for performance tracing.
     * @return Returns the logger to be used for tracing.
     */
    public static synchronized PerformanceTracerImpl getPerformanceTracerImpl() {
        // Creation and the listener registration happen under the class lock, so concurrent first
        // calls produce one instance and one listener.
        if (logger == null) {
            logger = new PerformanceTracerImpl();

            // Add the instance as a listener so when the JDK Logging Manager
            // configuration changes, it calls propertyChange();
            com.sun.netstorage.mgmt.util.tracing.ESMTraceManager.addConfigurationListener(logger);
        }

        // The static field also serves as the lock object in updateConfig, so it must be set
        // before any configuration change can arrive.
        return logger;
    }

    /**
     * Creates the file handler.  The method is called by the constructor and
     * when the configuration changed events come in with new property values.
     * @param filePatternProp file pattern to use.
     * @param fileLimitProp max size of the file.
     * @param fileCountProp number of files to use in rotation.
     * @param fileAppendProp append to existing file or create a new one.
     */
    private void createFileHandler(String filePatternProp, String fileLimitProp,
        String fileCountProp, String fileAppendProp) {

        // Variables to hold the parsed values.
        String localFileAppendProp = null;
        boolean appendFlag = false;
        boolean appendFlagSet = false;
        // A limit of zero makes FileHandler write without a size limit, so a missing or unparsable
        // limit means the file grows without bound.
        int fileLimit = 0;
        // The count stays at the default when the property is missing or unparsable.
        int fileCount = DEFAULT_FILE_COUNT;

        // Determine if the property file pattern is set.  If it is not, then uses
        // the default value.
        performanceFilename = "";
        // A null pattern and a blank pattern are both replaced by the default pattern below.
        if (filePatternProp != null) {
            performanceFilename = filePatternProp.trim();
        }
        // The default pattern places files in the temporary directory and uses %u to tell
        // concurrent processes apart.
        if (performanceFilename.length() == 0) {
            performanceFilename = DEFAULT_FILE_PATTERN;
        }

        // Parse the local version of the properties.
        if (fileAppendProp != null) {
            localFileAppendProp = fileAppendProp.trim();
            // The four-argument FileHandler constructor is chosen only when the append property is
            // present; otherwise the handler uses its own default.
            appendFlagSet = true;
            appendFlag = new Boolean(localFileAppendProp).booleanValue();
        }

        try {
            if (fileLimitProp != null) {
                // The limit value is not trimmed, so surrounding spaces make it unparsable and
                // leave the limit at zero.
                fileLimit = Integer.parseInt(fileLimitProp);
                // A negative limit is clamped to zero, which means no size limit instead of
                // causing a constructor error.
                fileLimit = Math.max(fileLimit, 0);
            }
        } catch (NumberFormatException e) {
            // Empty
        }

        try {
            if (fileCountProp != null) {
                fileCount = Integer.parseInt(fileCountProp);
                // The count is clamped to at least one because FileHandler rejects a count below
                // one.
                fileCount = Math.max(fileCount, 1);
            }
        } catch (NumberFormatException e) {
            // Empty
        }

        try {
            // Create a file handler.
            if (appendFlagSet) {
                handler = new FileHandler(performanceFilename, fileLimit, fileCount,
                    appendFlag);
            } else {
                handler = new FileHandler(performanceFilename, fileLimit, fileCount);
            }
            // The handler accepts everything; on/off filtering is done only by the logger level in
            // setEnabled.
            handler.setLevel(Level.ALL);

            // Create the formatter if we need to; use the fixed column formatter.
            if (formatter == null) {
                formatter = new PerformanceFormatter();
            }
            handler.setFormatter(formatter);
        } catch (Exception e) {
            System.err.println("ERROR: Creating PerformanceTracerImpl FileHandler");
            e.printStackTrace(System.err);
            // A null handler tells both callers that creation failed, so they keep or skip the
            // handler instead of adding a broken one.
            handler = null;
        }
    }

	/* Implements the PropertyChangeListener interface.  This is called by the
	 * JDK Logging Manager when there is a property change.
	 * (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange
	 * (java.beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent evt) {
        updateConfig();
    }

    /**
     * Method called when there is a change to the configuration.  This logger
     * instance doesn't care what was changed.  It can just get the property
     * values and create the file handler accordingly.  Old file handlers are
     * removed.
     */
    private void updateConfig() {
        // Locks the singleton instance, which getPerformanceTracerImpl always sets before
        // registering this listener.
        synchronized (logger) {
            try {
                // Grab all the configuration values.
                LogManager lm = LogManager.getLogManager();
                String filePatternProp = lm.getProperty(PERFORMANCE_FILE_NAME_PROP);
                String fileLimitProp = lm.getProperty(PERFORMANCE_FILE_LIMIT_PROP);
                String fileCountProp = lm.getProperty(PERFORMANCE_FILE_COUNT_PROP);
                String fileAppendProp = lm.getProperty(PERFORMANCE_FILE_APPEND_PROP);
                String enabledProp = lm.getProperty(PERFORMANCE_ENABLED_PROP);
                boolean enabledFlag = new Boolean(enabledProp).booleanValue();

                // Create the new handler.
                logger.createFileHandler(filePatternProp, fileLimitProp, fileCountProp,
                    fileAppendProp);

                // Get an array of the old handlers, add the new handler, then
                // remove the old ones.  Keep the old ones if no new handler exists.
                Handler[] handlers = logger.getHandlers();
                // When creation fails, the existing handlers stay in place so tracing continues to
                // the old file.
                if (handler != null) {
                    logger.addHandler(handler);
                    for (int i = 0; i < handlers.length; i++) {
                        // Removed handlers are closed here so their files are released.
                        logger.removeHandler(handlers[i]);
                        handlers[i].close();
                    }
                }

                // Set the new logging level.
                logger.setEnabled(enabledFlag);
            } catch (SecurityException e) {
                System.err.println
                ("ERROR: SecurityException updating the tracing configuration.");
                e.printStackTrace(System.err);
            }
        }
    }

    /**
     * Set the Logger to be enabled.
     * @param enabled <code>true</code> performance can trace;
     * <code>false</code> no performance trace.
     */
    private void setEnabled(boolean enabled) {
        // Switching between ALL and OFF is the only control over output; no intermediate levels
        // are used.
        Level level = enabled ? Level.ALL : Level.OFF;
        setLevel(level);
    }

    /**
     * Adds an entry in the performance log with the formatting classes defined
     * for this PerformanceTracer.
     * @param component The module generating the trace event.
     * @param operation The operation being traced.
     * @param destinationID Where the operation is occurring.
     * @param extraData Extra data to provide traceability.
     * @param startTime The time that the operation started.
     * @param endTime The time that the operation ended.
     */
    public void log(String component, String operation, String destinationID,
        String[] extraData, long startTime, long endTime) {
        // Parameter order is fixed: PerformanceFormatter reads indices 0 through 5 by position and
        // casts each to a type. extraData must not be null, because the formatter reads its length
        // without checking.
        log(java.util.logging.Level.INFO, null, new Object[] {
            component, operation, destinationID, extraData,
                new Date(startTime), new Date(endTime)
        });
    }
    /**
     * The formatter displays the information in a fixed column format.  The
     * text columns are 50 characters wide and the date columns 25.
     */
    public static class PerformanceFormatter extends Formatter {
        /** Formatter for the dates. */
        protected static DateFormat df = new SimpleDateFormat
        ("dd-MMM-yyyy HH:mm:ss.SSS");

        /*
         * Implements the format method for the Formatter class.  Converts the
         * incoming log record into an output string for the file handler.  This
         * utility classes fixes the spacing for the each item in the log record.
         * The space is reserved even if there is no data in that column.
         *
         * (non-Javadoc)
         * @see java.util.logging.Formatter#format(java.util.logging.LogRecord)
         * @param record the record to process
         * @return string representing the incoming item.
         */
        public String format(LogRecord record) {
            Object[] parameters = record.getParameters();
            String component = (String)parameters[0];
            String operation = (String)parameters[1];
            String disposition = (String)parameters[2];
            String[] extraData = (String[])parameters[3];
            Date sTime = (Date)parameters[4];
            Date eTime = (Date)parameters[5];

            String startTime = null;
            String endTime = null;
            // There are nine text columns of 50 characters (450 is not the total here), from 0 to
            // 400. Two date columns of 25 characters go from 400 to 450, and the newline is at
            // index 450, which gives 451.
            char[] line = new char[451];
            Arrays.fill(line, ' ');
            if (component != null) {
                // Longer values are cut at the column width so the next column always starts at
                // its fixed offset.
                component.getChars(0, Math.min(component.length(), 50), line, 0);
            }
            if (operation != null) {
                operation.getChars(0, Math.min(operation.length(), 50), line, 50);
            }
            if (disposition != null) {
                disposition.getChars(0, Math.min(disposition.length(), 50), line, 100);
            }

            // Only the first five extra values are printed; any further ones are ignored.
            if (extraData.length > 0 && extraData[0] != null) {
                extraData[0].getChars(0, Math.min(extraData[0].length(), 50), line, 150);
            }
            if (extraData.length > 1 && extraData[1] != null) {
                extraData[1].getChars(0, Math.min(extraData[1].length(), 50), line, 200);
            }
            if (extraData.length > 2 && extraData[2] != null) {
                extraData[2].getChars(0, Math.min(extraData[2].length(), 50), line, 250);
            }
            if (extraData.length > 3 && extraData[3] != null) {
                extraData[3].getChars(0, Math.min(extraData[3].length(), 50), line, 300);
            }
            if (extraData.length > 4 && extraData[4] != null) {
                extraData[4].getChars(0, Math.min(extraData[4].length(), 50), line, 350);
            }

            if (sTime != null) {
                // SimpleDateFormat is not thread-safe and this instance is static, so concurrent
                // format calls can corrupt dates.
                startTime = df.format(sTime);
                // The pattern yields 24 characters, such as 05-Mar-2004 13:07:09.123, so a date
                // fits in its 25-character column and a space follows it.
                startTime.getChars(0, Math.min(startTime.length(), 25), line, 400);
            }
            if (eTime != null) {
                endTime = df.format(eTime);
                endTime.getChars(0, Math.min(endTime.length(), 25), line, 425);
            }
            line[450] = '\n';
            return new String(line);
        }
    }
}
