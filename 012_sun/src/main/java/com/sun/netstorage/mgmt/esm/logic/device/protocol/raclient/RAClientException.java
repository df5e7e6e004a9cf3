package com.sun.netstorage.mgmt.esm.logic.device.protocol.raclient;

/**
 * The class <code>RAClientException</code> extends 
 * <code>Exception</code> and is used for all
 * exceptions thrown from the RAClient library.
 */
public class RAClientException extends Exception {

    /**
     * Holds one of the string keys below; callers branch on it through getError(), so it is
     * separate from the message text.
     */
    private String key;

    /**
     * Keys are public and not final, so any code can reassign them; a comparison against a key
     * only holds while it keeps the value it had when the exception was built.
     */
    public static String NO_CONNECTION = "raclient.exception.connection_refused";
    public static String FORMAT_ERROR = "raclient.exception.format_error";
    public static String XML_ERROR = "raclient.exception.xml_error";
    public static String READ_ERROR = "raclient.exception.read_error";
    public static String TIMEOUT = "raclient.exception.timeout";
    public static String SECURITY = "raclient.exception.security";

    /**
     * Creates a <code>RAClientException</code> object with a specific 
     * exception type.
     *
     * @param 	Exception type
     */

    public RAClientException(String type) {
        super();
        key = type;
    }

    /**
     * Creates a <code>RAClientException</code> object with a specific 
     * exception type and error message.
     *
     * @param 	Exception type, error message 
     */

    public RAClientException(String type, String message) {
        super(message);
        key = type;
    }

    /**
     * Creates a <code>RAClientException</code> object with a specific 
     * exception type and root error.
     *
     * @param 	Exception type, root error
     */

    public RAClientException(String type, Throwable error) {
        super(error);
        key = type;
    }

    /**
     * Creates a <code>RAClientException</code> object with a specific 
     * exception type, error message and root error.
     *
     * @param 	Exception type, error message, root error
     */

    public RAClientException(String type, String message, Throwable error) {
        super(message, error);
        key = type;
    }

    /**
     * Retrieve the type of error.
     *
     * @param 	none 
     * @return  the error type
     */

    public String getError() {
        // Returns the type key given to the constructor, which may be null if the caller passed
        // null.
        return key;
    }
}
