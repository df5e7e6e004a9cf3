/*
 * Replacement for the service location protocol client API (com.solers.slp): a small working
 * stand-in with only the members that the parts call. The same API as com.sun.slp, which does the
 * work (SLPv2 over UDP); these classes only give it the names of this package.
 */
package com.solers.slp;

import java.util.Vector;

public class ServiceLocationAttribute extends com.sun.slp.ServiceLocationAttribute {
    public ServiceLocationAttribute(String id, Vector values) {
        super(id, values);
    }
}
