package com.sun.netstorage.mgmt.locale;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Looks a key up in the resource bundle named after a class (the class holds the key constants,
 * its bundle the texts) and fills in the arguments. Any failure, such as a missing bundle or key,
 * gives back the key itself.
 */
public class Localize {

    private Localize() {}

    public static String getString(Class clazz, String key) {
        return getString(clazz, key, null, Locale.getDefault());
    }

    public static String getString(Class clazz, String key, Locale locale) {
        return getString(clazz, key, null, locale);
    }

    public static String getString(Class clazz, String key, Object[] params, Locale locale) {
        try {
            String text = ResourceBundle.getBundle(clazz.getName(),
                locale == null ? Locale.getDefault() : locale).getString(key);
            return params == null ? text : new MessageFormat(text, locale).format(params);
        } catch (Exception ex) {
            return key;
        }
    }
}
