package com.sun.netstorage.mgmt.util.logging;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * A single audit logger writing to its own rotating files, reconfigured whenever the LogManager
 * properties change.
 */
public class AuditLogger extends Logger implements PropertyChangeListener {

    public static final String DEFAULT_FILE_PATTERN = "%t/esm_audit%u.log";
    public static final int DEFAULT_FILE_COUNT = 5;

    /**
     * Logger name.
     * Note: If you change this, also change it in the logging.properties.
     */
    public static final String LOGGER_NAME =
            "com.sun.netstorage.mgmt.util.logging.AuditLogger";
    public static final String AUDIT_FILE_NAME_PROP = LOGGER_NAME + ".FileHandler.pattern";

    public static final String AUDIT_LEVEL_PROP = LOGGER_NAME + ".level";
    public static final String AUDIT_FILE_LIMIT_PROP = LOGGER_NAME + ".FileHandler.limit";
    public static final String AUDIT_FILE_COUNT_PROP = LOGGER_NAME + ".FileHandler.count";
    public static final String AUDIT_FILE_APPEND_PROP = LOGGER_NAME + ".FileHandler.append";

    // Singleton class variables
    private static AuditLogger logger = null;
    private static java.util.logging.FileHandler handler = null;
    private static String auditFilename = null;
    private static java.util.logging.SimpleFormatter formatter = null;
    private static LogManager lm = null;

    // Prevent extension of this singleton class
    private AuditLogger() {
        // A null resource bundle name means messages are logged without localization.
        super(LOGGER_NAME, null);
        // Keeps audit records out of the parent handlers such as the console.
        setUseParentHandlers(false);

        // Get the configuration information for the audit logger
        lm = LogManager.getLogManager();

        //FileHandler.pattern (default is DEFAULT_FILE_PATTERN)
        String propName = AUDIT_FILE_NAME_PROP;
        String pattern = lm.getProperty(propName);

        // <Fileandler>.limit (default is 0 (zero))
        propName = AUDIT_FILE_LIMIT_PROP;
        String limit = lm.getProperty(propName);

        // <FileHandler>.count (number of files, default is DEFAULT_FILE_COUNT)
        propName = AUDIT_FILE_COUNT_PROP;
        String count = lm.getProperty(propName);

        // <FileHandler>.append (default is false)
        propName = AUDIT_FILE_APPEND_PROP;
        String append = lm.getProperty(propName);

        // <logger>.level (default is INFO for audit logging)
        propName = AUDIT_LEVEL_PROP;
        String level = lm.getProperty(propName);

        // Create the handler
        createFileHandler(pattern, limit, count, append);

        // Add the handler to the logger
        if (handler != null) {
            addHandler(handler);
        } else {
            System.err.println("ERROR: Configuring the AuditLogger");
        }

        // Add this logger as a named logger
        lm.addLogger(this);

        // Set the default logging level for this logger
        checkSetLevel(level);
    }

    /**
     * Synchronized so concurrent first calls create only one instance and register only one
     * listener.
     */
    public static synchronized AuditLogger getAuditLogger() {
        if (logger == null) {
            // Create the one and only instance of this class
            logger = new AuditLogger();

            // Register the AuditLogger as a listener for properties changes
            com.sun.netstorage.mgmt.util.tracing.ESMTraceManager.addConfigurationListener(logger);
        }

        return logger;
    }

