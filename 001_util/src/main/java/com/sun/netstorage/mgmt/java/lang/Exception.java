package com.sun.netstorage.mgmt.java.lang;

/**
 * The base of the management exceptions: a checked exception that carries a message, a cause,
 * or both; getCause() gives the cause back.
 */
public class Exception extends java.lang.Exception {

    public Exception() {
        super();
    }

    public Exception(String message) {
        super(message);
    }

    public Exception(Throwable cause) {
        super(cause);
    }

    public Exception(String message, Throwable cause) {
        super(message, cause);
    }
}
