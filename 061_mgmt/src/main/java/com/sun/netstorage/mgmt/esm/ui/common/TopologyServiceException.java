package com.sun.netstorage.mgmt.esm.ui.common;

/**
 * Thrown by the data helpers when the topology service cannot be reached, fails a call or
 * answers nothing; the cause, where there is one, is the service's own exception.
 */
public class TopologyServiceException extends RemoteServiceException {
    public static final String sccs_id = "@(#)TopologyServiceException.java";

    public TopologyServiceException(String message) {
        super(message);
    }

    public TopologyServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
