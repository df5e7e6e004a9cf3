package com.sun.netstorage.mgmt.rrm.shared.logging;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Static helpers that trace through the log4j logger named after each class.
 */
public class RRMTrace {

    /**
     * Never read or written in the shown code.
     */
    private static boolean isInitialized = false;

    //define a private constructor to prevent instantiation

    private RRMTrace() {
    }

    /**
     * @param refClass class whose logger is wanted
     * @return logger named after the class
     */
    protected static final Logger getLogger(Class refClass) {
        // log4j caches loggers by name, so repeated calls return the same instance.
        return Logger.getLogger (refClass.getName());
    }

    /**
     * @param object object whose class logger is checked
     * @param level level to check
     * @return true if the level is enabled
     */
    public static boolean isEnabled (Object object, Level level) {
        // The Object overloads use the runtime class, so a subclass traces under its own logger
        // name; a null object throws NullPointerException.
        return isEnabled(object.getClass(), level);
    }

    /**
     * @param clazz class whose logger is checked
     * @param level level to check
     * @return true if the level is enabled
     */
    public static boolean isEnabled (Class clazz, Level level) {
        return getLogger(clazz).isEnabledFor(level);
    }

    public static Level setTraceLevel (Level level, Class clazz) {
        Logger logger = getLogger(clazz);

        if (null == logger) {
            return null;
        } else {
            try {
                // Raised to INFO for a moment so that the change notice is always written. After
                // that the requested level applies, even a null level.
                logger.setLevel(Level.INFO);
                logger.info(": new trace level for " + clazz.toString() +
                            " is [" + level + "]");
                logger.setLevel(level);
                return level;
            } catch (Exception e) {
                logger.info(": Could not set trace level to [" + level + "]");
                return null;
            }
        }
    }

    /**
    * Dumps the message associated with the exception and stack trace in
    * debug level.
    *
    * @param object      obj
    * @param msg Message, if not null is dumped out using same debug-level
    * @param throwable An exception stacktrace, dumped into debug log if provided
    */
    public static void debug(Object object, String msg, Throwable throwable) {
        debug(object.getClass(), msg, throwable);
    }

    /**
     * @param clazz Class being logged
     * @param msg Message, logged if not null
     * @param throwable Exception, logged with its stack trace if not null
     */
    public static void debug(Class clazz, String msg, Throwable throwable) {
        if( msg != null ) {
            getLogger(clazz).debug(msg);
        }

         // The stack trace is bracketed by marker lines so it can be found in the trace file.
         if( throwable != null ) {
             getLogger(clazz).debug("Exception stack and context listed below ****",
                     throwable);

             getLogger(clazz).debug("Tracing completed ****");
         }

     }



    /**
     * Logs the beginning of a new method. An info message is written at the
     * beginning of a method in the format of:
     * <p>methodName + :BEGIN" </p>
     *
     * @param obj Object being logged
     * @param methodName Name of the method being logged
     */
    public static void methodBegin(Object obj, String methodName) {
        methodBegin(obj.getClass(), methodName);
    }

    public static void methodBegin(Class clazz, String methodName) {
        // Checked first so the message string is built only when INFO is on.
        if(getLogger(clazz).isEnabledFor(Level.INFO)){
            getLogger(clazz).info(methodName + ":BEGIN");
        }
    }

    public static void methodEnd(Object obj, String methodName) {
        methodEnd(obj.getClass(), methodName);
    }

    /**
     * Logs the end of a new method. An info message is written at the
     * end of a method in the format of:
     * <p>methodName + :END" </p>
     *
     * @param clazz Class being logged
     * @param methodName Name of the method being logged
     */
    public static void methodEnd(Class clazz, String methodName) {
        if(getLogger(clazz).isEnabledFor(Level.INFO)){
            getLogger(clazz).info(methodName + ":END");
        }
    }

    public static void constructor(Object obj) {
        // Always calls info, unguarded; log4j drops it when INFO is disabled.
        getLogger(obj.getClass()).info("IN CONSTRUCTOR");
    }

    public static void info (Object object, String msg) {
        info(object.getClass(), msg);
    }

    /**
     * Info trace.
     *
     * @param clazz Class being logged
     * @param msg Message
     */
    public static void info(Class clazz, String msg) {
        getLogger(clazz).info(msg);
    }

     public static void warn(Class clazz, String msg, Throwable throwable) {
         if( msg != null ) {
             getLogger(clazz).warn(msg);
         }

         if( throwable != null ) {
             getLogger(clazz).warn("Exception stack and context listed below ****",
                     throwable);

             getLogger(clazz).warn("Tracing completed ****");
         }
     }

     public static void warn(Object obj, String msg, Throwable throwable) {
         warn(obj.getClass(), msg, throwable);
     }

    public static void error (Object obj, String msg, Throwable throwable) {
        error(obj.getClass(), msg, throwable);
    }

    /**
     * Error trace
     * @param clazz Class being logged
     * @param msg Message, logged if not null
     * @param throwable Exception, logged with its stack trace if not null
     */
    public static void error (Class clazz, String msg, Throwable throwable) {

        if (msg!= null) {
            getLogger(clazz).error(msg);
        }

        if (throwable != null) {
            getLogger(clazz).error ("Exception stack and context listed below ****",
                    throwable);
            getLogger(clazz).error("Tracing completed ****");
        }
    }


    public static void fatal (Object obj, String msg, Throwable throwable) {
        fatal(obj.getClass(), msg, throwable);
    }

    /**
     * Fatal error
     * @param clazz Class being logged
     * @param msg Message, logged if not null
     * @param throwable Exception, logged with its stack trace if not null
     */
    public static void fatal (Class clazz, String msg, Throwable throwable) {

        if( msg != null ) {
            getLogger(clazz).fatal(msg);
        }

        if( throwable != null ) {

            getLogger(clazz).fatal("Exception stack and context listed below ****",
                    throwable);

            getLogger(clazz).fatal("Tracing completed ****");
        }
    }
}
