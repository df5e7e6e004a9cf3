/*
 * Signals a changed encryption password. Each constructor fixes the key
 * DELPHI_ERROR_ENCRYPTION_PASSWORD_CHANGED and forwards any debug message and cause to the
 * matching DelphiException constructor.
 */
package com.sun.netstorage.mgmt.data.databean;

/**
 * Encryption password changed.
 *
 */
public class EncryptionPasswordChangedException extends DelphiException {
    public EncryptionPasswordChangedException() {
        super(DataTierConstants.DELPHI_ERROR_ENCRYPTION_PASSWORD_CHANGED);
    }

    public EncryptionPasswordChangedException(String debugMessage) {
        super(debugMessage, DataTierConstants.DELPHI_ERROR_ENCRYPTION_PASSWORD_CHANGED);
    }

    /**
     * The cause must be non-null, since the superclass adds its message as debug text.
     */
    public EncryptionPasswordChangedException(Throwable cause) {
        super(cause, DataTierConstants.DELPHI_ERROR_ENCRYPTION_PASSWORD_CHANGED);
    }

    public EncryptionPasswordChangedException(String debugMessage, Throwable cause) {
        super(debugMessage, cause, DataTierConstants.DELPHI_ERROR_ENCRYPTION_PASSWORD_CHANGED);
    }
}
