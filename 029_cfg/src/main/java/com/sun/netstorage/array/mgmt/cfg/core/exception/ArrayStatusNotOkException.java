package com.sun.netstorage.array.mgmt.cfg.core.exception;

/**
 * user friendly exception for raising
 * complicated bootstrap problems.
 * Part of ArrayManager's interface:
 * used to indicate error to application in
 * auto-refresh of Storage Array object.
 */
public class ArrayStatusNotOkException extends Exception {

    /**
     * The health status text becomes the message, so getMessage is the only place the caller can
     * read it.
     */
    public ArrayStatusNotOkException(String arrayHealthStatus) {
        super(arrayHealthStatus);
    }
}
