/*
 * Reports an invalid class name. Each constructor fixes DELPHI_ERROR_INVALID_CLASS_NAME and
 * forwards optional debug text and cause to the matching superclass constructor.
 */
package com.sun.netstorage.mgmt.data.databean;

/**
 * Class name specified in the esmop is invalid.
 *
 */
public class InvalidClassNameException extends DelphiException {
    public InvalidClassNameException() {
        super(DataTierConstants.DELPHI_ERROR_INVALID_CLASS_NAME);
    }

    public InvalidClassNameException(String debugMessage) {
        super(debugMessage, DataTierConstants.DELPHI_ERROR_INVALID_CLASS_NAME);
    }

    /**
     * The cause must be non-null, since the superclass reads its message.
     */
    public InvalidClassNameException(Throwable cause) {
        super(cause, DataTierConstants.DELPHI_ERROR_INVALID_CLASS_NAME);
    }

    public InvalidClassNameException(String debugMessage, Throwable cause) {
        super(debugMessage, cause, DataTierConstants.DELPHI_ERROR_INVALID_CLASS_NAME);
    }
}
