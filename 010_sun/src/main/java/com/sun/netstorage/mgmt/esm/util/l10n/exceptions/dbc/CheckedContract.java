/*
 * Static checks that throw the checked ContractException when a condition is false: requires
 * raises a pre-condition, guarantees an invariant-condition and ensures a post-condition failure,
 * each carrying the context text.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc;

public abstract class CheckedContract {

	private static final String SCCS_ID = "@(#)CheckedContract.java 1.3   03/04/07 SMI";

	public static final void requires(boolean condition, String context)
	throws ContractException {
		if (!condition) throw ContractException.getPreCondition(context);
	}

	public static final void guarantees(boolean condition, String context)
	throws ContractException {
		if (!condition) throw ContractException.getInvariantCondition(context);
	}

	public static final void ensures(boolean condition, String context)
	throws ContractException{
		if (!condition) throw ContractException.getPostCondition(context);
	}

	/**
	 * Protected so subclasses can extend it, while being abstract keeps it from being created
	 * directly.
	 */
	protected CheckedContract() {}

}
