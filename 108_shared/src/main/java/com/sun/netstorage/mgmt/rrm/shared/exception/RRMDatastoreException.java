/*
 * An RRMException subtype whose constructors hand a message key, and optionally a cause, straight
 * to the base class.
 */
package com.sun.netstorage.mgmt.rrm.shared.exception;

public class RRMDatastoreException extends RRMException {
    protected RRMDatastoreException() {
    }


    public RRMDatastoreException(String settingsKey) {
        super(settingsKey);
    }


    public RRMDatastoreException(String settingsKey, Throwable ex) {
        super(settingsKey, ex);
    }

}
