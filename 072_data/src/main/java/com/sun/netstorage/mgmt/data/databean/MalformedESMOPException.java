/*
 * Reports an ESMOP with no operation. Every constructor supplies DELPHI_ERROR_MALFORMED_ESMOP and
 * forwards an optional debug message and cause to DelphiException.
 */
package com.sun.netstorage.mgmt.data.databean;

/**
 * ESMOP does not contain an operation.
 *
 */
public class MalformedESMOPException extends DelphiException {
    public MalformedESMOPException() {
        super(DataTierConstants.DELPHI_ERROR_MALFORMED_ESMOP);
    }

    public MalformedESMOPException(String debugMessage) {
        super(debugMessage, DataTierConstants.DELPHI_ERROR_MALFORMED_ESMOP);
    }

    /**
     * The cause must be non-null, because the superclass reads its message.
     */
    public MalformedESMOPException(Throwable cause) {
        super(cause, DataTierConstants.DELPHI_ERROR_MALFORMED_ESMOP);
    }

    public MalformedESMOPException(String debugMessage, Throwable cause) {
        super(debugMessage, cause, DataTierConstants.DELPHI_ERROR_MALFORMED_ESMOP);
    }
}
