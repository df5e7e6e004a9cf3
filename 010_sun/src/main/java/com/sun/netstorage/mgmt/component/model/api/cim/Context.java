package com.sun.netstorage.mgmt.component.model.api.cim;

import com.sun.netstorage.mgmt.component.model.engine.Transaction;

/**
 * Scopes a set of CIM operations to one transaction passed between calls.
 */
public interface Context {

    /** Transaction.
     * @param tx to use.
     */
    void setTransaction(Transaction tx);

    /** Gets the transaction.
     * @return transaction used set in this context.
     */
    Transaction getTransaction();

    /**
     * Version identification string.
     */
    static final String sccs_id = "@(#)Context.java 1.1   02/01/23 SMI";
}
