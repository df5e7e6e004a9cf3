/*
 * Replacement for the service location protocol client API (com.sun.slp, RFC 2614 style): a small
 * working stand-in with only the members that the parts call, speaking SLPv2 (RFC 2608) over UDP.
 * Gives the locator. Settings are the system properties net.slp.DAAddresses (directory agents to
 * ask, comma separated; without it requests go by multicast to the service agents),
 * net.slp.multicastMaximumWait (ms, default 3000), net.slp.multicastTTL (default 255) and
 * net.slp.port (default 427).
 */
package com.sun.slp;

import java.util.Locale;

public class ServiceLocationManager {
    public static Locator getLocator(Locale locale) throws ServiceLocationException {
        return new Locator(locale, null);
    }
}
