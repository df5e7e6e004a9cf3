package com.sun.netstorage.mgmt.dm.util.logic;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Utility class for posting information to a log object -
 * This allows a "global" logging mechanism for the system.
 *
 */
public class LogUtil {
    /**
     * These severities follow syslog numbering, so a lower number means a more severe message.
     */
    public final static int EMERGENCY = 0;
    public final static int ALERT = 1;
    public final static int CRITICAL = 2;
    public final static int ERROR = 3;
    public final static int WARNING = 4;
    public final static int NOTICE = 5;
    public final static int INFO = 6;
    public final static int DEBUG = 7;

    /**
     * The single instance of LogUtil, log is responsible for posting out
     * information
     */
    private static LogUtil log = null;

    /**
     * Get and/or create then get the log
     *
     * @return the single instance of the LogUtil
     */
    public synchronized static LogUtil getInstance() {
        // The class lock makes lazy creation race-free, so only one instance is ever built.
        if (null == log) {
            log = new LogUtil();
        }

        return log;
    }

    private Log       logger = null;
    /**
     * The filter starts at -1, so nothing is logged until setFilterLevel is called, not even
     * EMERGENCY.
     */
    private int       filterLevel = -1;

    /**
     * Set the instance of the actual object used for posting information
     *
     * @param newLog the log object to use for posting information
     */
    public synchronized void setLogger(Log newLog) {
        logger = newLog;
    }

    /**
     * Internal function for posting messsage information
     *
     * @param who the calling object - used for the who in <from who>:<messge>
     * @param message the message to be posted
     */
    public static void print(Object who, int severity, String message) {
        LogUtil log = getInstance();

        // A message passes only when its severity number is at or below the filter level; for
        // example, a filter of WARNING (4) lets 0 through 4 through.
        if (log.logger != null && severity <= log.filterLevel) {
            log.logger.print(who, severity, message);
        }
    }

    /**
     * Internal function for posting messsage information
     *
     * @param who the calling object - used for the who in <from who>:<messge>
     * @param message the message to be posted
     */
    public static void println(Object who, int severity, String message) {
        // The newline is added here because Log implementations print without one.
        print(who, severity, message + "\n");
    }

    /**
     * Internal function for posting messsage information
     *
     * @param who the calling object - used for the who in <from who>:<messge>
     * @param trace the Throwable that you want to print out
     */
    public static void printStackTrace(Object who, int severity, Throwable trace) {
        LogUtil log = getInstance();

        if (log.logger != null && severity <= log.filterLevel) {
            // The trace is formatted only after the filter check, so suppressed levels cost
            // nothing.
            StringWriter theTrace = new StringWriter();
            PrintWriter out = new PrintWriter(theTrace);
            trace.printStackTrace(out);
            log.logger.print(who, severity, theTrace.toString());
        }
    }

    /**
     * Severities without a case fall through to "unknown(n)". The known labels end
     * in ": " and the unknown one does not.
     */
    public static String sevString(int severity) {
        String msg = "unknown(" + severity + ")";
        switch (severity) {
            case EMERGENCY: msg = "EMERGENCY: ";
                        break;
            case ALERT: msg = "ALERT: ";
                        break;
            case CRITICAL: msg = "CRITICAL: ";
                        break;
            case ERROR: msg = "ERROR: ";
                        break;
            case WARNING: msg = "WARNING: ";
                        break;
            case NOTICE: msg = "NOTICE: ";
                        break;
            case INFO: msg = "INFO: ";
                        break;
            case DEBUG: msg = "DEBUG: ";
                        break;
            default:
        }

        return msg;
    }

    public static String createMessage(int severity, String message) {
        String msg = "";

        msg += sevString(severity);
        msg += message;

        return msg;
    }

    private LogUtil() {
    }

    /**
     * This is not synchronized, so other threads may not see a new level at once.
     */
    public void setFilterLevel(int severity) { filterLevel = severity; }
}
