package com.sun.netstorage.array.mgmt.cfg.util;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Wraps one resource bundle and reloads it when a different locale is asked for.
 */
public class MessageResources {

    // Currently loaded resource bundle
    private ResourceBundle rb;

    Locale loadedLocale = null;
    String resource = null;
    ClassLoader loader;

    /**
     * Message resources constructor
     * @param resourceName resource to load
     * @param argLocale locale to use
     * @param argLoader classLoader to use
     */
    public MessageResources(String resourceName, Locale argLocale, ClassLoader argLoader){
        loadLocale(resourceName, argLocale, argLoader);
    }

    /**
     * Grab an internationalized message
     * @param key key for the message
     * @param locale locale to use
     * @return a String of the internationalized message
     */
    public String getMessage(String key, Locale locale) {
	// Same as getMessage(locale, key) with the arguments in the other order.
	return getMessage(locale, key);
    }

    /**
     * Grab an internationalized message
     * @param key key for the message
     * @param locale locale to use
     * @return a String of the internationalized message
     */
    public String getMessage(Locale locale, String key) {
	return getMessage(locale, key, null);
    }

    /**
     * Grab an internationalized message
     * @param params instance variables for the message
     * @param key key for the message
     * @param locale locale to use
     * @return a String of the internationalized message
     */
    public synchronized String getMessage(Locale locale, String key, String[] params){
        if(locale == null) {
            locale = Locale.getDefault();
        }

        // A switch of locale reloads the bundle from the same resource name and loader that were
        // used last.
        if(!loadedLocale.equals(locale)) {
            Trace.verbose(this, "getMessage", "Load locale:" + locale);
            loadLocale(resource, locale, loader);
        }
        String localized = key;
        // A missing key throws MissingResourceException, so the key is never returned as the
        // fallback.
        localized = rb.getString(key);

        if(params != null) {
            // Placeholders such as {0} are filled from params in order.
            localized = MessageFormat.format(localized, params);
        }

        return localized;
    }

    private void loadLocale(String resourceName, Locale locale, ClassLoader argLoader) {
        rb = ResourceBundle.getBundle(resourceName, locale, argLoader);
        loadedLocale = locale;
        resource = resourceName;
        loader = argLoader;
    }

}
