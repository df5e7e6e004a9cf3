package com.sun.netstorage.mgmt.util.tracing;

import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * The <CODE>ESMTraceManager</CODE> is responsible for reading in the trace
 * configuration, initializing the JDK logging API if necessary,
 * handle updating of trace configuration, and handling trace configuration
 * requests. It is a singleton class and is usually accessed with the
 * static method getESMTraceManager(). Any updates to the trace configuration,
 * will cause this class to re-parse the trace configuration properties.
 */

public class ESMTraceManager implements PropertyChangeListener {

    //
    // state variables
    //

    // property names
    public static final String TRACE_HANDLERS = "trace.handlers";
    /**
     * These keys are read from the LogManager configuration. They live under the "trace." prefix,
     * so they are separate from the standard java.util.logging handler settings.
     */
    public static final String TRACE_FILE_NAME = "trace.FileHandler.pattern";
    public static final String TRACE_FILE_LIMIT = "trace.FileHandler.limit";
    public static final String TRACE_FILE_COUNT = "trace.FileHandler.count";
    public static final String TRACE_FILE_APPEND = "trace.FileHandler.append";
    public static final String ROOT_TRACER_NAME = "trace";
    /**
     * Only loggers whose names start with this prefix get handlers from setHandlers, and ESMTracer
     * adds this prefix to every name.
     */
    public static final String TRACER_NAME_PREFIX = ROOT_TRACER_NAME + ".";
    public static final String ROOT_TRACER_LEVEL = TRACER_NAME_PREFIX + "level";

    // private vars
    private static FileHandler traceFileHandler = null;
    private static FileHandler oldTraceFileHandler = null;
    private static SimpleFormatter traceSimpleFormatter = null;
    private static ConsoleHandler traceConsoleHandler = null;
    private static ConsoleHandler oldTraceConsoleHandler = null;
    private static boolean traceConsole = false;
    private static boolean traceFile = false;
    private static boolean initialized = false;
    private static String traceFilename = null;
    private static ESMTraceManager traceManager = null;
    private static Logger rootTraceLogger = null;

    /**
     * Used to lock the vector to make method atomic.
     */
    private static final String syncLock = "Lock";

    /**
     * Used to make sure all tracers get access to the updated
     * configuration.
     */
    private static Vector tracerList =
        new Vector(15, 15);

    //
    // constructors
    //

    /**
     * Creates an <code>ESMTraceManager</code> and initializes a
     * new instance of a <code>ESMTraceManager</code>.
     */
    private ESMTraceManager() {

        // The root "trace" logger starts with level OFF and does not pass records to the JDK root
        // handlers; setting trace.level in the configuration is what turns it on.
        try {
            rootTraceLogger = Logger.getLogger(ROOT_TRACER_NAME);
            rootTraceLogger.setUseParentHandlers(false);
            if (null == LogManager.getLogManager().getProperty(ROOT_TRACER_LEVEL)) {
                rootTraceLogger.setLevel(Level.OFF);
            }
        } catch (Exception ex) {
            System.err.println("ERROR: Initializing the ESMTraceManager");
            ex.printStackTrace(System.err);
        }

    }

    /**
     * Adds a tracer to the ESMTraceManager list of tracers.
     *
     * @param tracer The ESMTracer to add to the ESMTraceManager
     *               list of tracers.
     * @return true if the tracer was added successfully. Otherwise false.
     */
    public static boolean addTracer(ESMTracer tracer) {
        boolean returnValue = false;
        // Both the list update and the LogManager registration happen under the lock, so a running
        // reconfiguration cannot miss a tracer or handle it twice.
        synchronized (syncLock) {
            tracerList.add(tracer);
            // addLogger returns false when a logger with this name is already registered; the
            // tracer is still added to tracerList in that case.
            returnValue = LogManager.getLogManager().addLogger(tracer);
        }
        return returnValue;
    }

    /**
     * Gets the ESMTraceManager singleton instance.
     *
     * @return The ESMTraceManager singleton instance.
     */
    public static synchronized ESMTraceManager getESMTraceManager() {
        // Creation is lazy and guarded by the method's class lock. The instance registers itself
        // for LogManager property changes only once, on first creation.
        if (traceManager == null) {
            traceManager = new ESMTraceManager();
            addConfigurationListener(traceManager);
            traceManager.updateTraceConfigValues();
        }
        return traceManager;
    }

    /**
     * Has the listener called each time the LogManager rereads its configuration.
     * LogManager.addPropertyChangeListener is gone from the JDK since 9; its successor,
     * addConfigurationListener, is looked up by name so that the code still builds for 8.
     *
     * @param listener called with a null event after each configuration change.
     */
    public static void addConfigurationListener(final PropertyChangeListener listener) {
        Runnable call = new Runnable() {
            public void run() {
                listener.propertyChange(null);
            }
        };
        try {
            LogManager.class.getMethod("addConfigurationListener", new Class[] {Runnable.class})
                .invoke(LogManager.getLogManager(), new Object[] {call});
        } catch (Exception ex) {
            throw new IllegalStateException("LogManager offers no configuration listener: " + ex);
        }
    }

