/*
 * Signals a nested transaction; each constructor adds the fixed key
 * "esm.delphi.error.nestedtransaction" to whatever message and cause it receives before delegating
 * to DelphiException.
 */
package com.sun.netstorage.mgmt.data.databean;

/**
 * NestedTransactionException signals a nested transaction
 */
public class NestedTransactionException extends DelphiException {
    public NestedTransactionException() {
        super("esm.delphi.error.nestedtransaction");
    }

    public NestedTransactionException(String s) {
        super(s, "esm.delphi.error.nestedtransaction");
    }

    public NestedTransactionException(Throwable cause) {
        super(cause, "esm.delphi.error.nestedtransaction");
    }

    public NestedTransactionException(String message, Throwable cause) {
        super(message, cause, "esm.delphi.error.nestedtransaction");
    }

}
