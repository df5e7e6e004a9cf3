package com.sun.netstorage.mgmt.esm.model.cim.ingredients;

import com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract;

/**
**	Contract is the model's subclass of DesignByContract.
**	All code in this package should call the methods
**	on this Contract class rather than the one in the
**	parent util class.
**
** @version $Revision: 1.2 $
**/
class Contract extends DesignByContract  {
	/**
	 * Adds nothing of its own; it exists so package code calls Contract rather than
	 * DesignByContract directly.
	 */
	private static final String SCCS_ID = "@(#)Contract.java 1.2   03/08/01 SMI";
}
