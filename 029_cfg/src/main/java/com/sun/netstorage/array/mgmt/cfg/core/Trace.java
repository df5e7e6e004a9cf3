package com.sun.netstorage.array.mgmt.cfg.core;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Trace is a static utility class that wraps around log4j to facilitate
 * easier code maintenance. <br>
 */
public class Trace {

    private static final Logger getLogger(Class clazz) {
        // log4j keeps one logger per class name, so repeated lookups return the same logger and
        // its configured level.
        return Logger.getLogger(clazz.getName());
    }

    /**
     * This method sets the root logger level.
     * @param level the name of the level, e.g. INFO, DEBUG
     * @return String - the string representation of the new logging level,
     * or null if the level name is not recognized.
     */
    public static String setLogLevel(String level) {
        // Level.toLevel falls back to DEBUG for names it does not know. The exact-match test below
        // tells a real request apart from that fallback.
        Level newLevel = Level.toLevel(level);

        // Unknown names map to a default level, so only accept an exact match.
        if (level != null && level.equalsIgnoreCase(newLevel.toString())) {
            try {
                Logger lg = Logger.getRootLogger();
                // Switching the root logger to INFO first ensures the announcement is written even
                // if the old level was WARN or higher. The requested level is applied afterwards.
                lg.setLevel(Level.INFO);
                lg.info(": new log level is [" + newLevel + "]");
                lg.setLevel(newLevel);
            } catch (Exception ee) {
                return null;
            }
            return newLevel.toString();
        } else {
            return null;
        }
    }

    /**
     * @param obj The object whose class logger is checked.
     * @return boolean    true if debugging is enabled.
     */
    public static boolean isTraceEnabled(final Object obj) {
        // This checks the logger of the object's runtime class, so subclasses are governed by
        // their own logger settings.
        return getLogger(obj.getClass()).isDebugEnabled();
    }

    /**
     * Get the log level for a particular class and return it as an integer.
     * @param clazz
     * @return The logging level of the class, or 0 if none is set.
     */
    public static int getLoggingLevel(final Class clazz) {
        Level l = getLogger(clazz).getLevel();

        // Only a level set directly on this logger counts. An inherited level is not considered
        // and gives 0.
        return l == null ? 0 : l.toInt();
    }

    /**
     *  Trace the start of a method.
     * @param clazz the calling object
     * @param method the method name
     */
    public static void methodBegin(Object clazz, String method) {
        methodBegin(clazz.getClass(), method);
    }

    /**
     *  Trace the start of a method.
     *
     * @param method the method name
     */
    public static void methodBegin(Class clazz, String method) {
        // These messages are logged at debug level, so they appear only when debug is enabled for
        // the class.
        getLogger(clazz).debug(method + ":" + "BEGIN");
    }

    /**
     *  Trace the end of a method.
     * @param clazz the calling object
     * @param method the method name
     */
    public static void methodEnd(final Object clazz, final String method) {
        getLogger(clazz.getClass()).debug(method + ":" + "END");
    }

    /**
     * Trace a constructor call.
     * @param clazz the constructed object
     */
     public static void constructor(final Object clazz) {
         getLogger(clazz.getClass()).debug("IN CONSTRUCTOR");
     }

    /**
     * Log a message and a throwable at debug level.
     * @param clazz  The source class
     * @param method The message.
     * @param throwable An instance of throwable.
     */
    public static void verbose(Class clazz, String method,
        Throwable throwable) {
        getLogger(clazz).debug(method, throwable);
    }

    /**
     * Log a message and a throwable at debug level.
     * @param objectClass  The source object
     * @param method The message.
     * @param throwable An instance of throwable.
     */
    public static void verbose(final Object objectClass, final String method,
        final Throwable throwable) {
        getLogger(objectClass.getClass()).debug(method, throwable);
    }

    /**
     * Log a message at debug level.
     * @param objectClass The source object
     * @param method The method name
     * @param message The message
     */
    public static void verbose(final Object objectClass, final String method,
        final String message) {
        verbose(objectClass.getClass(), method, message);
    }

    /**
     * Log a message at debug level.
     * @param clazz The source class
     * @param method The method name
     * @param message The message
     */
    public static void verbose(final Class clazz, final String method,
        final String message) {
        getLogger(clazz).debug(method + ":" + message);
    }

    /**
     * Trace the throwable.
     * @param clazz  The source class
     * @param message The message
     * @param th The throwable
     */
    public static void debug(Class clazz, String message, Throwable th) {
        getLogger(clazz).debug(message, th);
    }

    /**
     * Trace the throwable.
     * @param objectClass The source object
     * @param message The message
     * @param th The throwable
     */
    public static void debug(final Object objectClass, final String message,
        final Throwable th) {
        getLogger(objectClass.getClass()).debug(message, th);
    }

    /**
     * Trace the passed string.
     * @param obj The loggable object
     * @param method The method name.
     * @param message The message
     */
    public static void debug(final Object obj, final String method,
    final String message) {
        // This delegates to verbose, so the output is still at debug level with a "method:message"
        // format.
        verbose(obj.getClass(), method, message);
    }

    /**
     * Trace the passed string.
     * @param clazz  The source class
     * @param method  The method name.
     * @param message The message
     */
    public static void debug(final Class clazz, final String method,
        final String message) {
        getLogger(clazz).debug(method + ":" + message);
    }

