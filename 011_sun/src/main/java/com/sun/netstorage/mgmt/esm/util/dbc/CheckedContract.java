package com.sun.netstorage.mgmt.esm.util.dbc;

/**
 * Design by Contract Class.
 * This class is intended to provide a utility for DBC of the Java Language.
 * It should be inherited to it's peer class, and used within the code.
 */
public abstract class CheckedContract {
    /** SCCS Source Code Control ID */
    private static final String SCCS_ID = "@(#)CheckedContract.java 1.2   03/05/22 SMI";

    /** The checked pre-condition exception class */
    public static final Class PRE_EXCEPTION = (CheckedContract.preConditionExceptionClass == null) ?
        (preConditionExceptionClass = loadClass("com.sun.netstorage.mgmt.esm.util.dbc.PreConditionException")) :
        CheckedContract.preConditionExceptionClass;

    /** The checked post-condition exception class */
    public static final Class POST_EXCEPTION = (CheckedContract.postConditionExceptionClass == null) ?
        (postConditionExceptionClass = loadClass("com.sun.netstorage.mgmt.esm.util.dbc.PostConditionException")) :
        CheckedContract.postConditionExceptionClass;

    /** The checked invariant exception class */
    public static final Class INV_EXCEPTION = (CheckedContract.invariantExceptionClass == null) ?
        (invariantExceptionClass = loadClass("com.sun.netstorage.mgmt.esm.util.dbc.InvariantException")) :
        CheckedContract.invariantExceptionClass;

    /**
     * Assert Method for pre and invariant conditions.
     * @param condition The pre-condition boolean expression.
     * @param message A message describing the nature of the pre-condition.
     * @throws PreConditionException The pre-condition failure exception.
     */
    public static final void requires(boolean condition, String message) throws PreConditionException {
        // Throws a checked exception, so callers must declare or catch PreConditionException,
        // unlike DesignByContract.requires.
        if ( !condition ) { 
            throw new PreConditionException(message); 
        }
    }

    /**
     * Assert Method for post and invariant conditions.
     * @param condition The post-condition boolean expression.
     * @param message A message describing the nature of the post-condition.
     * @throws PostConditionException The post-condition failure exception.
     */
    public static final void ensures(boolean condition, String message) throws PostConditionException {
        // A failed post-condition raises the checked PostConditionException.
        if ( !condition ) { 
            throw new PostConditionException(message); 
        }
    }

    /**
     * Assert Method for invariant conditions.
     * @param condition The invariant condition boolean expression.
     * @param message A message describing the nature of the invariant condition.
     * @throws InvariantException The invariant condition failure exception.
     */
    public static final void guarantees(boolean condition, String message) throws InvariantException {
        // A failed invariant raises the checked InvariantException.
        if ( !condition ) { 
            throw new InvariantException(message); 
        }
    }

    /** 
     * Protecting constructor.
     */
    protected CheckedContract() {}

    /**
     * Utility to obtain a Class object for a given className.
     * @param className The name of the class for which a Class object is sought.
     */
    static Class loadClass(String className) {
        Class loadedClass;
        try {
            // Resolves the named exception classes through the defining class loader; a missing
            // one stops class initialisation with NoClassDefFoundError.
            loadedClass = Class.forName(className);
        } catch (ClassNotFoundException cnf) {
            // NoClassDefFoundError
            throw new NoClassDefFoundError(cnf.getMessage());
        }
        return loadedClass;
    }

    /** The pre-condition exception class */
    static Class preConditionExceptionClass;

    /** The post-condition exception class */
    static Class postConditionExceptionClass;

    /** The invariant exception class */
    static Class invariantExceptionClass;
}
