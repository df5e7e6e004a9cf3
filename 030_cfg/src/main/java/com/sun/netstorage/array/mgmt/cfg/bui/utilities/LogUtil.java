/*
 * Thin layer over the console logger. Every method ends in a logp call on the logger from
 * ConsoleLogService at INFO, WARNING or SEVERE, passing the class name as the source class along
 * with the given method name. The Object overloads use the caller's runtime class, so a subclass
 * instance logs under the subclass name.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.sun.management.services.logging.ConsoleLogService;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *	This class is wrapper around MC logging service.
 *
 */
public class LogUtil {
    /**
     * The clazz argument does not choose the logger; every caller gets the same console logger.
     */
    private static final Logger getLogger(Class clazz){
        return ConsoleLogService.getConsoleLogger();
    }

    public static void info(Class clazz, String method, String msg) {
        getLogger(clazz).logp(Level.INFO, clazz.getName(), method, msg);

    }

    public static void info(Object clazz, String method, String msg) {
        info(clazz.getClass(), method, msg);
    }

    public static void warn(Class clazz, String method, String msg, Throwable self) {
        getLogger(clazz).logp(Level.WARNING, clazz.getName(), method, msg, self);
    }
    public static void warn(Object clazz, String method, String msg, Throwable self) {
        warn(clazz.getClass(), method, msg, self);
    }

    public static void error(Object clazz, String method, String msg) {
        error(clazz.getClass(), method, msg);
    }

    public static void error(Class clazz, String method, String msg ) {
        getLogger(clazz).logp(Level.SEVERE,
                              clazz.getName(),
                              method,
                              msg);
    }

    /**
     * Logs the exception with an empty message, so the throwable is the only detail in the record.
     */
    public static void error(Class clazz, String method, Exception cme) {
        getLogger(clazz).logp(Level.SEVERE, clazz.getName(), method, "", cme);
    }

    public static void error(Object clazz, String method, Exception cme) {
        error(clazz.getClass(), method, cme);
    }

    /**
     * The method name is logged as an empty string.
     */
    public static void error(Object clazz, Exception cme) {
        error(clazz.getClass(), "", cme);
    }

}
