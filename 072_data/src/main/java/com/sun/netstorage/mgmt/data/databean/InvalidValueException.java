/*
 * Reports an invalid value. Every constructor passes DELPHI_ERROR_INVALID_VAULE, adding a debug
 * message or cause when one is given.
 */
package com.sun.netstorage.mgmt.data.databean;

/**
 * Invalid value was sent for an attribute when updating a value.
 *
 */
public class InvalidValueException extends DelphiException {
    public InvalidValueException() {
        super(DataTierConstants.DELPHI_ERROR_INVALID_VAULE);
    }

    public InvalidValueException(String debugMessage) {
        super(debugMessage, DataTierConstants.DELPHI_ERROR_INVALID_VAULE);
    }

    /**
     * The cause must be non-null, since its message is added as debug text.
     */
    public InvalidValueException(Throwable cause) {
        super(cause, DataTierConstants.DELPHI_ERROR_INVALID_VAULE);
    }

    public InvalidValueException(String debugMessage, Throwable cause) {
        super(debugMessage, cause, DataTierConstants.DELPHI_ERROR_INVALID_VAULE);
    }
}
