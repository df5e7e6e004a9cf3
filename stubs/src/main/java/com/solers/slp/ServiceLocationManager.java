/*
 * Replacement for the service location protocol client API (com.solers.slp): a small working
 * stand-in with only the members that the parts call. The same API as com.sun.slp, which does the
 * work (SLPv2 over UDP); these classes only give it the names of this package.
 * Settings given to init() come before the system properties named in com.sun.slp.
 */
package com.solers.slp;

import java.util.Locale;
import java.util.Properties;

public class ServiceLocationManager {
    private static Properties settings = new Properties();

    public static synchronized void init(Properties properties) {
        settings = (Properties) properties.clone();
    }

    public static synchronized Locator getLocator(Locale locale) {
        return new Locator(locale, settings);
    }
}
