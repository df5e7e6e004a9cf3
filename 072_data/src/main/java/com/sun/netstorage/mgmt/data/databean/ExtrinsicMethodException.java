/*
 * Signals a failed extrinsic method call. Unlike the sibling exceptions, it wraps its own key in
 * an ESMResult, so the message key comes from that result and not from DataTierConstants. Any
 * cause is attached only after construction.
 */
package com.sun.netstorage.mgmt.data.databean;

import com.sun.netstorage.mgmt.util.result.ESMResult;

/**
 * Extrinsic method was invoked but an error occurred related to the invocation.
 *
 */
public class ExtrinsicMethodException extends DelphiException {

    private static final String EXCEPTION_KEY = "F_EXTRINSIC_METHOD_CALL_FAILED";

    public ExtrinsicMethodException() {
        super( new ESMResult( EXCEPTION_KEY ) );
    }

    public ExtrinsicMethodException(Throwable cause) {
        super(new ESMResult(EXCEPTION_KEY));
        // The cause is set with initCause, not passed to the superclass, so its message is not
        // added as debug text.
        initCause(cause);
    }

    public ExtrinsicMethodException(String debugMessage) {
        super(new ESMResult(EXCEPTION_KEY));
        addDebugMessage(debugMessage);
    }

    public ExtrinsicMethodException(String debugMessage, Throwable cause) {
        super(new ESMResult(EXCEPTION_KEY));
        addDebugMessage(debugMessage);
        initCause(cause);
    }

}
