/*
 * Static front end for the operator log, which is the log4j logger named "RRMLogger", paired with
 * the per-class trace loggers that RRMTrace exposes. The static block reads the level configured
 * on RRMLogger and switches it off when none is set; logLevel caches that level, and isEnabled and
 * doLog test against the cache instead of asking log4j again. Every doLog overload ends in the
 * five-argument form, which asks ExceptionUtil for the key's severity, writes a localized message
 * to the operator log when the cached level allows it, and writes an English copy plus any
 * throwable or RRMException message to the caller's trace logger.
 */
package com.sun.netstorage.mgmt.rrm.shared.logging;

import com.sun.netstorage.mgmt.rrm.shared.exception.ExceptionUtil;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.util.List;
import java.util.Locale;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class RRMLog {



    private static Logger logger;

    private static String loggerName = "RRMLogger";
    /**
     * Cached copy of RRMLogger's level; only setLogLevel refreshes it, so level changes made
     * straight on the logger are not seen here.
     */
    private static Level logLevel;


    private RRMLog () {
    }

    static {
        logger = Logger.getLogger (loggerName);
        // log4j's getLevel returns only a level set on this logger itself, not an inherited one,
        // so null means the file sets no level for RRMLogger.
        logLevel = logger.getLevel();

        // If no level is configured for the logger, turn it off
        if (logLevel == null) {
            // OFF is log4j's highest level, so ERROR, WARN and INFO all fail the isGreaterOrEqual
            // checks and the operator log stays silent.
            setLogLevel (Level.OFF);
        }
    }

    /**
    * return current level
    * @return &nbsp;Level
    */
    public static Level getLogLevel() {
        return logLevel;
    }

    /**
     * True when the given level is at or above the cached level; with WARN cached, ERROR gives
     * true and INFO gives false.
     */
    public static boolean isEnabled (Level level) {
        if (level.isGreaterOrEqual (logLevel)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts only ALL, INFO, WARN, ERROR and OFF, compared by identity; DEBUG or FATAL are traced
     * as invalid and give null.
     */
    public static Level setLogLevel (Level level) {

        // First check if the level is valid or not
        if (level == Level.ALL ||
            level == Level.INFO ||
            level == Level.WARN ||
            level == Level.ERROR ||
            level == Level.OFF) {

            // Now lets switch ot setting level
            try {

                RRMTrace.info (
                    RRMLog.class,
                    "New log level is [" + level.toString() + "]");

                logger.setLevel (level);
                // Reads the level back from the logger so the cache matches what log4j now holds.
                logLevel = logger.getLevel();
                return level;

            } catch (Exception e) {
                RRMTrace.warn (
                    RRMLog.class,
                    "Exception while setting log level",
                    e);
                return null;
            }

        // Incase they passed in an invalid value for level
        } else {
            RRMTrace.info (
                RRMLog.class,
                "Trying to set an invalid log level " +
                    "[" + level.toString() + "]");
            return null;
        }
    }

    /**
     * A null object is dropped silently; otherwise this goes on with no throwable.
     */
    public static void doLog (
        Object object, String key, List messageArgs) {

        if (null == object) {
            return;
        } else {
            doLog (object, key, messageArgs, null);
        }
    }

    public static void doLog (
        Object object, String key, List messageArgs, Throwable ex) {

        String exceptionMessage = null;

        if (null == object) {
            return;
        } else {

            // An RRMException's own message is passed along as an extra line for the trace log.
            if (object instanceof RRMException) {
                exceptionMessage = ((RRMException) object).getMessage();
            }

            // The object's class picks the trace logger that receives the messages.
            doLog (object.getClass(),
                key, exceptionMessage, messageArgs, ex);
        }
    }

    public static void doLog (
        Class clazz, String key, List messageArgs) {
        doLog (clazz, key, messageArgs, null);
    }

    public static void doLog (
        Class clazz, String key, List messageArgs, Throwable throwable) {
            doLog (clazz, key, null, messageArgs, throwable);
    }

    public static void doLog (
        Class clazz, String key, String exceptionMessage, List messageArgs,
        Throwable throwable) {

        // A null class is ignored silently, while a null key is reported on RRMLog's own trace
        // logger.
        if (null == clazz) {
            return;

        } else if (null == key) {

            RRMTrace.warn (
                RRMLog.class,
                "A null key was passed in for logging from " +
                    clazz.toString(),
                null);
            return;

        } else {

            // Now, we do the actual logging; severity 3 = error, 2 = warning, 1 = info
            int severity = ExceptionUtil.getDRMExceptionSeverity (key);

            if (severity == 3) {
                // The operator log uses the default-locale message, while the trace copy below is
                // always built in English.
                if (Level.ERROR.isGreaterOrEqual (logLevel)) {
                    // Log into the operator log
                    String message =
                        ExceptionUtil.getLocalizedMessage (key, messageArgs);
                    logger.error (message);
                }

                // Log into the trace log if it is enabled for this level
                if (RRMTrace.isEnabled (clazz, Level.ERROR)) {
                    RRMTrace.error (
                        clazz,
                        ExceptionUtil.getLocalizedMessage (
                            key,
                            messageArgs,
                            Locale.ENGLISH),
                        throwable);
                    // Null when the source was not an RRMException; RRMTrace.error skips a null
                    // message, so then nothing extra is written.
                    RRMTrace.error (clazz, exceptionMessage, null);
                }
            } else if (severity == 2) {
                if (Level.WARN.isGreaterOrEqual (logLevel)) {
                    // Log into the operator log
                    String message =
                        ExceptionUtil.getLocalizedMessage (key, messageArgs);
                    logger.warn (message);
                }

                // Log into the trace log if it is enabled for this level
                if (RRMTrace.isEnabled (clazz, Level.WARN)) {
                    RRMTrace.warn (
                        clazz,
                        ExceptionUtil.getLocalizedMessage (
                            key,
                            messageArgs,
                            Locale.ENGLISH),
                        throwable);
                    RRMTrace.warn (clazz, exceptionMessage, null);
                }

            } else if (severity == 1) {
                if (Level.INFO.isGreaterOrEqual (logLevel)) {
                    // Log into the operator log
                    String message =
                        ExceptionUtil.getLocalizedMessage (key, messageArgs);
                    logger.info (message);
                }

                // Log into the trace log if it is enabled for this level
                if (RRMTrace.isEnabled (clazz, Level.INFO)) {
                    // The info branch passes no throwable to the trace log, unlike the error and
                    // warning branches.
                    RRMTrace.info (
                        clazz,
                        ExceptionUtil.getLocalizedMessage (
                            key,
                            messageArgs,
                            Locale.ENGLISH));
                    RRMTrace.info (clazz, exceptionMessage);
                }
            } else {
                // Warn about an invalid resource key format
                RRMTrace.warn (RRMTrace.class,
                            "Invalid key format - " + key,
                            null);
                // Keys of any other severity, e.g. 0, produce only a warning on RRMTrace's class
                // logger and are not logged.
                return;
            }

            return;
        }
    }

}
