/*
 * Replacement for the service location protocol client API (com.sun.slp, RFC 2614 style): a small
 * working stand-in with only the members that the parts call, speaking SLPv2 (RFC 2608) over UDP.
 * Thrown when a request fails; the code is the SLP error code of the reply, or one of the codes
 * below for a failure on this side.
 */
package com.sun.slp;

public class ServiceLocationException extends Exception {
    public static final short PARSE_ERROR = 2;
    public static final short NETWORK_ERROR = 19;

    private final short errorCode;

    public ServiceLocationException(short errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public short getErrorCode() {
        return errorCode;
    }
}
