package com.sun.netstorage.mgmt.data.databean;

/**
 * This exception is thrown when you attempt to call <code>setProperty()</code>
 * on a property using a table that may not be updated.
 *
 */
public class TableIsNotUpdatableException extends DelphiException {

	/**
	 * Creates a new <code>TableIsNotUpdatableException</code> instance.
	 */
	public TableIsNotUpdatableException() {
		// The string passed to the superclass is the message key shared by every constructor of
		// this exception, so all four forms report the same error identity.
		super("esm.delphi.error.tableisnotupdatable");
	}

	/**
	 * Creates a new <code>TableIsNotUpdatableException</code> instance.
	 *
	 * @param message a <code>String</code> value
	 */
	public TableIsNotUpdatableException(String message) {
		super(message, "esm.delphi.error.tableisnotupdatable");
	}

	/**
	 * Creates a new <code>TableIsNotUpdatableException</code> instance.
	 *
	 * @param nested a <code>Throwable</code> value
	 */
	public TableIsNotUpdatableException(Throwable nested) {
		super(nested, "esm.delphi.error.tableisnotupdatable");
	}

	/**
	 * Creates a new <code>TableIsNotUpdatableException</code> instance.
	 *
	 * @param message a <code>String</code> value
	 * @param nested a <code>Throwable</code> value
	 */
	public TableIsNotUpdatableException(String message, Throwable nested) {
		// Both the caller's text and the cause are kept alongside the fixed key.
		super(message, nested, "esm.delphi.error.tableisnotupdatable");
	}
}
