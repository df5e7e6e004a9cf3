package com.sun.netstorage.mgmt.esm.ui.common;

/**
 * Thrown by the data helpers when the alarm service cannot be reached, fails a call or
 * answers nothing; the cause, where there is one, is the service's own exception.
 */
public class AlarmServiceException extends RemoteServiceException {
    public static final String sccs_id = "@(#)AlarmServiceException.java";

    public AlarmServiceException(String message) {
        super(message);
    }

    public AlarmServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
