/*
 * Signals a failed record insertion. Every constructor fixes the key DELPHI_ERROR_INSERT_FAILED,
 * and the four differ only in whether a debug message or cause is recorded.
 */
package com.sun.netstorage.mgmt.data.databean;

/**
 * Record insertion failed.
 *
 */
public class InsertFailedException extends DelphiException {
    public InsertFailedException() {
        super(DataTierConstants.DELPHI_ERROR_INSERT_FAILED);
    }

    public InsertFailedException(String debugMessage) {
        super(debugMessage, DataTierConstants.DELPHI_ERROR_INSERT_FAILED);
    }

    /**
     * The cause must be non-null, because the superclass reads its message.
     */
    public InsertFailedException(Throwable cause) {
        super(cause, DataTierConstants.DELPHI_ERROR_INSERT_FAILED);
    }

    public InsertFailedException(String debugMessage, Throwable cause) {
        super(debugMessage, cause, DataTierConstants.DELPHI_ERROR_INSERT_FAILED);
    }
}
