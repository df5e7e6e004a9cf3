package com.sun.netstorage.mgmt.fm.storade.ui.util;

/**
 * The installation the UI runs in: the System Edition (system property storade.edition = SE)
 * has its own page layouts; the pages file names each page's help.
 */
public class SystemUtil {

    public static boolean isSystemEdition() {
        return "SE".equals(System.getProperty("storade.edition"));
    }

    /** The pages file of the web app (each page's title, tabs and help). */
    public static String getPageFileName() {
        return "/WEB-INF/pages.xml";
    }

    /** The service advisor's applications file of the web app (its applications, tasks and their pages). */
    public static String getServiceFileName() {
        return "/WEB-INF/applications.xml";
    }
}
