package com.sun.netstorage.mgmt.service.event;

/**
 * <p>This exception is thrown by methods which cannot identify the appropriate
 * handler for an event.  The event handler is identified by the package name
 * in the <code>type</code> property of an event.</p>
 *
 */

public class NoEventHandlerException extends Exception {

    // should be changed if class structure changes
    static final long serialVersionUID = -5000519557359823864L;

    /**
     * <p>Constructs an exception with <code>null</code>
     * detail message.</p> 
     *
     */
    public NoEventHandlerException() {}

    /**
     * <p>Constructs an exception with the specified detail message.</p>
     *
     * @param msg the detail message
     *
     */
    public NoEventHandlerException(String msg) {
        // Used for both a missing type and a type whose factory could not be loaded.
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
    public NoEventHandlerException(String message, Throwable cause) {super(message, cause);}


    /**
     * 
     * <p>Constructs an exception with the specified cause.
     * </p>
     *
     * @param cause the root type for the exception
     *
     */
    public NoEventHandlerException(Throwable cause) {super(cause);}

}
