/*
 * Looks up localized message text through one class-wide ResourceBundle backed by LocaleInfo. The
 * bundle is loaded for the default locale when the class initializes, can be replaced by
 * setBundleLocale, and is read through string(key). The public String constants double as lookup
 * keys, so a caller passes one to string() to get its text in the current locale. The
 * three-argument string loads a separate bundle for one call and leaves the shared one alone.
 */
package com.klg.jclass.schart.resources;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Class for managing the ServerChart locale bundle.
 */

public class LocaleBundle {
    private  static final String BUNDLE_PATH = "com.klg.jclass.schart.resources.LocaleInfo";
    private static ResourceBundle bundle;

    static {
        // Runs once at class load; if getBundle finds no bundle it throws
        // MissingResourceException, which surfaces as a failure to initialize this class.
        bundle = ResourceBundle.getBundle(BUNDLE_PATH, Locale.getDefault());
    }

    static synchronized void setBundleLocale(Locale l) {
        bundle = ResourceBundle.getBundle(BUNDLE_PATH, l);
    }

    public static synchronized  String string(String key) {
        // getString throws MissingResourceException for a key the bundle lacks and
        // NullPointerException for a null key.
        return bundle.getString(key);
    }

    static synchronized String string(String language, String country, String key) {
        Locale l = new Locale(language, country);
        // getBundle falls back to the default locale and then to the base LocaleInfo class when no
        // closer match exists.
        ResourceBundle rb = ResourceBundle.getBundle(BUNDLE_PATH, l);
        return rb.getString(key);
    }

    public static final String NOT_VALID_LICENSE        = "Invalid License";
    public static final String EXPIRED_EVAL_COPY        = "Expired evaluation copy";
    public static final String OBNERO_URL              = "www.obnero.com";
    public static final String NULL_PARAMETER           = "Null parameter passed to validation call";
    public static final String HOST_NOT_FOUND           = "Could not find the host property";
    public static final String NO_LOCALHOST_NAME        = "Could not get the name of the local host";

    public static final String SCHART_IO_EXCEPTION      = "Unable to handle ServerChart license file";
    public static final String SCHART_INVALID_LICENSE_EXCEPTION
                                                      = "Corrupted ServerChart license file";
    public static final String SCHART_INVALID_LOCAL_HOST
                                                      = "ServerChart not licensed for local host: ";
    public static final String SCHART_INVALID_LICENSE_VERSION
                                                      = "License is not valid for ServerChart ";
    public static final String SCHART_INVALID_PRODUCT   = "License file does not contain " +
                                                          "ServerChart license";
    public static final String SCHART_SERIAL_NUMBER_INFO  = "The serial number is: ";
    public static final String CPUS                     = " CPUs";
    public static final String WITH                     = " with ";


}
