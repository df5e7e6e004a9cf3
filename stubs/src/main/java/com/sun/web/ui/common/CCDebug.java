/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. Debug trace to the standard error stream, on when the system property
 * "com.sun.web.ui.debug" is set.
 */
package com.sun.web.ui.common;

public final class CCDebug {

    private CCDebug() {
    }

    public static boolean isTraceEnabled() {
        return Boolean.getBoolean("com.sun.web.ui.debug");
    }

    public static void trace1(String message) {
        if (isTraceEnabled()) {
            System.err.println("CC: " + message);
        }
    }

    public static void trace2(String message) {
        trace1(message);
    }

    public static void trace3(String message) {
        trace1(message);
    }
}
