/*
 * Looks up localized strings from a ResourceBundle through one lazily created, shared instance.
 * setResource picks the bundle base name and only takes effect if called before the first
 * getInstance, since the instance is then cached. getString falls back to returning the key itself
 * when any lookup step fails.
 */
package com.sun.netstorage.mgmt.ui.cli.util;

import java.util.ResourceBundle;

/**
 * CLI localization file for client, designed to be light weight 
 * localizer class for usage at client.  It only depends on JDK. Uses
 * ResourceBundle, thus looks up and returns String from .properties file.
 *
 */
public class Localizer {
    /**
     * Base names are this package's name plus a suffix, so the bundles are looked up alongside
     * this class.
     */
    public static final String CLIENT_RESOURCE = Localizer.class.getPackage().getName() + ".clif-client";
    public static final String SERVER_RESOURCE = Localizer.class.getPackage().getName() + ".clif-server";

    private static Localizer singleton = null;
    /**
     * Once set by a load failure, getInstance returns null for the rest of the run without
     * retrying.
     */
    private static boolean failed = false;
    private ResourceBundle rb = null;
    private static String default_resource = SERVER_RESOURCE;

    public static void setResource(String resource_name) {
        default_resource = resource_name;
    }

    public static Localizer getInstance() {
        if (failed) return null;
        if (singleton != null) return singleton;
        try {
            singleton = new Localizer();
            singleton.getBundle(default_resource);
            failed = false;
            return singleton;
        }
        catch (Exception ex) {
            failed = true;
            System.err.println("\n[Localization Warning (begin)] \n\tThere was an error loading resource file containing localization for the clif client "
                +"\n\tAll client messages will be presented in English."
                +"\n\tSpecific message:" + ex.getMessage());
            System.err.println("[Localization Warning (end)]\n\n");
            return null;
        }
    }

    private void getBundle(String clazz) {
        rb = ResourceBundle.getBundle(clazz);
    }

    private String lookup(String key) {
        return rb.getString(key);
    }

    public static String getString(String key) {
        try {
            // A null instance or a missing key throws here; for example, getString("x") with no
            // bundle loaded yields "x".
            return getInstance().lookup(key);
        }
        catch (Exception ex) {
            return key;
        }        
    }

    public static void main(String[] args) {
        System.out.println("test: " + getString("test"));
    }
}