    // Javadoc Inherited
    public void propertyChange(PropertyChangeEvent event) {
        // Just call the method responsible for updating
        // the tracing configuration data.
        updateTraceConfigValues();
    }

    /**
     * Reads the trace configuration and updates the trace handler
     * configuration.
     *
     * @return true if the tracing configuration was successfully updated.
     *         Otherwise false.
     */
    private boolean updateTraceConfigValues() {

        boolean returnValue = true;

        // Now make all tracers and the root tracer update
        // their configuration information.
        synchronized (syncLock) {
            try {
                // Sanity check
                if (null == LogManager.getLogManager().getProperty(ROOT_TRACER_LEVEL)) {
                    rootTraceLogger.setLevel(Level.OFF);
                }

                // Lookup the file handler related values
                String traceFilename =
                    LogManager.getLogManager().getProperty(TRACE_FILE_NAME);
                String traceFileLimit =
                    LogManager.getLogManager().getProperty(TRACE_FILE_LIMIT);
                String traceFileCount =
                    LogManager.getLogManager().getProperty(TRACE_FILE_COUNT);
                String traceFileAppend =
                    LogManager.getLogManager().getProperty(TRACE_FILE_APPEND);
                String traceHandlers =
                    LogManager.getLogManager().getProperty(TRACE_HANDLERS);

                // If necessary swap in console and file handler
                oldTraceFileHandler = traceFileHandler;
                oldTraceConsoleHandler = traceConsoleHandler;
                boolean newTraceConsole = false;
                boolean newTraceFile = false;

                // Determine if the tracing output should go to the
                // console and log file.
                if (traceHandlers != null) {
                    // The handler list is comma separated, and each entry is trimmed before
                    // matching. Only the exact JDK ConsoleHandler and FileHandler class names are
                    // recognised, and any other entry is ignored.
                    String[] traceHandlersToUse = traceHandlers.split(",");
                    if (traceHandlersToUse != null) {
                        for (int index = 0; index < traceHandlersToUse.length; index++) {
                            String value = traceHandlersToUse[index].trim();
                            if (value.equals("java.util.logging.ConsoleHandler")) {
                                newTraceConsole = true;
                            } else if (value.equals("java.util.logging.FileHandler")) {
                                newTraceFile = true;
                            }
                        }
                    }
                }

                // A single formatter is shared by both handlers and by every later
                // reconfiguration.
                if (null == traceSimpleFormatter) {
                    traceSimpleFormatter = new SimpleFormatter();
                }

                // Determine if the console handler needs
                // to be created.
                createConsoleHandler(newTraceConsole);

                // Determine if the file handler needs to be created.
                createFileHandler(newTraceFile, traceFilename, traceFileLimit,
                                       traceFileCount, traceFileAppend);

                // Go through the known tracers and reset their handlers.
                int tracerCount = tracerList.size();
                for (int index = 0; index < tracerCount; index++) {
                    setHandlers((ESMTracer) tracerList.get(index));
                }
                // cleanup
                oldTraceFileHandler = null;
                oldTraceConsoleHandler = null;
            } catch (SecurityException secEx) {
                System.err.println("ERROR: SecurityException updating the"
                    + " tracing configuration.");
                secEx.printStackTrace(System.err);
                returnValue = false;
            }
        }
        return returnValue;
    }

    /**
     * Opens a console handler if console trace output is needed.
     * It makes sure the console handler exists if console messages
     * are enabled.
     *
     * @param traceConsoleFlag Indicates whether or not tracing
     *                         messages should be traced to the console.
     */
    private void createConsoleHandler(boolean traceConsoleFlag) {
        // When console output is off, traceConsoleHandler is cleared, so setHandlers attaches no
        // console handler.
        if (traceConsoleFlag) {
            // Output tracing to the console.
            try {
                traceConsoleHandler =
                    new ConsoleHandler();
                // The handler lets all levels through, so filtering is done only by each logger's
                // own level.
                traceConsoleHandler.setLevel(Level.ALL);
                traceConsoleHandler.setFormatter(traceSimpleFormatter);
            } catch (Exception ex) {
                System.err.println("ERROR: Creating trace ConsoleHandler");
                ex.printStackTrace(System.err);
                traceConsoleHandler = null;
            }
        } else {
            traceConsoleHandler = null;
        }
        // Make sure the old console handler is closed.
        if (null != oldTraceConsoleHandler) {
            oldTraceConsoleHandler.close();
        }
    }

