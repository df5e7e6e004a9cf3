package com.sun.management.services.common;

import java.io.File;

/** 
 * This class configures and manages debugging for the console services.   
 * <PRE>
 * Using this class:
 *
 *     Debug.traceOpen()
 *     Debug.trace1(...)
 *     Debug.trace2(...)
 *     Debug.trace3(...)
 *     Debug.traceClose()
 *
 * traceOpen can be called multiple times.
 * traceClose can be called multiple times.
 *
 * The three levels of trace calls are supported with conditionals:
 *  (if (Debug.isOn()) {...code...})
 *  Debug.trace1(...)   -- enabled at level 1 and above
 *  Debug.trace2(...)   -- enabled at level 2 and above
 *  Debug.trace3(...)   -- enabled at level 3 and above
 *  Debug.trace(level...)-- enabled at level defined.
 *
 * Debug properties:
 *   debug.trace.level   -- amount of debugging
 *       0      no debugging [default] (same as 'off')
 *      off     no debugging
 *   debug.trace.path    -- directory for the debug file console_debug_log
 *      default is /var/log/webconsole
 *   debug.trace.options -- options used in formatting the debug file.
 *      default is m
 *   debug.trace.maxsize -- maximum size of the debug file
 *      default is 10
 *   debug.trace.maxfiles -- maximum number of debug log files to be created
 *      default is 5
 *   debug.trace.stacksize -- number of levels deep to trace when exception
 *   conditions occur.
 *      0 is none, default is 10.
 * </PRE>
 */
public final class Debug {

    private static final boolean ON = true;

    private static final String TRACE_LEVEL_PROP = "debug.trace.level";

    private static final String TRACE_PATH_PROP = "debug.trace.path";

    private static final String TRACE_OPTIONS_PROP = "debug.trace.options";

    private static final String TRACE_MAXSIZE_PROP = "debug.trace.maxsize";

    private static final String TRACE_MAXFILES_PROP = "debug.trace.maxfiles";

    private static final String TRACE_STACKSIZE_PROP = "debug.trace.stacksize";

    private static final String TRACE_PATH_DEFAULT = "/var/log/webconsole";

    private static final String TRACE_OPTIONS_DEFAULT = "m";

    private static final int TRACE_LEVEL_DEFAULT = 0;

    private static final int TRACE_MAXSIZE_DEFAULT = 10;

    private static final int TRACE_MAXFILES_DEFAULT = 5;

    private static final int TRACE_STACKSIZE_DEFAULT = 10;

    private static final String TRACE_FILENAME = "console_debug_log";

    private static final String TRACE_OFF_VALUE = "off";

    private static final int TRACE_OFF = 0;

    private static final int TRACE_RETRY = 5;

    private static final String TRACE_HEADER_MSG = "Debug trace created on ";

    private static boolean trace_init = false;

    private static String trace_file = null;

    private static int trace_level = TRACE_LEVEL_DEFAULT;

    private static String trace_options = TRACE_OPTIONS_DEFAULT;

    private static int trace_maxsize = TRACE_MAXSIZE_DEFAULT;

    private static int trace_maxfiles = TRACE_MAXFILES_DEFAULT;

    private static int trace_stacksize = TRACE_STACKSIZE_DEFAULT;

    private static DebugTraceImpl trace_impl = null;
    
    /**
     * Enable trace. Multiple calls are ignored.
     */
    public final static synchronized void traceOpen() {
        // Once initialized, later calls do nothing, even after traceClose. Closing keeps
        // trace_init true, so tracing cannot be reopened.
        if (trace_init)
            return;

        getTraceProperties();

        // Only a level above zero creates the trace implementation. Negative values parse but
        // leave tracing off.
        if (trace_level > 0) {
            trace_impl = new DebugTraceImpl(trace_file, trace_level,
                trace_options, trace_maxsize, trace_maxfiles, trace_stacksize);

            if (trace_impl == null)
                trace_level = TRACE_OFF;

            trace_impl.enableTrace(trace_level);
        }

        trace_init = true;
    }

    /**
     * Disable trace
     */
    public final static synchronized void traceClose() {
        if (trace_init) {
            if (trace_impl != null)
                trace_impl.disableTrace();
            // Setting the level to off stops every traceN and isOn check, although trace_impl is
            // kept.
            trace_level = TRACE_OFF;
        }
    }

    /* Backdoor to get debug trace class.
     */
    public static DebugTrace getDebugTrace() throws Exception {
        DebugTraceImpl trace = null;

        // Null unless tracing is active and an implementation exists.
        if ((trace_level > 0) && (trace_impl != null))
            trace = trace_impl;

        return(trace);
    }

    /**
     * Returns true if any trace level is active.
     */
    public static final boolean isOn() {
        if (trace_level > 0)
            return true;
        else
            return false;
    }

    /**
     * Trace a message.
     */
    public static final void trace1(String msg) {
        if (trace_level > 0) {
            String[] strs = getClassMethodNames();
            trace(trace_level, msg, strs[0], strs[1], null);
        }
    }

