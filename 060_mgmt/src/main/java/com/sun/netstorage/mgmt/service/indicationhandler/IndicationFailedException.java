package com.sun.netstorage.mgmt.service.indicationhandler;

import com.sun.netstorage.mgmt.service.result.ServiceResult;
import com.sun.netstorage.mgmt.util.result.ESMResult;

/**
 * Exception that is thrown when indication handling fails.
 */
public class IndicationFailedException extends IndicationHandlerException {
    /**
     * Error code for failure
      */
    private static final int FAILED = 1;

    /**
     * Constructor - takes a message.
     *
     * @param msg the message text.
     */
    public IndicationFailedException(String msg) {
        super(msg, FAILED);
    }

    /**
     * Constructor - takes a message and a detail message
     *
     * @param msg the message text.
     * @param detail the detail message
     */
    public IndicationFailedException(String msg, String detail) {
        super(msg, FAILED, detail);
    }

    /**
     * Constructor - takes the service result that represents the
     * source of the failure
     *
     * @param result the service result that represents the source of the
     * failure
     */
    public IndicationFailedException(ServiceResult result) {
        super(result, FAILED);
    }

    /**
     * Constructor - takes the esm result that represents the
     * source of the failure
     *
     * @param result the esm result that represents the source of the failure
     */
    public IndicationFailedException(ESMResult result) {
        super(result, FAILED);
    }

    /**
     * Constructor - takes the message and detail message and wraps a
     * throwable that represents the source of the problem
     *
     * @param msg the message text
     * @param detail the detail message
     * @param t the throwable that represents the source of the problem
     */
    public IndicationFailedException(String msg, String detail, Throwable t) {
        super(msg, detail, FAILED, t);
    }
}
