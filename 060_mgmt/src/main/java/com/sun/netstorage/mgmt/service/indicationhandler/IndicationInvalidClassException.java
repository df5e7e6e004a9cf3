package com.sun.netstorage.mgmt.service.indicationhandler;

public class IndicationInvalidClassException
    extends IndicationHandlerException {
    /**
     * Return code is invalid class
     */
    private static final int INVALID_CLASS = 5;

    /**
     * Constructor with message text
     *
     * @param message
     */
    public IndicationInvalidClassException(String message) {
        super(message, INVALID_CLASS);
    }

    /**
     * Constructor with message and debug text
     *
     * @param message
     * @param detail
     */
    public IndicationInvalidClassException(String message, String detail) {
        super(message, INVALID_CLASS, detail);
    }
}
