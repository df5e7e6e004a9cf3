package com.sun.netstorage.array.mgmt.cfg.core.exception;

/**
 * This exception is thrown when there is a bad parameter
 * being passed into this component
 */
public class BadParameterException extends ConfigMgmtException {

    private String badParameter = null;

    private static String key = "exception.bad.parameter";

    private String[] msgParams = null;

    public BadParameterException(String param,
            String msg) {
        // The substitutions hold the single parameter, and the embedded exception is a fresh
        // Exception with the same message rather than a real cause.
        super(key, new String[]{param},
                msg, new Exception(msg));
        badParameter = param;
    }

    /**
     * With this form getBadParameter stays null; the names are reachable only through
     * getMsgParams.
     */
    public BadParameterException(String[] params, String msg) {
        super(key, params, msg,
                new Exception(msg));
        msgParams = params;
    }


    public String getBadParameter() {
        return badParameter;
    }

    /**
     * Returns the msgParams if any
     * @return msgParams
     */
    public String[] getMsgParams() {
        return msgParams;
    }

    /**
     * Sets the message params for the exception
     * @param msgParams
     */
    public void setMsgParams(String[] msgParams) {
        this.msgParams = msgParams;
    }
}
