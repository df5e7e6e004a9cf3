package com.sun.netstorage.mgmt.service.indicationhandler;

public class IndicationInvalidParameterException
    extends IndicationHandlerException {
    /**
     * Return code is invalid parameter
     */
    private static final int INVALID_PARAMETER = 4;

    /**
     * Constructor with message text
     *
     * @param message
     */
    public IndicationInvalidParameterException(String message) {
        super(message, INVALID_PARAMETER);
    }

    /**
     * Constructor with message and debug text
     *
     * @param message
     * @param detail
     */
    public IndicationInvalidParameterException(String message, String detail) {
        super(message, INVALID_PARAMETER, detail);
    }
}
