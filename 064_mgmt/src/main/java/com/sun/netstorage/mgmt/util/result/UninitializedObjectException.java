package com.sun.netstorage.mgmt.util.result;

/**
 * UninitializedObjectException. 
 *
 */
public class UninitializedObjectException extends ESMException {
    
    /**
     * Create the exception using a custom ESMResult which holds the
     * object and method names as arguments.
     * @param name of the bad object.
     * @param methodname of the method used.
     */
    public UninitializedObjectException(String name, String methodname) {
        // The names are carried as arguments of the result, so both the localized and the debug
        // text include them.
        super(new ESMResultUninitializedObject(name, methodname));
    }
}
