package com.sun.jade.util.log;

/**
 * The log channels of the program. Each writes through LoggerImpl, which reads
 * Logger.properties (jade.log.NAME=enable|disable, jade.log.tag, jade.log.output) and the system
 * properties of the same names. Errors and warnings are written by default; info, debug and trace
 * only once enabled.
 */
public class Report {
    public static final Logger error = new LoggerImpl(true, "error");
    public static final Logger warning = new LoggerImpl(true, "warning");
    public static final Logger info = new LoggerImpl(false, "info");
    public static final Logger debug = new LoggerImpl(false, "debug");
    public static final Logger trace = new LoggerImpl(false, "trace");

    static String applicationName;

    private Report() {
    }

    /**
     * Names the application at the head of every log entry, e.g. "Diag:".
     */
    public static void setApplicationName(String name) {
        applicationName = name;
    }
}
