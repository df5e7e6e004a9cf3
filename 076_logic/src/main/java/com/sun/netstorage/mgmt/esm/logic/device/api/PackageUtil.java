/*
 * Holds the package's shared logger, named after the package, with shorthands that log at FINE and
 * at SEVERE with a cause.
 */
package com.sun.netstorage.mgmt.esm.logic.device.api;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is a standard JavaSE Utility class to help with debugging
 */
class PackageUtil {
    static final String PKG_NAME =
        "com.sun.netstorage.mgmt.esm.logic.device.api";
    /**
     * DeviceConfig logs its parse warnings here.
     */
    static Logger logger = Logger.getLogger(PKG_NAME);
    public static final String sccs_id =
	"@(#)PackageUtil.java	1.3 04/03/03 SMI";

    static void DEBUG(String str) {
        logger.log(Level.FINE, str);
    }

    static void ERROR(String str, Throwable t) {
        logger.log(Level.SEVERE, str, t);
    }
}
