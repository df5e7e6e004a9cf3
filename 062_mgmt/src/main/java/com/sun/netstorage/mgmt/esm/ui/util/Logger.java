/*
 * Writes timestamped ERROR, INFO and TRACE lines to standard output. getLogger() hands out a
 * single unnamed instance, while getLogger(name) creates one instance per name on first request
 * and returns it afterwards. Error and info always print; trace output appears only after
 * setTrace(true) on that instance.
 */
package com.sun.netstorage.mgmt.esm.ui.util;

import java.io.PrintStream;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Lightweight Logger facility
 */
public class Logger {

    final static Logger LOGGER = new Logger();
    final static Map loggers = new HashMap();
    final static Calendar cal = Calendar.getInstance();

    String name = null;
    String fname = null;
    int size = 500;
    boolean trace = false;
    /**
     * Messages and the stack traces from the trace overloads share this stream, so they appear in
     * call order.
     */
    PrintStream out = System.out;

    static final String sccs_id =
        "@(#)Logger.java 1.2\t 03/05/22 SMI";

    private Logger() {
    }

    private Logger(String name) {
        this.name = name;
    }

    public final static Logger getLogger() {
        return LOGGER;
    }

    /**
     * Synchronized on the logger map, so two threads asking for a new name at once get the same
     * instance.
     */
    public final static Logger getLogger(String name)
        throws IllegalArgumentException {
        // Null or empty names are rejected before the lock is taken and never enter the map.
        if (name == null || "".equals(name))
            throw new IllegalArgumentException("Logger name not defined.");

        Logger l;
        synchronized (loggers) {
            if (loggers.containsKey(name))
                return (Logger)loggers.get(name);

            l = new Logger(name);
            loggers.put(name, l);
            return l;
        }
    }

    public String getName() {
        return name;
    }

    public void setTrace(boolean flag) {
        trace = flag;
    }

    /**
     * Each line is the current time from Date.toString, the level tag, the title and a colon, then
     * a newline and msg.
     */
    public void error(String title, String msg) {
        Date d = Calendar.getInstance().getTime();
        out.println(d.toString() + " [ERROR] " + title + ":\n" + msg);
    }

    public void info(String title, String msg) {
        Date d = Calendar.getInstance().getTime();
        out.println(d.toString() + " [INFO] " + title + ":\n" + msg);
    }

    public void trace(String title, String msg) {
        if (trace) {
            Date d = Calendar.getInstance().getTime();
            out.println(d.toString() + " [TRACE] " + title + ":\n" + msg);
        }
    }

    public void trace(String title, String msg, Throwable t) {
        if (trace) {
            Date d = Calendar.getInstance().getTime();
            out.println(d.toString() + " [TRACE] " + title + ":\n" + msg);
            t.printStackTrace(out);
        }
    }

    /**
     * Prints the title line without a message, then the stack trace; t must be non-null while
     * tracing is on.
     */
    public void trace(String title, Throwable t) {
        if (trace) {
            Date d = Calendar.getInstance().getTime();
            out.println(d.toString() + " [TRACE] " + title + ":");
            t.printStackTrace(out);
        }
    }
}
