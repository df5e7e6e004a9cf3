package com.sun.netstorage.mgmt.dm.util.logic;

import java.util.Date;

/**
 * Utility class for posting information to stderr
 *
 */
public class LogToStderr implements Log {
    /**
     * Do the actual print
     *
     * @param who the calling object - used for the who in <from who>:<messge>
     * @param message the message to be posted
     */
    public synchronized void print(Object who, int severity, String message) {
        String sev = LogUtil.sevString(severity);

        // The message is printed without a newline, and a null who throws NullPointerException
        // here.
        System.err.print(new Date().toString() + "(" + sev + ")=> "
            + who.toString() + " <=" + message);
    }
}
