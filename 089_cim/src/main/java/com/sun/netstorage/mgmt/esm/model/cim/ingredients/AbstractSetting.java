package com.sun.netstorage.mgmt.esm.model.cim.ingredients;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;

import javax.wbem.cim.CIMObjectPath;

/**
**	This abstract class is the base class for all setting classes.
** It provides nothing beyond the base ManagedElement
**	class right now.
**
** @version $Revision: 1.3 $
**/
public class AbstractSetting extends ManagedElement {
	private static final String SCCS_ID = "@(#)AbstractSetting.java 1.3   04/02/02 SMI";

	/**
	**	Construct a CIM Abstract Setting from a context and
	** a path.
	**
	** @param	theContext	The parent context (and probably
	**	the ObjectManager).
	** @param	theName	my CIMObjectPath.
	**/
	public AbstractSetting(CimContext theContext,
		CIMObjectPath theName) {
		super(theContext, theName);
	}

	/**
	** Retrieve the InstanceID for this Setting
	**
	** @return the InstanceId as a string
	**/
	public String getInstanceID() {
		// Assumes the InstanceID property is present; no null check is made on the returned value.
		return getPropertyValue("InstanceID").getStringValue();
	}
}
