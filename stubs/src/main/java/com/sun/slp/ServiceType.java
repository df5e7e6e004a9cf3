/*
 * Replacement for the service location protocol client API (com.sun.slp, RFC 2614 style): a small
 * working stand-in with only the members that the parts call, speaking SLPv2 (RFC 2608) over UDP.
 * A service type, e.g. "service:wbem" or "service:printer:lpr".
 */
package com.sun.slp;

public class ServiceType implements java.io.Serializable {
    private final String type;

    public ServiceType(String type) {
        if (type == null || type.length() == 0 || type.indexOf('/') >= 0) {
            throw new IllegalArgumentException("bad service type: " + type);
        }
        this.type = type;
    }

    public String toString() {
        return type;
    }

    public boolean equals(Object o) {
        return o instanceof ServiceType && type.equalsIgnoreCase(o.toString());
    }

    public int hashCode() {
        return type.toLowerCase().hashCode();
    }
}
