package com.sun.netstorage.mgmt.service.indicationhandler;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

/**
 * Base class for all indication handling exceptions that will be defined
 * by this service.
 *
 */
public abstract class IndicationHandlerException extends ESMException {

    /**
     * Error code for this exception
     */
    private int errorCode = 0;

    /**
     * Constructor - takes a message and an error code for this exception
     *
     * @param msg message text
     * @param code error code
     */
    public IndicationHandlerException(String msg, int code) {
        super(msg);

        errorCode = code;
    }

    /**
     * Constructor - takes a message, a detail message, and an error code
     * for this exception
     *
     * @param msg the message text
     * @param code the error code
     * @param detail detailed text of this message
     */
    public IndicationHandlerException(String msg, int code, String detail) {
        super(msg, detail);

        errorCode = code;
    }

    /**
     * Constructor - takes a result and an error code for this
     * exception
     *
     * @param result the result
     * @param code the error code
     */
    public IndicationHandlerException(ESMResult result, int code) {
        super(result);

        errorCode = code;
    }

    /**
     * Constructor which takes a throwable and a message and detailed text.
     * It is used to wrap an exception from a lower level into one that
     * would be suitable for other pieces of software to handle
     *
     * @param msg the message text
     * @param detail the detailed text
     * @param code the error code for this exception
     * @param t the throwable this exception wraps
     */
    public IndicationHandlerException(String msg, String detail, int code,
                                      Throwable t)
    {
        super(msg, detail, t);

        errorCode = code;
    }

    /**
     * Returns the error code
     *
     * @return the error code
     */
    public int getCode() {
        return errorCode;
    }
}
