package com.sun.netstorage.nasmgmt.gui.common;

/*
 * SysLog.java
 *
 * Shared instance of the system log.
 */
public class SysLog extends Log {

    /**
     * Created eagerly when the class loads, so sharedInstance always returns this same object.
     */
    private static final SysLog instance = new SysLog();

    protected SysLog() {
    }

    public static synchronized SysLog sharedInstance() {
        return instance;
    }
}
