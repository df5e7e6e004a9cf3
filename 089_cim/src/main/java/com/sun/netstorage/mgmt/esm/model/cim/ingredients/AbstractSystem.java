package com.sun.netstorage.mgmt.esm.model.cim.ingredients;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;

import javax.wbem.cim.CIMObjectPath;

/**
**	System is an abstract class that serves as the base for all
**	CIM Systems - ComputerSystem being the one most commonly used
**	in managing storage.
**
** @version $Revision: 1.2 $
**/
public class AbstractSystem extends EnabledLogicalElement {
	/**
	 * Adds nothing beyond EnabledLogicalElement; subclasses supply system-specific behaviour.
	 */
	private static final String SCCS_ID = "@(#)AbstractSystem.java 1.2   03/08/01 SMI";

	/**
	**	Construct an Abstract System from a context and
	** a path.
	**
	** @param	theContext	My parent context (and
	**	probably the ObjectManager).
	** @param	theName	My CIMObjectPath.
	**/
	public AbstractSystem(CimContext theContext,
		CIMObjectPath theName) {  super(theContext, theName); }
}
