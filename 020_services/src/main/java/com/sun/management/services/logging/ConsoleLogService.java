package com.sun.management.services.logging;

import com.sun.management.services.common.ConsoleConfiguration;
import com.sun.management.services.common.Debug;

import java.util.logging.Filter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class provides central access to the console loggers.  There are
 * exactly two loggers - Console logger and Debug logger.
 * <p>
 * The console logger provides standard log access.  The properties
 * used for this logger are:
 *      logging.default.handler
 *      logging.default.resource
 *      logging.default.level
 *      logging.default.filter
 * <p>
 * The defaults as specified in the above property names
 * are used when the property is not specified.
 * <p>
 * The debug logger uses the debug trace handler to provide
 * debug tracing into the JDK based console handlers.  The properties
 * used for this logger are:
 *      logging.debug.level
 * <p>
 * The defaults as specified in the above property names
 * are used when the property is not specified.
 */
public final class ConsoleLogService {

    private static final String CONSOLE_LOG_NAME = "webconsole.log";

    private static final String DEBUG_LOG_NAME = "webconsole.debug";

    private static final String DEFAULT_HANDLER_CLASS =
        "com.sun.management.services.logging.ConsoleDebugHandler";

    private static final String DEFAULT_RESOURCE_BUNDLE =
        "com.sun.management.services.logging.resources.Resources";

    private static final String DEFAULT_LEVEL = "info";

    private static final String DEBUG_HANDLER_CLASS =
        "com.sun.management.services.logging.ConsoleDebugHandler";

    private static final String DEBUG_LEVEL = "severe";

    private static final String DEFAULT_HANDLER_CLASS_PROP =
        "logging.default.handler";

    private static final String DEFAULT_RESOURCE_BUNDLE_PROP =
        "logging.default.resource";

    private static final String DEFAULT_LEVEL_PROP =
        "logging.default.level";

    private static final String DEFAULT_FILTER_CLASS_PROP =
        "logging.default.filter";

    private static final String DEBUG_LEVEL_PROP =
        "logging.debug.level";

    private static final String LEVEL_SEVERE = "severe";

    private static final String LEVEL_WARNING = "warning";

    private static final String LEVEL_INFO = "info";

    private static final String LEVEL_OFF = "off";

    private static final String LEVEL_ALL = "all";

    private static final String FILTER_CLASS_NONE = "none";

    private static volatile boolean init = false;

    private static Handler dfltHandler = null;

    private static Level dfltLevel;

    private static String dfltBundleName = null;

    private static Filter dfltFilter = null;

    private static Handler debugHandler = null;

    private static Level debugLevel;


    /**
     * Returns the console logger.
     */
    public static Logger getConsoleLogger() {

        if (!init)
            initialize();

        // getAnonymousLogger returns a new logger on every call, so each caller gets its own
        // logger with the shared handler, level and filter. Anonymous loggers have the root logger
        // as parent, so records may also reach root handlers.
        Logger logger = Logger.getAnonymousLogger(dfltBundleName);
        logger.addHandler(dfltHandler);
        logger.setLevel(dfltLevel);
        logger.setFilter(dfltFilter);

        return (logger);
    }

    /**
     * Returns the debug logger.
     */
    public static Logger getDebugLogger() {

        if (!init)
            initialize();

        Logger logger = Logger.getAnonymousLogger();
        logger.addHandler(debugHandler);
        logger.setLevel(debugLevel);

        return (logger);
    }

    ///////////////////// private routines ////////////////////////////////////

    /**
     * Initialize the console log service.
     */
    private static synchronized void initialize() {
        if (init)
            return;
        String key;
        String val;

        // Create default handler and level
        key = DEFAULT_HANDLER_CLASS_PROP;
        val = ConsoleConfiguration.getProperty(key);
        if (val == null)
            val = DEFAULT_HANDLER_CLASS;
        // A class that is not a Handler makes this cast throw ClassCastException.
        dfltHandler = (Handler) createInstance(val);
        // A configured handler that cannot be created falls back to the default class. There is no
        // retry when the configured name already is the default.
        if ((dfltHandler == null) && (!val.equals(DEFAULT_HANDLER_CLASS))) {
            dfltHandler = (Handler) createInstance(DEFAULT_HANDLER_CLASS);
        }

        key = DEFAULT_LEVEL_PROP;
        val = ConsoleConfiguration.getProperty(key);
        dfltLevel = createLevel(val, DEFAULT_LEVEL);

        key = DEFAULT_RESOURCE_BUNDLE_PROP;
        val = ConsoleConfiguration.getProperty(key);
        if (val == null)
            dfltBundleName = DEFAULT_RESOURCE_BUNDLE;
        else
            dfltBundleName = val;

        key = DEFAULT_FILTER_CLASS_PROP;
        val = ConsoleConfiguration.getProperty(key);
        // An absent value or "none" leaves the filter null, so no filtering is applied.
        if ((val != null) && (!val.equalsIgnoreCase(FILTER_CLASS_NONE)))
            dfltFilter = (Filter) createInstance(val);

        // Create debug handler and level
        key = DEBUG_LEVEL_PROP;
        val = ConsoleConfiguration.getProperty(key);
        debugLevel = createLevel(val, DEBUG_LEVEL);

        // The debug handler class is fixed, not configurable. It is the same class as the default
        // handler but a separate instance.
        debugHandler = (Handler) createInstance(DEBUG_HANDLER_CLASS);

        // Set last, so an exception partway through leaves init false and the next logger request
        // runs initialization again.
        init = true;
    }


    /**
     * Creates an instance of the desired class.
     */
    private static Object createInstance(String handler) {

        Object h = null;

        try {
            // The class needs a public no-argument constructor. Any failure returns null after a
            // level-1 trace.
            h = (Object) Class.forName(handler).newInstance();
        } catch (Exception e) {
            Debug.trace1("Log: error creating instance of class: " +
                    handler + "  Error: " + e.getMessage());
        }

        return (h);
    }


    /**
     * Creates a level from a string.
     */
    private static Level createLevel(String lvl, String dflt) {

        // Null or blank uses the given default name. Matching ignores case, so "Warning" gives
        // Level.WARNING.
        if ((lvl == null) || (lvl.trim().length() == 0))
            lvl = dflt;

        Level level = null;

        if (lvl.equalsIgnoreCase(LEVEL_SEVERE)) {
            level = Level.SEVERE;
        } else if (lvl.equalsIgnoreCase(LEVEL_WARNING)) {
            level = Level.WARNING;
        } else if (lvl.equalsIgnoreCase(LEVEL_INFO)) {
            level = Level.INFO;
        } else if (lvl.equalsIgnoreCase(LEVEL_ALL)) {
            level = Level.ALL;
        } else if (lvl.equalsIgnoreCase(LEVEL_OFF)) {
            level = Level.OFF;
        }

        // Any other name, such as "fine", maps to Level.OFF and silences the logger.
        if (level == null)
            level = Level.OFF;

        return (level);
    }
}
