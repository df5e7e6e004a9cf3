package com.sun.netstorage.mgmt.data.ortranslator;

/**
 * This is the parent class of all exception from the ORTranslator API.
 *
 */
public class ORTranslatorException extends Exception {
    /**
     * Constructs a ORTranslatorException with <code>null</code>
     * as its error detail message.
     */
    public ORTranslatorException() {
        super();
    }

    /**
     * Constructs a ORTranslatorException with the specified detail message.
     *
     * @param message The detail message
     */
    public ORTranslatorException(String message) {
        super(message);
    }

    /**
     * Constructs a ORTranslatorException with the specified throwable
     *
     * @param cause The throwable cause
     */
    public ORTranslatorException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructs a ORTranslatorException with the specified detail message and
     * throwable cause.
     *
     * @param message The detail message
     * @param cause The throwable cause
     */
    public ORTranslatorException(String message, Throwable cause) {
        super(message, cause);
    }
}