    /**
     * Trace a message with exception information.
     */
    public static final void trace1(String msg, Throwable t) {
        if (trace_level > 0) {
            String[] strs = getClassMethodNames();
            trace(trace_level, msg, strs[0], strs[1], t);
        }
    }

    /**
     * Trace a message.
     */
    public static final void trace2(String msg) {
        if (trace_level > 1) {
            String[] strs = getClassMethodNames();
            trace(trace_level, msg, strs[0], strs[1], null);
        }
    }

    /**
     * Trace a message with exception information.
     */
    public static final void trace2(String msg, Throwable t) {
        if (trace_level > 1) {
            String[] strs = getClassMethodNames();
            trace(trace_level, msg, strs[0], strs[1], t);
        }
    }

    /**
     * Trace a message.
     */
    public static final void trace3(String msg) {
        if (trace_level > 2) {
            String[] strs = getClassMethodNames();
            trace(trace_level, msg, strs[0], strs[1], null);
        }
    }

    /**
     * Trace a message with exception information.
     */
    public static final void trace3(String msg, Throwable t) {
        if (trace_level > 2) {
            String[] strs = getClassMethodNames();
            trace(trace_level, msg, strs[0], strs[1], t);
        }
    }

    /**
     * Trace given message to desired trace level.
     */
    public final static void trace(int level, String msg, String classname,
        String methodname, Throwable t) {
        // Messages above the configured level are dropped. So is every message sent before
        // traceOpen creates an implementation.
        if (trace_level >= level) {
            if (trace_impl != null) {
                trace_impl.trace(level, msg, classname, methodname, t);
            }
        }
    }


    /***************** private routines ********************/

    /**
     * Reads the trace properties from the console configuration.
     */
    private static void getTraceProperties() {
        String level = ConsoleConfiguration.getProperty(TRACE_LEVEL_PROP);
        // An absent property keeps the current level, which defaults to 0. "off" in any case, or a
        // non-numeric value, turns tracing off.
        if (level != null) {
            if (level.equalsIgnoreCase(TRACE_OFF_VALUE)) {
                trace_level = TRACE_OFF;
            } else {
                try {
                    trace_level = Integer.parseInt(level);
                } catch (Exception e) {
                    trace_level = TRACE_OFF;
                }
            }
        }

        // Nothing else is read when tracing is off, so the file, options and limits keep their
        // earlier values.
        if (trace_level == TRACE_OFF)
            return;

        String filename = ConsoleConfiguration.getProperty(TRACE_PATH_PROP);
        if (filename == null)
            filename = TRACE_PATH_DEFAULT;
        // With the default path this gives /var/log/webconsole/console_debug_log on Unix.
        trace_file = new StringBuffer().append(filename).
                                        append(File.separator).
                                        append(TRACE_FILENAME).toString();

        trace_options = ConsoleConfiguration.getProperty(TRACE_OPTIONS_PROP);
        if (trace_options == null)
            trace_options = TRACE_OPTIONS_DEFAULT;

        // The default is restored before parsing, so a non-numeric value keeps 10. Values below 1
        // also fall back to 10.
        trace_maxsize = TRACE_MAXSIZE_DEFAULT;
        String msize = ConsoleConfiguration.getProperty(TRACE_MAXSIZE_PROP);
        if (msize != null) {
            try {
                trace_maxsize = Integer.parseInt(msize);
                if (trace_maxsize < 1) {
                    trace_maxsize = TRACE_MAXSIZE_DEFAULT;
                }
            } catch (Exception e) {}
        }
        
        // A non-numeric value or one below 1 leaves the default of 5.
        trace_maxfiles = TRACE_MAXFILES_DEFAULT;
        String mfiles = ConsoleConfiguration.getProperty(TRACE_MAXFILES_PROP);
        if (mfiles != null) {
            try {
                trace_maxfiles = Integer.parseInt(mfiles);
                if (trace_maxfiles < 1) {
                    trace_maxfiles = TRACE_MAXFILES_DEFAULT;
                }
            } catch (Exception e) {}
        }

        trace_stacksize = TRACE_STACKSIZE_DEFAULT;
        String stack = ConsoleConfiguration.getProperty(TRACE_STACKSIZE_PROP);
        if (stack != null) {
            try {
                trace_stacksize = Integer.parseInt(stack);
                // Zero is allowed here and means no stack levels. Only negatives fall back to 10.
                if (trace_stacksize < 0) {
                    trace_stacksize = TRACE_STACKSIZE_DEFAULT;
                }
            } catch (Exception e) {}
        }
    }

    private static String[] getClassMethodNames() {
        String[] names = {"", ""};
        // Frame 0 is this method and frame 1 is the traceN method that called it, so index 2 is
        // fixed by that call depth. This must only be called directly from those methods. The
        // length check and empty-string defaults cover a VM that omits frames.
        StackTraceElement[] stack = (new Exception()).getStackTrace();

        if (stack.length > 2) {
            String name = stack[2].getClassName();
            if (name != null)
                names[0] = name;

            name = stack[2].getMethodName();
            if (name != null)
                names[1] = name;
        }

        return (names);
    }
}
