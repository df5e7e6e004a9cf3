package com.sun.netstorage.mgmt.esm.logic.alarmservice.impl;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes the alarm service's localized log messages.
 */
final class LogUtil {

    /** The logger of the alarm service. */
    private static final Logger LOGGER
        = Logger.getLogger(LogUtil.class.getPackage().getName());

    private LogUtil() {
    }

    /**
     * Logs the message <code>key</code> of the resource bundle
     * <code>bundleName</code>, with the exception that caused it.
     *
     * @param level      the level of the message
     * @param bundleName the resource bundle of the message
     * @param className  the class that logs
     * @param methodName the method that logs
     * @param key        the message key in the bundle
     * @param ex         the cause, may be <code>null</code>
     */
    static void log(Level level, String bundleName, String className,
                    String methodName, String key, Throwable ex) {
        LOGGER.logrb(level, className, methodName, bundleName, key, ex);
    }
}
