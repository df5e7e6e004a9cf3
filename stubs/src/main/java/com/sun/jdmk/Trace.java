/*
 * Replacement for the SNMP toolkit's trace facility (com.sun.jdmk): a small working stand-in
 * written from its callers; it hands the trace messages on to java.util.logging (logger
 * "com.sun.jdmk").
 */
package com.sun.jdmk;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * Static trace calls with a level (1 = trace, 2 = debug) and a type (a bit of the traced
 * subsystem).
 */
public class Trace {

    private static final Logger LOGGER = Logger.getLogger("com.sun.jdmk");

    private Trace() {
    }

    /**
     * Reads the logging configuration again (the file named by the system property
     * java.util.logging.config.file), so that trace levels set there apply.
     */
    public static void parseTraceProperties() throws IOException {
        LogManager.getLogManager().readConfiguration();
    }

    /** Traces a message, or an exception, of a class and method. */
    public static void send(int level, int type, String className, String methodName,
        Object info) {
        Level l = level <= 1 ? Level.FINE : Level.FINER;
        if (!LOGGER.isLoggable(l)) {
            return;
        }
        if (info instanceof Throwable) {
            LOGGER.logp(l, className, methodName, "[type " + type + "]", (Throwable) info);
        } else {
            LOGGER.logp(l, className, methodName, "[type " + type + "] " + info);
        }
    }
}
