/*
 * Replacement for the service location protocol client API (com.sun.slp, RFC 2614 style): a small
 * working stand-in with only the members that the parts call, speaking SLPv2 (RFC 2608) over UDP.
 * The results of a request.
 */
package com.sun.slp;

import java.util.Enumeration;

public interface ServiceLocationEnumeration extends Enumeration {
    Object next() throws ServiceLocationException;
}
