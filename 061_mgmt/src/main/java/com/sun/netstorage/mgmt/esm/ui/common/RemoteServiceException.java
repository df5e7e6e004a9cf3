package com.sun.netstorage.mgmt.esm.ui.common;

import java.util.Locale;

/**
 * Thrown by the view beans and data helpers when a remote service (asset, alarm, topology,
 * zoning, job, ... service) cannot be reached or fails a call; the cause is the service's own
 * exception.
 */
public class RemoteServiceException extends EsmUIException {
    public static final String sccs_id = "@(#)RemoteServiceException.java";

    public RemoteServiceException(String message) {
        super(message);
    }

    public RemoteServiceException(Throwable cause) {
        super(cause);
    }

    public RemoteServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public RemoteServiceException(Throwable cause, Locale locale) {
        super(cause, locale);
    }
}
