package com.sun.netstorage.mgmt.service.nsm.discovery;

/**
 * Asserts that the changes to the model failed to manifest themselves in the
 * model. As a result, updates could be lost in the model. The provider
 * is assumed to have a decent idea of lifetimes of various objects in
 * the model. However, it may not know of the manner in which the discovery
 * service updates the model. Hence the model updates may be done with a view
 * towards ensuring that the update order is correct and there is no data loss.
 *
 */
public class ModelUpdateException extends com.sun.netstorage.mgmt.java.lang.Exception {
    /**
     * @param msg message describing the model update
     */
    public ModelUpdateException(String msg) {
        // The remaining constructors only pass their arguments to the superclass, so message and
        // cause handling follow it.
        super(msg);
    }

    /**
     * Constructor for ModelUpdateException. Called with no
     * paramters.
     */
    public ModelUpdateException() {
        super();
    }

    /**
     * Constructor for ModelUpdateException. Called with the cause
     * to chain exceptions
     * @param throwable Exception thrown that caused this exception
     */
    public ModelUpdateException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Constructor for ModelUpdateException. Called with the cause
     * to chain exceptions
     * @param throwable Exception thrown that caused this exception
     * @param msg error message describing the exception
     */
    public ModelUpdateException(String msg, Throwable throwable) {
        super(msg, throwable);
    }

    private static final String sccs_id =
        "@(#)ModelUpdateException.java 1.1 01/12/10 SMI";

}
