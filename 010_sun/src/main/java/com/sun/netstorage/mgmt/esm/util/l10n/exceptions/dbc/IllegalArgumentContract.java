/*
 * Argument checks that throw a plain IllegalArgumentException holding the description when the
 * condition is false; all three methods behave the same, with no contract flavor and no localized
 * message.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc;

public abstract class IllegalArgumentContract {

	private static final String SCCS_ID = "@(#)IllegalArgumentContract.java 1.2   03/04/07 SMI";

	public static final void requires(boolean context, String description) {
		if (!context) throw new IllegalArgumentException(description);
	}

	public static final void guarantees(boolean context, String description) {
		if (!context) throw new IllegalArgumentException(description);
	}

	public static final void ensures(boolean context, String description) {
		if (!context) throw new IllegalArgumentException(description);
	}

	protected IllegalArgumentContract() {}

}
