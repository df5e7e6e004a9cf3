package com.sun.netstorage.mgmt.esm.util.l10n.exceptions;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.dbc.UncheckedContract;

/**
 * Design-By-Contract support for this package.
 *
 */
abstract class Contract
extends UncheckedContract
{
	//========================================================================
	// Main Methods

	/**
	 * Satisfy the abstract parent.
	 * @internal
	 */
	Contract() {
		// This only passes through to the parent's constructor.
		super();
	}
}
