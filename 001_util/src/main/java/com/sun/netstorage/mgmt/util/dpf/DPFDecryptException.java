package com.sun.netstorage.mgmt.util.dpf;

/**
 * Decryption failed, or its input was not an encrypted string.
 */
public class DPFDecryptException extends DPFException {

    public DPFDecryptException(Throwable cause) {
        super(DPFResult.DECRYPT_FAILURE, cause);
    }
}
