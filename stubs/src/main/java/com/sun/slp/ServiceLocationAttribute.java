/*
 * Replacement for the service location protocol client API (com.sun.slp, RFC 2614 style): a small
 * working stand-in with only the members that the parts call, speaking SLPv2 (RFC 2608) over UDP.
 * One attribute of a service: its id and its values (String, Integer, Boolean or byte[]).
 */
package com.sun.slp;

import java.util.Vector;

public class ServiceLocationAttribute implements java.io.Serializable {
    private final String id;
    private final Vector values;

    public ServiceLocationAttribute(String id, Vector values) {
        this.id = id;
        this.values = values;
    }

    public String getId() {
        return id;
    }

    /** The values; null for a keyword attribute, which has none. */
    public Vector getValues() {
        return values;
    }

    public String toString() {
        return values == null ? id : "(" + id + "=" + values + ")";
    }
}
