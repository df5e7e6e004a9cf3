/*
 * Reports a failed encryption as ENCRYPT_FAILURE and keeps the underlying cause.
 */
package com.sun.netstorage.mgmt.util.dpf;

/**
 * Encryption failed.
 */
public class DPFEncryptException extends DPFException {

    public DPFEncryptException(Throwable cause) {
        super(DPFResult.ENCRYPT_FAILURE, cause);
    }
}
