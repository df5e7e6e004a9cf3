/*
 * Wraps the cause of a failure to start a transaction, such as a ConnectionException.
 */
package com.sun.netstorage.mgmt.component.model.engine;

public class TransactionException extends com.sun.netstorage.mgmt.java.lang.Exception {
    static final String sccs_id = "@(#)TransactionException.java 1.2   01/11/14 SMI";
    
    public TransactionException(Throwable t) {
        super(t);
    }
}
