/*
 * Unchecked twin of ContractException, so callers need not declare it. The three factories differ
 * only in the flavor they hand the private constructor, which stores flavor and context as message
 * arguments and attaches the same contract-violation formatter.
 */
package com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableRuntimeException;

public final class ContractRuntimeException
	extends LocalizableRuntimeException
	implements Constants {
	private static final String SCCS_ID = "@(#)ContractRuntimeException.java 1.4   03/04/25 SMI";

	// ************************************************************************
	// Construction
	// ************************************************************************

	public static ContractRuntimeException getPreCondition(String context) {
		return new ContractRuntimeException(PRE_FLAVOR, context);
	}

	public static ContractRuntimeException getInvariantCondition(String context) {
		return new ContractRuntimeException(INV_FLAVOR, context);
	}

	public static ContractRuntimeException getPostCondition(String context) {
		return new ContractRuntimeException(POST_FLAVOR, context);
	}

	/**
	 * Argument order matters: flavor fills {0} and context {1}, so an invariant with context
	 * "count >= 0" reads "an interface invariant-condition was violated: count >= 0".
	 */
	private ContractRuntimeException(String flavor, String context) {
		super();
		getSupport().addMessageArg(flavor);
		getSupport().addMessageArg(context);
		getSupport().initMessage(Localization.FMT_CONTRACT_VIOLATION);
	}

}
