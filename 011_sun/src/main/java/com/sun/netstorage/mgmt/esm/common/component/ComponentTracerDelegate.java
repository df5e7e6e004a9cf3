/*
 * Builds one trace logger per component at construction and forwards entry, exit, throw and
 * leveled messages to it; every call does nothing when no logger was made. The logger is first
 * sought from an external trace facility found by reflection. Failing that, it is created only
 * when the "component.trace" regular expression matches "trace." followed by the component package
 * name. Configuration comes from the supplied Properties, with system properties as the fallback.
 * Level names are turned into java.util.logging levels through a lazily filled static table, and
 * one static handler is shared by every logger this class sets up.
 */
package com.sun.netstorage.mgmt.esm.common.component;

import com.sun.netstorage.mgmt.component.trace.StackTrace;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Properties;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.regex.Pattern;

/**
 * Helper class for distributed instrumentation.
 *
 * 
 */
public class ComponentTracerDelegate
    extends AbstractComponentDelegate
    implements ComponentTracer {

    private static final String SCCS_ID = "@(#)ComponentTracerDelegate.java 1.3   03/11/15 SMI";

    /**
     * Prefix all trace package domains with this string.
     * 
     */
    public static final String TRACE_PACKAGE_PREFIX = "trace.";

    /**
     * Configuration flag to enable/disable tracing via standard RE.
     */
    public static final String TRACE_EXPRESSION_PROPERTY = "component.trace";

    /**
     * Configuration flag to specify tracing output file.
     * Note the log file is subject to automatic rollover.
     */
    public static final String TRACE_FILE_PROPERTY = "component.traceFile";

    /**
     * Configuration flag to specify tracing level from enabled
     * components.
     */
    public static final String TRACE_LEVEL_PROPERTY = "component.traceLevel";

    /**
     * Configuration differed trace level -- trace anything that's enabled.
     */
    public static final String TRACE_LEVEL_DEFAULT = "all";

    /**
     * Limit size of trace file to 500K for automatic rotation.
     */
    private static final int TRACE_FILE_LIMIT = 500000;
    /**
     * Limit number of trace files for automatic rotation.
     */
    private static final int TRACE_FILE_COUNT = 10;

    /**
     * These classes are looked up by reflection in getTraceFacilityLogger. When they are absent,
     * the lookup fails quietly and local configuration is used.
     */
    private static final String TRACE_FACILITY_INTERFACE_NAME = "org.mellenor.project.component.TraceFacility";
    private static final String TRACE_FACILITY_SINGLETON_NAME = "org.mellenor.project.component.TraceFacility$Singleton";

    /**
     * Map trace level names to logger levels.
     */
    private static final HashMap ourLevelMap = new HashMap();

    /**
     * Cached class object for java.lang.Package.
     */
    static Class packageClass;


    /**
     * Lookup internal logger level
     *
     * @param theLevel map key.
     * @return mapped level, if any.
     */
    private static synchronized Level getLevel(String theLevel) {
        // Keys are stored in lower case and the argument is lower-cased, so "DEBUG" finds FINE.
        String key = theLevel.toLowerCase();
        // Filled lazily on the first lookup; the check and the fill are synchronized.
        if (ourLevelMap.size() == 0) {
            initLevelMap();
        }
        return (Level) ourLevelMap.get(key);
    }

    /**
     * Local configuration corresponding to the "component.traceLevel" property.
     *
     * <p>Log Level	Config	Level		Description<br/>
     * Severe		error	<br/>
     * Warning		warning	<br/>
     * Info		default	<br/>
     * Config		config	<br/>
     * Fine			debug<br/>
     * Finer		methods<br/>
     * Finest		verbose	<br/></p>
     */
    private static void initLevelMap() {
        // Every java.util.logging level from SEVERE to FINEST is reachable under its own name and
        // under one alias, except CONFIG, which has none.
        ourLevelMap.put("severe", Level.SEVERE);
        ourLevelMap.put("error", Level.SEVERE);

        ourLevelMap.put("warning", Level.WARNING);
        ourLevelMap.put("warn", Level.WARNING);

        ourLevelMap.put("info", Level.INFO);
        ourLevelMap.put("default", Level.INFO);

        ourLevelMap.put("config", Level.CONFIG);

        ourLevelMap.put("fine", Level.FINE);
        ourLevelMap.put("debug", Level.FINE);

        ourLevelMap.put("finer", Level.FINER);
        ourLevelMap.put("methods", Level.FINER);

        ourLevelMap.put("finest", Level.FINEST);
        ourLevelMap.put("verbose", Level.FINEST);
    }


    /**
     * Parses a trace level specification into corresponding
     * internal representation.
     *
     * @see #initLevelMap
     * @param theLevel
     */
    public static Level parseLevel(String theLevel) {
        // A null, empty or unknown name yields Level.ALL, which traces everything. For example,
        // "methods" gives FINER, while "bogus" gives ALL.
        Level level = Level.ALL;
        if ((theLevel != null) && (theLevel.length() > 0)) {
            level = getLevel(theLevel);
            if (level == null) {
                level = Level.ALL;
            }
        }
        return level;
    }

    /**
     * Common logging handler.
     */
    private static Handler ourHandler = null;

    /**
     * Only the first call creates the handler. Later calls return the same handler and ignore
     * their arguments, so the first logger's file name and level apply to all loggers.
     */
    private static synchronized Handler getHandler(String traceFileName, Level traceLevel) {
        if (ourHandler == null) {
            if ((traceFileName != null) && (traceFileName.length() > 0)) {
                try {
                    // Rotates across 10 files of about 500000 bytes each. If the file cannot be
                    // opened, output goes to the console instead.
                    ourHandler = new FileHandler(
                            traceFileName,
                            TRACE_FILE_LIMIT,
                            TRACE_FILE_COUNT);
                } catch (IOException ioe) {
                    ourHandler = new ConsoleHandler();
                }
            } else {
                ourHandler = new ConsoleHandler();
            }
            if (ourHandler != null) {
                // Because the shared handler takes the first trace level, records below that level
                // are dropped here even if a later logger is set lower.
                ourHandler.setLevel(traceLevel);
                ourHandler.setFilter(null);  // don't filter records
                ourHandler.setFormatter(new SimpleFormatter());
            }
        }
        return ourHandler;
    }

    /**
     * Implementation:
     *
     * @param theComponentClass root class of trace hierarchy
     */
    public ComponentTracerDelegate(Class theComponentClass, Properties theConfig) {
        super(theComponentClass);
        if (theConfig == null) {
            // A null configuration means the system properties object is used directly.
            theConfig = System.getProperties();
        }
        myConfig = theConfig;
        // The logger is fixed during construction, so property changes made afterwards do not
        // affect this instance.
        myLogger = createLogger();
    }

    public ComponentTracerDelegate(Class theComponentClass) {
       this(theComponentClass, null);
    }

    /**
     * Custom configuration supplied via
     * {@link #ComponentTracerDelegate(java.lang.Class, java.util.Properties)}.
     */
    private final Properties myConfig;

    /**
     *
     * @return configuration properties for this tracer instance.
     */
    protected final Properties getConfig() {
        return myConfig;
    }

    protected final String getConfigProperty(String key, String defaultValue) {
        // The default is passed to this first lookup, so the system-property fallback is reached
        // only when the default itself is null. With the non-null level default "all", system
        // properties are never consulted for the level key.
        String value = getConfig().getProperty(key, defaultValue);
        if (value == null) {
            value = System.getProperty(key, defaultValue);
        }
        return value;
    }

    protected final String getTraceExpressionProperty() {
        return getConfigProperty(TRACE_EXPRESSION_PROPERTY, null);
    }

    protected final String getTraceFileProperty() {
        return getConfigProperty(TRACE_FILE_PROPERTY, null);
    }

    protected final String getTraceLevelProperty() {
        return getConfigProperty(TRACE_LEVEL_PROPERTY, TRACE_LEVEL_DEFAULT);
    }

    /**
     * Trace logger, or null when tracing is disabled.
     */
    private final Logger myLogger;

    /**
     *
     * @return name of logging domain.
     */
    private String getLoggerPackageName() {
        // Example: a component in package a.b gets the domain "trace.a.b", which is the string the
        // trace expression must match.
        return TRACE_PACKAGE_PREFIX + getComponentPackageName();
    }

    private String getLoggerClassName() {
        return getComponentBasename();
    }


    private Logger createLogger() {
        // An externally provided logger takes precedence; a local one is built only when that
        // lookup yields null.
        Logger logger = getTraceFacilityLogger();
        if (logger == null) {
            logger = createLoggerFromScatch();
        }
        return logger;
    }

    private Logger createLoggerFromScatch() {
        Logger logger = null;
        String traceExpression = getTraceExpressionProperty();
        if (traceExpression != null) {
            // The expression must match the whole domain, not a substring. For example,
            // "trace\..*" enables every component, while "trace.a.b" enables only that package. An
            // invalid expression throws PatternSyntaxException out of the constructor.
            Pattern pattern = Pattern.compile(traceExpression);
            String packageName = getLoggerPackageName();
            if (pattern.matcher(packageName).matches()) {
                // Loggers with the same name are shared, so a second component in the same package
                // receives the logger already configured here.
                logger = Logger.getLogger(packageName);
                if (logger != null) {
                    Handler[] handlers = logger.getHandlers();
                    //  ensure handlers are only initialized once.
                    if (handlers.length == 0) {
                        String traceFileName = getTraceFileProperty();
                        // With no level property, the default "all" parses to Level.ALL.
                        Level traceLevel = parseLevel(getTraceLevelProperty());
                        Handler handler = getHandler(traceFileName, traceLevel);
                        if (handler != null) {
                            logger.addHandler(handler);
                            logger.setLevel(traceLevel);
                            logger.setFilter(null);  // don't filter logs
                            // Parent handlers are turned off so trace records reach only the
                            // shared trace handler and are not also passed to the root logger's
                            // handlers.
                            logger.setUseParentHandlers(false);
                        }
                    }
                }
            }
        }
        // The result is null when the trace expression is unset or does not match, and that
        // disables tracing for this component.
        return logger;
    }

    private Logger getTraceFacilityLogger() {
        Logger jiniLogger = null;
        try {
            // Calls the static get() on the singleton class. If that returns an instance,
            // getTracer(Package) is called on it with this component's package.
            Class jiniClass = Class.forName(TRACE_FACILITY_SINGLETON_NAME);
            Method jiniGetter = jiniClass.getDeclaredMethod("get");
            Object jiniInstance = jiniGetter.invoke(null);
            if (jiniInstance != null) {
                jiniClass = Class.forName(TRACE_FACILITY_INTERFACE_NAME);
                // The Package class object is cached in the static packageClass field the first
                // time it is needed.
                jiniGetter = jiniClass.getMethod("getTracer", new Class[]{packageClass == null ? (packageClass = loadClass("java.lang.Package")) : packageClass});
                Object jiniTracer = jiniGetter.invoke(jiniInstance, new Object[]{getComponentPackage()});
                // The facility's return value serves only as a signal. The logger itself comes
                // from the LogManager by trace domain name and is null if no logger with that name
                // is registered yet.
                if (jiniTracer != null) {
                    String loggerDomain = getLoggerPackageName();
                    LogManager logManager = LogManager.getLogManager();
                    jiniLogger = logManager.getLogger(loggerDomain);
                }
            }
        } catch (Exception innocuous) {
            // forget reporting errors -- logger will be made elsewhere.
        }
        // Any failure along the reflective chain leaves this null, so createLogger falls back to
        // local configuration.
        return jiniLogger;
    }

    protected final boolean hasLogger() {
        return myLogger != null;
    }

    protected final boolean isLoggable(Level theLevel) {
        // When tracing is disabled this is false, so every isTrace* query reports false.
        return (myLogger != null) && getLogger().isLoggable(theLevel);
    }

    protected final Logger getLogger() {
        return myLogger;
    }


    /**
     * Implementation:
     */
    public final String traceEntry(String theMethod) {
        Contract.requires(theMethod != null, "theMethod != null");
        if (hasLogger()) {
            // Logger.entering records at FINER, so entry and exit records appear only when the
            // logger level admits FINER.
            getLogger().entering(getLoggerClassName(), theMethod);
        }
        // The method name is returned unchanged whether or not tracing is on.
        return theMethod;
    }


    /**
     * Implementation:
     */
    public final String traceEntry(String theMethod, Object theArg) {
        Contract.requires(theMethod != null, "theMethod != null");
        if (hasLogger()) {
            getLogger().entering(getLoggerClassName(),
                    theMethod,
                    theArg);
        }
        return theMethod;
    }


    /**
     * Implementation:
     */
    public final String traceEntry(String theMethod, Object[] theArguments) {
        Contract.requires(theMethod != null, "theMethod != null");
        if (hasLogger()) {
            getLogger().entering(getLoggerClassName(),
                    theMethod,
                    theArguments);
        }
        return theMethod;
    }


    /**
     * Overridden:
     */
    public final void traceReturn(String theMethod) {
        // The string "void" is passed as the result, so the exit record still carries a value.
        traceReturn(theMethod, "void");
    }


    /**
     * Implementation:
     */
    public final void traceReturn(String theMethod, Object theResult) {
        Contract.requires(theMethod != null, "theMethod != null");
        if (hasLogger()) {
            getLogger().exiting(getLoggerClassName(),
                    theMethod,
                    theResult);
        }
    }


    /**
     * Implementation:
     */
    public final void traceThrow(String theMethod, Throwable theException) {
        Contract.requires(theMethod != null, "theMethod != null");
        Contract.requires(theException != null, "theCause != null");
        if (hasLogger()) {
            // throwing records at FINER. A separate FINEST record with the full stack text from
            // StackTrace.asString is added only when FINEST is loggable.
            getLogger().throwing(getLoggerClassName(),
                    theMethod,
                    theException);
            if (isTraceFinest()) {
                String text = StackTrace.asString(theException);
                getLogger().logp(Level.FINEST,
                        getLoggerClassName(),
                        theMethod,
                        text);
            }
        }
    }


    /**
     * Implementation:
     */
    public final void traceError(String theMethod, String theError) {
        Contract.requires(theMethod != null, "theMethod != null");
        if (hasLogger()) {
            // This and the following message methods pass the component base name as the source
            // class along with the caller's method name, and they do nothing without a logger.
            getLogger().logp(Level.SEVERE,
                    getLoggerClassName(),
                    theMethod,
                    theError);
        }
    }


    /**
     * Implementation:
     */
    public final void traceWarning(String theMethod, String theWarning) {
        if (hasLogger()) {
            getLogger().logp(Level.WARNING,
                    getLoggerClassName(),
                    theMethod,
                    theWarning);
        }
    }


    /**
     * Implementation:
     */
    public final void traceInfo(String theMethod, String theInfo) {
        if (hasLogger()) {
            getLogger().logp(Level.INFO,
                    getLoggerClassName(),
                    theMethod,
                    theInfo);
        }
    }


    /**
     * Implementation:
     */
    public final void traceConfig(String theMethod, String theConfig) {
        if (hasLogger()) {
            getLogger().logp(Level.CONFIG,
                    getLoggerClassName(),
                    theMethod,
                    theConfig);
        }
    }

    /**
     * Implementation:
     */
    public final void traceFine(String theMethod, String theDebug) {
        if (hasLogger()) {
            getLogger().logp(Level.FINE,
                    getLoggerClassName(),
                    theMethod,
                    theDebug);
        }
    }


    /**
     * Implementation:
     */
    public final void traceFiner(String theMethod, String theDebug) {
        if (hasLogger()) {
            getLogger().logp(Level.FINER,
                    getLoggerClassName(),
                    theMethod,
                    theDebug);
        }
    }


    /**
     * Implementation:
     */
    public final void traceFinest(String theMethod, String theDebug) {
        if (hasLogger()) {
            getLogger().logp(Level.FINEST,
                    getLoggerClassName(),
                    theMethod,
                    theDebug);
        }
    }


    /**
     * Overridden:
     */
    public final boolean isTraceError() {
        // Each isTrace* check uses the same level that its matching trace method logs at.
        return isLoggable(Level.SEVERE);
    }


    /**
     * Overridden:
     */
    public final boolean isTraceWarning() {
        return isLoggable(Level.WARNING);
    }


    /**
     * Overridden:
     */
    public final boolean isTraceInfo() {
        return isLoggable(Level.INFO);
    }


    /**
     * Overridden:
     */
    public final boolean isTraceConfig() {
        return isLoggable(Level.CONFIG);
    }


    /**
     * Overridden:
     */
    public final boolean isTraceFine() {
        return isLoggable(Level.FINE);
    }


    /**
     * Overridden:
     */
    public final boolean isTraceFiner() {
        return isLoggable(Level.FINER);
    }


    /**
     * Overridden:
     */
    public final boolean isTraceFinest() {
        return isLoggable(Level.FINEST);
    }

   /**
    * Turns a missing class into NoClassDefFoundError. Here it is used only to load
    * java.lang.Package.
    */
   static Class loadClass(String theClass) {
      try {
         return Class.forName(theClass);
      } catch (ClassNotFoundException imposible) {
         throw new NoClassDefFoundError(imposible.getMessage());
      }
   }
}
