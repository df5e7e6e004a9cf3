/*
 * Version number parts, kept as strings: major, minor and build.
 */
package com.sun.netstorage.nasmgmt.gui.app;

public class AppVersion {
    public static final String MAJOR = "4";
    public static final String MINOR = "20";
    public static final String BUILD = "0.62";
}
