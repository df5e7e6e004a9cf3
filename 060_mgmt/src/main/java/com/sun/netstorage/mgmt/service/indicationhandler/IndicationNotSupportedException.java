package com.sun.netstorage.mgmt.service.indicationhandler;

public class IndicationNotSupportedException
    extends IndicationHandlerException {
    /**
     * Return code is not supported
     */
    private static final int NOT_SUPPORTED = 7;

    /**
     * Constructor with message text
     *
     * @param message
     */
    public IndicationNotSupportedException(String message) {
        super(message, NOT_SUPPORTED);
    }

    /**
     * Constructor with message and debug text
     *
     * @param message
     * @param detail
     */
    public IndicationNotSupportedException(String message, String detail) {
        super(message, NOT_SUPPORTED, detail);
    }
}
