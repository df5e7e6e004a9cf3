package com.sun.netstorage.mgmt.data.databean;

/**
 * The order specified in the with clause is invalid (must be ASC or DESC).
 *
 */
public class InvalidSortOrderException extends DelphiException {
    /**
     * Every constructor uses the invalid-sort-order key. Only the debug message and the cause
     * vary.
     */
    public InvalidSortOrderException() {
        super(DataTierConstants.DELPHI_ERROR_INVALID_SORT_ORDER);
    }

    public InvalidSortOrderException(String debugMessage) {
        super(debugMessage, DataTierConstants.DELPHI_ERROR_INVALID_SORT_ORDER);
    }

    public InvalidSortOrderException(Throwable cause) {
        // Also records the cause's message, so a null cause throws NullPointerException.
        super(cause, DataTierConstants.DELPHI_ERROR_INVALID_SORT_ORDER);
    }

    public InvalidSortOrderException(String debugMessage, Throwable cause) {
        super(debugMessage, cause, DataTierConstants.DELPHI_ERROR_INVALID_SORT_ORDER);
    }
}
