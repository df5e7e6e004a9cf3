package com.sun.netstorage.mgmt.ui.cli.interfaces;

/**
 * This exception class is CLI specific exception
 * It is thrown during execution,
 * and indicates either a exception situation that occured during execution,
 * or an error encountered during execution.
 */
public final class CLIExecutionException extends Exception {
    private final int errorCode;
    private final Throwable cause;

    /**
     * Constructor for CLIExecutionException
     * Users provide a message and an errorCode.
     * @param message The error message
     * @param errorCode The error code
     */
    public CLIExecutionException (String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
        // The cause is always null here, so getCause returns null for every instance made by this
        // constructor.
        cause = (Throwable)null;
    }


    public CLIExecutionException (String message, Throwable cause, int errorCode) {
        super(message);
        this.errorCode = errorCode;
        this.cause = cause;
    }

    /**
     * getErrorCode Method
     * @return int The error code.
     */
    public int getErrorCode() {
        // The code is whatever the caller supplied; this class gives it no fixed range or meaning.
        return errorCode;
    }


    /**
     * getCause Method
     *
     * @return java.lang.Throwable (if any)
     */
    public Throwable getCause() {
        return cause;
    }



}
