package com.sun.jade.device.array.t3.service;

import com.sun.jade.logic.service.StorAdeException;

/**
 * This object represents an exception raised during parsing of
 * a the T3 device's syslog messages.
 *
 */
public class ParserException extends StorAdeException {
 
    /**
     * Constructor for ParserException object.
     * @param msg the error message
     * @param code the unique error code
     */
    public ParserException(String msg, int code) {
        // The code identifies the error and is passed unchanged to StorAdeException.
        super(msg, code);
    }

    /**
     * Constructor for ParserException object.
     * @param msg the error message
     * @param code the unique error code
     * @param params the message parameters
     */
    public ParserException(String msg, int code, Object[] params) {
        // The params array fills the placeholders in the localized message, and it is passed on as
        // given.
        super(msg, code, params);
    }

} // end class ParserException
