package com.sun.netstorage.mgmt.dm.util.logic;

/**
 * Generic interface for doing logging / printing of data
 *
 */
public interface Log {
    /**
     * Print the sequence of bytes as details on an object (i.e. a stack trace)
     *
     * @param who the object to print details about
     * @param severity the syslog severity of the message
     * @param message the message to print
     */
    public void print(Object who, int severity, String message);
}
