package com.teltavex.utilities;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 The Resources class will load a resource bundle and provide methods to access any string
 contained within that resource bundle.

 **/
public class Resources {
    /**
     * Defaults to the JVM's default locale; there is no setter, so the English fallback in
     * loadString is the only other locale tried.
     */
    private Locale locale = Locale.getDefault();
    private String resourceBundle = "";

    public Resources() {
    }

    /**
     Constructor initializes resoure bundle
     @param resourceBundleName Resource Bundle to load
     **/
    public Resources(String resourceBundleName) {
        // Runs the no-arg constructor first so field initializers are in place before the bundle
        // name is stored.
        this();
        setResourceBundle(resourceBundleName);
    }

    /**
     Get name of ResourceBundle
     @return Returns name of resource bundle
     **/
    public String getResourceBundle() {
        return resourceBundle;
    }

    /**
     Set name of resource bundle
     @param resourceBundleName Name of resource bundle to load
     **/
    public void setResourceBundle(String resourceBundleName) {
        resourceBundle = resourceBundleName;
    }

    /**
     Get a string from the resource bundle based on the ID
     @param id ID of string in resource bundle
     @return assigned string
     **/
    public  String loadString(String id) {
        // Stays null only on paths that have already exited the JVM.
        String resource = null;

        try {
            // Any missing bundle or missing key is fatal here: the process exits with status -1
            // rather than returning null.
            resource = loadString(id, resourceBundle);
        } catch (MissingResourceException mre) {
            // We cannot run without our resources here so lets bail
            System.err.println("CRITICAL ERROR: Could not load ID: "+id+" from resource bundle: "+resourceBundle);
            System.exit(-1);
        }

        return resource;
    }

    /**
     This is a generic variant of loadString that will load any string from a resource bundle
     @param id ID of string in resource bundle
     @param bundleName Bundle to load string from
     @return Assigned String
     **/
    public String loadString(String id, String bundleName) throws MissingResourceException {
        ResourceBundle bundle = null;
        String resource = null;

        try {
            // Tries the default locale first; on failure it retries with English, and a second
            // failure propagates to the caller.
            bundle = ResourceBundle.getBundle(bundleName, locale);
        } catch (MissingResourceException mre) {
            // Fall back to English
            try {
                bundle = ResourceBundle.getBundle(bundleName, Locale.ENGLISH);
            } catch (MissingResourceException mre1) {
                // If this fails we are really hosed so throw up
                throw mre1;
            }
        }

        // getBundle either returns a bundle or throws, so this branch is not expected to run; the
        // return after exit only satisfies the compiler.
        if (bundle == null) {
            System.err.println("CRITICAL ERROR: Could not load resource bundle "+bundleName);
            System.exit(-1);
            return null;
        } else {
            try {
                // A missing key is rethrown unchanged, so callers of this overload must handle
                // MissingResourceException themselves.
                resource = bundle.getString(id);
            } catch (MissingResourceException mre3) {
                throw mre3;
            }

        }
        return(resource);
    }
}
