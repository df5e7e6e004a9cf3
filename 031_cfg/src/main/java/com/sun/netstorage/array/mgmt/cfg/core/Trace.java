package com.sun.netstorage.array.mgmt.cfg.core;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * This class serves for diagnostics support based on
 * Log4J package
 *
 */
public class Trace {
    /**
     * Method to get logger object per class name
     * @param clazz the class name(used to retrieve
     *     the logger per class)
     * @return Logger object
     */
    private final static Logger getLogger(Class clazz)
    {
        return Logger.getLogger(clazz.getName());
    }

    /**
     * Method to set log4j trace level
     * @param logLevel the new log level
     * @return the new log level
     */
    public static String setLogLevel(String logLevel) {
        Level newLevel;

        newLevel = Level.toLevel(logLevel);
        // Level.toLevel falls back to DEBUG for an unknown or null name, so the round-trip
        // comparison rejects any name log4j does not recognise. For example "verbose" maps to
        // DEBUG, "DEBUG" differs from "verbose", and the method returns null without touching the
        // logger.
        if ((logLevel == null) || !logLevel.equalsIgnoreCase(newLevel.toString())) {
            return (null);
        }
        try {
            Logger logger = Logger.getRootLogger();

            // Raising to INFO first makes the announcement below get through even when the current
            // level is WARN or higher. The requested level is applied only afterwards.
            logger.setLevel(Level.INFO);
            logger.info(": new log level is [" + newLevel + "]");
            logger.setLevel(newLevel);
        } catch (Exception e) {
            return(null);
        }
        // Returns log4j's canonical name, e.g. "debug" gives back "DEBUG"; null means the level
        // was not changed.
        return newLevel.toString();
    }

    /**
     * Log verbose message
     * @param objectClass the class instance to be referenced in the trace message
     * @param methodName the method name
     * @param message the message to be logged
     */

    public static void verbose(Object objectClass, String methodName, String message) {
        // Loggers are keyed by the runtime class of the instance, so a subclass logs under its own
        // name, not the declaring class's.
        verbose((Class) objectClass.getClass(), methodName, message);
    }

    /**
     * Log verbose message
     * @param clazz the class name
     * @param methodName the method name
     * @param message the message to be logged
     */
    public static void verbose(Class clazz, String methodName, String message) {
        // Written at DEBUG, so it appears only when that class's logger allows debug output.
        getLogger(clazz).debug(methodName + ":" + message);
    }

    /**
     * Check if trace is enabled
     * @param obj the instance of the object
     */
    public static boolean isTraceEnabled(Object obj) {
	// A null obj throws NullPointerException here, as in every Object overload.
	return getLogger(obj.getClass()).isDebugEnabled();
    }

    /**
     *    Log the beginning of the method
     *    @param objectClass - the class instance to be referenced in the trace message
     *    @param methodName - the method whose entry is being traced
     */

    public static void methodBegin(Object objectClass, String methodName) {
        methodBegin((Class) objectClass.getClass(), methodName);
    }

    /**
     * Log the beginning of the method
     * @param clazz the class name
     * @param methodName the method name
     */

    public static void methodBegin(Class clazz, String methodName) {
        // Entry markers go out at INFO, one level above verbose messages, so they show without
        // debug enabled.
        getLogger(clazz).info(methodName + ":" + "BEGIN");
    }

    /**
     *    Log the end of the method
     *    @param objectClass the class instance to be referenced in the trace message
     *    @param methodName the method to be traced
     */
    private static void methodEnd(Object objectClass, String methodName) {
        // Private and not called by any method shown here.
        getLogger(objectClass.getClass()).info(methodName + ":" + "END");
    }

    /**
     *    Log the beginning of the constructor
     *    @param objectClass the class instance to be referenced
     *    in the trace message
     */

    public static void constructor(Object objectClass) {
        getLogger(objectClass.getClass()).info("IN CONSTRUCTOR");
    }

    /**
     *    Log verbose message with a throwable
     *    @param clazz the class whose name is to be traced
     *    @param message the message to be logged
     *    @param t the exception be traced
     */

    public static void verbose(Class clazz, String message, Throwable t) {
        getLogger(clazz).debug(message, t);
    }

    /**
     *    Log verbose message with a throwable
     *    @param objectClass the class instance to be referenced
     *    @param message the message to be logged
     *    @param t the throwable type to be logged
     */

    public static void verbose(Object objectClass, String message, Throwable t) {
        getLogger(objectClass.getClass()).debug(message, t);
    }

    /**
     * Log a warning message
     * @param clazz the class whose name is to be traced
     * @param message the message to be logged
     * @param t the throwable type to be logged
     */

    public static void warn(Class clazz, String message, Throwable t) {
        getLogger(clazz).warn(message, t);
    }

    /**
     * Log warning message
     * @param objectClass the class instance whose name is to be traced
     * @param message the message to be logged
     * @param t the throwable type to be logged
     */
    public static void warn(Object objectClass, String message, Throwable t) {
        getLogger(objectClass.getClass()).warn(message, t);
    }

    /**
     * Log an error message
     *
     * @param objectClass the class instance to be referenced in the trace message
     * @param methodName the method to be traced
     * @param message the message to be logged
     */
    public static void error(Object objectClass, String methodName, String message) {
        error((Class)objectClass.getClass(), methodName, message);
    }

    /**
     * Log an error message
     * @param clazz the class whose name is to be traced
     * @param methodName the method to be traced
     * @param message the error message to be logged
     */

    public static void error(Class clazz, String methodName, String message) {
        getLogger(clazz).error(methodName + ":" + message);
    }

    /**
    * Trace the error
    * @param clazz the class whose name is to be traced
    * @param cme the exception instance to be traced
    */
    public static void error(Class clazz, ConfigMgmtException cme) {
        // The three lines are separate log events. Other output may interleave between them, and
        // the stack is reported only through cme.toString(), not as a Throwable.
        getLogger(clazz).error("Exception stack and context listed below ****");
        getLogger(clazz).error(cme.toString());
        getLogger(clazz).error("Tracing completed ****");
    }

    /**
     * Trace the error
     * @param objectClazz the class instance to be referenced
     * @param cme the exception instance to be traced
     */

    public static void error(Object objectClazz, ConfigMgmtException cme) {
        error(objectClazz.getClass(), cme);
    }

}
