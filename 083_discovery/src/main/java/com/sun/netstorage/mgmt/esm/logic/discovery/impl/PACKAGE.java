/*
 * Gives the package one fixed logger name and three static helpers: DEBUG goes through
 * Report.debug, while both ERROR forms log at SEVERE on the java.util.logging logger for NAME, one
 * with a throwable.
 */
package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.jade.util.log.Report;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provide useful package definitions for package-wide logging.
 *
 */
class PACKAGE {

    public static final String sccs_id =
            "@(#)PACKAGE.java\t1.7 05/05/03 SMI";

    // name
    static final String NAME = "com.sun.netstorage.mgmt.esm.logic.discovery"
        + ".impl";

    // debug
    static void DEBUG(String msg) {
        Report.debug.log(msg);
    }

    static void ERROR(String msg, Throwable t) {
        // The logger is looked up by NAME on every call rather than cached.
        Logger.getLogger(NAME).log(Level.SEVERE, msg, t);
    }

    static void ERROR(String msg) {
        Logger.getLogger(NAME).log(Level.SEVERE, msg);
    }

}
