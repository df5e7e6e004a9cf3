/*
 * Replacement for the console services (com.sun.management.services): a plain stand-in for the
 * sign-in service, written from its callers. Writes a system log message to the standard
 * error stream (no syslog here).
 */
package com.sun.management.services.common;

public final class CCServiceLibrary {

    private CCServiceLibrary() {
    }

    public static void writeSyslog(String message, String header, int level) {
        System.err.println((header == null ? "" : header + " ") + "[" + level + "] " + message);
    }
}
