package com.sun.netstorage.array.mgmt.cfg.cli.props;

import com.sun.netstorage.array.mgmt.cfg.cli.core.ResourceLocator;
import com.sun.netstorage.array.mgmt.cfg.cli.server.LocaleAware;

import java.util.Locale;

/**
 * Abstract Base class for CLI property objects
 */
public abstract class BaseProps implements LocaleAware {

    /**
     * Locale for object
     */
    private Locale propsLocale = null;

    /**
     * 
     * @return a properly formatted String representing this object
     */
    public String toString() {
        // Falls back to the stored locale, or to the JVM default if none was set, so printing
        // works even before toString(Locale) has been called.
        return toString(getLocale());
    }

    /**
     * 
     * @return a properly formatted String representing this object
     */
    public abstract String toString(Locale locale);

    /**
     * Retrieve a String based on the keyRoot formatted as follows: keyRoot.keyExt
     * @param keyRoot Root String
     * @param keyExt Qualifier to append to the root
     * @return String for the combined keyRoot and extension
     */
    protected String getString(String keyRoot, String keyExt) {
        // For example, keyRoot "a.b" with keyExt 3 looks up "a.b.3". This is how numeric codes are
        // mapped to localized labels.
        String key = keyRoot + "." + keyExt;
        return ResourceLocator.getString(key, getLocale());
    }

    /**
     * Retrieve a String based on the keyRoot formatted as follows: keyRoot.keyExt
     * @param keyRoot Root String
     * @param keyExt To be appended to the keyRoot
     * @return String for the combined keyRoot and extension
     */
    protected String getString(String keyRoot, int keyExt) {
        return getString(keyRoot, Integer.toString(keyExt));
    }

    /**
     * Retrieve location-sensitive String using ResourceLocator
     * @param key Key for String
     */
    protected String getString(String key) {
        return ResourceLocator.getString(key, getLocale());
    }

    /**
     * Retrieve location-sensitive String using ResourceLocator
     * @param key    Key for String
     * @param params Parameters to substitute in String
     */
    protected String getString(String key, String[] params) {
        return ResourceLocator.getString(key, params, getLocale());
    }

    /**
     * Set the Locale to use
     */
    protected void setLocale(Locale locale) {
        propsLocale = locale;
    }

    /**
     * A null locale, from never calling setLocale or passing null, falls back to
     * Locale.getDefault().
     */
    private Locale getLocale() {
        Locale theLocale;
        if (null == propsLocale) {
            theLocale = Locale.getDefault();
        } else {
            theLocale = propsLocale;
        }
        return theLocale;
    }
}
