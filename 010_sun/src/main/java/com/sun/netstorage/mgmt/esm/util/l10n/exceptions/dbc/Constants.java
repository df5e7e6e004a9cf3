package com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc;

public interface Constants {
	public static final String SCCS_ID = "@(#)Constants.java 1.4   03/05/01 SMI";

	/**
	 * The default message format for the contract violation
	 * exception.
	 *
	 * <br /><b>0</b> an interface contract was violated
	 * <br /><b>1</b> the context in which it was violated, in English
	 *
	 */

	public static final String CONTRACT_VIOLATION =
		"an interface {0} was violated: {1}";

	/**
	 * The flavor of violation for pre-conditions.
	 *
	 */

	public static final String PRE_FLAVOR =
		"pre-condition";

	/**
	 * The flavor of violation for post-conditions.
	 *
	 */

	public static final String POST_FLAVOR =
		"post-condition";

	/**
	 * The flavor of violation for invariant-conditions.
	 *
	 */

	public static final String INV_FLAVOR =
		"invariant-condition";

}
