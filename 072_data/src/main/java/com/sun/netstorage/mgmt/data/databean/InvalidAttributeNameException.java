package com.sun.netstorage.mgmt.data.databean;

/**
 * The attribute belongs  to a different class than the one on for which
 * the query was performed.
 *
 */
public class InvalidAttributeNameException extends DelphiException {
    /**
     * Every constructor reports the invalid-attribute-name key. Only the debug message and the
     * cause vary.
     */
    public InvalidAttributeNameException() {
        super(DataTierConstants.DELPHI_ERROR_INVALID_ATTRIBUTE_NAME);
    }

    public InvalidAttributeNameException(String debugMessage) {
        super(debugMessage, DataTierConstants.DELPHI_ERROR_INVALID_ATTRIBUTE_NAME);
    }

    public InvalidAttributeNameException(Throwable cause) {
        // Also records the cause's message, so a null cause throws NullPointerException.
        super(cause, DataTierConstants.DELPHI_ERROR_INVALID_ATTRIBUTE_NAME);
    }

    public InvalidAttributeNameException(String debugMessage, Throwable cause) {
        super(debugMessage, cause, DataTierConstants.DELPHI_ERROR_INVALID_ATTRIBUTE_NAME);
    }
}
