package com.sun.netstorage.array.mgmt.cfg.core.exception;

/**
 * Thrown whenever 401 code is encountered.
 */
public class UnauthorizedException extends Exception {
    /**
     * This extends Exception directly, not ConfigMgmtException, so it has no key or context.
     */
    public UnauthorizedException(String argEx) {
                super(argEx);
    }
}
