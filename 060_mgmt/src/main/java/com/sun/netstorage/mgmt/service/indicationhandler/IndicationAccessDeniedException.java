package com.sun.netstorage.mgmt.service.indicationhandler;

public class IndicationAccessDeniedException
    extends IndicationHandlerException {
    /**
     * Return code is access denied
     */
    private static final int ACCESS_DENIED = 2;

    /**
     * Constructor with message text
     *
     * @param message
     */
    public IndicationAccessDeniedException(String message) {
        super(message, ACCESS_DENIED);
    }

    /**
     * Constructor with message and debug text
     *
     * @param message
     * @param detail
     */
    public IndicationAccessDeniedException(String message, String detail) {
        super(message, ACCESS_DENIED, detail);
    }
}
