package com.sun.netstorage.mgmt.data.databean;

/**
 * This exception is thrown when an operation requires a transaction.
 *
 */
public class TransactionRequiredException extends DelphiException {

	/**
	 * Creates a new <code>TransactionRequiredException</code> instance.
	 */
	public TransactionRequiredException() {
		// Every constructor passes the same key, so callers can tell this failure apart from other
		// DelphiException kinds however it was built.
		super("esm.delphi.error.transactionrequired");
	}

    /**
     * Creates a new <code>TransactionRequiredException</code> instance.
     *
     * @param message a <code>String</code> value
     */
	public TransactionRequiredException(String message) {
		super(message, "esm.delphi.error.transactionrequired");
	}

    /**
     * Creates a new <code>TransactionRequiredException</code> instance.
     *
     * @param nested a <code>Throwable</code> value
     */
	public TransactionRequiredException(Throwable nested) {
		super(nested, "esm.delphi.error.transactionrequired");
	}

    /**
     * Creates a new <code>TransactionRequiredException</code> instance.
     *
     * @param message a <code>String</code> value
     * @param nested a <code>Throwable</code> value
     */
	public TransactionRequiredException(String message, Throwable nested) {
		// The cause is kept so the underlying failure is not lost.
		super(message, nested, "esm.delphi.error.transactionrequired");
	}
}
