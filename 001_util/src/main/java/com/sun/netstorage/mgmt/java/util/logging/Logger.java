package com.sun.netstorage.mgmt.java.util.logging;

/**
 * The management's name for the platform logger, as com.sun.netstorage.mgmt.java.lang.Exception is
 * for java.lang.Exception: Logger.global and its logrb calls are those of java.util.logging.Logger.
 */
public class Logger extends java.util.logging.Logger {

    protected Logger(String name, String resourceBundleName) {
        super(name, resourceBundleName);
    }
}
