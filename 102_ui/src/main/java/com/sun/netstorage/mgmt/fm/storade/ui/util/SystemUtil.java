package com.sun.netstorage.mgmt.fm.storade.ui.util;

/**
 * The installation the UI runs in: the System Edition (system property storade.edition = SE)
 * has its own page layouts.
 */
public class SystemUtil {

    public static boolean isSystemEdition() {
        return "SE".equals(System.getProperty("storade.edition"));
    }
}
