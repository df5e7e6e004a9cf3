package com.sun.netstorage.mgmt.util.result;

/**
 * Thrown when an operation is given an invalid value.
 */
public class InvalidOperationException extends ESMException { 
    
    
    public InvalidOperationException() {
        super(EXCEPTION_KEY);
    }
    
    public InvalidOperationException(String fieldName,
            Object badValue) {
        super(EXCEPTION_KEY);
        addArgument(badValue, fieldName);
    }
    
    // Constants
    
    
    /**
     * Resource bundle key for this exception
     */
    public static final String EXCEPTION_KEY=
    "F_INVALID_OPERATION_VALUE";
}
