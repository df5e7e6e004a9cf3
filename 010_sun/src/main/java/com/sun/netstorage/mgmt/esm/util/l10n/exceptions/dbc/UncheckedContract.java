/*
 * Contract checks that throw the unchecked ContractRuntimeException on a false condition, mapping
 * requires, guarantees and ensures to the pre-condition, invariant-condition and post-condition
 * factories.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc;

public abstract class UncheckedContract {

	private static final String SCCS_ID = "@(#)UncheckedContract.java 1.4   03/04/07 SMI";

	/**
	 * The description becomes the {1} argument of the violation message.
	 */
	public static final void requires(boolean context, String description)
	throws ContractRuntimeException {
		if (!context) throw ContractRuntimeException.getPreCondition(description);
	}

	public static final void guarantees(boolean context, String description)
	throws ContractRuntimeException {
		if (!context)
			throw ContractRuntimeException.getInvariantCondition(description);
	}

	public static final void ensures(boolean context, String description)
	throws ContractRuntimeException {
		if (!context)
			throw ContractRuntimeException.getPostCondition(description);
	}

	/**
	 * Protected so subclasses can extend it; the class itself stays abstract.
	 */
	protected UncheckedContract() {}

}
