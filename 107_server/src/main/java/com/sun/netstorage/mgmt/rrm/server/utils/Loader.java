package com.sun.netstorage.mgmt.rrm.server.utils;

import com.sun.netstorage.mgmt.rrm.shared.logging.Log;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Loads the classes named in a resource bundle.
 */
public class Loader {

    static final Log log = Log.getLog(Loader.class);

    /**
     * Load classes based on Strings in a bundle.  If a class cannot be
     * found a warning will be generated in the log.
     *
     * @param bundleName Name of the resource bundle containing the
     *                  list of classes to load
     *
     * @throws MissingResourceException when resource bundle is missing
     */
    public static void load(String bundleName) {
        // Get a reference to the bundle containing the class names
        ResourceBundle bundle = getBundle(bundleName);

        // Every value in the bundle is a class name to load
        Enumeration e = bundle.getKeys();
        // Only the values are used; the keys serve just to reach them, so their names carry no
        // meaning and two keys with the same value load that class twice.
        while (e.hasMoreElements()) {
            String className = bundle.getString((String)e.nextElement());
			loadClass(className);
        }
    }

    /**
     * Helper method to load a class
     *
     * @param className name of the class to load
     */
    private static void loadClass(String className) {
        try {
            // Loading runs the class's static initializers, which is the point of loading; nothing
            // is kept or instantiated.
            Class.forName(className);
			if (log.isInfoEnabled())
				log.info("Loaded "+className);
        } catch (ClassNotFoundException ce) {
            // If we cant load the class we still continue..
            log.warn("Couldn't load class "+className+" continuing.");
        }
    }

    private static ResourceBundle getBundle(String bundleName) {
        ResourceBundle bundle = null;
        try {
            bundle = ResourceBundle.getBundle(bundleName);
        }
        catch (MissingResourceException e) {
            log.error("Couldn't load resource bundle "+ bundleName, e);
            // The failure is logged here and still rethrown, so a missing bundle stops load
            // instead of silently loading nothing.
            throw e;
        }
        return bundle;
    }
}
