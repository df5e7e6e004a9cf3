package com.sun.netstorage.mgmt.esm.ui.util;

/**
 * A point in the display of a page, named by the section that starts there; the view beans'
 * timing report gives the time between one and the next.
 */
public class Timestamp {
    public static final String sccs_id = "@(#)Timestamp.java";

    public final String message;
    public final long time;

    public Timestamp(String message) {
        this.message = message;
        this.time = System.currentTimeMillis();
    }
}
