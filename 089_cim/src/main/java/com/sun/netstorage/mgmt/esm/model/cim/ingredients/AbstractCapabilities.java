package com.sun.netstorage.mgmt.esm.model.cim.ingredients;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;

import javax.wbem.cim.CIMObjectPath;

/**
**	This abstract class is the base class for all capabilities
**	classes.  It provides nothing beyond the base ManagedElement
**	class right now.
**
** @version $Revision: 1.2 $
**/
public class AbstractCapabilities extends ManagedElement {
	/**
	 * The SCCS_ID string is never read in this class and carries no behaviour.
	 */
	private static final String SCCS_ID = "@(#)AbstractCapabilities.java 1.2   03/08/01 SMI";

	/**
	**	Construct a CIM Abstract Capabilities from a context and
	** a path.
	**
	** @param	theContext	The parent context (and probably
	**	the ObjectManager).
	** @param	theName	my CIMObjectPath.
	**/
	public AbstractCapabilities(CimContext theContext, CIMObjectPath theName) {
		// Adds no state, so a capabilities object behaves exactly like its ManagedElement base.
		super(theContext, theName);
	}
}
