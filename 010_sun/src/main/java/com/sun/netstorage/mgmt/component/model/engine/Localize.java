package com.sun.netstorage.mgmt.component.model.engine;

import java.text.MessageFormat;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 *      A localization utility of static methods.
 */
public class Localize {

    static final String sccs_id = "@(#)Localize.java 1.4   02/01/04 SMI";

    /**
     *      Constructor, not used
     */
    private Localize() {
    }

    // Locates and retrieves a localized string with the specified key from
    // the .resources file associated with the package of the specified
    // class, replacing placeholders with the supplied substitution strings.
    /**
     *      Load a localized string based upon the class of the caller.
     *      @param cls the Class of the caller.
     *      @param key the String identifier for the property.
     *      @param args the Object array argument for the property.
     *      @return String the localized string or the key if one is not found.
     */
    public static String getString(final Class cls,
                                   final String key,
                                   final Object[] args) {
        // Any failure, whether a missing bundle, missing key or bad pattern, falls back to the raw
        // key.
        try {
            // Placeholders such as {0} in the resource text are filled from args by MessageFormat.
            return MessageFormat.format(getResources(cls).getString(key), args);
        } catch (Exception e) {
            // If we didn't load up a localized resource bundle then we'll
            // just send back the key as a default and we won't perform string
            // replacement on the value.
            return key;
        }
    }

    // Locates and retrieves a localized string with the specified key from
    // the .resources file associated with the package of the specified
    // class.
    /**
     *      Load a localized string based upon the class of the caller.
     *      @param cls the Class of the caller.
     *      @param key the String identifier for the property.
     *      @return String the localized string or the key if one is not found.
     */
    public static String getString(final Class cls, final String key) {
        try {
            // No MessageFormat pass here, so quotes and braces in the resource text are returned
            // as written.
            return getResources(cls).getString(key);
        } catch (Exception e) {
            // If we didn't load up a localized resource bundle then we'll
            // just send back the key as a default.
            return key;
        }
    }

    // Locates and retrieves the resource bundle containing the localization
    // strings based on the class and package of the specified Class object.
    /**
     *      Based upon the Class, load up a bundle of localized resources.
     *      @param cls the Class of the caller.
     *      @return ResourceBundle the localized bundle.
     */
    private static ResourceBundle getResources(final Class cls) {
        String resource_name = cls.getName();
        StringBuffer filename = new StringBuffer(resource_name);
        // Inserts before the last dot, so class a.b.C maps to bundle a.b.resources.C; a class in
        // the default package has no dot, giving index -1 and an exception that callers turn into
        // the key.
        filename.insert(resource_name.lastIndexOf('.'), ".resources");
        return PropertyResourceBundle.getBundle(filename.toString());
    }
}
