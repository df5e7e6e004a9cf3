package com.sun.netstorage.mgmt.esm.logic.zoning.api;

/**
 * Thrown by the zoning service when the fabric's switches refuse or fail a zoning change or
 * query.
 */
public class ZoningException extends Exception {
    public ZoningException(String message) {
        super(message);
    }

    public ZoningException(String message, Throwable cause) {
        super(message, cause);
    }
}
