/*
 * Checked exception reporting a failed contract check. Each static factory passes one flavor
 * string to the private constructor, which adds the flavor and the caller's context as message
 * arguments and then attaches the shared contract-violation formatter.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableException;

public final class ContractException
	extends LocalizableException
	implements Constants {
	private static final String SCCS_ID = "@(#)ContractException.java 1.4   03/04/25 SMI";

	// ************************************************************************
	// Construction
	// ************************************************************************

	public static ContractException getPreCondition(String context) {
		return new ContractException(PRE_FLAVOR, context);
	}

	public static ContractException getInvariantCondition(String context) {
		return new ContractException(INV_FLAVOR, context);
	}

	public static ContractException getPostCondition(String context) {
		return new ContractException(POST_FLAVOR, context);
	}

	/**
	 * Flavor is added first so it fills {0} and context fills {1}; a pre-condition with context
	 * "size > 0" gives "an interface pre-condition was violated: size > 0".
	 */
	private ContractException(String flavor, String context) {
		super();
		getSupport().addMessageArg(flavor);
		getSupport().addMessageArg(context);
		getSupport().initMessage(Localization.FMT_CONTRACT_VIOLATION);
	}

}
