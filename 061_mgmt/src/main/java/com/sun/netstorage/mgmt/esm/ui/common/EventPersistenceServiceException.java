package com.sun.netstorage.mgmt.esm.ui.common;

/**
 * Thrown by the data helpers when the event persistence service cannot be reached, fails a call or
 * answers nothing; the cause, where there is one, is the service's own exception.
 */
public class EventPersistenceServiceException extends RemoteServiceException {
    public static final String sccs_id = "@(#)EventPersistenceServiceException.java";

    public EventPersistenceServiceException(String message) {
        super(message);
    }

    public EventPersistenceServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
