package com.sun.netstorage.dsp.mgmt.se6920.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * LogUtil is a trivial class, a specialized singleton, that provides a stateful, global, "log" mechanism. It provides very basic logging by supplying
 * print, println and printStackTrace methods, passing a severity value which is filtered against a filter level. It also supplies a mechanism to
 * specify the backend "log" that is ultimately called in the event the current filterLevel is met.
 *
 */
public class LogUtil {
    public static final int EMERGENCY = 0; // system is unusable
    public static final int ALERT     = 1; // action must be taken immediately
    public static final int CRITICAL  = 2; // critical conditions
    public static final int ERROR     = 3; // error conditions
    public static final int WARNING   = 4; // warning conditions
    public static final int NOTICE    = 5; // normal but insignificant condition
    public static final int INFO      = 6; // informational
    public static final int DEBUG     = 7; // debug-level messages

    private static LogUtil log = null;
    private Log logger = null;
    private int filterLevel = -1; // initialize to filter everything

    /**
     * Retrieve the singleton instance of LogUtil
     *
     * @return an instance of LogUtil
     */
    public static synchronized LogUtil getInstance() {
        if (log == null) {
            log = new LogUtil();
        }
        return log;
    }

    /**
     * Sets the backend log that receives the messages passing the filter level.
     *
     * @param newLog the log to wrap
     */
    public synchronized void setLogger(Log newLog) {
        logger = newLog;
    }

    /**
     * Passes the message to the backend log if a log is set and the severity passes the filter level.
     *
     * The severity filter is given in numeric format, currently ranging from 0 through 7. At the higher end is EMERGENCY
     * which sys is unusable, the higher numbers, towards 7, correspond to less severity down to DEBUG a basic status trace.
     *
     * @param   who   the originator of the message
     * @param   severity the severity level as a defined number
     * @param   message the message to output
     */
    public static void print(Object who, int severity, String message) {
        LogUtil log = LogUtil.getInstance();
        if (log.logger != null && severity <= log.filterLevel) {
            log.logger.print(who, severity, message);
        }
    }

    /**
     * Same as print, with a new line appended to the message.
     *
     * @param   who   the originator of the message
     * @param   severity the severity level as a defined number
     * @param   message the message to output
     */
    public static void println(Object who, int severity, String message) {
        LogUtil.print(who, severity, new StringBuffer().append(message).append("\n").toString());
    }


    /**
     * Writes the java stack trace of the Throwable instance provided to the severity filtered log.
     *
     * The severity filter is given in numeric format, currently ranging from 0 through 7. At the higher end is EMERGENCY
     * which sys is unusable, the higher numbers, towards 7, correspond to less severity down to DEBUG a basic status trace.
     *
     * @param   who   the originator of the message
     * @param   severity the severity level as a defined number
     * @param   trace a throwable to print
     */
    public static void printStackTrace(Object who, int severity, Throwable trace) {
        LogUtil log = LogUtil.getInstance();
        if (log.logger != null && severity <= log.filterLevel) {
            StringWriter theTrace = new StringWriter();
            trace.printStackTrace(new PrintWriter(theTrace));
            log.logger.print(who, severity, theTrace.toString());
        }
    }

    /**
     * Returns the severity as a tag string; severities without a tag give "unknown(n)".
     *
     * @param   severity the severity level as a defined number
     * @return the severity tag
     */
    public static String sevString(int severity) {
        String msg = new StringBuffer("unknown(").append(severity).append(")").toString();
        switch (severity) {
            case EMERGENCY :
                msg = "EMERGENCY: ";
                break;
            case ALERT :
                msg = "ALERT: ";
                break;
            case CRITICAL :
                msg = "CRITICAL: ";
                break;
            case ERROR :
                msg = "ERROR: ";
                break;
            case WARNING :
                msg = "WARNING: ";
                break;
            case NOTICE :
                msg = "NOTICE: ";
                break;
            case INFO :
                msg = "INFO: ";
                break;
            case DEBUG :
                msg = "DEBUG: ";
                break;
            default :
                break;
        }

        return msg;
    }

    /**
     * Builds a severity tagged message.
     *
     * @param   severity the severity level as a defined number
     * @param   message the tag message we want to log
     * @return the tagged message string
     */
    public static String createMessage(int severity, String message) {
        String msg = "";
        msg = new StringBuffer(msg).append(LogUtil.sevString(severity)).toString();
        msg = new StringBuffer(msg).append(message).toString();
        return msg;
    }

    /**
     * Constructor is private, only instantiated through getInstance();
     */
    private LogUtil() {
    }

    /**
     * Sets the severity filter on the logging class so that messages with severity numbers higher than the value provided
     * here will not be logged. EMERGENCY and the other defined numeric constants must be used.
     *
     * @param   severity the level to set the filter at
     */
    public void setFilterLevel(int severity) {
        this.filterLevel = severity;
    }
}
