package com.sun.netstorage.mgmt.esm.model.cim.ingredients;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;

import javax.wbem.cim.CIMObjectPath;

/**
**	This class is the base for all logical element classes.  It provides
** nothing beyond the ManagedSystemElement.
**
** @version $Revision: 1.2 $
**/
public class LogicalElement extends ManagedSystemElement {
	private static final String SCCS_ID = "@(#)LogicalElement.java 1.2   03/08/01 SMI";

	public LogicalElement(CimContext theContext, CIMObjectPath name) {
		// Adds no state, so it passes the context and path straight to ManagedSystemElement.
		super(theContext, name);
	}
}
