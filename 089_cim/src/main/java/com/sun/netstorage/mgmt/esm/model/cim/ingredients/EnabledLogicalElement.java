package com.sun.netstorage.mgmt.esm.model.cim.ingredients;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;

import javax.wbem.cim.CIMObjectPath;

/**
**	This class is the base for all enabled logical element classes.  It provides
** nothing beyond the Logical Element base.
**
** @version $Revision: 1.2 $
**/
public class EnabledLogicalElement extends LogicalElement {
	private static final String SCCS_ID = "@(#)EnabledLogicalElement.java 1.2   03/08/01 SMI";

	public EnabledLogicalElement(CimContext theContext, CIMObjectPath name) {
		// Adds no state, so it passes the context and path straight to LogicalElement.
		super(theContext, name);
	}
}