    /**
     * Log a message and a throwable at info level.
     * @param clazz The source class
     * @param message The message
     * @param th The throwable
     */
     public static void info(final Class clazz, final String message,
         final Throwable th) {
         getLogger(clazz).info(message, th);
     }

    /**
     * Log a message and a throwable at info level.
     * @param objectClass  The source object
     * @param message The message
     * @param th The throwable
     */
    public static void info(final Object objectClass, final String message,
        final Throwable th) {
        getLogger(objectClass.getClass()).info(message, th);
    }

    /**
     * Log a message at info level.
     * @param objectClass The source object
     * @param method The method name
     * @param message The message
     */
    public static void info(final Object objectClass, final String method,
        final String message) {
        info(objectClass.getClass(), method, message);
    }

    /**
     * Info-level counterpart of the debug overloads. It writes "method:message" to the class
     * logger.
     */
    public static void info(final Class clazz, final String method,
        final String message) {
        getLogger(clazz).info(method + ":" + message);
    }

    /**
     * Log a message and a throwable at warn level.
     * @param clazz The source class
     * @param message The message
     * @param obj The throwable
     */
    public static void warn(final Class clazz,
        final String message, final Throwable obj) {
        getLogger(clazz).warn(message, obj);
    }

    /**
     * Log a message and a throwable at warn level.
     * @param objectClass the loggable object
     * @param message The message
     * @param obj The throwable
     */
    public static void warn(final Object objectClass,
        final String message, final Throwable obj) {
        getLogger(objectClass.getClass()).warn(message, obj);
    }

    /**
     * Log a message at warn level.
     * @param clazz the source class
     * @param method The method name
     * @param message The message
     */
    public static void warn(final Class clazz, final String method,
        final String message) {
        getLogger(clazz).warn(method + ":" + message);
    }

    /**
     * Log a message at warn level.
     * @param objectClass the loggable object
     * @param method The method name
     * @param message The message
     */
    public static void warn(final Object objectClass, final String method,
        final String message) {
        warn(objectClass.getClass(), method, message);
    }

    /**
     * Log a message at error level.
     * @param objectClass  The loggable object
     * @param method The method name
     * @param message  The message
     */
    public static void error(final Object objectClass, final String method,
        final String message) {
        error(objectClass.getClass(), method, message);
    }

    /**
     * Log a message at error level.
     * @param clazz The source class
     * @param method The method name
     * @param message The message
     */
    public static void error(final Class clazz, final String method,
        final String message) {
        getLogger(clazz).error(method + ":" + message);
    }

    /**
     * Log a {@code ConfigMgmtException}.
     * @param clazz The source class
     * @param cme The exception
     */
    public static void error(final Class clazz,
        final ConfigMgmtException cme) {
        // No extra message is written. Only the exception's banner block is logged.
        error(clazz, null, cme);
    }

    /**
     * Log a {@code ConfigMgmtException}.
     * @param objectClazz The source object
     * @param cme The exception
     */
    public static void error(final Object objectClazz,
        final ConfigMgmtException cme) {
        error(objectClazz.getClass(), null, cme);
    }

    /**
     * Log a {@code ConfigMgmtException} with an optional message.
     * @param clazz The source class
     * @param message additional message to accompany the exception; may be null
     * @param cme The exception
     */
    public static void error(final Class clazz, final String message,
        final ConfigMgmtException cme) {
        if (message != null){
            getLogger(clazz).error(message);
        }
        getLogger(clazz).error(
            "ConfigMgmtException stack and context listed below ****");
        // Only toString is logged here. No stack trace is passed to log4j.
        getLogger(clazz).error(cme.toString());
        getLogger(clazz).error("Tracing completed ****");
    }

    /**
     * Log a {@code ConfigMgmtException} with an optional message.
     * @param objectClazz The source object
     * @param message additional message to accompany the exception; may be null
     * @param cme The exception
     */
    public static void error(final Object objectClazz, final String message,
        final ConfigMgmtException cme) {
        error(objectClazz.getClass(), message, cme);
    }

    /**
     * Log a throwable.
     * @param clazz The source class
     * @param t The throwable
     */
    public static void error(final Class clazz, final Throwable t) {
        error(clazz, null, t);
    }

    /**
     * Log a throwable.
     * @param objectClazz The source object
     * @param t The throwable
     */
    public static void error(final Object objectClazz, final Throwable t) {
        error(objectClazz.getClass(), null, t);
    }

    /**
     * Log a throwable with its stack trace and an optional message.
     * @param clazz The source class
     * @param message additional message to accompany the stack trace; may be null
     * @param t The throwable
     */
    public static void error(final Class clazz, final String message,
        final Throwable t) {
        // A ConfigMgmtException first gets its toString block from the overload above. The generic
        // block with message and stack trace follows, so it is logged in both forms.
        if (t instanceof ConfigMgmtException){
            error(clazz, message, (ConfigMgmtException)t);
        }
        if (message != null){
            getLogger(clazz).error(message);
        }
        getLogger(clazz).error(
            "Exception Message:" + t.getMessage());
        // Passing t to log4j writes the full stack trace after this banner.
        getLogger(clazz).error(
            "Exception stack and context listed below ****", t);
        getLogger(clazz).error("Tracing completed ****");
    }

    /**
     * Log a throwable with its stack trace and an optional message.
     * @param objectClazz The source object
     * @param message additional message to accompany the stack trace; may be null
     * @param t The throwable
     */
    public static void error(final Object objectClazz, final String message,
        final Throwable t) {
        error(objectClazz.getClass(), message, t);
    }
}
