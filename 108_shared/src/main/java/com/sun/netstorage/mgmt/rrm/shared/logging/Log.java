package com.sun.netstorage.mgmt.rrm.shared.logging;

import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Logger subclass created through LogFactory, so that log4j returns Log instances from getLog.
 */
public class Log extends Logger {

    /**
     * underlying log factory
     */
    private static LogFactory myFactory = new LogFactory();

    /**
     * Constructor
     * @param name Log name
     */
    protected Log (String name) {
        super (name);
    }

    /**
     * Get log
     * @param clazz Class of class name to be logged
     * @return log
     */
    public static Log getLog (Class clazz) {

        // The cast holds only if log4j creates the logger here; a logger of this name made earlier
        // through plain Logger.getLogger is a Logger, not a Log, and the cast throws
        // ClassCastException.
        return (Log) getLogger (clazz.getName(),
            myFactory);
    }

    /**
     * Get log
     * @return log
     */
    public static Log getLog () {
        // Same name as the operator logger used by RRMLog, so both share one configured level.
        return (Log) getLogger (
            "RRMLogger",
            myFactory);
    }

    /**
     * Returns the named logger with the RRM resource bundle attached.
     * @param name logger name
     * @return logger
     */
    public static Logger getLogger (final String name) {

        // Grab a logger
        Logger logger = Logger.getLogger (name);

        // Set resource bundle...
        logger.setResourceBundle (ResourceBundle.getBundle (
            "com.sun.netstorage.mgmt.rrm.shared.resources.Resources",
            Locale.getDefault()));

        return logger;
    }



    /**
     * Main
     * @param args
     */
    public static void main (String [] args) {

        /**
         * Test for Log class
         */
        com.sun.netstorage.mgmt.rrm.shared.logging.Log log =
            com.sun.netstorage.mgmt.rrm.shared.logging.Log.getLog (Log.class);

        // Second call checks that the throwable's stack trace is printed.
        log.info ("Some information");
        log.info ("Some exception", new Exception ("some exception"));

    }

}
