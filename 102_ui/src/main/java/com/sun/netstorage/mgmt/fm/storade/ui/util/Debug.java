package com.sun.netstorage.mgmt.fm.storade.ui.util;

/**
 * Debugging output of the diagnostic UI: messages go to standard output while the flag is on
 * (off by default).
 */
public class Debug {
    private static boolean flag = false;

    public static void setFlag(boolean on) {
        flag = on;
    }

    public static void println(String msg) {
        if (flag) {
            System.out.println("[DEBUG] " + msg);
        }
    }
}
