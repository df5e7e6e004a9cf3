package com.sun.netstorage.mgmt.esm.model.cim.ingredients.array;

import com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract;

/**
 * Design by Contract (DBC); methods for contract checking, which are enabled
 * for development testing and disabled for production.
 */
class Contract
	extends DesignByContract
{
	/** SCCS ID String. */
	private static final String SCCS_ID =
		"@(#)Contract.java 1.2   03/07/23 SMI";
}
