package com.sun.netstorage.mgmt.service.event;

/**
 * <p>This exception is thrown by methods which take an event as a parameter
 * and where that event does not comply with the validation requirements
 * for that method.</p>
 *
 */

public class InvalidEventException extends Exception {

    // should be changed if class structure changes
    static final long serialVersionUID = -1103788303857445477L;

    /**
     * <p>Constructs an exception with <code>null</code>
     * detail message.</p>
     *
     */
    public InvalidEventException() {}

    /**
     * <p>Constructs an exception with the specified detail message.</p>
     *
     * @param msg the detail message
     *
     */
    public InvalidEventException(String msg) {
        // Used for the localized validation report, whose text lists each invalid property.
        super(msg);
    }

    /**
     *
     * <p>Constructs an exception with the specified detail message and cause. 
     * </p>
     *
     * @param message the detail message
     *
     * @param cause the root type for the exception
     *
     */
    public InvalidEventException(String message, Throwable cause) {super(message, cause);}

    /**
     *
     * <p>Constructs an exception with the specified cause. 
     * </p>
     *
     * @param cause the root type for the exception
     *
     */
    public InvalidEventException(Throwable cause) {super(cause);}

}
