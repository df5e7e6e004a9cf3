package com.sun.jade.device.util;

/**
 * Exception returned by DeviceImpl classes that have reflection issues.
 * <p>
 * Several of the public fields provided by this class 
 * were defined to normalize the error messages.
 */
public class ReflectionException extends Exception {

    /** <code>INSTANTIATION_ERROR</code> */
    static public final String INSTANTIATION_ERROR = "Error instantiating class";
    /** <code>UNKNOWN_METHOD</code> */
    static public final String UNKNOWN_METHOD      = "Could not find method";
    /** <code>ACCESS_ERROR</code> */
    static public final String ACCESS_ERROR        = "Could not access";
    /** <code>INVOCATION_ERROR</code> */
    static public final String INVOCATION_ERROR    = "Error executing method";
    /** <code>UNKNOWN_CLASS</code> */
    static public final String UNKNOWN_CLASS       = "Could not find class";

    /**
     * Create a ReflectionException.
     */
    ReflectionException () {
    }

    /**
     * Create a generic ReflectionException that takes a message
     * @param message the message associated with the exception
     */
    ReflectionException (String message) {
        super(message);
    }

}
