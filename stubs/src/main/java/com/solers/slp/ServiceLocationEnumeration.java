/*
 * Replacement for the service location protocol client API (com.solers.slp): a small working
 * stand-in with only the members that the parts call. The same API as com.sun.slp, which does the
 * work (SLPv2 over UDP); these classes only give it the names of this package.
 */
package com.solers.slp;

public interface ServiceLocationEnumeration extends com.sun.slp.ServiceLocationEnumeration {
}
