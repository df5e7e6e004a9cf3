package com.sun.netstorage.mgmt.esm.util.dbc;

/**
 * Design by Contract Class.
 * This class is intended to provide a utility for DBC of the Java Language.
 * It should be inherited to it's peer class, and used within the code.
 * Design by Contract assertions are thrown as runtime exceptions.
 */
public abstract class DesignByContract {
    /** SCCS Source Code Control ID */
    private static final String SCCS_ID = "@(#)DesignByContract.java 1.3   03/09/22 SMI";

    /** The pre-condition exception class */
    public static final Class PRE_EXCEPTION = (DesignByContract.illegalArgumentExceptionClass == null) ?
        (illegalArgumentExceptionClass = loadClass("java.lang.IllegalArgumentException")) :
        DesignByContract.illegalArgumentExceptionClass;

    /** The post-condition exception class */
    public static final Class POST_EXCEPTION = (DesignByContract.illegalStateExceptionClass == null) ?
        (illegalStateExceptionClass = loadClass("java.lang.IllegalStateException")) :
        DesignByContract.illegalStateExceptionClass;

    /** The invariant exception class */
    public static final Class INV_EXCEPTION = (DesignByContract.illegalStateExceptionClass == null) ?
        (illegalStateExceptionClass = loadClass("java.lang.IllegalStateException")) :
        DesignByContract.illegalStateExceptionClass;

    /**
     * Assert Method for pre and invariant conditions.
     * @param condition The pre-condition boolean expression.
     * @param message A message describing the nature of the pre-condition.
     * @throws IllegalArgumentException The pre-condition failure exception.
     */
    public static final void requires(boolean condition, String message) {
        // A failed pre-condition raises unchecked IllegalArgumentException, so no throws clause is
        // needed.
        if ( !condition ) { 
            throw new IllegalArgumentException(message); 
        }
    }

    /**
     * Assert Method for post and invariant conditions.
     * @param condition The post-condition boolean expression.
     * @param message A message describing the nature of the post-condition.
     * @throws IllegalStateException The post-condition failure exception.
     */
    public static final void ensures(boolean condition, String message) {
        // Post-conditions and invariants share IllegalStateException, so the exception type alone
        // cannot tell them apart.
        if ( !condition ) { 
            throw new IllegalStateException(message); 
        }
    }

    /**
     * Assert Method for invariant conditions.
     * @param condition The invariant condition boolean expression.
     * @param message A message describing the nature of the invariant condition.
     * @throws IllegalStateException The invariant condition failure exception.
     */
    public static final void guarantees(boolean condition, String message) {
        // Invariant failures raise the same IllegalStateException as post-conditions.
        if ( !condition ) { 
            throw new IllegalStateException(message); 
        }
    }

    /** 
     * Protecting constructor.
     */
    protected DesignByContract() {}

    /**
     * Utility to obtain a Class object for a given className.
     * @param className The name of the class for which a Class object is sought.
     */
    static Class loadClass(String className) {
        Class loadedClass;
        try {
            // Only java.lang classes are named here, so this load is expected to succeed; a
            // ClassNotFoundException becomes NoClassDefFoundError.
            loadedClass = Class.forName(className);
        } catch (ClassNotFoundException cnf) {
            // NoClassDefFoundError
            throw new NoClassDefFoundError(cnf.getMessage());
        }
        return loadedClass;
    }
    
    /** The pre-condition exception class */
    static Class illegalArgumentExceptionClass;

    /** The post-condition exception class */
    static Class illegalStateExceptionClass;
}
