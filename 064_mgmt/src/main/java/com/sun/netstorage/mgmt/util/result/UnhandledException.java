package com.sun.netstorage.mgmt.util.result;

/**
 * UnhandledException.
 *
 */
public class UnhandledException extends ESMException {

    /**
     * Exception key representing this object.
     */
    public static final String EXCEPTION_KEY = "F_EXCEPTION_OCCURRED";

    /**
     * Exception key.
     *
     * @param cause root cause of this exception.
     */
    public UnhandledException(Throwable cause) {
        // The cause's message is appended to the log text by ESMException.getMessage.
        super(EXCEPTION_KEY,
                cause);
    }

    /**
     * Exception key and useful debug message.
     *
     * @param message detailed explanation.
     * @param cause root cause of this exception.
     */
    public UnhandledException(Throwable cause,
            String message) {
        super(EXCEPTION_KEY,
                cause);
        // The message is stored only for the log output; a null message is ignored.
        super.addDebugMessage(message);
    }
}
