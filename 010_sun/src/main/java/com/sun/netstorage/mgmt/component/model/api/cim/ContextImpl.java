package com.sun.netstorage.mgmt.component.model.api.cim;

import com.sun.netstorage.mgmt.component.model.engine.Transaction;

/**
 * Context class, holds a persistence transaction.
 * For use by app layer.
 */
class ContextImpl implements Context {

    /**
     * Null until set; callers must set it before any operation uses it.
     */
    private Transaction tx_;

    public void setTransaction(Transaction tx) {
        tx_ = tx;
    }

    public Transaction getTransaction() {
        return tx_;
    }
}