    // Common method for creating the FileHandler
    private void createFileHandler(String pattern, String limit,
            String count, String append) {
        // Assign the FileHandler local variable
        java.util.logging.FileHandler ldhandler = null;
        boolean foappend = false;
        boolean foappendSet = false;
        int folimit = 0;
        // Defaults: limit 0 (no size limit), count 5, append left to FileHandler's own default
        // unless the property is set.
        int focount = DEFAULT_FILE_COUNT;

        // Filename pattern
        auditFilename = "";
        if (pattern != null) {
            auditFilename = pattern.trim();
        }
        // An empty or blank pattern falls back to the default, which the FileHandler resolves with
        // %t as the temp directory and %u as a uniqueness number.
        if (auditFilename.length() == 0) {
            auditFilename = DEFAULT_FILE_PATTERN;
        }

        // Append to existing file
        if (append != null) {
            String appendStr = append.trim();
            foappendSet = true;
            // Any text other than "true", case ignored, gives false.
            foappend = (new Boolean(appendStr)).booleanValue();
        }

        // File size limit
        try {
            if (limit != null) {
                folimit = Integer.parseInt(limit);

                // Limit must be zero or greater
                if (folimit < 0) {
                    // Negative limits become 0, which FileHandler treats as no limit; non-numeric
                    // values keep 0.
                    folimit = 0;
                }
            }
        } catch (NumberFormatException nfe) {
            // just leave the default
        }

        // Number of logs to hold
        try {
            if (count != null) {
                focount = Integer.parseInt(count);

                // Count must be 1 or greater
                if (focount < 1) {
                    // FileHandler rejects a count below 1, so smaller values are raised to 1.
                    focount = 1;
                }
            }
        } catch (NumberFormatException nfe) {
            // just leave the default
        }

        // Try to construct a FileHandler
        try {
            // Call the appropriate constructor
            if (foappendSet) {
                ldhandler = new java.util.logging.FileHandler(
                        auditFilename, folimit, focount, foappend);
            } else {
                ldhandler = new java.util.logging.FileHandler(
                        auditFilename, folimit, focount);
            }

            // set the level of messages to log
            ldhandler.setLevel(java.util.logging.Level.ALL);

            // We only create one formatter
            if (formatter == null) {
                // A single SimpleFormatter is shared by every handler this class creates.
                formatter = new java.util.logging.SimpleFormatter();
            }
            ldhandler.setFormatter(formatter);

            // Assign the handler upon successful creation
            handler = ldhandler;
        } catch (Exception ex) {
            System.err.println("ERROR: Creating AuditLoggger FileHandler");
            ex.printStackTrace(System.err);

            // Add no handler
            handler = null;
        }
    }

    // PropertyChangeListener method for monitoring the logging.properties file
    public void propertyChange(PropertyChangeEvent pce) {
        updateConfig();
    }

    // Update the configuration for the AuditLogger
    private void updateConfig() {
        // Serialize configuration updates
        synchronized(logger) {
            // Get the LogManager
            try {
                LogManager lmanager = LogManager.getLogManager();

                // Get config information
                //FileHandler.pattern (default is DEFAULT_FILE_PATTERN)
                String propName = AUDIT_FILE_NAME_PROP;
                String pattern = lmanager.getProperty(propName);

                // <Fileandler>.limit (default is 0 (zero))
                propName = AUDIT_FILE_LIMIT_PROP;
                String limit = lmanager.getProperty(propName);

                // <FileHandler>.count (number of files, default is DEFAULT_FILE_COUNT)
                propName = AUDIT_FILE_COUNT_PROP;
                String count = lmanager.getProperty(propName);

                // <FileHandler>.append (default is false)
                propName = AUDIT_FILE_APPEND_PROP;
                String append = lmanager.getProperty(propName);

                // <logger>.level (default is INFO for audit logging)
                propName = AUDIT_LEVEL_PROP;
                String level = lmanager.getProperty(propName);

                // Creat a new FileHandler
                logger.createFileHandler(pattern, limit, count, append);

                // Get any current handlers
                Handler curHandlers[] = logger.getHandlers();

                // Add new handler, if one could be created
                if (handler != null) {
                    // Handlers are read before the new one is added, so the removal loop below
                    // drops only the old ones and the new handler stays attached.
                    logger.addHandler(handler);
                }

                // Remove any old handlers
                for (int i = 0; i < curHandlers.length; i++) {
                    // Remove existing handler
                    logger.removeHandler(curHandlers[i]);
                }

                // Set the level for the logger
                logger.checkSetLevel(level);

            } catch (SecurityException se) {
                System.err.println("ERROR: SecurityException updating " +
                    "the tracing configuration.");
                se.printStackTrace(System.err);
            }
        }
    }

    // Set the logging level for the audit logger
    private void checkSetLevel(String levelName) {
        // The parsed level is never applied: a valid name leaves the current level unchanged, and
        // only a null or invalid name sets INFO.
        try {
            // Was a level set - is this a valid string
            Level.parse(levelName);
        } catch (Exception ex) {
            // set the level to INFO if no level or invalid level set
            setLevel(java.util.logging.Level.INFO);
        }
    }
}
