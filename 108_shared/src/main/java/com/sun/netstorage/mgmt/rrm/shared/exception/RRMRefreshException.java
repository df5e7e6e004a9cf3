/*
 * An RRMException subtype whose constructors pass the message key, and optionally a cause,
 * unchanged to the base class.
 */
package com.sun.netstorage.mgmt.rrm.shared.exception;

public class RRMRefreshException extends RRMException {
    protected RRMRefreshException() {
    }


    public RRMRefreshException(String s) {
        super(s);
    }


    public RRMRefreshException(String s, Throwable ex) {
        super(s, ex);
    }

}
