package com.sun.netstorage.mgmt.fm.storade.ui.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The UI's messages (its bundle ApplicationResources) in a locale; a key it lacks is its own text.
 */
public class LocalizeUtil {

    private static final String RESOURCE = "com.sun.netstorage.mgmt.fm.storade.ui.resources.ApplicationResources";

    public static String getLocalizedString(String key, Locale locale) {
        try {
            return ResourceBundle.getBundle(RESOURCE, locale == null ? Locale.getDefault() : locale).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
