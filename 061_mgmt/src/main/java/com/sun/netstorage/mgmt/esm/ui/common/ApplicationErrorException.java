package com.sun.netstorage.mgmt.esm.ui.common;

/**
 * Thrown by the view beans, listeners and data helpers when the application itself fails: a
 * request it cannot serve, an argument that is not legal, a service answer it cannot use. It is
 * unchecked, so that the view beans' display and request handling methods can throw it as they
 * are; the message is for the page's error alert and getDetailMessage adds the causes' messages.
 */
public class ApplicationErrorException extends RuntimeException {
    public static final String sccs_id = "@(#)ApplicationErrorException.java";

    public ApplicationErrorException(String message) {
        super(message);
    }

    public ApplicationErrorException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public ApplicationErrorException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Returns the message and the messages of the causes that add to it, one after another,
     * for the user to read.
     */
    public String getDetailMessage() {
        StringBuffer detail = new StringBuffer();
        if (getMessage() != null) {
            detail.append(getMessage());
        }
        for (Throwable t = getCause(); t != null; t = t.getCause()) {
            String causeMessage = t.getLocalizedMessage();
            if (causeMessage != null && detail.indexOf(causeMessage) < 0) {
                if (detail.length() > 0) {
                    detail.append(": ");
                }
                detail.append(causeMessage);
            }
        }
        return detail.length() > 0 ? detail.toString() : String.valueOf(getCause());
    }
}
