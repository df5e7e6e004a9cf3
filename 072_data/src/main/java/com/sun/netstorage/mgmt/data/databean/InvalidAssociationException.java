/*
 * Reports an invalid relationship. Each constructor supplies the key
 * DELPHI_ERROR_INVAILD_ASSOCIATION and passes along the optional debug message and cause.
 */
package com.sun.netstorage.mgmt.data.databean;

/**
 * Association is invalid.
 *
 */
public class InvalidAssociationException extends DelphiException {
    public InvalidAssociationException() {
        super(DataTierConstants.DELPHI_ERROR_INVAILD_ASSOCIATION);
    }

    public InvalidAssociationException(String debugMessage) {
        super(debugMessage, DataTierConstants.DELPHI_ERROR_INVAILD_ASSOCIATION);
    }

    /**
     * The cause must be non-null, because DelphiException reads its message.
     */
    public InvalidAssociationException(Throwable cause) {
        super(cause, DataTierConstants.DELPHI_ERROR_INVAILD_ASSOCIATION);
    }

    public InvalidAssociationException(String debugMessage, Throwable cause) {
        super(debugMessage, cause, DataTierConstants.DELPHI_ERROR_INVAILD_ASSOCIATION);
    }
}
