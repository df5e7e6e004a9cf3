/*
 * Replacement for the service location protocol client API (com.solers.slp): a small working
 * stand-in with only the members that the parts call. The same API as com.sun.slp, which does the
 * work (SLPv2 over UDP); these classes only give it the names of this package.
 */
package com.solers.slp;

import com.sun.slp.ServiceLocationException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Vector;

public class Locator extends com.sun.slp.Locator {
    Locator(Locale locale, Properties settings) {
        super(locale, settings);
    }

    public ServiceLocationEnumeration findServices(ServiceType type, Vector scopes, String query)
            throws ServiceLocationException {
        return (ServiceLocationEnumeration) super.findServices(type, scopes, query);
    }

    public ServiceLocationEnumeration findAttributes(ServiceURL url, Vector scopes, Vector ids)
            throws ServiceLocationException {
        return (ServiceLocationEnumeration) super.findAttributes(url, scopes, ids);
    }

    protected com.sun.slp.ServiceURL newServiceURL(String url, int lifetime) {
        return new ServiceURL(url, lifetime);
    }

    protected com.sun.slp.ServiceLocationAttribute newAttribute(String id, Vector values) {
        return new ServiceLocationAttribute(id, values);
    }

    protected com.sun.slp.ServiceLocationEnumeration newEnumeration(final Vector items) {
        return new ServiceLocationEnumeration() {
            private final Enumeration e = items.elements();

            public boolean hasMoreElements() {
                return e.hasMoreElements();
            }

            public Object nextElement() {
                return e.nextElement();
            }

            public Object next() throws ServiceLocationException {
                try {
                    return e.nextElement();
                } catch (NoSuchElementException x) {
                    throw new ServiceLocationException(ServiceLocationException.PARSE_ERROR,
                                                       "no more results");
                }
            }
        };
    }
}