    /**
     * Determines if the passed in values that were loaded by the root
     * tracer are sufficient for creating a file output for tracing. It
     * will create the file if necessary. It makes sure the file handler
     * exists if file tracing is enabled.
     *
     * @param traceFileFlag    Indicates whether or not the traces
     *                         should be output to a file.
     * @param traceFilename    The filename to which the tracing
     *                         entires should be written.
     * @param traceFileLimit   The size limit for the trace file.
     * @param traceFileCount   Max number of trace files to keep.
     * @param traceFileAppend  Indicates whether or not the original file
     *                         should be reset.
     */
    private void createFileHandler(boolean traceFileFlag, String traceFilename,
                                   String traceFileLimit, String traceFileCount,
                                   String traceFileAppend) {

        String value = null;
        Boolean append = null;
        boolean appendSet = false;
        // The configured file name is kept in the static field even when file tracing is turned
        // off.
        ESMTraceManager.traceFilename = traceFilename;

        // A file handler is created only when FileHandler is listed in trace.handlers and a file
        // pattern is configured.
        if (traceFileFlag && (null != ESMTraceManager.traceFilename)) {
            if (traceFileAppend != null) {
                value = traceFileAppend.trim();
                appendSet = true;
                // Any append text other than "true", ignoring case, parses to false, so the file
                // is truncated. When the property is absent, the FileHandler constructor without
                // the append flag is used.
                append = new Boolean(value);
            }
            // The size limit in bytes. A missing, negative or non-numeric value becomes 0, which
            // FileHandler treats as no limit.
            int bytesLimit = 0;
            try {
                if (traceFileLimit != null) {
                    bytesLimit = Integer.parseInt(traceFileLimit);
                    if (bytesLimit < 0) {
                        bytesLimit = 0;
                    }
                }
            } catch (NumberFormatException nfex) {
                // ignore it - just set to 0
            }

            // The number of rotating files. A missing, non-numeric or smaller value becomes 1; for
            // example, "0" gives a single file.
            int maxFiles = 1;
            try {
                if (traceFileCount != null) {
                    maxFiles = Integer.parseInt(traceFileCount);
                    if (maxFiles < 1) {
                        maxFiles = 1;
                    }
                }
            } catch (NumberFormatException nfex) {
                // ignore it - just set to 1
            }
            // Output tracing to the filename specified in the
            // configuration.
            try {
                // If the file cannot be opened, for example because of a bad pattern or directory,
                // the error is printed and file tracing is turned off by setting the handler to
                // null.
                if (appendSet) {
                    traceFileHandler = new FileHandler(
                        ESMTraceManager.traceFilename,
                        bytesLimit, maxFiles, append);
                } else {
                    traceFileHandler =
                        new FileHandler(ESMTraceManager.traceFilename,
                            bytesLimit, maxFiles);
                }
                traceFileHandler.setLevel(Level.ALL);
                traceFileHandler.setFormatter(traceSimpleFormatter);
            } catch (Exception ex) {
                System.err.println("ERROR: Creating trace FileHandler");
                ex.printStackTrace(System.err);
                traceFileHandler = null;
            }
        }

        // Make sure the old file handler is closed.
        if (null != oldTraceFileHandler) {
            // The old handler is closed even if the new one failed, so file output stops instead
            // of going to a stale handler.
            oldTraceFileHandler.close();
        }
    }

    /**
     * Sets the file and console handlers for the indicated logger
     * only if it is an ESM tracer, it then sets them to not use their
     * parents handlers.
     *
     * @param tracer The <CODE>Logger</CODE> to add file and console handlers.
     *
     * @return <CODE>ESMResult</CODE> that indicates whether or not
     *         setting the handlers was successful.  For example, if
     *         the handlers was not set because the passed in tracer was
     *         not a ESMTracer, then the return value will be
     *         ESMResult.FALSE.
     */
    public ESMResult setHandlers(Logger tracer) {
        // Only loggers named with the "trace." prefix are changed. A null tracer or a null logger
        // name would throw NullPointerException here.
        if (!tracer.getName().startsWith(TRACER_NAME_PREFIX)) {
            // This is not an ESM tracer.
            return ESMResult.FALSE;
        }
        // Existing handlers are all removed before the shared ones are added, so repeated
        // reconfiguration never stacks duplicate handlers.
        try {
            // Set the tracer to not use the parents handlers.
            tracer.setUseParentHandlers(false);
            // Now remove all the handlers from this tracer.
            Handler[] handlers = tracer.getHandlers();
            for (int index = 0; index < handlers.length; index++) {
                tracer.removeHandler(handlers[index]);
            }
            // Now add the new handlers
            if (null != traceFileHandler) {
                tracer.addHandler(traceFileHandler);
            }
            if (null != traceConsoleHandler) {
                tracer.addHandler(traceConsoleHandler);
            }
        } catch (SecurityException secEx) {
            System.err.println("ERROR: SecurityException updating the"
                + " tracing configuration.");
            secEx.printStackTrace(System.err);
            return ESMResult.FALSE;
        }
        return ESMResult.TRUE;
   }
}
